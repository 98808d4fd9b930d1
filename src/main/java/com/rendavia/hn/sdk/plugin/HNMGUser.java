/*
 * Routes account actions to the user plugin that PluginFactory builds for type 1. Each action
 * first asks HNMGSDK.isUserSupport for the method name and, when it is supported, forwards to the
 * plugin. When exit, login or switchLogin are unsupported, an Android dialog with fixed text
 * stands in and reports its outcome through HNMGSDK callbacks, and the fallback login sets the
 * HNMGSDK.isLogin flag that switchLogin later checks. submitExtraData reports role events to the
 * server and records play time before passing the event on to the plugin. init must run before any
 * action can reach the plugin.
 */
package com.rendavia.hn.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.bean.UserExtraBean;
import com.rendavia.hn.sdk.inter.ICHUser;
import com.rendavia.hn.sdk.utils.LogUtils;
import com.rendavia.hn.sdk.utils.WriterLogUp;
import com.rendavia.hn.sdk.utils.record.RecordGameTime;
import com.rendavia.hn.sdk.verify.CHSYSSubmitExtra;
import com.rendavia.hn.sdk.verify.PluginFactory;
import com.rendavia.hn.sdk.verify.ReQueenApi;

public class HNMGUser {
    /**
     * Lazily created in getInstance; there is no locking, so the first call should come from a
     * single thread.
     */
    public static HNMGUser instance;

    /**
     * Set only by init. While it is null, supported actions return silently and isSupport reports
     * false.
     */
    private ICHUser userPlugin;

    public static HNMGUser getInstance() {
        if (instance == null) {
            instance = new HNMGUser();
        }
        return instance;
    }

    public void exit() {
        if (HNMGSDK.getInstance().isUserSupport("exit")) {
            // A supported method with no plugin ends here: no dialog is shown and no quit callback
            // fires.
            if (userPlugin == null)
                return;
            LogUtils.getInstance().d("-----------user exit()-----------");
            LogUtils.getInstance().setTestString(3,"-----------User exit()-----------");
            userPlugin.exit();
        } else {
            LogUtils.getInstance().d("-----------user exit()-----------");
            LogUtils.getInstance().setTestString(3,"-----------User exit()-----------");
            // Simulated exit prompt used when the plugin offers no exit. It is built on HNMGSDK's
            // current activity, so that activity must be alive and on the UI thread.
            AlertDialog.Builder builder = new AlertDialog.Builder(HNMGSDK.getInstance().getActivity());
            builder.setTitle("模拟退出框，实际效果会很漂亮");
            builder.setMessage("确定退出游戏吗？");
            builder.setCancelable(true);
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The quit callback runs before finish and System.exit because
                            // System.exit ends the process and nothing after it would run.
                            HNMGSDK.getInstance().onAffirmQuit();
                            HNMGSDK.getInstance().getActivity().finish();
                            System.exit(0);
                        }
                    });
            builder.setNeutralButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            HNMGSDK.getInstance().onCancelQuit();
                        }
                    });
            builder.show();
        }
    }

    /**
     * Does nothing unless HNMGSDK reports exitGameOnExit as supported.
     */
    public void exitGameOnExits() {
        if (HNMGSDK.getInstance().isUserSupport("exitGameOnExit")) {
            LogUtils.getInstance().d("-----------user exitGameOnExits()-----------");
            LogUtils.getInstance().setTestString(3, "-----------User exitGameOnExits()-----------");
            try {
                // Checks a second time against this class's plugin. If that check fails, it
                // confirms the quit and finishes the activity but does not call System.exit the
                // way the exit dialog does.
                if (isUserSupport("exitGameOnExit")) {
                    userPlugin.exitGameOnExit();
                } else {
                    HNMGSDK.getInstance().onAffirmQuit();
                    HNMGSDK.getInstance().getActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.getInstance().e("----上报数据错误----");
                LogUtils.getInstance().setTestString(3, "--上报数据错误:--\n" + e.getMessage());
            }
        }
    }

    public void init() {
        userPlugin = (ICHUser) PluginFactory.getInstance().initPlugin(1);
    }

    /**
     * Asks the plugin directly and returns false with no log when init has not produced one.
     */
    public boolean isSupport(String methodName) {
        if (userPlugin == null) {
            return false;
        }
        return userPlugin.isSupportMethod(methodName);
    }

    public boolean isUserSupport(String methodName) {
        // Goes through the singleton, so it gives the same answer as isSupport only when called on
        // the instance getInstance returns.
        return HNMGUser.getInstance().isSupport(methodName);
    }

    public void login() {
        if (HNMGSDK.getInstance().isUserSupport("login")) {
            if (userPlugin == null)
                return;
            LogUtils.getInstance().d("-----------user login()-----------");
            LogUtils.getInstance().setTestString(3,"-----------User login()-----------");
            userPlugin.login();
            // A usage record is written only after a plugin login, never after the fallback
            // dialog.
            WriterLogUp.getInstall().recordData(3265);
        } else {
            LogUtils.getInstance().d("-----------user login()-----------");
            LogUtils.getInstance().setTestString(3,"-----------CHSYSUser login()-----------");
            // Fallback login: a plain TextView cannot be edited, so the account is always the
            // fixed text, and confirming always succeeds.
            TextView editText = new TextView(HNMGSDK.getInstance().getActivity());
            editText.setText("测试");
            AlertDialog.Builder builder = new AlertDialog.Builder(HNMGSDK.getInstance().getActivity());
            builder.setTitle("登录");
            builder.setMessage("请输入账号");
            builder.setView(editText);
            builder.setCancelable(true);
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // On confirm it reports the fixed account, sends result code 4 with a
                            // success message, and sets HNMGSDK.isLogin. Cancel sends code 5 and
                            // leaves isLogin unchanged.
                            HNMGSDK.getInstance().onLoginResult("测试");
                            HNMGSDK.getInstance().onResult(4, "登录成功");
                            HNMGSDK.isLogin=true;
                            dialog.dismiss();
                        }
                    });
            builder.setNeutralButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            HNMGSDK.getInstance().onResult(5, "登录失败");
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }

    }

    /**
     * Custom-data login has no fallback, so it does nothing when login is unsupported or the
     * plugin is missing. logout and showAccountCenter below follow the same rule.
     */
    public void login(String data) {
        if (HNMGSDK.getInstance().isUserSupport("login")) {
            if (userPlugin == null)
                return;
            LogUtils.getInstance().d("-----------user login()-----------");
            LogUtils.getInstance().setTestString(3,"-----------User login()-----------");
            userPlugin.loginCustom(data);
        }
    }

    public void logout() {
        if (HNMGSDK.getInstance().isUserSupport("logout")) {
            if (userPlugin == null)
                return;
            LogUtils.getInstance().d("-----------user logout()-----------");
            LogUtils.getInstance().setTestString(3,"-----------uUser logout()-----------");
            userPlugin.logout();
        }
    }

    public void showAccountCenter() {
        if (HNMGSDK.getInstance().isUserSupport("showAccountCenter")) {
            if (userPlugin == null)
                return;
            LogUtils.getInstance().d("-----------user showAccountCenter()-----------");
            LogUtils.getInstance().setTestString(3,"-----------User showAccountCenter()-----------");
            userPlugin.showAccountCenter();
        }
    }

    /**
     * Level-up events go only to ReQueenApi. Every other type goes to CHSYSSubmitExtra, and enter
     * or exit game also updates RecordGameTime. In all cases the bean is then passed to the plugin
     * if one exists.
     */
    public void submitExtraData(UserExtraBean userExtraBean) {
        LogUtils.getInstance().d("-----------user submitExtraData()-----------");
        LogUtils.getInstance().setTestString(3,"-----------YinHuUser submitExtraData()-----------");
        // Everything shares one try block, so a null bean or a failed server report skips the
        // plugin forwarding as well. The failure is only logged and never rethrown.
        try {
            if(userExtraBean.getDataType()==UserExtraBean.TYPE_LEVEL_UP){
                LogUtils.getInstance().i("UPDATE SUC .TYPE_LEVEL_UP.");
                ReQueenApi.levelRequest(userExtraBean);
            }else{
                CHSYSSubmitExtra.submitExtraY(userExtraBean.getDataType(), userExtraBean);
                if(userExtraBean.getDataType()==UserExtraBean.TYPE_ENTER_GAME){
                    LogUtils.getInstance().i("UPDATE SUC .TYPE_ENTER_GAME.");
                    // Entering the game starts timing before the last-session lookup runs with
                    // argument 1. Exiting ends timing and then looks it up with argument 3.
                    RecordGameTime.openByTime();
                    RecordGameTime.selectDataByLastEnd(1);
                }else if(userExtraBean.getDataType()==UserExtraBean.TYPE_EXIT_GAME){
                    LogUtils.getInstance().i("UPDATE SUC .TYPE_EXIT_GAME.");
                    RecordGameTime.goEnds();
                    RecordGameTime.selectDataByLastEnd(3);
                }else if(userExtraBean.getDataType()==UserExtraBean.TYPE_SELECT_SERVER){
                    // Select-server and create-role events only add a log line after the shared
                    // server report.
                    LogUtils.getInstance().i("UPDATE SUC .TYPE_SELECT_SERVER.");
                }else if(userExtraBean.getDataType()==UserExtraBean.TYPE_CREATE_ROLE){
                    LogUtils.getInstance().i("UPDATE SUC .TYPE_CREATE_ROLE.");
                }
            }
            if (userPlugin != null) {
                userPlugin.submitExtraData(userExtraBean);
            } else {
                LogUtils.getInstance().e(".please say teacher.");
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("----上报数据错误----");
            LogUtils.getInstance().setTestString(3, "--上报数据错误:--\n" + e.getMessage());
        }
    }

    public void switchLogin() {
        if (HNMGSDK.getInstance().isUserSupport("switchLogin")) {
            if (userPlugin == null) {
                return;
            }
            LogUtils.getInstance().d("-----------user switchLogin()-----------");
            LogUtils.getInstance().setTestString(3,"-----------User switchLogin()-----------");
            userPlugin.switchLogin();
        } else {
            // The fallback switch needs the isLogin flag that the fallback login sets. Without it
            // the method shows a toast and stops.
            if(!HNMGSDK.isLogin){
                Toast.makeText(HNMGSDK.getInstance().getActivity(),"切换账号前请先登录",Toast.LENGTH_SHORT).show();
                return;
            }
            LogUtils.getInstance().d("-----------user switchLogin()-----------");
            LogUtils.getInstance().setTestString(3, "-----------User switchLogin()-----------");
            TextView editText = new TextView(HNMGSDK.getInstance().getActivity());
            editText.setText("测试");
            AlertDialog.Builder builder = new AlertDialog.Builder(HNMGSDK.getInstance().getActivity());
            builder.setTitle("退出游戏界面，进行切换账号");
            builder.setMessage("新的账号");
            builder.setView(editText);
            builder.setCancelable(true);
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming notifies HNMGSDK of the account switch and sends code 4.
                            // It does not change isLogin, so a later switch is still allowed.
                            HNMGSDK.getInstance().onSwitchAccount();
                            HNMGSDK.getInstance().onResult(4, "切换成功");
                            dialog.dismiss();
                        }
                    });
            builder.setNeutralButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            HNMGSDK.getInstance().onResult(5, "切换失败");
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    }
}
