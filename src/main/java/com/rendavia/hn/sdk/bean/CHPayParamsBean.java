/*
 * Holds the parameters of one payment request: quantity, coin amount, unit price, ratio, product
 * details, role and server details, order ID, notify URL and pass-through extension. Each String
 * setter first passes its value to returnNull, which writes an error line through LogUtils when
 * the value is null. The setter then stores the value anyway, null included. The int setters and
 * all getters copy fields with no checks. The class is Serializable, so the field set and
 * serialVersionUID must match on both sides of any serialization.
 */
package com.rendavia.hn.sdk.bean;

import com.rendavia.hn.sdk.utils.LogUtils;

import java.io.Serializable;

public class CHPayParamsBean implements Serializable {
    //购买商品数量
    private int buyNum;
    //游戏币数量
    private int coinNum;
    //回传参数
    private String extension;

    //订单id
    private String orderID;
    //支付成功，游戏方回调接口
    private String payNotifyUrl;
    //商品单价
    private int price;
    //商品描述
    private String productDesc;
    //商品ID
    private String productId;
    //商品名称
    private String productName;
    //RMB充值游戏币的比例
    private int ratio;
    //附加参数
    private String remark;
    //角色id
    private String roleId;
    //角色等级
    private int roleLevel;
    //角色名
    private String roleName;
    //区服id
    private String serverId;
    //区服名
    private String serverName;
    //游戏类型
    private String type;
    //VIP等级
    private String vip;
    /**
     * Fixed at 12L; changing it makes instances serialized under the old value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 12L;

    /**
     * Builds a Throwable only to read its message, then logs "error:" plus tvName and swallows it,
     * so nothing reaches the caller. For example, setOrderID(null) logs "error:orderID is null"
     * and then stores null. Only null is reported; an empty string passes silently.
     */
    private void returnNull(String field, String tvName) {
        if (field == null) {
            try {
                throw new Throwable("error:" + tvName);
            } catch (Throwable throwable) {
                LogUtils.getInstance().e(throwable.getMessage());
            }
        }
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public String getExtension() {
        return extension;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public int getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getRatio() {
        return ratio;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getType() {
        return type;
    }

    public String getVip() {
        return vip;
    }

    /**
     * The int setters have no check, so zero or negative quantities are stored as given.
     */
    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setExtension(String extension) {
        // The log call only reports the null; it does not block the assignment on the next line,
        // so getExtension can still return null.
        returnNull(extension, "extension is null");
        this.extension = extension;
    }

    public void setOrderID(String orderID) {
        returnNull(orderID, "orderID is null");
        this.orderID = orderID;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        returnNull(payNotifyUrl, "payNotifyUrl is null");
        this.payNotifyUrl = payNotifyUrl;
    }

    /**
     * Price is stored as a plain int with no range or unit check; callers must agree on its unit.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        returnNull(productDesc, "productDesc is null");
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        returnNull(productId, "productId is null");
        this.productId = productId;
    }

    public void setProductName(String productName) {
        returnNull(productName, "productName is null");
        this.productName = productName;
    }

    /**
     * Ratio is stored unchecked; a zero value is kept as is.
     */
    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setRemark(String remark) {
        returnNull(remark, "remark is null");
        this.remark = remark;
    }

    public void setRoleId(String roleId) {
        returnNull(roleId, "roleId is null");
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        returnNull(roleName, "roleName is null");
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        returnNull(serverId, "serverId is null");
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        returnNull(serverName, "serverName is null");
        this.serverName = serverName;
    }

    public void setType(String type) {
        returnNull(type, "type is null");
        this.type = type;
    }

    public void setVip(String vip) {
        returnNull(vip, "vip is null");
        this.vip = vip;
    }
}
