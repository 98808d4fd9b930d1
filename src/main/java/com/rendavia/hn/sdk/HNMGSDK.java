package com.rendavia.hn.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ch.sys.sdk.utils.bboaid.Phone2InfoUtils;
import com.rendavia.hn.sdk.bean.ChPayBean;
import com.rendavia.hn.sdk.bean.LoginBean;
import com.rendavia.hn.sdk.inter.ICHOverallCallInter;
import com.rendavia.hn.sdk.inter.IPayStateByGone;
import com.rendavia.hn.sdk.plugin.CHVersionUpdate;
import com.rendavia.hn.sdk.plugin.HNMGAnalytics;
import com.rendavia.hn.sdk.plugin.HNMGPay;
import com.rendavia.hn.sdk.plugin.HNMGShare;
import com.rendavia.hn.sdk.plugin.HNMGUser;
import com.rendavia.hn.sdk.utils.ActivateStatistical;
import com.rendavia.hn.sdk.utils.LogUtils;
import com.rendavia.hn.sdk.utils.PhoneInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's core and the game's entry. It keeps the game's ICHOverallCallInter and passes each event to it;
 * init reads the SDK's config (asset hnmg_config.ini: AppID, Channel, SDKVersionCode and plugin.&lt;type&gt; class
 * names), starts the plugins, the activation report and the update check.
 */
public class HNMGSDK {
    public static final String CONFIG = "hnmg_config.ini";
    /**
     * Made on the first getInstance call; every later call returns the same object.
     */
    private static HNMGSDK instance;
    public static boolean isLogin = false;

    private Application application;
    private Activity activity;
    private ICHOverallCallInter callInter;
    /**
     * Never null: init puts an empty map in place of a missing config.
     */
    private Map<String, String> sdkParams = new HashMap<String, String>();
    /**
     * The list itself is handed out, so callers add and remove waiting listeners on it directly.
     */
    private final List<IPayStateByGone> goPayList = new ArrayList<IPayStateByGone>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HNMGSDK getInstance() {
        if (instance == null) {
            instance = new HNMGSDK();
        }
        return instance;
    }

    /**
     * Must run before any on*Result call, because those use callInter, which is null until then.
     */
    public void init(Activity activity, ICHOverallCallInter callInter) {
        this.activity = activity;
        this.callInter = callInter;
        // An Application already given through setApplication is kept.
        if (application == null) {
            application = activity.getApplication();
        }
        Map<String, String> params = new PhoneInfoUtil().getFromAsset(CONFIG);
        // When the config gives null, params are empty and getAppID and getCurrChannel return 0.
        sdkParams = params == null ? new HashMap<String, String>() : params;
        Phone2InfoUtils.getOAID(activity);
        HNMGUser.getInstance().init();
        HNMGPay.getInstance().init();
        HNMGAnalytics.getInstance().init();
        HNMGShare.getInstance().init();
        new ActivateStatistical().init();
        // The update check runs on its own thread, so init returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CHVersionUpdate.getInstance().updates();
            }
        }).start();
    }

    /** The game's Application, for the Applications that ApplicationAdapter drives before init. */
    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getActivity() {
        return activity;
    }

    public Map<String, String> getSDKParams() {
        return sdkParams;
    }

    public int getAppID() {
        return getInt("AppID");
    }

    public int getCurrChannel() {
        return getInt("Channel");
    }

    public String getSDKVersionCode() {
        return sdkParams.get("SDKVersionCode");
    }

    /**
     * A missing key, a blank value or non-numeric text is logged and gives 0; " 12 " gives 12.
     */
    private int getInt(String key) {
        try {
            return Integer.parseInt(sdkParams.get(key).trim());
        } catch (Exception e) {
            LogUtils.getInstance().e("config " + key + ": " + e.getMessage());
            return 0;
        }
    }

    public void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns. From any other thread
        // it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public boolean isPaySupport(String method) {
        return HNMGPay.getInstance().isSupport(method);
    }

    public boolean isUserSupport(String method) {
        return HNMGUser.getInstance().isSupport(method);
    }

    public List<IPayStateByGone> getGoPayList() {
        return goPayList;
    }

    /**
     * Every result reaches the game on the main thread.
     */
    public void onResult(final int code, final String msg) {
        runOnMainThread(new Runnable() {
            public void run() {
                // callInter is read when the runnable runs, so it is the one from the latest init.
                callInter.onCallResult(code, msg);
            }
        });
    }

    public void onLoginResult(final String result) {
        runOnMainThread(new Runnable() {
            public void run() {
                callInter.onLoginCallResult(result);
            }
        });
    }

    public void onAuthResult(final LoginBean bean) {
        runOnMainThread(new Runnable() {
            public void run() {
                callInter.onTruthResult(bean);
            }
        });
    }

    /** A pay plugin reports its payment's result here. */
    public void onPayResult(final ChPayBean bean) {
        runOnMainThread(new Runnable() {
            public void run() {
                callInter.onPayResult(bean);
            }
        });
    }

    public void onSwitchAccount() {
        runOnMainThread(new Runnable() {
            public void run() {
                callInter.onSwitchoverAccount();
            }
        });
    }

    public void onAffirmQuit() {
        runOnMainThread(new Runnable() {
            public void run() {
                callInter.onAffirmQuit();
            }
        });
    }

    public void onCancelQuit() {
        runOnMainThread(new Runnable() {
            public void run() {
                callInter.onCancelQuit();
            }
        });
    }
}
