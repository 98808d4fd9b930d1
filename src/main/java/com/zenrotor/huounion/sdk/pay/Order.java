package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏的支付订单
 */
public class Order {
    private String cpOrderId;
    private String currency;
    private float productPrice;
    private String productName;
    private String ext;
    private int productCnt;
    private int isStandard;
    private String productDesc;
    private String productId;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setProductCnt(int productCnt) {
        this.productCnt = productCnt;
    }

    public void setIsStandard(int isStandard) {
        this.isStandard = isStandard;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Lists every field, including those toWrapper does not send.
     */
    @Override
    public String toString() {
        return "Order{" +
                "cpOrderId='" + cpOrderId + '\'' +
                ", currency='" + currency + '\'' +
                ", productPrice=" + productPrice +
                ", productName='" + productName + '\'' +
                ", ext='" + ext + '\'' +
                ", productCnt=" + productCnt +
                ", isStandard=" + isStandard +
                ", productDesc='" + productDesc + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }

    /**
     * 计费点与订单: 订单号为游戏方订单号, ext 为渠道读取的 json(ext 游戏方订单号, game_price 游戏金额)
     */
    PayInfoWrapper toWrapper() throws JSONException {
        PayInfoWrapper wrapper = new PayInfoWrapper();
        // Only product id, name and description reach the billing point; currency, count,
        // isStandard and the game's ext are not sent.
        wrapper.payInfo = new PayInfo(productId, productName, productDesc);
        // E.g. cpOrderId "A1" and price 6 give {"ext":"A1","game_price":"6.0"}; a null cpOrderId
        // leaves out the ext key.
        String orderExt = new JSONObject().put("ext", cpOrderId).put("game_price", String.valueOf(productPrice)).toString();
        wrapper.orderInfo = new OrderInfo(cpOrderId, orderExt);
        return wrapper;
    }
}
