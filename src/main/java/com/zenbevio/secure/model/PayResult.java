package com.zenbevio.secure.model;

/**
 * 支付结果，JSON 文本 {ret_code, ret_msg, ...}
 */
public class PayResult {

    public final String json;

    public PayResult(String json) {
        this.json = json;
    }
}
