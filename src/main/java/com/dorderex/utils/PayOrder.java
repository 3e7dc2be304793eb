package com.dorderex.utils;

/**
 * 支付订单（只作为 RegularFragment 中未使用的 createOrder 的参数类型）
 */
public class PayOrder {
}
