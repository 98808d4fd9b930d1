/*
 * Fetches device IDs through `Oaid25DBHelper` and keeps the OAID in the static `mOAID` when the
 * callback reports support. `mOAID` starts empty and is written only inside that callback, so the
 * value logged after `getDeviceIds` is empty unless the callback has already run. Missing classes
 * or methods at runtime are caught and logged; other errors propagate.
 */
package com.ch.sys.sdk.utils.bboaid;

import android.app.Activity;

import com.ch.sys.sdk.utils.Logger;

public class Phone2InfoUtils {

    public static String mOAID = "";

    public static void getOAID(Activity activity) {
        try {
            Oaid25DBHelper appIdHelper = new Oaid25DBHelper(new Oaid25DBHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String ids) {
                    Logger.i("1========>" + ids);
                }

                @Override
                public void OnIdsAvalid(boolean isSupport, String oaid,String vaid,String aaid) {
                    // When the callback reports no support, `mOAID` keeps whatever it held before,
                    // which is empty on first use.
                    if(isSupport){
                        mOAID = oaid;
                        Logger.i("2========>" + oaid);
                        Logger.i("2========>" + vaid);
                        Logger.i("2========>" + aaid);
                    }
                }
            });
            appIdHelper.getDeviceIds(activity);
            Logger.i("getOAID-------------->" + mOAID);
        } catch (NoClassDefFoundError e) {
            Logger.e("此版本不支持OAID");
        } catch (NoSuchMethodError e) {
            Logger.e("此版本没有OAID");
        }
    }
}
