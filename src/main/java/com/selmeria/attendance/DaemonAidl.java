/*
 * Declares a binder interface with no methods of its own beyond the descriptor query. A service
 * returns a Stub as its binder, and clients call Stub.asInterface. That call returns the local
 * object within the same process, or wraps a remote binder in Proxy. Default is an empty
 * implementation whose binder is null.
 */
package com.selmeria.attendance;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DaemonAidl extends IInterface {
    String DESCRIPTOR = "com.selmeria.attendance.DaemonAidl";

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements DaemonAidl {
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.selmeria.attendance.DaemonAidl interface,
         * generating a proxy if needed.
         */
        public static DaemonAidl asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the object attached by the Stub constructor only when
            // the binder lives in this process.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof DaemonAidl))) {
                return ((DaemonAidl) iin);
            }
            return new DaemonAidl.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This is the only code answered here, and it writes DESCRIPTOR; any other code
                // goes to Binder's default handling.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements DaemonAidl {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    class Default implements DaemonAidl {
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
