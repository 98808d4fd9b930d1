/*
 * Client for a binder service that returns one ID string. `getID` writes the interface token,
 * sends transaction 3, checks the reply for a remote exception, then reads a string. Any
 * Throwable, including one rethrown by `readException`, is printed and gives null. Both parcels
 * are recycled after the try in every case.
 */
package com.ch.sys.sdk.utils.oaid_tool.interfaces;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface ASUSIDInterface extends IInterface {
    //*****必须有的人家方法
    String getID();

    //****asus的代码
    final class ASUSID implements ASUSIDInterface {
        private IBinder iBinder;

        public ASUSID(IBinder iBinder) {
            this.iBinder = iBinder;
        }

        @Override
        public IBinder asBinder() {
            return this.iBinder;
        }

        @Override
        public String getID() {
            String result = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The token must come first in the data parcel so the service's interface check
                // accepts the call.
                data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                iBinder.transact(3, data, reply, 0);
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
