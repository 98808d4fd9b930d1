/*
 * Connects a game to the HuoUnion SDK and to its own server reached through GameApi, keeping all
 * shared state in static fields. Startup needs two successes: initInterface asks the server, and
 * onCreate starts HuoUnion and registers the single callback object that later login, logout,
 * payment and exit results come back through. Login starts in HuoUnion; onLoginSuccess forwards
 * the token to the server through logindatasucces, and loginSuccess stores the reply in AppConfig
 * before notifying the caller. Payment first creates an order on the server with createOrder, then
 * pays it through HuoUnionPay in payWithThirdPlatform. Because the listeners and flags are static,
 * each new call replaces the listener that the next callback will use.
 */
package com.jl.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPay;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.jl.fsdk.model.Fgpy;
import com.jl.sdk.activity.JlUserinfoActivity;
import com.jl.sdk.config.AppConfig;
import com.jl.sdk.api.GameApi;
import com.jl.sdk.api.PayConfig;
import com.jl.sdk.api.ResponseListener;
import com.jl.sdk.httpnew.JSONParse;
import com.jl.sdk.model.InitMsg;
import com.jl.sdk.model.LoginMessageinfo;
import com.jl.sdk.model.PaymentInfo;
import com.jl.sdk.utils.Seference;
import com.jl.sdk.utils.SeferenceGame;
import com.jl.sdk.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class FApi {
    /**
     * The latest payment and login listeners. The callbacks registered in onCreate have no
     * listener argument, so they report to whatever these hold when they fire.
     */
    private static ApiListenerInfo paylistener,loginlistener;
    public static Seference seference;
    public static InitListener minitlistener;
    /**
     * Set from HuoUnion's init result code in onCreate. It is true only when that code is 1.
     */
    public static boolean init;
    /**
     * True once the server init reply has result true. initInterface sets it back to false at the
     * start of each call.
     */
    private static boolean serverInit;
    /**
     * On a reply with result true, reads uid, orderid, payself and purl from its data object into
     * an Fgpy and hands that to payWithThirdPlatform. On result false it shows the server's msg
     * and reports "close". A JSON error or a request failure also reports "close". A null response
     * reaches neither branch, so the listener is not called.
     */
    public static void createOrder(final Activity mactivity ,final PaymentInfo payInfo, final ApiListenerInfo listener) {
        GameApi.getInstance().payViaCenter(mactivity,AppConfig.appId,AppConfig.appKey,Utils.getAgent(mactivity),"",payInfo.getAmount(),"","","",payInfo.getBillno(),payInfo.getExtrainfo()
                ,payInfo.getSubject(),payInfo.getServerid(),payInfo.getIstest(),payInfo.getRolename(),payInfo.getRolelevel(),payInfo.getRoleid(),new ResponseListener() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Fgpy fgpy = new Fgpy();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean result=jsonObject.optBoolean("result");
                        fgpy.setResult(result);
                        fgpy.setMsg(jsonObject.optString("msg"));
                        if (result == true) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            fgpy.setUid(data.optString("uid"));
                            fgpy.setOrderid(data.optString("orderid"));
                            fgpy.setPayself(data.optString("payself"));
                            fgpy.setPurl(data.optString("purl"));
                            payWithThirdPlatform(mactivity,payInfo,fgpy,listener);
                        } else {
                            Toast.makeText(mactivity,jsonObject.optString("msg"),Toast.LENGTH_LONG).show();
                            listener.onSuccess("close");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onSuccess("close");
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onSuccess("close");
            }
        });

    }






    /**
     * The listener argument is not used; the outcome arrives later in onExitGameResult, which
     * onCreate registered.
     */
    public static void exit(Activity mactivity, ExitListener listener){
        HuoUnionHelper.getInstance().exitGame();
    }
    /**
     * Stores the listener so that onCreate's init callback can also report to it. Success is
     * reported only after both the server and HuoUnion have succeeded, whichever of the two
     * finishes last.
     */
    public static void initInterface(final Context context, int appid, String appkey, final InitListener listener) {
        minitlistener=listener;
        serverInit=false;
        seference=new Seference(context);
        GameApi.getInstance().initSdk(context, appid, appkey, Utils.getAgent(context), new ResponseListener() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        InitMsg initMsg = JSONParse.parseInitMsg(response);
                        // The session id and token are copied into both PayConfig and AppConfig
                        // before the result flag is checked, so they are set even when init fails.
                        PayConfig.sessionId = AppConfig.Sessid = initMsg.getSessid();
                        PayConfig.token = AppConfig.Token = initMsg.getToken();
                        AppConfig.initMap.put("qq", String.valueOf(initMsg.getQq()));
                        AppConfig.initMap.put("phone", String.valueOf(initMsg.getPhone()));
                        if (initMsg.isResult()) {
                            Log.i("kk","initInterface 初始化成功"+init);
                            serverInit=true;
                            // Reports Success at once only if HuoUnion init has already succeeded;
                            // otherwise onInitResult reports it when that result arrives. A
                            // JSONException here leaves the listener uncalled.
                            FApi.initSdk(context,listener);
                        } else {
                            listener.fail("fail");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    listener.fail("fail");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.fail("fail");
            }
        });
    }
    /**
     * Does nothing while init is false; in that case the success is left to the HuoUnion init
     * callback.
     */
    public static  void initSdk(Context context,InitListener listener){
        if (init){
            listener.Success("success");
        }
    }

    /**
     * appid and appkey are not used. The login result comes back through onLoginSuccess or
     * onLoginFail, which report to loginlistener.
     */
    public static void login(Activity mactivity, int appid, String appkey, ApiListenerInfo listener){
        loginlistener=listener;
        HuoUnionHelper.getInstance().login();
    }
    /**
     * Failure is delivered through onSuccess with result "fail" and empty fields, so callers have
     * to tell success from failure by getResult.
     */
    public static void loginFail(ApiListenerInfo listener){
        LoginMessageinfo loginMessageinfo=new LoginMessageinfo();
        loginMessageinfo.setMsg("登录失败");
        loginMessageinfo.setResult("fail");
        loginMessageinfo.setTime("");
        loginMessageinfo.setGametoken("");
        loginMessageinfo.setUid("");
        loginMessageinfo.setSessid("");
        listener.onSuccess(loginMessageinfo);
    }
    /**
     * On result true, fills the login info, copies the data fields into AppConfig globals, saves
     * gameurl under the "gameuser" preference, and opens the "valid" URL before notifying the
     * listener. On false, the failure is reported before the toast is shown.
     */
    public static void loginSuccess(Activity mactivity,String response,ApiListenerInfo listener){
        LoginMessageinfo loginMessageinfo=new LoginMessageinfo();
        try {
            JSONObject json=new JSONObject(response);
            boolean result=json.optBoolean("result");
            String msg=json.optString("msg");
            loginMessageinfo.setMsg(msg);
            if (result==true){
                loginMessageinfo.setResult("success");
                JSONObject jsondata=json.optJSONObject("data");
                loginMessageinfo.setTime(jsondata.optString("time"));
                loginMessageinfo.setGametoken(jsondata.optString("gametoken"));
                loginMessageinfo.setUid(jsondata.optString("uid"));
                // The session id is not in the login reply; it is the one stored during
                // initInterface.
                loginMessageinfo.setSessid(AppConfig.Sessid);
                AppConfig.gametoken=jsondata.optString("gametoken");
                AppConfig.time=jsondata.optString("time");
                AppConfig.uid=jsondata.optString("uid");
                AppConfig.USERURL=jsondata.optString("userurl");
                AppConfig.ORDERURL=jsondata.optString("orderurl");
                AppConfig.userName=jsondata.optString("uname");
                seference.savePreferenceData("gameuser","gameurl",jsondata.optString("gameurl"));
                turnToIntent(mactivity,jsondata.optString("valid"));
                listener.onSuccess(loginMessageinfo);
            }
            else {
                loginFail(listener);
                Toast.makeText(mactivity,json.optString("msg"),Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            loginFail(listener);
        }
    }
    public static void logindatasucces(Activity mactivity,JSONObject jsonObject,ApiListenerInfo listener){
        // The token object is wrapped in brackets, so the server receives it as a JSON array with
        // one element.
        GameApi.getInstance().login(mactivity,AppConfig.appId,AppConfig.appKey,Utils.getAgent(mactivity),"["+jsonObject.toString()+"]","",new ResponseListener() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    loginSuccess(mactivity,response,listener);
                } else {
                    loginFail(listener);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                loginFail(listener);
            }
        });


    }

    public static void onActivityResult(Activity act,int requestCode, int resultCode, Intent data) {
        Log.i("kk","onActivityResult");
        HuoUnionHelper.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Must run before login, payment or exit, because the callbacks those rely on are registered
     * here. A landscape orientation at this moment is passed to HuoUnion as a boolean.
     */
    public static void onCreate(final Activity activity) {
        Log.i("kk","onCreate");
        boolean isLandscory = false;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            isLandscory = true;
        }
        HuoUnionHelper.getInstance().init(activity, new IHuoUnionSDKCallback() {
            @Override
            public void onInitResult(int code, String msg) {
                // Success waits for the fusion server's true result too: if that came first it is
                // reported here, else initSdk reports it then. A failure code reports fail.
                init = code == 1;
                if (minitlistener!=null && !init){
                    minitlistener.fail("fail");
                }else if (minitlistener!=null && serverInit){
                    minitlistener.Success("success");
                }
                Log.i("kk","onCreate 初始化成功"+init);
            }

            @Override
            public void onLoginSuccess(UserToken userToken) {
                JSONObject object=new JSONObject();
                try {
                    object.put("cp_user_token",userToken.cp_user_token);
                    object.put("cp_mem_id",userToken.cp_mem_id);
                    object.put("cp_open_id",userToken.cp_open_id);
                    // A null authInfo throws here; the exception is caught below and reported as a
                    // login failure.
                    object.put("isAuthentication",userToken.authInfo.isAuthentication);
                    object.put("realname",userToken.authInfo.realname);
                    object.put("birthday",userToken.authInfo.birthday);
                    object.put("idNumber",userToken.authInfo.idNumber);
                    logindatasucces(activity,object,loginlistener);
                } catch (Exception e) {
                    loginFail(loginlistener);
                }
            }

            @Override
            public void onLoginFail(int code, String msg) {
                loginFail(loginlistener);
            }

            @Override
            public void onLogoutFinished(int type) {
                // Clears the stored "gameuser" preferences, then tells JLApi's user listener that
                // the user has logged out.
                SeferenceGame.getInstance(activity).clearPreferenceData("gameuser");
                JLApi.userlistenerinfo.onLogout("logout");

            }

            @Override
            public void onPaySuccess() {

            }

            // Payment failure reports "close" to the listener stored by payment(). Success reports
            // nothing from here.
            @Override
            public void onPayFail(int code, String msg) {
                paylistener.onSuccess("close");
            }

            @Override
            public void onExitGameResult(int type) {
                // Type 1 kills the game and type -1 shows HuoUnion's default exit dialog. Type 0
                // and any other value do nothing.
                if (type == 1){
                    HuoUnionHelper.getInstance().killGame(activity);

                }else if (type == 0){


                }else if (type == -1){


                    HuoUnionHelper.getInstance().showDefaultExitUI();
                }
            }

            @Override
            public void submitRoleEventResult(int code, String msg) {

            }
        },isLandscory);
    }

    public static void onDestroy(Activity activity ) {
    }

    public static void onNewIntent(Intent intent) {
        Log.i("kk","onNewIntent");
        HuoUnionHelper.getInstance().onNewIntent(intent);

    }

    public static void onPause(Activity activity) {
        HuoUnionHelper.getInstance().hideFloatButton();

    }

    public static void onRestart(Activity activity) {
        Log.i("kk","onRestart");
        HuoUnionHelper.getInstance().onRestart();
    }

    public static void onResume(Activity activity) {
        Log.i("kk","onResume");
        HuoUnionHelper.getInstance().showFloatButton();
    }

    public static void onStart(Activity activity ) {
        Log.i("kk","onStart");

    }

    public static void onStop(Activity activity) {
        Log.i("kk","onstop");

    }

    /**
     * The listener is not used; a failure comes back through onPayFail. The server's order id is
     * used both as the CP order id and as ext.
     */
    public static void payWithThirdPlatform(Activity mactivity,PaymentInfo payInfo,Fgpy fgpy,ApiListenerInfo listener) {
        Log.i("kk","payWithThirdPlatform"+mactivity.getClass());

        Order order = new Order();
        order.setCpOrderId(fgpy.getOrderid());
        order.setCurrency("CNY");
        // Used when the amount does not parse as a float. For example, "6.00" gives 6.0, while
        // "abc" keeps 0.1.
        float productPrice = 0.1f;
        try {
            productPrice = Float.parseFloat(payInfo.getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        order.setProductPrice(productPrice);
        order.setProductName(payInfo.getSubject());
        order.setExt(fgpy.getOrderid());
        order.setProductCnt(1);
        order.setIsStandard(1);
        order.setProductDesc(payInfo.getSubject());


        // The product id is the amount with trailing zeros removed, so "6.00" becomes "6" and
        // "6.50" becomes "6.5".
        order.setProductId(subZeroAndDot(payInfo.getAmount()));
        HuoUnionPay.getInstance().pay(order);
        Log.i("kk","payInfo:"+payInfo.getAmount()+payInfo.getSubject());
        Log.i("kk","fusionpay:"+fgpy.getOrderid());
        Log.i("kk","order:"+order.toString());
    }


    /**
     * createOrder is called before paylistener is assigned; onPayFail reads paylistener only when
     * HuoUnion reports a failed payment.
     */
    public static void payment(Activity mactivity,PaymentInfo payInfo,ApiListenerInfo listener) {
        createOrder(mactivity,payInfo,listener);
        paylistener=listener;
    }


    /**
     * Empty createTime or balance becomes "0", empty vip becomes "1", and empty guild becomes "无".
     * Guild, createTime and upgradeTime are only logged. rolelevel, and balance when it is
     * non-empty, must be numeric strings, because they are parsed with no fallback.
     */
    public static void setExtData(Context context,String scene,String roleid,String rolename,String rolelevel,String serverid,String servername,String balance,String vip,String guild,String createTime,String upgradeTime) {
        String createTimes=createTime;
        String upgradeTimes=upgradeTime;
        String balances=balance;
        String vips=vip;
        String guilds=guild;
        if (TextUtils.isEmpty(createTime)){
            createTimes="0";
        }
        if (TextUtils.isEmpty(balance)){
            balances="0";
        }
        if (TextUtils.isEmpty(vip)){
            vips="1";
        }
        if (TextUtils.isEmpty(guild)){
            guilds="无";
        }



        // createRole sends event "2" and enterServer sends event "1". Any other scene sends event
        // "3" and leaves the VIP level unset. Online time is in seconds since the epoch.
        if (scene.equals("createRole")){
            HuoUnionUserInfo userInfo = new HuoUnionUserInfo();
            userInfo.setEvent("2");
            userInfo.setServerId(serverid);
            userInfo.setServerName(servername);
            userInfo.setOnlineTime(System.currentTimeMillis() / 1000L);
            userInfo.setRoleId(roleid);
            userInfo.setRoleName(rolename);
            userInfo.setRoleLevel(Integer.parseInt(rolelevel));
            userInfo.setRoleVip(Integer.parseInt(vips));
            userInfo.setRole_balance(Long.parseLong(balances));
            HuoUnionHelper.getInstance().submitRoleEvent(userInfo);
        }
        else if (scene.equals("enterServer")){
            HuoUnionUserInfo userInfo = new HuoUnionUserInfo();
            userInfo.setEvent("1");
            userInfo.setServerId(serverid);
            userInfo.setServerName(servername);
            userInfo.setOnlineTime(System.currentTimeMillis() / 1000L);
            userInfo.setRoleId(roleid);
            userInfo.setRoleName(rolename);
            userInfo.setRoleLevel(Integer.parseInt(rolelevel));
            userInfo.setRoleVip(Integer.parseInt(vips));
            Log.e("kadaj","setRole_balance");
            userInfo.setRole_balance(Long.parseLong(balances));
            Log.e("kadaj","setRole_balance");
            HuoUnionHelper.getInstance().submitRoleEvent(userInfo);
        }
        else {
            HuoUnionUserInfo userInfo = new HuoUnionUserInfo();
            userInfo.setEvent("3");
            userInfo.setServerId(serverid);
            userInfo.setServerName(servername);
            userInfo.setOnlineTime(System.currentTimeMillis() / 1000L);
            userInfo.setRoleId(roleid);
            userInfo.setRoleName(rolename);
            userInfo.setRoleLevel(Integer.parseInt(rolelevel));
            userInfo.setRole_balance(Long.parseLong(balances));
            HuoUnionHelper.getInstance().submitRoleEvent(userInfo);
        }
        Log.i("kk","额外信息场景"+scene+"角色id"+roleid+"角色名"+rolename+"角色等级"+rolelevel+"服务器id"+serverid+"服务器名"+servername+"游戏币余额"+balances+"帮派"+guilds+"VIP"+vips+"创建时间"+createTimes+"升级时间"+upgradeTimes);
    }
    public static String subZeroAndDot(String s){
        // Runs only when a dot appears after the first character, so "10" keeps its zero and ".50"
        // is left as it is. Trailing zeros are removed first, then a dot left at the end: "6.00"
        // becomes "6." and then "6".
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
    public static void switchAccount(Context context){
        HuoUnionHelper.getInstance().switchLogin();
    }
    /**
     * 跳转函数
     * @param finalUrl
     */
    private static void turnToIntent(Activity mactivity,String finalUrl){
        // An empty or null URL does nothing. Otherwise AppConfig.show is set and
        // JlUserinfoActivity opens with the URL in the "url" extra.
        if(TextUtils.isEmpty(finalUrl))
            return;
        AppConfig.show=true;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", finalUrl);
        intent.setClass(mactivity,
                JlUserinfoActivity.class);
        mactivity.startActivity(intent);
    }
}
