package com.vellalio.sdk;

import android.app.Activity;
import android.content.Intent;

import com.vellalio.sdk.ui.pay.H5PayWebActivity;

public class ViewManager {

    /**
     * Opens the H5 pay page on url, sending referer as the Referer header the pay provider checks.
     * The result comes back through PayReceiver, keyed by the order PayManager keeps, so orderId
     * is not needed by the page.
     */
    public static void startH5PayWebActivity(boolean showTitle, String url, String title, Activity activity, String referer, String orderId) {
        Intent intent = new Intent(activity, H5PayWebActivity.class);
        intent.putExtra(H5PayWebActivity.EXTRA_SHOW_TITLE, showTitle);
        intent.putExtra(H5PayWebActivity.EXTRA_URL, url);
        intent.putExtra(H5PayWebActivity.EXTRA_TITLE, title);
        intent.putExtra(H5PayWebActivity.EXTRA_REFERER, referer);
        // Started with startActivity, so no result comes back to the activity; orderId is not put
        // on the intent.
        activity.startActivity(intent);
    }
}
