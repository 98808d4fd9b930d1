package com.rendavia.hn.sdk.verify;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.utils.LogUtils;

/**
 * Creates the plugin that the SDK's config names for a type (plugin.1 user, plugin.2 pay, plugin.4 share,
 * plugin.5 analytics); null when none is named or it can't be created.
 */
public class PluginFactory {
    private static PluginFactory instance;

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * The key is "plugin." plus the type; for example, type 2 reads "plugin.2". The class needs a
     * public no-argument constructor. A missing class or a failed construction is logged and gives
     * null, and the caller casts the result.
     */
    public Object initPlugin(int type) {
        String className = HNMGSDK.getInstance().getSDKParams().get("plugin." + type);
        if (className == null || className.length() == 0) {
            LogUtils.getInstance().i("no plugin of type " + type);
            return null;
        }
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            LogUtils.getInstance().e("plugin " + className + ": " + e);
            return null;
        }
    }
}
