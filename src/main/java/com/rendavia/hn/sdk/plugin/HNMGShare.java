/*
 * Forwards share calls to the plugin that PluginFactory builds for type 4, kept in a lazily
 * created singleton. init must run first. Until it does, or if it yields null, isSupport returns
 * false and share skips the plugin but still writes its log lines.
 */
package com.rendavia.hn.sdk.plugin;

import com.rendavia.hn.sdk.bean.ShareParamsBean;
import com.rendavia.hn.sdk.inter.ICHShare;
import com.rendavia.hn.sdk.utils.LogUtils;
import com.rendavia.hn.sdk.verify.PluginFactory;

public class HNMGShare {
    private static HNMGShare instance;

    private ICHShare sharePlugin;

    public static HNMGShare getInstance(){
        if(instance==null){
            instance=new HNMGShare();
        }
        return instance;
    }

    /**
     * Returns false and writes a test-log note when init has not run or produced no plugin, so
     * callers can skip the call instead of failing on null.
     */
    private boolean isPluginInited() {
        if (sharePlugin == null) {
            LogUtils.getInstance().setTestString(4,"The share plugin is not inited or inited failed.");
            return false;
        }
        return true;
    }

    public void init() {
        sharePlugin = (ICHShare) PluginFactory.getInstance().initPlugin(4);
    }

    public boolean isSupport(String methodName){
        if(isPluginInited()){
            return sharePlugin.isSupportMethod(methodName);
        }
        return false;
    }

    public void share(ShareParamsBean params){
        if(isPluginInited()){
            sharePlugin.share(params);
        }
        LogUtils.getInstance().d("-----------user share()-----------");
        LogUtils.getInstance().setTestString(3,"-----------CHSYSShare share()-----------");
    }
}
