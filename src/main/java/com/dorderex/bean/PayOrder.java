package com.dorderex.bean;

import java.io.Serializable;

/**
 * 充值订单（RechargeActivity 只把它用作一个未被调用的 createOrder 的参数类型）
 */
public class PayOrder implements Serializable {
}
