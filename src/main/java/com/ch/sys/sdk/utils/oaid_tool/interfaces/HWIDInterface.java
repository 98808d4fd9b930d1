/*
 * Binder client for one service descriptor with two calls. `getIDs` sends code 1 and reads a
 * string; `getBoos` sends code 2 and reads an int. On failure `getIDs` prints the trace and
 * returns null, while `getBoos` silently returns false. Parcels are recycled after the try either
 * way.
 */
package com.ch.sys.sdk.utils.oaid_tool.interfaces;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface HWIDInterface extends IInterface {
    boolean getBoos();
    String getIDs();
    //**********华为 的实现

    final class HWID implements HWIDInterface {
        private IBinder iBinder;

        public HWID(IBinder ib) {
            this.iBinder = ib;
        }

        @Override
        public IBinder asBinder() {
            return this.iBinder;
        }

        @Override
        public boolean getBoos() {
            boolean result = false;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                iBinder.transact(2, data, reply, 0);
                reply.readException();
                // The result is true only when the reply int is 0; a reply of 1, for example,
                // gives false. Because failures also give false, a false result does not tell a
                // nonzero reply from a failed call.
                result = 0 == reply.readInt();
            } catch (Throwable th) {
            }
            data.recycle();
            reply.recycle();
            return result;
        }

        @Override
        public String getIDs() {
            String result = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // Code 1 reads back a string, while `getBoos` uses code 2 and reads an int; each
                // code must match the reply layout the service writes.
                iBinder.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            data.recycle();
            reply.recycle();
            return result;
        }
    }
}
