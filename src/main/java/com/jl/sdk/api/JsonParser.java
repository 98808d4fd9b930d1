package com.jl.sdk.api;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    public static JsonResult parse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        // A missing or wrongly typed field gives false, "" or null data; only text that is not
        // JSON throws.
        return new JsonResult(json.optBoolean("result"), json.optString("msg"), json.optJSONObject("data"));
    }
}
