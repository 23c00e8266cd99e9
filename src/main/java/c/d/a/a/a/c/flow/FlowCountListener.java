package c.d.a.a.a.c.flow;

import app.http.BaseServerTask;

import com.lanriza.rocketvpn.free.vpn.rocket.service.FlowCountService;

/**
 * Listener of the session report FlowCountService posts to /service/close every sample while the
 * VPN runs. The reply is not used: the next sample sends the report again.
 */
public class FlowCountListener extends BaseServerTask {

    public FlowCountListener(FlowCountService service) {
    }

    @Override
    public void onSuccess(String body) {
    }

    @Override
    public void onError(String error) {
    }
}
