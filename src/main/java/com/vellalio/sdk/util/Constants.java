package com.vellalio.sdk.util;

/**
 * ServiceApi2 appends the '/' Retrofit needs, so this has none.
 */
public class Constants {
    /** The SDK's account and billing service. */
    public static final String API_BASE_URL = "https://api.float-service.example";
}
