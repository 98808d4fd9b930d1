/*
 * Runs the payment activity's actions on the handler's thread, picking one by the message's what
 * code and casting msg.obj to the type that code carries: a PayRequest, a PayResult or a String.
 */
package com.jl.sdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jl.sdk.api.PayConfig;
import com.jl.sdk.api.PayRequest;
import com.jl.sdk.api.PayResult;

public class PaymentHandler extends Handler {
	public final JlPaymentActivity activity;
	public PaymentHandler(JlPaymentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case 6:
				activity.showPayRequest((PayRequest)msg.obj);
				break;
			case 8:
				PayResult result = (PayResult)msg.obj;
				activity.handlePayResult(10, result.getResultData());
				break;
			case 7:		// show the error message and close
				activity.showMsg((String)msg.obj);
				activity.sendResult("close");
				activity.finish();
				break;
			// Code 9 carries an order id. A non-empty PayConfig.payUrl takes precedence: the
			// activity sends "close", opens that URL instead of starting payment itself, and
			// finishes.
			case 9:
				final String orderId = (String)msg.obj;
				if(TextUtils.isEmpty(PayConfig.payUrl)){
					activity.startPay(orderId);
				}else{
					activity.sendResult("close");
					activity.openUrl(PayConfig.payUrl);
					activity.finish();
				}
				break;
			case 21:
				result = (PayResult)msg.obj;
				Log.i("kk", "zhi" + result.getCode() + result.getMsg());
				break;
			case 18:
				result = (PayResult)msg.obj;
				activity.startPay(result.getPayData());
			default:
				break;
		}
	}
}
