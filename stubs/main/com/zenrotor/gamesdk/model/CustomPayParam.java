/* Stand-in for the channel's login-and-pay SDK (outside code, a sign-in and billing service): only what ChannelSDK calls. */
package com.zenrotor.gamesdk.model;

public class CustomPayParam {
    float product_price;
    String cp_order_id;
    String product_id;
    String product_name;
    String currency;
    String ext;
    String product_desc;
    RoleInfo role;

    public void setProduct_price(float product_price) { this.product_price = product_price; }
    public void setCp_order_id(String cp_order_id) { this.cp_order_id = cp_order_id; }
    public void setProduct_id(String product_id) { this.product_id = product_id; }
    public void setProduct_name(String product_name) { this.product_name = product_name; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setExt(String ext) { this.ext = ext; }
    public void setProduct_desc(String product_desc) { this.product_desc = product_desc; }
    public void setRole(RoleInfo role) { this.role = role; }

    @Override
    public String toString() {
        return "order " + cp_order_id + " " + product_price + " " + currency + " role " + (role == null ? null : role.role_id);
    }
}
