/*
 * Describes a version-update result. It holds update and force flags as ints, a download URL, an
 * update log, SDK and game version strings, and a state code. The no-arg constructor leaves state
 * at 0 and everything else at defaults. The full constructor fills every field except descript.
 * getDescript ignores the stored field and always returns a fixed text.
 */
package com.rendavia.hn.sdk.bean;

public class CHVersionUpdateBean {
    //描述
    private String descript;
    //是否更新
    private int isUpdate;
    //下载地址
    private String downloadUrl;
    //是否强制更新
    private int isForce;
    //更新内容描述
    private String updateLog;
    //SDK版本号
    private String sdkVersion;
    //游戏更新版本号
    private String gameVersion;

    //状态，无参构造时为0
    private int state;

    public CHVersionUpdateBean() {
        super();
        // Same as the int default; the explicit assignment keeps state 0 for the empty bean.
        state = 0;
    }

    /**
     * State comes first in the parameter list, ahead of the field order; descript is not a
     * parameter and stays null.
     */
    public CHVersionUpdateBean(int state, int isUpdate, String downloadUrl, int isForce, String updateLog, String sdkVersion, String gameVersion) {
        super();
        this.isUpdate = isUpdate;
        this.downloadUrl = downloadUrl;
        this.isForce = isForce;
        this.updateLog = updateLog;
        this.sdkVersion = sdkVersion;
        this.gameVersion = gameVersion;
        this.state = state;
    }

    /**
     * Returns the same constant every time. A value passed to setDescript is kept in the field but
     * never returned by this getter.
     */
    public String getDescript() {
        return "请返回给我方技术实现二次处理";
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }
}
