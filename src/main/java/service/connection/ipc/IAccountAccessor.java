/*
 * Defines the account-accessor Binder interface with an abstract stub and a proxy. asInterface
 * returns the local object when the binder lives in this process. Otherwise it wraps the binder in
 * AccountAccessorProxy, whose getAccount makes a remote call and unparcels an Account from the
 * reply.
 */
package service.connection.ipc;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;

public interface IAccountAccessor extends IInterface {

  Account getAccount() throws RemoteException;

  public abstract class AccountAccessorStub extends zzb implements IAccountAccessor {

    public static IAccountAccessor asInterface(IBinder binder) {
      // A null binder gives a null accessor instead of an exception.
      if (binder == null) {
        return null;
      }
      // This returns an object only when the binder was created in this process under the same
      // descriptor, which skips the IPC round trip.
      IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
      if (iInterface instanceof IAccountAccessor) {
        return (IAccountAccessor) iInterface;
      }
      return new AccountAccessorProxy(binder);
    }

    protected AccountAccessorStub() {
      // The descriptor must equal the string in asInterface and the proxy, or local lookup and
      // remote calls will not match.
      super("com.google.android.gms.common.internal.IAccountAccessor");
    }

    public static final class AccountAccessorProxy extends zza implements IAccountAccessor {

      public AccountAccessorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
      }

      @Override
      public final Account getAccount() throws RemoteException {
        // Transaction code 2 returns the account.
        Parcel reply = zzB(2, zza());
        Account account = zzc.zzc(reply, Account.CREATOR);
        // The reply is recycled only after the Account has been read from it.
        reply.recycle();
        return account;
      }
    }
  }
}
