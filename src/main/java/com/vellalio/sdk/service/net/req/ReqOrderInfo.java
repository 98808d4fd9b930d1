package com.vellalio.sdk.service.net.req;

/** The request for one order's details or its cancelling (JSON body). */
public class ReqOrderInfo {
    /**
     * Field names are the JSON keys; renaming one changes the request.
     */
    public String username;
    public String token;
    public String type;
    public String orderId;
    public int channel_id;
}
