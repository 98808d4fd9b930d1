package com.rendavia.hn.sdk.inter;

import com.rendavia.hn.sdk.bean.CHPayParamsBean;

/**
 * Told by PayOrderTask when the order is filled in.
 */
public interface IOnPay {
    /**
     * Takes the same type as ICHPay.pay, so the filled order can go straight on to a pay plugin.
     */
    void onPay(CHPayParamsBean data);
}
