package com.vellalio.sdk.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.vellalio.sdk.bean.pay.PayBean;
import com.vellalio.sdk.listener.OnPayResultListenter;
import com.vellalio.sdk.util.MResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    private Activity activity;
    private final List<String> results = new ArrayList<>();
    /**
     * Successes record "code:orderId" and errors record "code:msg", so one list keeps the order of
     * both.
     */
    private final OnPayResultListenter listener = new OnPayResultListenter() {
        public void onSuccess(int code, String orderId) { results.add(code + ":" + orderId); }
        public void onError(int code, String msg) { results.add(code + ":" + msg); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The same param object fills all four fields, so any pay type reads the same url and referer.
     */
    private static PayBean bean(String orderId, int payStatus, String url) {
        PayBean bean = new PayBean();
        bean.orderId = orderId;
        bean.payStatus = payStatus;
        PayBean.PayParam param = new PayBean.PayParam();
        param.mwebUrl = url;
        param.referer = "https://game.example";
        bean.wxpayh5 = bean.alipayParam = bean.xdh5Param = bean.ybzfbh5Param = param;
        return bean;
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void h5PayTypesOpenThePayPageWithTheirReferer() {
        // "wx-wap" opens the in-app pay page, passing the url and referer as extras.
        PayManager.getInstance().pay(activity, "wx-wap", bean("o1", 0, "https://pay.example/wx"));
        Intent page = next();
        assertEquals(H5PayWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://pay.example/wx", page.getStringExtra(H5PayWebActivity.EXTRA_URL));
        assertEquals("https://game.example", page.getStringExtra(H5PayWebActivity.EXTRA_REFERER));

        // Alipay's page opens only when the Alipay app is there.
        PayManager.getInstance().pay(activity, "old-zfb-wap", bean("o2", 0, "https://pay.example/ali"));
        // Without the Alipay package nothing starts and a toast is shown. Once the package is
        // installed, the same call opens the page.
        assertNull(next());
        assertEquals("支付宝未安装,请安装后再进行支付", ShadowToast.getTextOfLatestToast());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(activity.getPackageManager()).installPackage(alipay);
        PayManager.getInstance().pay(activity, "old-zfb-wap", bean("o2", 0, "https://pay.example/ali"));
        assertEquals("https://pay.example/ali", next().getStringExtra(H5PayWebActivity.EXTRA_URL));
    }

    @Test
    public void linkPayTypesOpenTheLinkOutside() {
        // "kdh5" opens the url outside the app with ACTION_VIEW.
        PayManager.getInstance().pay(activity, "kdh5", bean("o1", 0, "https://pay.example/kd"));
        Intent link = next();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://pay.example/kd", link.getDataString());

        PayManager.getInstance().pay(activity, "ybzfbh5", bean("o1", 0, "https://qr.example/1"));
        // "ybzfbh5" puts the url into the qrcode parameter of the link shown.
        assertEquals("alipays://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=https://qr.example/1",
                next().getDataString());
    }

    @Test
    public void paidOrderAndResultBroadcastReachTheListener() {
        PayManager manager = PayManager.getInstance();
        manager.registerPayCallPay(activity, listener);
        // payStatus 1 reports success at once with the order id, and no broadcast is needed.
        manager.pay(activity, "kdh5", bean("paid-1", 1, "https://pay.example/kd"));
        assertEquals("1:paid-1", results.get(0));

        manager.pay(activity, "kdh5", bean("o-7", 0, "https://pay.example/kd"));
        // The errCodes 0, -2 and -1 report success with the last order id, a cancel as -1, and a
        // failure as -999.
        for (int errCode : new int[]{0, -2, -1}) {
            activity.sendBroadcast(new Intent("aoy.wx.BroadcastRecevier").putExtra("errCode", errCode));
            ShadowLooper.idleMainLooper();
        }
        assertEquals("[1:paid-1, 1:o-7, -1:用户取消充值!, -999:用户充值失败]", results.toString());

        // After unregistering, broadcasts no longer reach the listener, so the count stays at 4.
        manager.unregisterPayCallback(activity);
        activity.sendBroadcast(new Intent("aoy.wx.BroadcastRecevier").putExtra("errCode", 0));
        ShadowLooper.idleMainLooper();
        assertEquals(4, results.size());
    }

    @Test
    public void payPageLoadsWithRefererAndHandsAppLinksOn() {
        Activity game = activity;
        com.vellalio.sdk.ViewManager.startH5PayWebActivity(true, "https://pay.example/h5", "微信支付", game, "https://game.example", "o1");
        // The pay page is built from the intent that ViewManager started.
        H5PayWebActivity page = Robolectric.buildActivity(H5PayWebActivity.class, next()).setup().get();
        TextView title = page.findViewById(MResource.getIdByName(page, "id", "vellalio_toolbar_title"));
        assertEquals("微信支付", title.getText().toString());
        WebView web = page.findViewById(MResource.getIdByName(page, "id", "vellalio_web"));
        assertEquals("https://pay.example/h5", shadowOf(web).getLastLoadedUrl());
        // The referer is sent as a header on the first load.
        assertEquals("https://game.example", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        // A link that is not http is handed to another activity instead of loading in the WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1");
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(page).getNextStartedActivity().getDataString());
    }
}
