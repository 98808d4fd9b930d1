package com.jl.fsdk.model;

/** The fusion server's order for a payment (CenterToPay's reply). */
public class Fgpy {
    /**
     * Only orderid can be read back; the other fields are only ever set.
     */
    private boolean result;
    private String msg, uid, orderid, payself, purl;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPayself(String payself) {
        this.payself = payself;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }
}
