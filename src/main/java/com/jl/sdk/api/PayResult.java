package com.jl.sdk.api;

/** The state of a payment: the server's code and message, the game's result and the order to pay. */
public class PayResult {
    private final int code;
    /**
     * Every field is final, so a changed state needs a new PayResult.
     */
    private final String msg, resultData, payData;

    /**
     * msg may be null; the constructor checks none of its arguments.
     */
    public PayResult(int code, String msg, String resultData, String payData) {
        this.code = code;
        this.msg = msg;
        this.resultData = resultData;
        this.payData = payData;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResultData() {
        return resultData;
    }

    public String getPayData() {
        return payData;
    }
}
