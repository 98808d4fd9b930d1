package com.vellalio.sdk.service.net.req;

/** The order list request (JSON body). */
public class ReqOrder {
    /**
     * Gson sends these field names, as written, as the JSON keys.
     */
    public String username;
    public String token;
    public String page;
    public String pageSize;
    public String type;
    public String month;
    public int channel_id;
}
