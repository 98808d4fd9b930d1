package com.rendavia.hn.sdk.inter;

import com.rendavia.hn.sdk.bean.CHPayParamsBean;

/**
 * The pay plugin, named in the SDK's config as plugin type 2.
 */
public interface ICHPay {
    boolean isSupportMethod(String methodName);

    /**
     * The result comes back later through HNMGSDK.onPayResult, not as a return value.
     */
    void pay(CHPayParamsBean data);
}
