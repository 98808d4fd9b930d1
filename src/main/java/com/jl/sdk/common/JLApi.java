package com.jl.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.jl.sdk.config.AppConfig;
import com.jl.sdk.cpsdk.bean.JLAdvertListener;
import com.jl.sdk.cpsdk.bean.JLAdvertReplyBean;
import com.jl.sdk.api.GameApi;
import com.jl.sdk.api.ResponseListener;
import com.jl.sdk.api.SdkBootstrap;
import com.jl.sdk.model.PaymentInfo;
import com.jl.sdk.push.PushService;
import com.jl.sdk.utils.Seference;
import com.jl.sdk.utils.SeferenceGame;
import com.jl.sdk.utils.UserInfo;
import com.jl.sdk.utils.Utils;
import com.jl.sdk.view.Exitdialog;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class JLApi {
	private static ExitListener mExitListener;
	public static UserApiListenerInfo userlistenerinfo;
	private static Exitdialog exitdialog;
	public static Context mContext;
	public static ApiListenerInfo apiListenerInfo;
	private static JLAdvertListener mjlAdvertListener;

	public static Handler handler = new Handler() {
		public void handleMessage(Message message) {
			try {
				switch (message.what) {

					case 1:
						apiListenerInfo.onSuccess(message.obj);
						break;
					case 2:
						apiListenerInfo.onSuccess(message.obj);
						break;
					case 3:
						userlistenerinfo.onLogout(message.obj);
						break;
					case 11:
						mExitListener.ExitSuccess("exit");
						break;
					case 20:
						mExitListener.ExitSuccess("exit");
						break;
					default:
						break;
				}
			}catch(Exception e){
			    	
			}
		};
	};

	public static void applicationInit(Context context) {
		Log.i("kk", "applicationInit");
	}

	public static void onCreate(Activity mActivity) {
		Log.i("kk", "onCreate" + mActivity.getLocalClassName());
		FApi.onCreate(mActivity);
	}

	public static void setAdvertListener(JLAdvertListener jlAdvertListener){
		mjlAdvertListener = jlAdvertListener;
	}


	public static void setUserListener(UserApiListenerInfo apiListenerInfo) {
		userlistenerinfo = apiListenerInfo;
	}

	public static void onStart(Activity mActivity) {
		Log.i("kk", "onStart" + mActivity.getClass());
		FApi.onStart(mActivity);
	}

	public static void onRestart(Activity mActivity) {
		Log.i("kk", "onRestart" + mActivity.getClass());
		FApi.onRestart(mActivity);
	}

	public static void onStop(Activity mActivity) {
		Log.i("kk", "onstop" + mActivity.getClass());
		FApi.onStop(mActivity);
	}

	public static void onResume(Activity mActivity) {
		Log.i("kk", "onResume" + mActivity.getClass());
		PushService.onResume();
		FApi.onResume(mActivity);
	}

	public static void onPause(Activity mActivity) {
		Log.i("kk", "onPause" + mActivity.getClass());
		PushService.onPause();
		FApi.onPause(mActivity);
	}

	public static void onDestroy(Activity mActivity) {
		Log.i("kk", "onDestroy" + mActivity.getClass());
		PushService.closeSchedule();
		FApi.onDestroy(mActivity);
	}

	public static void onNewIntent(Intent intent) {
		Log.i("kk", "onNewIntent");
		FApi.onNewIntent(intent);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i("kk", "onActivityResult");
		FApi.onActivityResult(activity, requestCode, resultCode, data);
	}

	public static void initInterface(Context context, int appId, String appKey, InitListener initListener) {
		try {
			mContext = context;
			AppConfig.appId = appId;
			AppConfig.appKey = appKey;

			Log.i("kk", "初始化" + context.getClass());
			FApi.initInterface(context, AppConfig.appId, AppConfig.appKey, initListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void saveUserToSd(Context context) {
		if (context == null) {
			return;
		}
		Seference seference = new Seference(context);
		UserInfo userInfo = new UserInfo();
		List<HashMap<String, String>> usersList = seference.getContentList();

		if (usersList == null) {
			return;
		}
		String username = "";
		for (int i = 0; i < usersList.size(); i++) {
			username = username + usersList.get(i).get("account") + ":" + usersList.get(i).get("password") + ":"
					+ usersList.get(i).get("uid") + "#";

		}
		userInfo.saveUserInfo("", "", "", username);
	}

	public static void login(Activity context, int appId, String appKey, ApiListenerInfo apiListenerInfo) {
		try {
			Log.i("kk", "登录" + context.getClass());

			AppConfig.appId = appId;
			AppConfig.appKey = appKey;
			JLApi.apiListenerInfo = apiListenerInfo;
			FApi.login(context, appId, appKey, apiListenerInfo);
		} catch (Exception e) {
		}

	}

	public static String getGameurl(Activity mActivity) {

		return Utils.getGameurlSeference(mActivity);
	}

	public static void payment(Activity mActivity, PaymentInfo paymentInfo, ApiListenerInfo apiListenerInfo) {
		try {
			Log.i("kk", "pay" + mActivity.getClass());
			AppConfig.appId = paymentInfo.getAppid();
			AppConfig.appKey = paymentInfo.getAppKey();
			paymentInfo.setAgent(Utils.getAgent(mActivity));
			JLApi.apiListenerInfo = apiListenerInfo;
			FApi.payment(mActivity, paymentInfo, apiListenerInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void exit(Activity mActivity, ExitListener exitListener) {
		Log.i("kk", "---exit--");
		mExitListener = exitListener;
		FApi.exit(mActivity, exitListener);
	}

	public static void Myexit(final Activity mActivity, final ExitListener exitListener) {
		Log.i("kk", "---exit--");
		mExitListener = exitListener;
		SeferenceGame.getInstance(mActivity).clearPreferenceData("gameuser");
		exitdialog = new Exitdialog(mActivity,
				AppConfig.resourceId(mActivity, "jl_MyDialog", "style"), new Exitdialog.Exitdialoglistener() {

					@Override
					public void onClick(View v) {
						if (v.getId() == AppConfig.resourceId(mActivity, "dialog_exit", "id")) {
							SdkBootstrap.logoutAndNotify(mActivity, handler);
							exitdialog.dismiss();
						} else if (v.getId() == AppConfig.resourceId(mActivity, "dialog_cancel", "id")) {
							exitListener.fail("fail");
							exitdialog.dismiss();
						}
						PushService.closeSchedule();
						Intent intent = new Intent(mActivity, PushService.class);
						mActivity.stopService(intent);
					}
				});
		exitdialog.show();

	}

	public static void setExtData(Context mContext, String declareid, String roleID, String rolename, String rolelevel,
			String serverID, String servername, String playerDiamond, String playerVIP, String ContractName,
			String datatime, String upgradeTime) {
		Log.i("kk", "额外信息场景" + declareid + "角色id" + roleID + "角色名" + rolename + "角色等级" + rolelevel + "服务器id" + serverID
				+ "服务器名" + servername + "游戏币余额" + playerDiamond + "帮派" + ContractName + "创建时间" + datatime + "升级时间"
				+ upgradeTime);
		FApi.setExtData(mContext, declareid, roleID, rolename, rolelevel, serverID, servername, playerDiamond,
				playerVIP, ContractName, datatime, upgradeTime);
		getRoleinfo(mContext, declareid, roleID, rolename, rolelevel, serverID, servername, playerDiamond, playerVIP,
				ContractName, datatime, upgradeTime);
		SeferenceGame.getInstance(mContext).savePreferenceData("gameuser", "zoneId", serverID);
		SeferenceGame.getInstance(mContext).savePreferenceData("gameuser", "zoneName", servername);
		SeferenceGame.getInstance(mContext).savePreferenceData("gameuser", "roleId", roleID);
		SeferenceGame.getInstance(mContext).savePreferenceData("gameuser", "roleName", rolename);
		SeferenceGame.getInstance(mContext).savePreferenceData("gameuser", "roleLevel", rolelevel);
		if (declareid.equals("enterServer")) {
			mContext.startService(new Intent(mContext, PushService.class));
		}
	}

	// Reports a fixed, successful ad result to the listener after three seconds.
	public static void startCloudAd(Activity mContext, String type, int advertType) {
		final Timer timer = new Timer();
		TimerTask timerTask = new TimerTask() {

			@Override
			public void run() {
				JLAdvertReplyBean jlAdvertReplyBean = new JLAdvertReplyBean();
				if(type.equals("banner")){

				}else if(type.equals("fullvideo")){

				}else if(type.equals("interaction")){

				}else if(type.equals("rewardvideo")){

				}else if(type.equals("splash")){

				}
				jlAdvertReplyBean.advertId = "1";
				jlAdvertReplyBean.advertType = type;
				jlAdvertReplyBean.adShow = true;
				jlAdvertReplyBean.adClick = false;
				jlAdvertReplyBean.adFinish = true;
				jlAdvertReplyBean.adSkip = false;
				jlAdvertReplyBean.adClose = false;
				jlAdvertReplyBean.rewardVerify = true;
				mjlAdvertListener.success(jlAdvertReplyBean);
				timer.cancel();
			}
		};
		timer.schedule(timerTask, 3000);
	}

	public static void switchAccount(Context mContext) {

		Log.i("kk", "触发切换账号");
		FApi.switchAccount(mContext);

	}

	private static void getRoleinfo(Context mContext, String declareId, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName, String balance, String vipLevel, String partyName,
			String roleCreateTime, String roleLevelTime) {
		try {
			String channel = Utils.getAgent(mContext);
			Utils.getSeferencegame(mContext);
			GameApi.getInstance().submitRoleInfo(mContext, AppConfig.appId, AppConfig.appKey, channel, AppConfig.uid, zoneId,
					zoneName, roleId, roleName, roleLevel, declareId, balance, vipLevel, partyName, roleCreateTime,
					roleLevelTime,
					new ResponseListener() {
						@Override
						public void onResponse(String response) {

						}

						@Override
						public void onFailure(int errCode, String errMsg) {

						}
					});
			} catch (Exception e) {

			}

	}

}
