/*
 * Carries one system order record: order number, extension, product id, flag, checkY and extra
 * fields, plus bindUrl, boss and IDStatus. The four constructors each fill a different subset of
 * fields. Everything they skip stays null, or 0 for IDStatus, until a setter is called. Getters
 * and setters copy values straight through with no validation.
 */
package com.rendavia.hn.sdk.bean;

/**
 * 系统订单实体
 */
public class CHSysOrderBean {
    private String bindUrl;
    private String boss;
    //订单号
    private String order;
    //透传参数
    private String extension;
    //商品id
    private String proudctId;

    private String checkY;
    //状态
    private String flag;
    /**
     * No constructor sets this field, so it reads 0 unless setIDStatus is called.
     */
    private int IDStatus;
    //额外字段
    private String others;

    public CHSysOrderBean() {
        super();
    }

    /**
     * Sets only others; order, extension and product id stay null.
     */
    public CHSysOrderBean(String others) {
        this.others = others;
    }

    /**
     * Fills order, extension and product id; flag and checkY stay null.
     */
    public CHSysOrderBean(String order, String extension, String proudctId) {
        this.order = order;
        this.extension = extension;
        this.proudctId = proudctId;
    }

    /**
     * The parameters run order, extension, flag, checkY. The last two are both String, so swapping
     * them at a call site still compiles but fills the wrong fields.
     */
    public CHSysOrderBean(String order, String extension, String flag, String checkY) {
        this.order = order;
        this.extension = extension;
        this.checkY = checkY;
        this.flag = flag;
    }

    public String getBindUrl() {
        return bindUrl;
    }

    public void setBindUrl(String bindUrl) {
        this.bindUrl = bindUrl;
    }

    public String getBoss() {
        return boss;
    }

    public void setBoss(String boss) {
        this.boss = boss;
    }

    public String getCheckY() {
        return checkY;
    }

    public void setCheckY(String checkY) {
        this.checkY = checkY;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getIDStatus() {
        return IDStatus;
    }

    public void setIDStatus(int IDStatus) {
        this.IDStatus = IDStatus;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getProudctId() {
        return proudctId;
    }

    public void setProudctId(String proudctId) {
        this.proudctId = proudctId;
    }
}
