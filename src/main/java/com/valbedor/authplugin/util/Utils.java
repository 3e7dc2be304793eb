/*
 * Static helpers shared by the plugin. They cover reflective resource lookup with built-in
 * fallbacks, alert dialogs whose OK listener decides what happens next, click throttling, and
 * card-number formatting. buildAuthToken and parseResponse are inverses of each other, and both
 * derive their 3DES key through desKey from AppConfig.transKey, which loadConfig sets from the
 * assets file.
 */
package com.valbedor.authplugin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valbedor.authplugin.other.AppConfig;
import com.valbedor.authplugin.other.Base64;
import com.valbedor.authplugin.other.ExitClickListener;
import com.valbedor.authplugin.other.FinishResultClickListener;
import com.valbedor.authplugin.other.HttpPostTask;
import com.valbedor.authplugin.other.KeyboardDialog;
import com.valbedor.authplugin.other.Logger;
import com.valbedor.authplugin.other.Md5Util;
import com.valbedor.authplugin.other.ResultClickListener;
import com.valbedor.authplugin.other.TripleDesCipher;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * <插件工具类> 资源查找、对话框、报文加解密
 */
public class Utils {

    /** 返回给宿主的结果报文 <respCode>…</respCode><respDesc>…</respDesc> */
    public static String payResultXml = "";

    /** 插件读取资源所用 R 类所在的包 */
    public static String packageName = "";

    /** 同 packageName（加载框使用） */
    public static String resourcePackage = "";

    /** 宿主定制模式（HTF_CUST）：由宿主直接打开 DebitCardAuth，结果不经结果页直接返回 */
    public static boolean isLoading = false;

    /** 结果页"返回"时是否回调宿主 */
    public static boolean resultCallBackEnabled = false;

    /** 插件配置文件（assets 下），键 serverUrl、transKey */
    private static final String CONFIG_FILE = "valbedor_config.properties";

    /**
     * android.util.Base64's NO_WRAP flag, passed to every Base64 call in this class.
     */
    private static final int NO_WRAP = android.util.Base64.NO_WRAP;

    /**
     * Set only through setValbeDorResultCallBack, which keeps resultCallBackEnabled in step with
     * it.
     */
    private static ValbeDorResultCallBack resultCallBack;

    /**
     * The time in ms of the last click that isFastClick accepted. It starts at 0, so the first
     * click passes.
     */
    private static long lastClickTime;

    public static void setPackageName(String name) {
        packageName = name;
        resourcePackage = name;
    }

    /**
     * 按类型和名称从 pkgR.R 中取资源 id，没有时返回 -1
     */
    public static int getResourceId(String pkgR, String type, String name) {
        try {
            // Nested R classes are named with '$', so pkgR "com.x" and type "string" give
            // "com.x.R$string".
            Class<?> r = Class.forName(pkgR + ".R$" + type);
            // Resource ids are static int fields, so no instance is needed.
            return r.getField(name).getInt(null);
        } catch (Exception e) {
            Logger.info("resource not found: " + type + "/" + name);
            // Any failure, from a missing class to a missing field, yields -1, which text() checks
            // for.
            return -1;
        }
    }

    public static String stripLineBreaks(String text) {
        // Removes CR and LF characters only, so "a\r\nb" becomes "ab".
        return text.replace("\r", "").replace("\n", "");
    }

    /**
     * 读取插件配置：服务器地址和报文传输密钥
     */
    public static void loadConfig(Context context) {
        Properties config = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE);
            // The file is read through a UTF-8 reader, because Properties.load on a bare stream
            // would decode it as ISO-8859-1.
            config.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            // A missing or unreadable file is only logged; the Properties stay empty, and both
            // settings then fall back to an empty string.
            Logger.info("no " + CONFIG_FILE);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 与应用自身请求相同：设置 lending.server 时发往该地址
        AppConfig.serverUrl = com.dorderex.net.UrlInterface.rewrite(config.getProperty("serverUrl", ""));
        AppConfig.transKey = config.getProperty("transKey", "");
    }

    private static String text(Context context, String name, String fallback) {
        int id = getResourceId(packageName, "string", name);
        // Uses the string resource from packageName's R when it exists, and the built-in text
        // otherwise.
        return id == -1 ? fallback : context.getString(id);
    }

    private static String message(String desc, String fallbackDesc) {
        // A null or empty desc falls back to fallbackDesc.
        return desc != null && !desc.equals("") ? desc : fallbackDesc;
    }

    private static void showDialog(Activity activity, String msg, DialogInterface.OnClickListener okListener) {
        // Once the activity is finishing, nothing is shown and the listener never runs.
        if (activity.isFinishing()) {
            return;
        }
        // The dialog cannot be cancelled, so the back key cannot close it and the OK listener is
        // the only way out.
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(msg).setCancelable(false)
                .setPositiveButton(text(activity, "cp_ok", "确定"), okListener).show();
    }

    /**
     * 提示后结束页面，结果报文为 code/desc
     */
    public static void showConfirmDialog(Activity activity, String code, String desc, String fallbackDesc) {
        showDialog(activity, message(desc, fallbackDesc),
                new FinishResultClickListener(activity, code, desc, fallbackDesc));
    }

    /**
     * 提示并记下结果报文，页面保留（用户可改正后重试）
     */
    public static void showPromptDialog(Activity activity, String code, String desc, String fallbackDesc) {
        showDialog(activity, message(desc, fallbackDesc), new ResultClickListener(code, desc, fallbackDesc));
    }

    /**
     * 不提示，直接结束页面并返回结果报文
     */
    public static void finishWithResult(Activity activity, String code, String desc, String fallbackDesc) {
        // The values go in as given: code "X1", desc "" and fallback "F" give
        // <respCode>X1</respCode><respDesc>F</respDesc>.
        payResultXml = "<respCode>" + code + "</respCode><respDesc>" + message(desc, fallbackDesc) + "</respDesc>";
        activity.finish();
    }

    /**
     * 提示后中途退出
     */
    public static void showAlert(Activity activity, String msg) {
        showDialog(activity, msg, new ExitClickListener(activity));
    }

    public static void showExitDialog(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要退出吗？")
                .setPositiveButton(text(activity, "cp_ok", "确定"), new ExitClickListener(activity))
                .setNegativeButton(text(activity, "cp_cancel", "取消"), null).show();
    }

    /**
     * 弹出密码键盘，输入结果写回 target（按 targetId 查找亦可）。
     * randomKeys、editText、button 本实现不使用。
     */
    public static void showInputDialog(Context context, View target, int targetId, int maxLength, boolean randomKeys,
            EditText editText, Button button, String title, int styleRes, int layoutRes) {
        // targetId is used only when no view is passed and the context is an Activity.
        if (target == null && context instanceof Activity) {
            target = ((Activity) context).findViewById(targetId);
        }
        // The view must be a TextView or a subclass such as EditText, or the cast throws.
        new KeyboardDialog(context, styleRes, layoutRes, (TextView) target, maxLength, title).show();
    }

    /**
     * 距上次点击不足1秒
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A rejected click does not move lastClickTime, so clicks at 0, 600 and 1100 ms return
        // false, true and false.
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isRapidClick() {
        // Shares lastClickTime with isFastClick, so a call to either one throttles the other.
        return isFastClick();
    }

    /**
     * 卡号每4位一组
     */
    public static String formatCardNo(String cardNo) {
        StringBuilder sb = new StringBuilder();
        String digits = cardNo.replace(" ", "");
        for (int i = 0; i < digits.length(); i++) {
            // Spaces are stripped first, then a space goes before every fourth digit:
            // "6222021234567890123" becomes "6222 0212 3456 7890 123".
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public static HttpPostTask createSpec(String url, String body) {
        return new HttpPostTask(null, url, body);
    }

    /**
     * 3DES 密钥：MD5(secret) 16字节 + 其前8字节，共24字节
     */
    public static byte[] desKey(String secret) {
        byte[] md5 = Md5Util.md5(secret == null ? "" : secret);
        byte[] key = new byte[24];
        System.arraycopy(md5, 0, key, 0, 16);
        // Bytes 16 to 23 repeat bytes 0 to 7, which gives a two-key 3DES key whose third part
        // equals its first.
        System.arraycopy(md5, 0, key, 16, 8);
        return key;
    }

    /**
     * 上送报文：Base64(3DES(xml)) + "|" + Base64(MD5(xml))
     */
    public static String buildAuthToken(String xml) throws Exception {
        // The XML bytes are encrypted as UTF-8, and the MD5 part is computed from the same xml
        // string and sent beside it.
        byte[] cipher = TripleDesCipher.encrypt(xml.getBytes("UTF-8"), desKey(AppConfig.transKey));
        return Base64.encodeToString(cipher, NO_WRAP) + "|" + Base64.encodeToString(Md5Util.md5(xml), NO_WRAP);
    }

    /**
     * 解开服务器应答（格式同上送报文），成功时 CPGlobaInfo.response 为应答 xml；
     * 失败时置 AppConfig.errorCode/errorMsg 并返回 false
     */
    public static boolean parseResponse(String reply) {
        // The error fields are cleared first, so a success never carries an earlier failure's
        // text.
        AppConfig.errorCode = "";
        AppConfig.errorMsg = "";
        AppConfig.errorDesc = "";
        try {
            String text = reply.trim();
            // The text is split at the first '|'. The Base64 alphabet has no '|', so the cipher
            // part cannot contain one.
            int bar = text.indexOf('|');
            if (bar < 0) {
                return fail("9903", "报文格式错误");
            }
            byte[] plain = TripleDesCipher.decrypt(Base64.decodeString(text.substring(0, bar), NO_WRAP),
                    desKey(AppConfig.transKey));
            String xml = new String(plain, "UTF-8");
            // The MD5 is recomputed over the decrypted XML and compared with the trimmed text
            // after the bar. On a mismatch, response keeps its old value.
            if (!Base64.encodeToString(Md5Util.md5(xml), NO_WRAP).equals(text.substring(bar + 1).trim())) {
                return fail("9903", "报文校验失败");
            }
            CPGlobaInfo.response = xml;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return fail("9903", "报文解析失败");
        }
    }

    private static boolean fail(String code, String msg) {
        // All three error fields get the same text. Returning false lets callers write return
        // fail(...).
        AppConfig.errorCode = code;
        AppConfig.errorMsg = msg;
        AppConfig.errorDesc = msg;
        return false;
    }

    public static ValbeDorResultCallBack getValbeDorResultCallBack() {
        return resultCallBack;
    }

    /**
     * 宿主登记结果回调（同时打开 resultCallBackEnabled）
     */
    public static void setValbeDorResultCallBack(ValbeDorResultCallBack callBack) {
        resultCallBack = callBack;
        // Passing null turns the callback flag off again.
        resultCallBackEnabled = callBack != null;
    }
}
