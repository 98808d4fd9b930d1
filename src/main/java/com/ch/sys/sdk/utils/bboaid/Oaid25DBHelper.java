package com.ch.sys.sdk.utils.bboaid;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.ch.sys.sdk.utils.Logger;
import com.ch.sys.sdk.utils.oaid_tool.interfaces.ASUSIDInterface;
import com.ch.sys.sdk.utils.oaid_tool.interfaces.HWIDInterface;
import com.ch.sys.sdk.utils.oaid_tool.interfaces.LenovoIDInterface;
import com.ch.sys.sdk.utils.oaid_tool.interfaces.SamsungIDInterface;

/**
 * Reads the device's advertising id (OAID) through the vendor's id service, chosen by the manufacturer, and hands
 * it to the AppIdsUpdater; isSupport is false when the device has no such service.
 */
public class Oaid25DBHelper {

    /**
     * On success both methods are called, in the order they are declared. When the service is
     * missing, only the four-argument one is called, with false and empty strings.
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);

        void OnIdsAvalid(boolean isSupport, String oaid, String vaid, String aaid);
    }

    private final AppIdsUpdater mUpdater;

    public Oaid25DBHelper(AppIdsUpdater updater) {
        mUpdater = updater;
    }

    public void getDeviceIds(Activity activity) {
        // A missing manufacturer becomes "" and so falls through to notSupported.
        final String vendor = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        Intent intent = new Intent();
        if ("HUAWEI".equals(vendor) || "HONOR".equals(vendor)) {
            intent.setAction("com.uodis.opendevice.OPENIDS_SERVICE");
            intent.setPackage("com.huawei.hwid");
        } else if ("LENOVO".equals(vendor) || "MOTOROLA".equals(vendor)) {
            intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        } else if ("SAMSUNG".equals(vendor)) {
            intent.setClassName("com.samsung.android.deviceidservice",
                    "com.samsung.android.deviceidservice.DeviceIdService");
        } else if ("ASUS".equals(vendor)) {
            intent.setAction("com.asus.msa.action.ACCESS_DID");
            intent.setClassName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService");
        } else {
            // Vendors not listed here are answered at once, without any bind.
            notSupported();
            return;
        }
        // The application context does both bind and unbind; unbinding must use the same context
        // that bound.
        final Context context = activity.getApplicationContext();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                String oaid = null;
                String vaid = null;
                // A null binder leaves oaid null, which is reported as not supported.
                if (service != null) {
                    // The binder is read with the same vendor test that chose the intent; HUAWEI
                    // and HONOR fall to the last branch.
                    if ("LENOVO".equals(vendor) || "MOTOROLA".equals(vendor)) {
                        LenovoIDInterface lenovo = LenovoIDInterface.Stub.getHelper(service);
                        oaid = lenovo.getOAID();
                        vaid = lenovo.getVAID();
                    } else if ("SAMSUNG".equals(vendor)) {
                        oaid = new SamsungIDInterface.Proxy(service).getID();
                    } else if ("ASUS".equals(vendor)) {
                        oaid = new ASUSIDInterface.ASUSID(service).getID();
                    } else {
                        oaid = new HWIDInterface.HWID(service).getIDs();
                    }
                }
                // The connection serves a single read and is released before the updater hears
                // anything.
                context.unbindService(this);
                if (oaid == null) {
                    notSupported();
                    return;
                }
                mUpdater.OnIdsAvalid(oaid);
                // A missing vaid is sent as "", and aaid is always "".
                mUpdater.OnIdsAvalid(true, oaid, vaid == null ? "" : vaid, "");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // When the bind succeeds, the updater hears only from onServiceConnected.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            Logger.e("OAID service not found for " + vendor);
            notSupported();
        }
    }

    private void notSupported() {
        mUpdater.OnIdsAvalid(false, "", "", "");
    }
}
