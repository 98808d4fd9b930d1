package com.jl.sdk.api;

/**
 * The answer of a request posted by HttpClient, delivered on the main thread.
 */
public interface ResponseListener {
    void onResponse(String response);

    /**
     * errorNo is the failure's code and strMsg its text.
     */
    void onFailure(int errorNo, String strMsg);
}
