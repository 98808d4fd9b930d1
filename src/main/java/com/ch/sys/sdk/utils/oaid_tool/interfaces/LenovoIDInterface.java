/*
 * Binder interface for a device-ID service with five calls: plain and per-package OAID and VAID,
 * plus `isSupported`. `Stub` is the service side: `onTransact` maps FIRST_CALL_TRANSACTION plus 0
 * to 4 onto those calls and answers each with a no-exception marker followed by the result.
 * `Proxy` is the client side and writes the same token, codes and argument order. The two halves
 * must keep code numbers and parcel layout in step. `getHelper` chooses between an in-process
 * object and a new `Proxy`.
 */
package com.ch.sys.sdk.utils.oaid_tool.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LenovoIDInterface extends IInterface {
    String getOAID();

    String getVAID();

    boolean isSupported();

    String getVAID(String pkgName);


    String getOAID(String pkgName);

    abstract class Stub extends Binder implements LenovoIDInterface {
        /**
         * A null binder gives null; a binder holding an in-process implementation returns it
         * directly; anything else is wrapped in a Proxy.
         */
        public static LenovoIDInterface getHelper(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // `queryLocalInterface` returns non-null only for a binder in this process that has an
            // interface attached under this descriptor.
            IInterface iin = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (iin != null && (iin instanceof LenovoIDInterface)) {
                return (LenovoIDInterface) iin;
            }
            return new Proxy(binder);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // A descriptor query is answered with the descriptor string itself and reads
                // nothing from `data`.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.zui.deviceidservice.IDeviceidInterface");
                    return true;

                case FIRST_CALL_TRANSACTION:
                    // `enforceInterface` consumes the token written by the client and throws
                    // SecurityException on a mismatch, so `getOAID` runs only for callers using
                    // this descriptor.
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    String _result = getOAID();
                    // The no-exception marker goes before the result because `Proxy` calls
                    // `readException` first and then reads the value; swapping them would make the
                    // client misread the reply.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;

                case FIRST_CALL_TRANSACTION + 1:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    String _result2 = getVAID();
                    reply.writeNoException();
                    reply.writeString(_result2);
                    return true;

                case FIRST_CALL_TRANSACTION + 2:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    boolean _result3 = isSupported();
                    reply.writeNoException();
                    // The boolean travels as 1 or 0, and `Proxy.isSupported` treats any nonzero
                    // int as true.
                    reply.writeInt(_result3 ? 1 : 0);
                    return true;

                case FIRST_CALL_TRANSACTION + 3:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    // The package name is read right after the token, the same order in which
                    // `Proxy.getOAID(String)` writes it.
                    String _result4 = getOAID(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result4);
                    return true;

                case FIRST_CALL_TRANSACTION + 4:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    String _result5 = getVAID(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result5);
                    return true;
                // Codes outside this range fall to Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);

            }

        }

        /**
         * Each call obtains two parcels, writes the token (plus the package name where needed),
         * and makes a synchronous transact with flags 0. It then reads the exception marker before
         * the result. Failures are printed and give null, or false for `isSupported`.
         */
        public static class Proxy implements LenovoIDInterface {
            private IBinder iBinder;

            public Proxy(IBinder iBinder) {
                this.iBinder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // This returns null rather than the wrapped binder, so the binder passed to the
                // constructor cannot be recovered through `asBinder`.
                return null;
            }

            @Override
            public String getOAID() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // FIRST_CALL_TRANSACTION corresponds to the `getOAID` case in `onTransact`.
                    iBinder.transact(FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    // `readException` rethrows an exception the service wrote into the reply; the
                    // catch below turns that, or a RemoteException from `transact`, into null.
                    _reply.readException();
                    return _reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getVAID() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // FIRST_CALL_TRANSACTION + 1 matches the `getVAID` case with no arguments.
                    iBinder.transact(FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isSupported() {
                // Starts false, so any Throwable during the call leaves the answer false, the same
                // as a service that reports no support.
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    iBinder.transact(FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as supported; for example, a reply of 2 gives true.
                    result = reply.readInt() != 0;
                } catch (Throwable th) {

                }
                // Recycling happens after the try rather than in a finally, and the catch swallows
                // every Throwable, so both parcels are still released on failure.
                reply.recycle();
                data.recycle();
                return result;
            }

            @Override
            public String getVAID(String pkgName) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // The package name follows the token, matching the readString for code 5 in
                    // onTransact.
                    _data.writeString(pkgName);
                    iBinder.transact(FIRST_CALL_TRANSACTION + 4, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getOAID(String pkgName) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // The package name follows the token, matching the readString for code 4 in
                    // onTransact.
                    _data.writeString(pkgName);
                    iBinder.transact(FIRST_CALL_TRANSACTION + 3, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
