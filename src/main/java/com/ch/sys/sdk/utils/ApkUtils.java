/*
 * Checks whether an app with a given package name is installed and launches an app by its package
 * name, both through the caller's PackageManager. Neither method keeps any state.
 */
package com.ch.sys.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/***
 * 第三方app是否安装
 */
public class ApkUtils {

    /**
     * Copies every installed package name into a list and tests it for the exact name, so a null
     * package list gives false.
     */
    public static boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        @SuppressLint("WrongConstant") List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名逐一取出，压入packageNames中
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * 启动其他app程序
     * 启动application只要找到application包名下的默认启动的activity即可。
     */
    public static void startAppByPackageName(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //根据包名打开对应的app
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // A null launch intent means the package is not found or has no launcher activity, and the
        // call then does nothing.
        if (intent == null) {
            return;
        }
        //加此句，代表新建一个任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
