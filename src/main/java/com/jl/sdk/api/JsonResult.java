package com.jl.sdk.api;

import org.json.JSONObject;

/** A server reply: {"result": bool, "msg": text, "data": {...}}. */
public class JsonResult {
    private final boolean success;
    private final String message;
    /**
     * null when the reply has no "data" object, so check it before reading.
     */
    public final JSONObject data;

    public JsonResult(boolean success, String message, JSONObject data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
