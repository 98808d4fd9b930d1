package com.zenrotor.huounion.sdk.plugin;

import android.content.Intent;

/**
 * 渠道接收游戏 Activity 生命周期的监听
 */
public interface IActivityListener {
    /**
     * onStart through onDestroy come from HuoUnionHelper's lifecycle callbacks; restart, new
     * intent and activity result only when the game forwards them.
     */
    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onRestart();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean onBackPressed();
}
