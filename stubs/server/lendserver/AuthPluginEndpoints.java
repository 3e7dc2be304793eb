// Stand-in for the card-auth plugin's server (com.valbedor.authplugin; the real one cannot be had here).
// The lending stand-in's process serves it at /cpServer, where the plugin posts every request
// (AppConfig.serverUrl + "/cpServer"; the app's setting lending.server points serverUrl here). Written
// from the plugin's callers:
// - Wire format, both ways (Utils.buildAuthToken, Utils.parseResponse): Base64(3DES(xml)) + "|" +
//   Base64(MD5(xml)), 3DES being DESede/ECB/PKCS5Padding with MD5(transKey) (16 bytes) plus its first 8
//   bytes as the key. A request is <CpPay application="X.Req" ...> with one element a field; the answer is
//   <CpPay application="X.Rsp"> with respCode (0000, or an error code below), respDesc, and its fields.
// - Init.Req (appSysId) opens a session: sessionId (the plugin sends it back in the sessionId header),
//   encryptKey, and the merchant's authType (0 PIN, 1 SMS) and authPayFlag (0 with a card BIN's
//   cardBinFlag 0: PIN and SMS). Every other request needs that session; all but Suggestion.Req need the
//   merchant's sign checked in it.
// - Merchant sign (SignVerify.Req): lowercase hex MD5 of
//   "appSysId=A&cardNo=B&certType=C&certNo=D&usrName=E&cardPhone=F&key=K" (K the merchant's key): the launch
//   XML fields that SignVerify.Req carries, in its order, empty ones included.
// - CheckCardInfo.Req (pan): the longest BIN of the table that starts the card number gives cardType
//   (0 debit, 1 credit), bankName, bankCode and cardBinFlag.
// - GetDynamicSms.Req (mobile): a random code through State's SMS gateway stand-in (printed on stdout).
// - Auth.Req / SmsAuth.Req: the cardholder of cardNo; the usrName, certType, certNo and cardPhone sent
//   must be theirs; SmsAuth.Req's dynamicSms must be the live code of cardPhone; the PIN ("password": the
//   ANSI X9.8 PIN block of PasswordEncrypter, 3DES with the session's encryptKey keyed as above, Base64)
//   is needed unless the merchant's authType is 1.
// - Suggestion.Req keeps the feedback (content 1..500 characters, mobile of 7 to 11 digits).
// Merchants, the BIN table and the cardholders come from seed.json's "authPlugin"; sessions and feedback
// live in memory. Calls run under the State's lock, as the lending server's do.
package lendserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import static lendserver.State.str;

final class AuthPluginEndpoints implements HttpHandler {

    static final String OK = "0000";
    static final String NO_MERCHANT = "2001";
    static final String WRONG_SIGN = "2002";
    static final String NO_SESSION = "2003";
    static final String BAD_REQUEST = "2004";
    static final String CARD_NOT_SUPPORTED = "3001";
    static final String HOLDER_MISMATCH = "3002";
    static final String WRONG_PIN = "3003";
    static final String WRONG_SMS = "3004";
    static final String BAD_FEEDBACK = "4001";

    private static final class Session {
        final JsonObject merchant;
        final String encryptKey;
        boolean signed;

        Session(JsonObject merchant, String encryptKey) {
            this.merchant = merchant;
            this.encryptKey = encryptKey;
        }
    }

    private final State state;
    private final JsonObject seed;
    private final Map<String, Session> sessions = new HashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();

    AuthPluginEndpoints(State state) {
        this.state = state;
        seed = state.seed.getAsJsonObject("authPlugin");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String transKey = str(seed, "transKey");
        String application = "Error.Req";
        Map<String, String> answer;
        try {
            Map<String, String> req = fields(unwrap(new String(ex.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8).trim(), transKey));
            application = req.get("application");
            synchronized (state) {
                answer = answer(application, req, ex.getRequestHeaders().getFirst("sessionId"));
            }
        } catch (Exception e) {
            answer = result(BAD_REQUEST, "报文无法解析");
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CpPay application=\"")
                .append(application.replaceAll("\\.Req$", "") + ".Rsp").append("\">");
        for (Map.Entry<String, String> f : answer.entrySet()) {
            xml.append('<').append(f.getKey()).append('>').append(escape(f.getValue()))
                    .append("</").append(f.getKey()).append('>');
        }
        byte[] body;
        try {
            body = wrap(xml.append("</CpPay>").toString(), transKey).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, String> answer(String application, Map<String, String> req, String sessionId) throws Exception {
        if ("Init.Req".equals(application)) {
            return init(req);
        }
        Session s = sessionId == null ? null : sessions.get(sessionId);
        if (s == null) {
            return result(NO_SESSION, "会话无效，请重新发起认证");
        }
        if ("SignVerify.Req".equals(application)) {
            return signVerify(s, req);
        }
        if ("Suggestion.Req".equals(application)) {
            return suggestion(req);
        }
        if (!s.signed) {
            return result(NO_SESSION, "商户未验签");
        }
        switch (application) {
            case "CheckCardInfo.Req":
                return cardBin(f(req, "pan"));
            case "GetDynamicSms.Req":
                state.sendSms(f(req, "mobile"), "cpAuth", null);
                return result(OK, "短信验证码已发送");
            case "Auth.Req":
            case "SmsAuth.Req":
                return auth(s, req, "SmsAuth.Req".equals(application));
            default:
                return result(BAD_REQUEST, "不支持的交易 " + application);
        }
    }

    private Map<String, String> init(Map<String, String> req) {
        JsonObject merchant = find("merchants", "appSysId", f(req, "appSysId"));
        if (merchant == null) {
            return result(NO_MERCHANT, "商户不存在");
        }
        String sessionId = state.randomHex(16);
        Session s = new Session(merchant, state.randomHex(8));
        sessions.put(sessionId, s);
        Map<String, String> m = result(OK, "初始化成功");
        m.put("sessionId", sessionId);
        m.put("encryptKey", s.encryptKey);
        m.put("authType", str(merchant, "authType"));
        m.put("authPayFlag", str(merchant, "authPayFlag"));
        return m;
    }

    private Map<String, String> signVerify(Session s, Map<String, String> req) throws Exception {
        if (!str(s.merchant, "appSysId").equals(f(req, "appSysId"))) {
            return result(NO_MERCHANT, "商户不存在");
        }
        String signed = "appSysId=" + f(req, "appSysId") + "&cardNo=" + f(req, "cardNo") + "&certType="
                + f(req, "certType") + "&certNo=" + f(req, "certNo") + "&usrName=" + f(req, "usrName")
                + "&cardPhone=" + f(req, "cardPhone") + "&key=" + str(s.merchant, "key");
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))));
        if (!md5.equalsIgnoreCase(f(req, "sign"))) {
            return result(WRONG_SIGN, "签名错误");
        }
        s.signed = true;
        return result(OK, "验签成功");
    }

    private Map<String, String> cardBin(String pan) {
        JsonObject bin = null;
        for (JsonElement e : seed.getAsJsonArray("cardBins")) {
            String b = str(e.getAsJsonObject(), "bin");
            if (pan.startsWith(b) && (bin == null || b.length() > str(bin, "bin").length())) {
                bin = e.getAsJsonObject();
            }
        }
        if (bin == null) {
            return result(CARD_NOT_SUPPORTED, "不支持该银行卡");
        }
        Map<String, String> m = result(OK, "成功");
        for (String k : new String[] {"cardType", "bankName", "bankCode", "cardBinFlag"}) {
            m.put(k, str(bin, k));
        }
        return m;
    }

    private Map<String, String> auth(Session s, Map<String, String> req, boolean withSms) {
        JsonObject holder = find("cardholders", "cardNo", f(req, "cardNo"));
        if (holder == null) {
            return result(HOLDER_MISMATCH, "持卡人信息不符");
        }
        for (String k : new String[] {"usrName", "certType", "certNo", "cardPhone"}) {
            if (!f(req, k).isEmpty() && !f(req, k).equals(str(holder, k))) {
                return result(HOLDER_MISMATCH, "持卡人信息不符");
            }
        }
        if (withSms && (!f(req, "cardPhone").equals(str(holder, "cardPhone"))
                || !state.smsMatches(f(req, "cardPhone"), f(req, "dynamicSms"), "cpAuth"))) {
            return result(WRONG_SMS, "短信验证码错误");
        }
        if (!"1".equals(str(s.merchant, "authType")) || !f(req, "password").isEmpty()) {
            if (!str(holder, "pin").equals(pin(f(req, "password"), f(req, "cardNo"), s.encryptKey))) {
                return result(WRONG_PIN, "银行卡密码错误");
            }
        }
        if (withSms) {
            state.useSms(f(req, "cardPhone"));
        }
        return result(OK, "认证成功");
    }

    private Map<String, String> suggestion(Map<String, String> req) {
        String content = f(req, "content");
        if (content.isEmpty() || content.length() > 500 || !f(req, "mobile").matches("\\d{7,11}")) {
            return result(BAD_FEEDBACK, "意见内容或手机号码无效");
        }
        Map<String, String> kept = new LinkedHashMap<>();
        for (String k : new String[] {"merchantNo", "orderNo", "txnNo", "mobile", "content"}) {
            kept.put(k, f(req, k));
        }
        feedback.add(kept);
        return result(OK, "提交成功");
    }

    /** The PIN inside an ANSI X9.8 block: PIN field "0" + length + digits + F's, XOR "0000" + 12 account digits. */
    private static String pin(String password, String cardNo, String encryptKey) {
        try {
            byte[] block = des(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(password), encryptKey);
            String digits = cardNo.replaceAll("\\D", "");
            String account = digits.length() > 12 ? digits.substring(digits.length() - 13, digits.length() - 1) : digits;
            String pan = "0000" + "0".repeat(12 - account.length()) + account;
            StringBuilder field = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                field.append(String.format("%02X", (block[i] ^ Integer.parseInt(pan.substring(2 * i, 2 * i + 2), 16)) & 0xff));
            }
            return field.substring(2, 2 + Integer.parseInt(field.substring(0, 2)));
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> result(String code, String desc) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("respCode", code);
        m.put("respDesc", desc);
        return m;
    }

    private static String f(Map<String, String> req, String name) {
        String v = req.get(name);
        return v == null ? "" : v.trim();
    }

    /** The root's application attribute and the text of each child element. */
    private static Map<String, String> fields(String xml) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        Map<String, String> m = new HashMap<>();
        m.put("application", root.getAttribute("application"));
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                m.put(n.getNodeName(), n.getTextContent());
            }
        }
        return m;
    }

    private static String escape(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] des(int mode, byte[] data, String secret) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8));
        byte[] key = new byte[24];
        System.arraycopy(md5, 0, key, 0, 16);
        System.arraycopy(md5, 0, key, 16, 8);
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "DESede"));
        return c.doFinal(data);
    }

    private static String md5Base64(String xml) throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static String unwrap(String body, String transKey) throws Exception {
        int bar = body.indexOf('|');
        String xml = new String(des(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(body.substring(0, bar)), transKey),
                StandardCharsets.UTF_8);
        if (!md5Base64(xml).equals(body.substring(bar + 1))) {
            throw new IllegalArgumentException("MD5 check failed");
        }
        return xml;
    }

    private static String wrap(String xml, String transKey) throws Exception {
        return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, xml.getBytes(StandardCharsets.UTF_8), transKey))
                + "|" + md5Base64(xml);
    }
}
