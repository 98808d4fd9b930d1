/*
 * Collects channel, phone model, MAC, IMEI, UDID, app ID, IP address and OAID, and reports them as
 * parameters of one HTTP GET to a fixed activation endpoint. init runs onStatistical on a new
 * thread, so the caller does not wait for the request; a direct call blocks until the response
 * returns. Any exception is printed and swallowed, so no result or error reaches the caller.
 */
package com.rendavia.hn.sdk.utils;

import android.util.Log;

import com.ch.sys.sdk.utils.bboaid.Phone2InfoUtils;
import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.httpenc.CHSYSHttp;

import java.util.HashMap;
import java.util.Map;

public class ActivateStatistical {
	private static final String updateURL="https://sdk.activation.example/api/deviceActive.html";

	public static void onStatistical() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			// Concatenating with an empty string turns the value into text, as is also done for
			// gameid below.
			String cid = HNMGSDK.getInstance().getCurrChannel() + "";
			String model = PhoneInfoUtil.getPhoneModel();
			String mac = PhoneInfoUtil.getMAC(HNMGSDK
					.getInstance().getActivity());
			String imei = PhoneInfoUtil.getIMEI(HNMGSDK
					.getInstance().getActivity());
			String udid = PhoneInfoUtil.getUDID(HNMGSDK
					.getInstance().getActivity());

			String gameid = HNMGSDK.getInstance().getAppID() + ""; // 游戏id
			String IP = PhoneInfoUtil.getIPAddress(HNMGSDK
					.getInstance().getActivity());
			// Taken from a static field at call time, so it is whatever that field holds at that
			// moment.
			String oaid = Phone2InfoUtils.mOAID;
			// These LogUtils lines print only while DEBUG_MODES is true, whereas the
			// android.util.Log calls below always print.
			LogUtils.getInstance().e("cid==" + cid);
			LogUtils.getInstance().e("oaid==" + oaid);
			LogUtils.getInstance().e("model==" + model);
			LogUtils.getInstance().e("mac==" + mac);
			LogUtils.getInstance().e("imei==" + imei);
			LogUtils.getInstance().e("udid==" + udid);
			LogUtils.getInstance().e("gameid==" + gameid);
			LogUtils.getInstance().e("ip==" + IP);
			LogUtils.getInstance().setTestString(3, "-----------cid==：" + cid);
			params.put("cid", cid);
			params.put("imei", imei);
			params.put("mac", mac);
			params.put("model", model);
			params.put("udid", udid);
			params.put("gameid", gameid);
			params.put("ip", IP);
			params.put("oaid", oaid);
			Log.i("test","oaid---tj->:"+Phone2InfoUtils.mOAID);
			LogUtils.getInstance().e("ActivateStatistical=====updateURL==" + updateURL);
			Log.i(LogUtils.TAGTEST,"======激活统计=======");
			String result = CHSYSHttp.httpGet(updateURL, params);
			Log.i(LogUtils.TAGTEST," 结果 "+result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void init() {

		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				onStatistical();
			}
		});
		t.start();

	}
}
