package com.rendavia.hn.sdk.bean;

/**
 * A pay result: state 1 paid, 0 not paid, with the order it is about.
 */
public class ChPayBean {
    /**
     * State is read as an int: 1 is paid and 0 is not paid; no other value has a meaning here.
     */
    private int state;
    private String orderID;
    private String msg;

    public ChPayBean(int state, String orderID, String msg) {
        this.state = state;
        this.orderID = orderID;
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getMsg() {
        return msg;
    }
}
