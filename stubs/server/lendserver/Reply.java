// Stand-in for the lending platform's server: a reply, either the platform's JSON
// {errCode, errMsg, data, APPTOKEN} (APPTOKEN is added by LendServer) or raw bytes such as a PNG or a page.
package lendserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {

    // The app's own codes (read by its callers), and the ones this server uses for its other refusals.
    // 10000 is never sent: it opens the app's error screen.
    public static final int OK = 0;
    /** hotInvest: nothing newer than last_time (MainFragment hides the ticker). */
    public static final int NOTHING_NEW = 1;
    /** APPTOKEN unknown or not logged in; the reply carries a fresh APPTOKEN (callers retry or re-login). */
    public static final int TOKEN = 37000;
    /** Login needs an image captcha (data.showCaptcha = "true"; LoginFragment then shows one). */
    public static final int CAPTCHA_NEEDED = 35101;
    public static final int WRONG_IMAGE_CAPTCHA = 35001;
    public static final int WRONG_SMS_CODE = 35002;
    public static final int NOT_REGISTERED = 35003;
    public static final int ALREADY_REGISTERED = 35004;
    public static final int WRONG_PASSWORD = 35005;
    public static final int BAD_PARAMETER = 35006;
    public static final int REAL_NAME_REFUSED = 36001;

    final int errCode;
    final String errMsg;
    final Object data;
    final byte[] body;
    final String type;

    private Reply(int errCode, String errMsg, Object data, byte[] body, String type) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.data = data;
        this.body = body;
        this.type = type;
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "", data, null, null);
    }

    public static Reply ok(String msg, Object data) {
        return new Reply(OK, msg, data, null, null);
    }

    public static Reply error(int code, String msg) {
        return new Reply(code, msg, null, null, null);
    }

    public static Reply error(int code, String msg, Object data) {
        return new Reply(code, msg, data, null, null);
    }

    public static Reply needLogin() {
        return error(TOKEN, "登录失效，请重新登录");
    }

    public static Reply png(byte[] png) {
        return new Reply(OK, "", null, png, "image/png");
    }

    /** A web page, as the H5 pages the app opens in its web views. */
    public static Reply html(String html) {
        return new Reply(OK, "", null, html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** A JSON object: obj("k1", v1, "k2", v2, ...), keys in order. */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
