package service.connection.ipc;

import android.os.IInterface;

public interface GmsServiceBroker extends IInterface {

	/**
	 * No checked exception is declared; GmsServiceBrokerProxy passes binder failures on unchecked.
	 */
	void getService(IGmsCallbacks callback, GetServiceRequest request);
}
