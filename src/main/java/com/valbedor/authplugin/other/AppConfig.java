package com.valbedor.authplugin.other;

/**
 * <插件配置与最近一次报文错误>
 */
public class AppConfig {

    /** 插件服务器地址（配置文件 serverUrl），请求发往 serverUrl + "/cpServer" */
    public static String serverUrl = "";

    /** 报文传输密钥（配置文件 transKey） */
    public static String transKey = "";

    /** 最近一次应答解包失败的错误码和说明 */
    public static String errorCode = "";

    public static String errorMsg = "";

    public static String errorDesc = "";

    /** 密码键盘显示中 */
    public static boolean keyboardShowing = false;
}
