/*
 * Process-wide static state for one authentication run. ResponseParser fills the merchant, card,
 * holder and session fields from server replies, and Utils.parseResponse stores the decrypted
 * reply in response. init resets every mutable field to its declared starting value.
 */
package com.valbedor.authplugin.util;

import com.valbedor.authplugin.other.HttpTask;
import com.valbedor.authplugin.other.RequestSender;

/**
 * <插件全局信息> 一次认证过程中的报文头、商户、订单、卡和持卡人信息以及服务器应答
 */
public class CPGlobaInfo {

    /** 宿主启动插件时携带启动报文的 Intent extra 名 */
    public static final String XML_TAG = "authXml";

    /** 插件引擎版本，报文头 version */
    public static final String PLUGIN_ENGINE_VERSION = "1.0.0";

    /** 插件版本，报文头 pluginVersion */
    public static final String EXPECT_PLUGIN_VERSION = "1.0.0";

    // 报文头
    public static String version = PLUGIN_ENGINE_VERSION;
    public static String pluginVersion = EXPECT_PLUGIN_VERSION;
    public static String terminalModel = "";
    public static String terminalOs = "";
    /**
     * ResponseParser fills this from the init reply in MODE_INIT, together with sessionId,
     * encryptKey, authType and authPayFlag.
     */
    public static String pluginSerialNo = "";
    public static String terminalPhysicalNo = "";
    /**
     * This is the launch message's appSysId; ResponseParser copies the same value into merchantId
     * and merchantNo.
     */
    public static String appSysId = "";

    // 商户、订单、会话
    public static String merchantId = "";
    public static String merchantNo = "";
    public static String orderNo = "";
    public static String txnNo = "";
    public static String sign = "";
    public static String title = "";
    public static String sessionId = "";
    public static String cookie = "";
    public static String encryptKey = "";

    // 卡和持卡人；启动报文的 usrName/certType/certNo/cardPhone 与页面使用的 name/idType/idNo/phone 是同一值
    public static String cardNo = "";
    public static String cardNumber = "";
    public static String cardType = "";
    public static String cardDesc = "";
    public static String bankCode = "";
    /**
     * Written during card BIN parsing, together with bankCode.
     */
    public static String cardBinFlag = "";
    public static String authPayFlag = "";
    public static String authType = "";
    public static String name = "";
    public static String idType = "";
    public static String idNo = "";
    public static String phone = "";
    /**
     * The third alias of the launch message's cardPhone, alongside phone.
     */
    public static String phoneNumber = "";
    public static String certType = "";
    public static String certNo = "";
    public static String usrName = "";
    public static String cardPhone = "";

    // 终端
    public static String deviceId = "";
    public static String deviceModel = "";
    public static String osVersion = "";

    /** 是否由用户手工输入卡号（启动报文未带卡号） */
    public static boolean manualCardInput = false;

    // 请求与应答：HttpPostTask 写入 response 并在失败时清空 currentTask，各任务轮询它们
    public static RequestSender requestSender;
    /**
     * These fields are volatile so that a write from a worker thread, such as RequestSender's, is
     * seen by the threads that poll them.
     */
    public static volatile HttpTask currentTask;
    public static volatile HttpTask pendingRequest;
    public static volatile String response;
    public static volatile String responseData;

    /**
     * 开始一次新的认证前清空上一次的全部信息
     */
    public static void init() {
        // The header version fields go back to their constants rather than to empty strings.
        version = PLUGIN_ENGINE_VERSION;
        pluginVersion = EXPECT_PLUGIN_VERSION;
        terminalModel = "";
        terminalOs = "";
        pluginSerialNo = "";
        terminalPhysicalNo = "";
        appSysId = "";
        merchantId = "";
        merchantNo = "";
        orderNo = "";
        txnNo = "";
        sign = "";
        title = "";
        sessionId = "";
        cookie = "";
        encryptKey = "";
        cardNo = "";
        cardNumber = "";
        cardType = "";
        cardDesc = "";
        bankCode = "";
        cardBinFlag = "";
        authPayFlag = "";
        authType = "";
        name = "";
        idType = "";
        idNo = "";
        phone = "";
        phoneNumber = "";
        certType = "";
        certNo = "";
        usrName = "";
        cardPhone = "";
        deviceId = "";
        deviceModel = "";
        osVersion = "";
        manualCardInput = false;
        // Dropping the sender, the tasks and the stored replies keeps a previous run's answer from
        // being read as the next run's answer.
        requestSender = null;
        currentTask = null;
        pendingRequest = null;
        response = null;
        responseData = null;
    }
}
