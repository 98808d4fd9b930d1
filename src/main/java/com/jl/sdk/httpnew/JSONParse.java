package com.jl.sdk.httpnew;

import com.jl.sdk.model.InitMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParse {
    public static InitMsg parseInitMsg(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        JSONObject data = json.optJSONObject("data");
        // A reply without data still yields an InitMsg, with "" for every string.
        if (data == null) {
            data = new JSONObject();
        }
        // Unlike the optString fields, getBoolean throws when "result" is missing or not
        // boolean-like.
        return new InitMsg(json.getBoolean("result"), data.optString("sessid"), data.optString("token"),
                data.optString("qq"), data.optString("phone"));
    }
}
