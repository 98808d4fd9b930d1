package com.rendavia.hn.sdk.bean;

/**
 * What the game asks the share plugin to share.
 */
public class ShareParamsBean {
    /**
     * All three are null until set; the share plugin decides which it needs.
     */
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
