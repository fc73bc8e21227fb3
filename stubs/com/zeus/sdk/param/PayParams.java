// Stand-in for the Zeus SDK's order.
package com.zeus.sdk.param;

public class PayParams {

    private int buyNum;
    private int price;
    private String productId;
    private String productName;
    private String productDesc;

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    @Override
    public String toString() {
        return "buyNum=" + buyNum + ", price=" + price + ", productId=" + productId + ", productName=" + productName
                + ", productDesc=" + productDesc;
    }
}
