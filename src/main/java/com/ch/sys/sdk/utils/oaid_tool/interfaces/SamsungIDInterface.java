/*
 * Binder interface for reading one ID. The `Stub` constructor registers the stub under the
 * descriptor so in-process lookups find it. `asInterface` returns that local object, or wraps any
 * other binder in `Proxy`. `Proxy.getID` sends code 1 with the token and reads a string, returning
 * null on any failure.
 */
package com.ch.sys.sdk.utils.oaid_tool.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * 获取三星oaid需要的类
 */
public interface SamsungIDInterface extends IInterface {
    String getID();

    abstract class Stub extends Binder implements SamsungIDInterface {
        public Stub() {
            // Attaching the interface makes `queryLocalInterface` on this binder return the stub
            // itself, which is what lets `asInterface` skip the proxy for in-process callers.
            this.attachInterface(this, "com.samsung.android.deviceidservice.IDeviceIdService");
        }

        /**
         * Null binder gives null; a local interface under the descriptor is returned as it is,
         * any other binder is wrapped in a new Proxy.
         */
        public SamsungIDInterface asInterface(final IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            final IInterface localInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            // An instanceof check on null is false, so a remote binder that returns no local
            // interface falls through to a new `Proxy`.
            if (localInterface instanceof SamsungIDInterface) {
                return (SamsungIDInterface) localInterface;
            }
            return new SamsungIDInterface.Proxy(iBinder);
        }
    }
    class Proxy implements SamsungIDInterface {
        private IBinder mIBinder;

        public Proxy(IBinder ibinder) {
            this.mIBinder = ibinder;
        }

        @Override
        public IBinder asBinder() {
            return this.mIBinder;
        }

        @Override
        public String getID() {
            String result = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                // Code 1 is FIRST_CALL_TRANSACTION. Flags 0 make the call synchronous, so the
                // reply is filled once `transact` returns.
                this.mIBinder.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Recycling after the try frees both parcels whether the call succeeded or was caught,
            // and it happens before the result is returned.
            reply.recycle();
            data.recycle();
            return result;
        }
    }
}
