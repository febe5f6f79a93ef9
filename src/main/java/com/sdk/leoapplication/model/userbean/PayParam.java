/*
 * Carries one payment's fields from the game to the SDK. SdkImplTest expects sendPaySuccess to put
 * cpBill, orderID, price and extension into the pay result as cpOrderNo, orderNo, amount and
 * extension.
 */
package com.sdk.leoapplication.model.userbean;

public class PayParam {
    private String cpBill;
    private String orderID;
    /**
     * A whole number; the test's 600 comes out in the result JSON as the string "600".
     */
    private int price;
    private String extension;

    public String getCpBill() {
        return cpBill;
    }
    public void setCpBill(String cpBill) {
        this.cpBill = cpBill;
    }
    public String getOrderID() {
        return orderID;
    }
    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
    public int getPrice() {
        return price;
    }
    public void setPrice(int price) {
        this.price = price;
    }
    public String getExtension() {
        return extension;
    }
    public void setExtension(String extension) {
        this.extension = extension;
    }
}
