/*
 * A singleton that connects the union SDK layer to a channel SDK. After the storage and
 * phone-state permissions are granted, it sets up the channel manager and registers init, login
 * and logout listeners. These listeners turn channel results into union fetcher callbacks. It then
 * forwards login, logout, account switch, role submission and payment requests to the channel
 * manager. sdkInitWrapper has to run before uploadRoleInfo, because only sdkInit assigns
 * sdkManager. The isSwitchAccount flag is set by the account entry points and read on every login
 * failure path.
 */
package com.zenrotor.huounion.youxiang;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.NotProguard;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.google.gson.Gson;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.MaterialDialogUtil;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

import java.util.List;

import org.json.JSONObject;

@NotProguard
public class ChannelSDK implements IActivityListener {

    private static final String TAG = ChannelSDK.class.getSimpleName();
    /**
     * Assigned only in sdkInit and null until then; uploadRoleInfo reads this field, while the
     * other methods fetch the manager again through getInstance.
     */
    private ZenroTorManager sdkManager;
    /**
     * Set to true by switchLogin and to false by login and logout; passed as the third argument of
     * accountResult on every login failure reported here.
     */
    private boolean isSwitchAccount = false;


    /**
     * The instance is created when SingletonHolder is first initialised by the JVM, which happens
     * on the first call here.
     */
    public static ChannelSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 静态内部类，单例模式创建实例
     */
    public static class SingletonHolder {
        public static ChannelSDK instance = new ChannelSDK();
    }

    /**
     * Copies role and server fields from the union user info into the channel's RoleInfo; event
     * tags the kind of report, for example 5 from showPay, or the parsed value from
     * uploadRoleInfo.
     */
    private RoleInfo initRoleInfo(int event, HuoUnionUserInfo gameRole) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRole_id(gameRole.getRoleId());
        roleInfo.setRole_level(gameRole.getRoleLevel());
        roleInfo.setRole_name(gameRole.getRoleName());
        roleInfo.setRole_vip(gameRole.getRoleVip());
        roleInfo.setServer_id(gameRole.getServerId());
        roleInfo.setServer_name(gameRole.getServerName());
        roleInfo.setEvent(event);
        return roleInfo;
    }

    /**
     * sdk初始化
     */
    private void sdkInit() {
        // Without a current activity, init is reported as failed (-1) and the channel manager is
        // never touched.
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }

        try {
            sdkManager = ZenroTorManager.getInstance();
            //初始化
            sdkManager.initSdk(activity, new OnInitSdkListener() {
                @Override
                public void initError(String code, String msg) {
                    LogUtils.e(TAG, "initSdk=" + msg);
                    HuoUnionAppFetcher.onResult(-1, "初始化失败");
                }

                @Override
                public void initSuccess(String code, String msg) {
                    LogUtils.e(TAG, "initSdk=" + msg);
                    HuoUnionAppFetcher.onResult(1, "初始化成功");
                }
            });


            //添加登录监听回调
            sdkManager.addLoginListener(new OnLoginListener() {
                @Override
                public void loginError(LoginErrorMsg loginError) {

                    HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
                    LogUtils.e(TAG, " code=" + loginError.code + "  msg=" + loginError.msg);
                }

                @Override
                public void loginSuccess(LogincallBack logincallBack) {

                    Gson gson = new Gson();
                    // Gson serialises the channel result to JSON and parses it back, filling the
                    // public fields whose names match the JSON keys (user_token, mem_id,
                    // authInfo).
                    HuoLogincallBack huoLogincallBack = gson.fromJson(gson.toJson(logincallBack), HuoLogincallBack.class);
                    Mem mem = new Mem(huoLogincallBack.mem_id, huoLogincallBack.user_token);
                    // authInfo is null when no real-name data came back; then Mem carries only the
                    // member id and token.
                    if (huoLogincallBack.authInfo != null) {
                        // Authenticated users are marked 2 and all others 1.
                        mem.setIs_auth(huoLogincallBack.authInfo.isAuthentication ? 2 : 1);
                        mem.setReal_name(huoLogincallBack.authInfo.realname);
                        mem.setId_card(huoLogincallBack.authInfo.idNumber);
                    }
                    HuoUnionUserFetcher.accountSuccess(mem);

                }
            });

            //添加注销回调监听
            sdkManager.addLogoutListener(new OnLogoutListener() {
                @Override
                public void logoutError(int type, String code, String msg) {
                    HuoUnionUserFetcher.onLogoutFinished(-1);
                    LogUtils.e(TAG, "登出失败，类型type=" + type + " code=" + code + " msg=" + msg);
                }

                @Override
                public void logoutSuccess(int type, String code, String msg) {
                    LogUtils.e(TAG, "登出成功1，类型type=" + type + " code=" + code + " msg=" + msg);

                    //playcenter={1:"界面登出"，2:"切换账号-先登出",3:"切换帐号-后登出"}
                    if (type == 1) {
                        HuoUnionUserFetcher.onLogoutFinished(0);
                    }
                    // Type 2 reopens login with false and does not report a logout result.
                    if (type == 2) {
                        LogUtils.e(TAG, "登出成功2，切换账号类型type=" + type + " code=" + code + " msg=" + msg);
                        sdkManager.showLogin(false);

                    }
                    // Type 3 reports -1 and then reopens login with true; types other than 1 to 3
                    // are only logged.
                    if (type == 3) {
                        LogUtils.e(TAG, "登出成功3，切换账号类型type=" + type + " code=" + code + " msg=" + msg);
                        HuoUnionUserFetcher.onLogoutFinished(-1);
                        sdkManager.showLogin(true);

                    }

                }
            });

            sdkManager.setFloatInitXY(200, 700);//设置悬浮按钮初始位置
        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
        }

    }


    /**
     * 登录接口
     */
    public void sdkLogin() {

        // Only a missing activity or an exception is reported here; a real login result comes
        // through the login listener registered in sdkInit.
        if (HuoUnionSDK.getInstance().getContext() == null) {
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
            return;
        }
        try {
            ZenroTorManager.getInstance().showLogin(true);
        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
        }
    }

    /**
     * 登出接口
     */
    public void sdkLogout() {
        // The outcome arrives through the logout listener, keyed by its type argument.
        ZenroTorManager.getInstance().logout();
    }

    /**
     * 显示悬浮按钮
     */
    public void showFloatView() {
    }

    /**
     * 隐藏悬浮按钮
     */
    public void hideFloatView() {
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {
        // The only lifecycle callback here that acts.
        ZenroTorManager.getInstance().recycle();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Used both as the failure message and as the text of the settings dialog.
     */
    private static String hint = "游戏需要读取手机状态以及SDCard存储权限";

    /**
     * Registers itself for activity events, then runs sdkInit only once both permissions are held;
     * otherwise it asks for them and re-enters itself from the permission callback.
     */
    public void sdkInitWrapper(final Activity activity) {

        //设置Activity事件监听
        HuoUnionSDK.getInstance().setActivityListener(this);

        final Activity context = HuoUnionSDK.getInstance().getContext();

        if (!PermissionUtils.isGranted("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Below API 23, permissions are granted at install time and can't be requested at
            // runtime, so the user is sent to the app settings instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                HuoUnionAppFetcher.onResult(-1, hint);
                MaterialDialogUtil.showAppSettingDialog(context, hint);
                return;
            } else {
                LogUtils.e("开始申请权限");
                // The request is asynchronous, so the return below keeps sdkInit from running
                // before the user answers.
                PermissionUtils.permission("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE").callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.i("所有权限均已获得");
                        // Re-entering re-checks the permissions, which now pass, so control falls
                        // through to sdkInit.
                        sdkInitWrapper(context);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // If any permission is denied forever, init fails and no further request
                        // is made.
                        if (!permissionsDeniedForever.isEmpty()) {
                            HuoUnionAppFetcher.onResult(-1, hint);
                            MaterialDialogUtil.showAppSettingDialog(context, hint);
                            return;
                        }
                        LogUtils.i("部分权限未获得，重新调起初始化获取授权");
                        Toast.makeText(context, "部分权限未获得，重新调起初始化获取授权", Toast.LENGTH_SHORT).show();
                        // Otherwise it asks again, so this loops until everything is granted or
                        // something is denied forever.
                        sdkInitWrapper(context);
                    }
                }).request();
                return;
            }
        }

        sdkInit();
    }


    void uploadRoleInfo(HuoUnionUserInfo userInfo) {
        // Default used when getEvent doesn't parse: "3" gives 3, while null or "abc" leave 1.
        int event = 1;
        LogUtils.e("huounion userInfo： " + userInfo.getEvent() + "  " + userInfo.getRoleName() + "   " + userInfo.getRoleId());
        try {
            event = Integer.parseInt(userInfo.getEvent());
        } catch (Exception e) {
            LogUtils.e("角色上传类型接续错误:" + userInfo.getEvent());
        }

        // The channel's answer is mapped to onSubmitRoleEventResult: 1 on success, -1 with the
        // channel's message on failure.
        sdkManager.setRole(initRoleInfo(event, userInfo), new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {//提交成功
                Log.e(TAG, "uploadRoleInfo: 提交成功");
                HuoUnionUserFetcher.onSubmitRoleEventResult(1, "提交成功");

            }

            @Override
            public void submitFail(String s) {
                Log.e(TAG, "uploadRoleInfo: fail=" + s);
                HuoUnionUserFetcher.onSubmitRoleEventResult(-1, s);

            }
        });


    }

    /**
     * Logs out and then opens the login view with false; the new login's result comes through the
     * login listener.
     */
    public void switchAccount() {

        sdkLogout();
        ZenroTorManager.getInstance().showLogin(false);

    }

    public void setSwitchAccount(boolean switchAccount) {
        isSwitchAccount = switchAccount;
    }

    /**
     * Builds channel pay parameters: price and game order id from JSON in the order's ext, product
     * fields from payInfo, and the current role with event 5.
     */
    public void showPay(final PayInfoWrapper wrapper,final UserToken userToken) {


        final CustomPayParam payParam = new CustomPayParam();

        PayInfo payinfo = wrapper.payInfo;
        final OrderInfo orderInfo = wrapper.orderInfo;
        String ext = orderInfo.getExt();

        // These defaults stay when ext is empty or doesn't parse.
        String cpOrderId = "";
        float gamePrice = 0;

        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject object = new JSONObject(ext);
                // For ext {"ext":"A1","game_price":"6"} this gives cpOrderId "A1" and gamePrice
                // 6.0. If game_price is absent, optString returns "", Float.valueOf throws, and
                // the price stays 0 while cpOrderId keeps "A1".
                cpOrderId = object.optString("ext");
                gamePrice = Float.valueOf(object.optString("game_price"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        Log.i("gamePrice", "gamePrice：gamePrice=" + gamePrice);

        payParam.setProduct_price(gamePrice);//游戏真实金额
        payParam.setCp_order_id(cpOrderId);//游戏方订单号

        payParam.setProduct_id(payinfo.getProductId()); //计费点id
        payParam.setProduct_name(payinfo.getProductName()); //计费点名称
        payParam.setCurrency("CNY");//货币类型

        payParam.setExt(cpOrderId);//额外扩充参数

        String productDesc = payinfo.getProductDesc();
        // A null or empty description falls back to the product name.
        if (TextUtils.isEmpty(productDesc)) {
            productDesc = payinfo.getProductName();
        }
        payParam.setProduct_desc(productDesc);//商品描述
        payParam.setRole(initRoleInfo(5, HuoUnionSDK.getInstance().getGameRole()));//提交角色信息

        ZenroTorManager.getInstance().showPay(payParam, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                // Success is reported with the union order id from OrderInfo, not with data from
                // the callback info.
                HuoUnionPayFetcher.onChannelPaySuccess(orderInfo.getOrderId());
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                LogUtils.e("error msg", paymentErrorMsg);
                // Failure is reported as -1 with the channel's error message.
                HuoUnionPayFetcher.onChannelPayResult(-1,paymentErrorMsg.msg);
            }
        });

    }


}
