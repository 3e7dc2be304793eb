/*
 * Groups an order with its auth settings; both parts are created once, are final and start with
 * empty strings, so the getters never return null and callers change the shared objects in place.
 */
package com.zenbevio.secure.model;

/**
 * 一次支付的订单信息和认证信息
 */
public class PayInfo {

    public static class OrderInfo {

        public String orderNo = "";
    }

    public static class AuthInfo {

        /** "2" 时补充卡信息对话框用另一标题 */
        public String authMode = "";
    }

    private final OrderInfo orderInfo = new OrderInfo();

    private final AuthInfo authInfo = new AuthInfo();

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }
}
