/*
 * Launches a payment for a chosen payType and passes its outcome to one OnPayResultListenter. A
 * caller first runs registerPayCallPay, which stores the listener and registers a PayReceiver for
 * one broadcast action. Then pay records the order id, reports success at once if the PayBean
 * already has payStatus 1, and hands the bean to the launcher for that payType. The launcher opens
 * a URL from the bean in another app, a WebView or the H5 pay activity. Later broadcasts reach the
 * listener with the stored order id, and unregisterPayCallback removes the receiver.
 */
package com.vellalio.sdk.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.vellalio.sdk.PayReceiver;
import com.vellalio.sdk.ViewManager;
import com.vellalio.sdk.bean.pay.PayBean;
import com.vellalio.sdk.listener.OnPayResultListenter;
import com.vellalio.sdk.util.FileUitl;
import com.vellalio.sdk.util.MgLog;
import com.sy.sdk.utils.MLog;

public class PayManager {
    /**
     * Created on first use and then shared, so the listener, receiver and order id below are
     * common to every caller of getInstance.
     */
    private static PayManager instance;

    private PayManager() {

    }

    public static synchronized PayManager getInstance() {
        MgLog.msg("get instance");
        // A call off the main thread is only logged; the instance is still created and returned.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MgLog.msg("实例化失败，未在主线程调用");
        }
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Set by each pay call and read when a broadcast arrives, so the receiver reports the most
     * recent order; it is null before the first pay.
     */
    private String orderId;
    private PayReceiver payReceiver;
    /**
     * Stored by registerPayCallPay and used by pay for the immediate paid check; while it is
     * unset, that check reports nothing.
     */
    private OnPayResultListenter onPayResultListenter;

    private void oldZfbWap(Activity activity, PayBean result) {

        MLog.msg(Log.INFO, "支付宝支付result :" + result);
        // The H5 page opens only when FileUitl reports Alipay installed; otherwise only a toast is
        // shown.
        boolean alipayInstalled = FileUitl.isAliPayInstalled(activity);
        //安装了
        if (alipayInstalled) {
            MLog.msg(Log.INFO, "result :" + result);
            ViewManager.startH5PayWebActivity(true, result.alipayParam.mwebUrl, "支付宝", activity, result.alipayParam.referer, result.orderId);
        } else {
            //没有安装
            Toast.makeText(activity, "支付宝未安装,请安装后再进行支付", Toast.LENGTH_SHORT).show();
        }
    }

    private void mxwxxcx(Activity activity, PayBean result) {

        MLog.msg(Log.INFO, "陌象 微信支付result :" + result);
        // Same H5 pay activity as oldZfbWap, but without an install check, using the mxwxxcx URL
        // and referer.
        ViewManager.startH5PayWebActivity(true, result.mxwxxcx.mwebUrl, "微信支付", activity, result.mxwxxcx.referer, result.orderId);

    }

    private void wxWap(Activity activity, PayBean result) {
        MLog.msg(Log.INFO, "微信支付result :" + result);
        ViewManager.startH5PayWebActivity(true, result.wxpayh5.mwebUrl, "微信支付", activity, result.wxpayh5.referer, result.orderId);

    }

    private void kdh5(Activity activity, PayBean result) {
        MLog.msg(Log.INFO, "酷点H5-支付result.xdh5Param.mwebUrl :" + result.xdh5Param.mwebUrl);
        // Opens the URL with an ACTION_VIEW intent without a catch, unlike startBrowser, so if no
        // app handles it the exception from startActivity reaches the caller of pay.
        Intent intent = new Intent();
        Uri uri = Uri.parse(result.xdh5Param.mwebUrl);
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        activity.startActivity(intent);

    }

    //微信扫码支付
    private void wxsmzf(Activity activity, PayBean result) {
        //微信扫码的支付
        MLog.msg(Log.INFO, "微信扫码支付result.wxsmParam.mwebUrl :" + result.wxsmParam.mwebUrl);
        Intent intent = new Intent();
        Uri uri = Uri.parse(result.wxsmParam.mwebUrl);
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private void kdsm(Activity activity, PayBean result) {
        //微信扫码的支付
        MLog.msg(Log.INFO, "微信扫码支付result.wxsmParam.mwebUrl :" + result.kdsmParam.mwebUrl);
        Intent intent = new Intent();
        Uri uri = Uri.parse(result.kdsmParam.mwebUrl);
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private void xzzfbzf(Activity activity, PayBean result) {
        MLog.msg(Log.INFO, "现金支付宝支付result.xjZFParam.mwebUrl :" + result.xjZFParam.mwebUrl);
        Intent intent = new Intent();
        Uri uri = Uri.parse(result.xjZFParam.mwebUrl);
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private void zfbsmzf(Activity activity, PayBean result) {

        MLog.msg(Log.INFO, "支付宝扫码支付result :" + result);
        // The smParam.mwebUrl value is passed as HTML content with an about:blank base, not loaded
        // as a URL, and JavaScript is enabled before loading.
        WebView webView = new WebView(activity);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL("about:blank", result.smParam.mwebUrl, "text/html", "UTF-8", null);
    }

    private void ybwxxcx(Activity activity, PayBean result) {

        //在浏览器中打开微信小程序支付链接
        MLog.msg(Log.INFO, "ybwxxcx支付result.ybwxxcxParam.mwebUrl :" + result.ybwxxcxParam.mwebUrl);
        startBrowser(activity, result.ybwxxcxParam.mwebUrl);
    }

    private void ybzfbh5(Activity activity, PayBean result) {

        //通过 alipays:// 链接拉起支付宝
        MLog.msg(Log.INFO, "ybzfbh5支付宝支付result.ybzfbh5Param.mwebUrl :" + result.ybzfbh5Param.mwebUrl);
        startBrowser(activity, "alipays://platformapi/startapp?saId=10000007&" +
                "clientVersion=3.7.0.0718&qrcode=" + result.ybzfbh5Param.mwebUrl);
    }

    private void ybzfbsm(Activity activity, PayBean result) {

        MLog.msg(Log.INFO, "ybzfbsm支付宝支付result.ybzfbsmParam.mwebUrl :" + result.ybzfbsmParam.mwebUrl);
        startBrowser(activity, result.ybzfbsmParam.mwebUrl);
    }

    private void xzzfsmf(Activity activity, PayBean result) {

        MLog.msg(Log.INFO, "xzzfsmf个人中心新支付宝扫码支付result :" + result);
        startBrowser(activity, result.xzzfsmfParam.mwebUrl);

    }

    /**
     * Any failure, such as ActivityNotFoundException when nothing handles the scheme, is caught,
     * shown as a toast and logged, so it never reaches pay's caller.
     */
    private static void startBrowser(Activity activity, String url) {
        try {
            Intent intent = new Intent();
            Uri uri = Uri.parse(url);
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "拉起支付失败", Toast.LENGTH_SHORT).show();
            MLog.msg(Log.INFO, "拉起浏览器打开扫码支付链接失败");
            e.printStackTrace();
        }
    }

    private void onRequestPaySuccess(Activity activity, PayBean payResultBean, OnPayResultListenter onPayResultListenter) {
        //查询到已支付完成,当前状态调用回调
        if (payResultBean.payStatus == 1) {
            if (onPayResultListenter != null) {
                onPayResultListenter.onSuccess(1, payResultBean.orderId);
            }
        }
    }

    public void pay(Activity activity, String payType, PayBean payResultBean) {
        // Runs before orderId is updated and before the switch, so a bean already paid still gets
        // its launcher below.
        onRequestPaySuccess(activity, payResultBean, onPayResultListenter);
        this.orderId = payResultBean.orderId;
        // A null payType throws NullPointerException from the String switch; an unknown one
        // matches no case and launches nothing.
        switch (payType) {
            case "wxsmzf":
                wxsmzf(activity, payResultBean);
                break;
            case "kdsm":
                kdsm(activity, payResultBean);
                break;
            case "xzzfbzf":
                xzzfbzf(activity, payResultBean);
                break;
            case "kdh5":
                kdh5(activity, payResultBean);
                break;
            case "old-zfb-wap":
                oldZfbWap(activity, payResultBean);
                break;
            case "wx-wap":
                wxWap(activity, payResultBean);
                break;
            case "zfbsmzf":
                zfbsmzf(activity, payResultBean);
                break;
            case "xzzfsmf":
                xzzfsmf(activity, payResultBean);
                break;
            case "ybzfbsm":
                ybzfbsm(activity, payResultBean);
                break;
            case "ybzfbh5":
                ybzfbh5(activity, payResultBean);
                break;
            case "ybwxxcx":
                ybwxxcx(activity,payResultBean);
                break;
            case "mxwxxcx":
                mxwxxcx(activity, payResultBean);

                break;
        }
    }

    public void registerPayCallPay(Activity activity, final OnPayResultListenter onPayResultListenter) {
        // Replaces any earlier listener; the receiver callbacks below use the captured parameter,
        // while pay reads this field.
        this.onPayResultListenter = onPayResultListenter;
        payReceiver = new PayReceiver();
        IntentFilter afilter = new IntentFilter("aoy.wx.BroadcastRecevier");
        // From targetSdk 34 a receiver for app broadcasts must say whether it is exported; the result
        // is sent inside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(payReceiver, afilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(payReceiver, afilter);
        }
        // Maps receiver events to fixed codes: success gives 1 with the stored orderId, cancel
        // gives -1, and error gives -999 with a fixed message, without passing errMsg on.
        payReceiver.setOnPayInfoListener(new PayReceiver.onPayInfoListener() {
            @Override
            public void onSuccess(Context context) {
                if (onPayResultListenter != null) {
                    onPayResultListenter.onSuccess(1, orderId);
                }
            }

            @Override
            public void onCancel() {
                if (onPayResultListenter != null) {
                    onPayResultListenter.onError(-1, "用户取消充值!");
                }

            }

            @Override
            public void onError(String errMsg) {
                if (onPayResultListenter != null) {
                    onPayResultListenter.onError(-999, "用户充值失败");
                }

            }
        });

    }

    public void unregisterPayCallback(Activity activity) {
        // Does nothing if registerPayCallPay never ran; the Activity must be the one used to
        // register, since unregisterReceiver on another context throws.
        if (payReceiver != null) {
            activity.unregisterReceiver(payReceiver);
        }
    }

}
