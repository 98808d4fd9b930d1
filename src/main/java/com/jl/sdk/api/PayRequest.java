package com.jl.sdk.api;

import com.jl.sdk.model.PaymentInfo;

import java.util.List;

/** An order the payment screen shows: the game's payment and the pay ways the server offers. */
public class PayRequest {
    public final PaymentInfo payInfo;
    /**
     * Kept as passed, in the server's order; the list is not copied.
     */
    public final List<String> payTargets;

    public PayRequest(PaymentInfo payInfo, List<String> payTargets) {
        this.payInfo = payInfo;
        this.payTargets = payTargets;
    }
}
