/*
 * Checks the update server for a newer game build and, when one exists, shows a dialog that either
 * opens the download link or ends the app. updates() puts the game, channel and device identifiers
 * into a query map and does an HTTP GET. It hands the response body to parseUpdateResult, which
 * builds a CHVersionUpdateBean and posts openDialog to the main thread when isUpdate is 1. Each
 * failure path returns a default-constructed bean instead of throwing.
 */
package com.rendavia.hn.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.bean.CHVersionUpdateBean;
import com.rendavia.hn.sdk.httpenc.CHSYSHttp;
import com.rendavia.hn.sdk.utils.LogUtils;
import com.rendavia.hn.sdk.utils.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进行升级
 * 
 */
public class CHVersionUpdate {

	public static CHVersionUpdate mCHVersionUpdate = null;
	private final String updateURL = "https://sdk.update-server.example/api/checkGameUpdate.html";

	

	/**
	 * Creates the shared instance on the first call without any lock, then keeps returning that
	 * same object.
	 */
	public static CHVersionUpdate getInstance() {
		if (mCHVersionUpdate == null) {
			mCHVersionUpdate = new CHVersionUpdate();
		}
		return mCHVersionUpdate;
	}

	/**
	 * 打开弹窗
	 * @param msg
	 * @param dowUrl
	 * @param isForce
	 */
	private static void openDialog(String msg, final String dowUrl, final int isForce) {

		// The dialog is built on the SDK's current activity, so it must run on the main thread;
		// parseUpdateResult posts it through runOnMainThread for that reason.
		final AlertDialog.Builder builder = new AlertDialog.Builder(HNMGSDK
				.getInstance().getActivity());
		builder.setMessage(msg);
		// Only an isForce of exactly 1 gives the dialog that cannot be cancelled and has an exit
		// button; any other value, including 0 from a missing field, gives the normal prompt.
		if (isForce == 1) {
			builder.setTitle("强制更新");
			builder.setCancelable(false);
			builder.setNegativeButton("退出",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							HNMGSDK.getInstance().getActivity().finish();
							// finish() closes the activity, and System.exit then ends the whole
							// process.
							System.exit(0);
						}
					});
		} else {
			builder.setTitle("升级提示");
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// 取消升级同样退出游戏
							dialog.dismiss();
							HNMGSDK.getInstance().getActivity().finish();
							System.exit(0);
						}
					});
		}

		// The download URL is passed to an ACTION_VIEW intent, so whatever app handles that URL
		// opens it, and the game itself keeps running.
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Uri uri = Uri.parse(dowUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				HNMGSDK.getInstance().getActivity().startActivity(intent);
			}
		});

		builder.create().show();
		builder.setCancelable(false);
	}

	/**
	 * 解析json数据
	 * @param result
	 * @return
	 */
	private static CHVersionUpdateBean parseUpdateResult(String result) {
		if (result == null || TextUtils.isEmpty(result)) {
			return new CHVersionUpdateBean();
		}
		try {

			JSONObject object = new JSONObject(result);

			// optInt returns 0 for a missing "state", so a response without it counts as no
			// update, the same as any value other than 1.
			if (object.optInt("state") != 1) {
				return new CHVersionUpdateBean();
			}
			JSONObject dataObj = object.optJSONObject("data");
			// The opt getters put 0 or "" in place of missing fields instead of throwing; for
			// example, a data object without "isForce" gives 0 and therefore the normal prompt.
			final CHVersionUpdateBean chVersionUpdate = new CHVersionUpdateBean(object.optInt("state"),
					dataObj.optInt("isUpdate"), dataObj.optString("downloadUrl"), dataObj.optInt("isForce"),
					dataObj.optString("updateLog"), dataObj.optString("gameVersion"),
					dataObj.optString("sdkVersion"));
			// The dialog is only queued here, so the bean is returned to the caller before the
			// user sees or answers the dialog.
			if (chVersionUpdate.getIsUpdate() == 1) {
				//执行升级
				HNMGSDK.getInstance().runOnMainThread(new Runnable() {

					public void run() {
						LogUtils.getInstance().setTestString(3, "-----------执行升级-----------");
						openDialog(chVersionUpdate.getUpdateLog(),
								chVersionUpdate.getDownloadUrl(),
								chVersionUpdate.getIsForce());
					}
				});

			}

			return chVersionUpdate;

		} catch (JSONException e) {
			LogUtils.getInstance().setTestString(2, "error:" + e.getMessage());
		}
		return new CHVersionUpdateBean();

	}

	/**
	 * gameID: 游戏ID Y gameVersion: 游戏版本号 Y sdkVersion: SDK版本号 Y cid: 渠道ID Y imei:
	 * 设备标识 Y mac: 设备mac Y model: 设备型号 Y udid: 唯一设备码 Y
	 */
	public  CHVersionUpdateBean  updates() {
		LogUtils.getInstance().i("---------The message updates------- "); 
		LogUtils.getInstance().setTestString(3, "-----------游戏执行更新-----------");
		try {
			// Every value is a string; the numeric IDs become strings by concatenating "".
			Map<String, String> dicParam = new HashMap<String, String>();
			
			dicParam.put("gameID", HNMGSDK.getInstance().getAppID() + "");
			dicParam.put("imei", PhoneInfoUtil.getIMEI(HNMGSDK.getInstance().getActivity()));
			dicParam.put("mac", PhoneInfoUtil.getMAC(HNMGSDK.getInstance().getActivity()));
			dicParam.put("model", PhoneInfoUtil.getPhoneModel() + "");
			dicParam.put("udid", PhoneInfoUtil.getUDID(HNMGSDK.getInstance().getActivity()));
			dicParam.put("cid", HNMGSDK.getInstance().getCurrChannel() + "");
			dicParam.put("sdkVersion", HNMGSDK.getInstance().getSDKVersionCode());
			dicParam.put("gameVersion", PhoneInfoUtil.getPhoneGameVersion(HNMGSDK.getInstance().getActivity()));

			// Any exception raised while gathering the device values or during the request is
			// caught below and gives an empty bean.
			return parseUpdateResult(CHSYSHttp.httpGet(updateURL, dicParam));
		} catch (Exception e) {
			LogUtils.getInstance().setTestString(2, "error:" + e.getMessage());
			return new CHVersionUpdateBean();
		}

	}
}
