package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * 本地保存的账号, 按更新时间排序
 */
public class UserDb implements Comparable<UserDb> {
    public Integer _id;
    public String sdk_mem_id;
    public String h_username;
    public String h_password;
    public String ch;
    /**
     * Not set by the constructor, so it defaults to 0 and unset entries sort first.
     */
    private long updateTime;

    public UserDb(String sdk_mem_id, String h_username, String h_password, String ch) {
        this.sdk_mem_id = sdk_mem_id;
        this.h_username = h_username;
        this.h_password = h_password;
        this.ch = ch;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public String getSdk_mem_id() {
        return sdk_mem_id;
    }

    public String getH_username() {
        return h_username;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int compareTo(UserDb o) {
        // Ascending: the oldest update comes first. Long.compare avoids the overflow of
        // subtracting two longs.
        return Long.compare(updateTime, o.updateTime);
    }
}
