/*
 * Loads key-value configuration from asset files through inherited PhoneInfoUtil lookups. The last
 * loaded map is kept in the static _reYunMap, which every instance shares. The constructor resets
 * that map to an empty HashMap, each init overload replaces it, and destroy sets it to null. The
 * ID and key getters ignore _reYunMap and read one fixed asset each time. They return an empty
 * string unless that map has more than one entry.
 */
package com.rendavia.hn.sdk.facilitators;

import android.app.Activity;
import android.content.Context;

import com.rendavia.hn.sdk.utils.LogUtils;
import com.rendavia.hn.sdk.utils.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class CHObSDKHelper extends PhoneInfoUtil {

    /**
     * Static, so any constructor call or init call overwrites the value that all other users see.
     * It is null after destroy.
     */
    public static Map<String, String> _reYunMap = null;


    /**
     * Logs each entry at info level, or one error line when map is null. It neither changes nor
     * returns the map.
     */
    public static void show(Map<String, String> map) {
        if (map != null) {
            for (String key : map.keySet()) {
                String value = map.get(key);
                LogUtils.getInstance().i("show XxXxXx.ini: key is ->" + key + " - value is -> " + value);
            }
        } else {
            LogUtils.getInstance().e("not found XxXxXx.ini ");
        }
    }

    /**
     * Constructing any instance discards a map loaded earlier by another instance.
     */
    public CHObSDKHelper() {
        _reYunMap = new HashMap<String, String>();
    }


    /**
     * 初始化 从配置文件中获取id 与key
     */
    public void init() {
        _reYunMap = getAssetsConfig("YReYunConfig.ini"); // 从配置文件中获取id 与key
    }

    /**
     * 如果在Application初始化精细云的话， 请在这个方法中注册assets下面的配置文件的名字。
     *
     * @param configName 配置文件的名字
     */
    public Map<String, String> init(String configName) {
        return _reYunMap = getAssetsConfig(configName); // 从配置文件中获取id 与key
    }

    /**
     * @param context    Context 的引用
     * @param configName 游戏配置文件的名字
     * @return 配置内容
     */
    public Map<String, String> init(Context context, String configName) {
        return _reYunMap = getAssetsConfigContext(context, configName); // 从配置文件中获取id 与key
    }

    /**
     * @param activity   Activity 的引用
     * @param configName 游戏配置文件的名字
     * @return 配置内容
     */
    public Map<String, String> init(Activity activity, String configName) {
        return _reYunMap = getAssetsConfigContext(activity, configName); // 从配置文件中获取id 与key
    }

    public String getAssetsConfigByKey(Context context) {
        Map<String, String> retMap = getAssetsConfigByGDT(context);
        // The map needs at least two entries, so a file holding only YHKEY yields "". A larger map
        // without YHKEY yields null from get.
        if (retMap.size() > 1) {
            return retMap.get("YHKEY");
        } else {
            return "";
        }
    }

    /**
     * Works like getAssetsConfigByKey but returns the YHID entry, with the same
     * more-than-one-entry rule.
     */
    public String getAssetsConfigByID(Context context) {
        Map<String, String> retMap = getAssetsConfigByGDT(context);
        if (retMap.size() > 1) {
            return retMap.get("YHID");
        } else {
            return "";
        }
    }

    public Map<String, String> getAssetsConfigByGDT(Context context) {
        // The asset is read twice, once for logging and once for the returned map, so each call
        // does two lookups.
        show(getFromAsset(context, "284f0b50fa410704"));
        return getFromAsset(context, "284f0b50fa410704");
    }

    public Map<String, String> getAssetsConfig(String configName) {
        return getFromAsset(configName);
    }


    public Map<String, String> getAssetsConfigContext(Context context, String configName) {
        return getFromAsset(context, configName);
    }


    /**
     * Only the shared map is cleared. The getters that read assets directly keep working
     * afterward.
     */
    public void destroy() {
        _reYunMap = null;
    }
}
