/*
 * Binder interface with one call, protect, taking two strings and an int. asInterface uses an
 * in-process object directly when it implements this interface, and otherwise wraps the binder in
 * Proxy2, which packs the arguments into a Parcel and sends transaction code 1. On the receiving
 * side the stub's onTransact checks the interface token, reads the arguments in the same order and
 * calls the local protect. DefaultGuardService does nothing and returns no binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GuardService extends IInterface {
    String DESCRIPTOR = "com.cdx.middle.GuardAidl";

    abstract class GuardServiceStub extends Binder implements GuardService {
        public static final int TRANSACTION_protect = 1;

        public GuardServiceStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it when
            // caller and stub share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static GuardService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object of some other type registered under the same descriptor also falls
            // back to a proxy.
            return (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof GuardService)) ? new Proxy2(iBinder) : (GuardService) iInterfaceQueryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Only codes in the first-call range (1 to 0xFFFFFF) need the interface token; system
            // codes outside it skip the check.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            // Android's interface-descriptor query code is answered by writing the descriptor into
            // the reply.
            if (i == 1598968902) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            // The read order must match the write order in Proxy2.protect: string, string, int.
            protect(parcel.readString(), parcel.readString(), parcel.readInt());
            parcel2.writeNoException();
            return true;
        }

        public static class Proxy2 implements GuardService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getDescriptor() {
                return GuardService.GuardServiceStub.DESCRIPTOR;
            }

            @Override
            public void protect(String str, String str2, int i) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(GuardService.GuardServiceStub.DESCRIPTOR);
                    parcelObtain.writeString(str);
                    parcelObtain.writeString(str2);
                    parcelObtain.writeInt(i);
                    this.remote.transact(GuardService.GuardServiceStub.TRANSACTION_protect, parcelObtain, parcelObtain2, 0);
                    // Rethrows in this process any exception that the remote side wrote into the
                    // reply.
                    parcelObtain2.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }

    class DefaultGuardService implements GuardService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void protect(String str, String str2, int i) throws RemoteException {
        }
    }

    void protect(String str, String str2, int i) throws RemoteException;
}
