package com.jl.sdk.cpsdk.bean;

/** The outcome of an ad that JLApi.startCloudAd reports. */
public class JLAdvertReplyBean {
    public String advertId;
    public String advertType;
    /**
     * All flags start false and both ids start null until set.
     */
    public boolean adShow;
    public boolean adClick;
    public boolean adFinish;
    public boolean adSkip;
    public boolean adClose;
    public boolean rewardVerify;
}
