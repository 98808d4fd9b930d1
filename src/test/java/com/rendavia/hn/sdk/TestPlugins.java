package com.rendavia.hn.sdk;

import com.rendavia.hn.sdk.bean.CHPayParamsBean;
import com.rendavia.hn.sdk.bean.ShareParamsBean;
import com.rendavia.hn.sdk.bean.UserExtraBean;
import com.rendavia.hn.sdk.facilitators.CHUserAdapter;
import com.rendavia.hn.sdk.inter.ICHAnalytics;
import com.rendavia.hn.sdk.inter.ICHPay;
import com.rendavia.hn.sdk.inter.ICHShare;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The plugins a game hands in through the test config (assets/hnmg_config.ini); each records its calls. */
public class TestPlugins {
    /**
     * Shared static state that the SDK test clears before each test. calls is copy-on-write
     * because plugin calls can come from worker threads.
     */
    public static final Set<String> supported = new HashSet<>();
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Each plugin supports a method only while its name is in supported. Tests can thus switch
     * each method between the plugin path and the SDK's fallback.
     */
    public static class User extends CHUserAdapter {
        public boolean isSupportMethod(String m) { return supported.contains(m); }
        /**
         * Answers synchronously with the fixed token tok-1, which the SDK test registers as an
         * account.
         */
        public void login() { calls.add("login"); HNMGSDK.getInstance().onLoginResult("{\"token\":\"tok-1\"}"); }
        public void logout() { calls.add("logout"); }
        public void switchLogin() { calls.add("switchLogin"); }
        public boolean showAccountCenter() { calls.add("accountCenter"); return true; }
        /**
         * Confirms the quit at once, so the game's onAffirmQuit fires.
         */
        public void exit() { calls.add("exit"); HNMGSDK.getInstance().onAffirmQuit(); }
        public void exitGameOnExit() { calls.add("exitGameOnExit"); }
        public void submitExtraData(UserExtraBean b) { calls.add("extra " + b.getDataType()); }
    }

    public static class Pay implements ICHPay {
        public boolean isSupportMethod(String m) { return supported.contains(m); }
        /**
         * Fields are space-separated; tests split on spaces to read the order id.
         */
        public void pay(CHPayParamsBean data) { calls.add("pay " + data.getOrderID() + " " + data.getProductId()); }
    }

    public static class Share implements ICHShare {
        public boolean isSupportMethod(String m) { return supported.contains(m); }
        public void share(ShareParamsBean p) { calls.add("share " + p.getTitle()); }
    }

    public static class Analytics implements ICHAnalytics {
        public boolean isSupportMethod(String m) { return supported.contains(m); }
        public void login(String a) { calls.add("a.login " + a); }
        public void logout() { calls.add("a.logout"); }
        public void buy(String i, int n, double p) { calls.add("a.buy " + i); }
        public void use(String i, int n, double p) { calls.add("a.use " + i); }
        public void startTask(String t, String id) { calls.add("a.startTask " + t); }
        public void finishTask(String t) { calls.add("a.finishTask " + t); }
        public void failTask(String t) { calls.add("a.failTask " + t); }
        public void pay(double m, int n) { calls.add("a.pay " + m); }
        public void startLevel(String l) { calls.add("a.startLevel " + l); }
        public void finishLevel(String l) { calls.add("a.finishLevel " + l); }
        public void failLevel(String l) { calls.add("a.failLevel " + l); }
        public void levelup(int l) { calls.add("a.levelup " + l); }
        public void bonus(String i, int n, double p, int r) { calls.add("a.bonus " + i); }
    }
}
