package com.rendavia.hn.sdk.inter;

import com.rendavia.hn.sdk.bean.ChPayBean;

/**
 * Waits in HNMGSDK.getGoPayList() for the state of the saved order once the web pay page is gone.
 */
public interface IPayStateByGone {
    /**
     * bean.getState() is 1 when the order was paid and 0 when it was not.
     */
    void onPayState(ChPayBean bean);
}
