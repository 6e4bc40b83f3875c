/*
 * Binder interface with one call, isRootDetected, in the usual Android AIDL layout: a stub that
 * the implementing service subclasses, a proxy that marshals the call, and asInterface to pick
 * between them. The stub's onTransact answers descriptor queries, and handles transaction code 1
 * by calling the subclass's isRootDetected and writing the answer as an int. The proxy writes the
 * interface token, sends code 1, rethrows any remote exception and reads the int back. Both sides
 * must agree on the descriptor string and the code.
 */
package app.startup3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRootDetectionService extends IInterface {

    boolean isRootDetected() throws RemoteException;

    abstract class RootDetectionStub extends Binder implements IRootDetectionService {
        public static final int DEFAULT_CODE;

        static {
            DEFAULT_CODE = 0;
        }

        public RootDetectionStub() {
            // Registers this object under the descriptor so that queryLocalInterface returns it in
            // the same process, letting asInterface skip the proxy.
            attachInterface(this, "com.torlanix.IRootDetectionService");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        /**
         * The local stub when the binder lives in this process, else a proxy that calls through
         * the binder.
         */
        public static IRootDetectionService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface("com.torlanix.IRootDetectionService");
            if (local instanceof IRootDetectionService) {
                return (IRootDetectionService) local;
            }
            RootDetectionProxy proxy = new RootDetectionProxy();
            proxy.remote = obj;
            return proxy;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Calls in the user transaction range must carry this interface's descriptor
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.torlanix.IRootDetectionService");
            }
            switch (code) {
                // This code equals IBinder.INTERFACE_TRANSACTION, and the reply is the descriptor
                // so callers can check which interface the binder implements.
                case 1598968902:
                    reply.writeString("com.torlanix.IRootDetectionService");
                    return true;
                case 1:
                    boolean value = this.isRootDetected();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false, matching the
                    // proxy's readInt() != 0.
                    reply.writeInt(value ? 1 : 0);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static final class RootDetectionProxy implements IRootDetectionService {

            @Override
            public final boolean isRootDetected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.torlanix.IRootDetectionService");
                    remote.transact(1, data, reply, 0);
                    // readException rethrows an exception written by the remote side, instead of
                    // reading a result from a failed call.
                    reply.readException();

                    return reply.readInt() != 0;
                } finally {
                    // Both parcels come from a pool and are recycled in finally, even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            /**
             * Set by asInterface; a proxy created any other way with this left null throws
             * NullPointerException on its first call.
             */
            public IBinder remote;
        }
    }

}
