/*
 * Defines the Binder plumbing for a one-way result callback. The abstract Stub is the receiving
 * side: its onTransact answers the descriptor query and, for TRANSACTION_send, reads an int result
 * code, a presence flag and an optional Bundle, then hands them to send on
 * ResultReceiver.LocalStub. asInterface turns a received IBinder into the local Stub when both
 * ends share a process, or into a Proxy that only wraps the remote binder.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {


    public static abstract class Stub extends Binder implements IResultReceiver {

        /**
         * Wraps a binder from another process; asBinder hands that same binder back so it can be
         * written into a parcel again.
         */
        public static class Proxy implements IResultReceiver {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            switch (code) {
                case TRANSACTION_send: {
                    // Throws when the caller wrote a different descriptor token, so both sides
                    // must use this exact string.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    final int resultCode = data.readInt();
                    final Bundle resultData;
                    // A zero flag means the sender passed no Bundle; any other value means a
                    // Bundle follows in the parcel.
                    if ((0 != data.readInt())) {
                        resultData = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }
                    // Hand the result to the owning ResultReceiver
                    ((ResultReceiver.LocalStub) this).send(resultCode, resultData);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        static final int TRANSACTION_send = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Registering itself under the descriptor lets queryLocalInterface in asInterface return
         * this object instead of a Proxy.
         */
        public Stub() {
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static IResultReceiver asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (((iin != null) && (iin instanceof IResultReceiver))) {
                return ((IResultReceiver) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
