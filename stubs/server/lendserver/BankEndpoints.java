// Stand-in for the lending platform's server and for the depository bank (江西银行) behind it: the bank's
// SMS codes with their authorisation codes (srvAuthCode), opening the depository account, trade password
// set/reset, the bank-reserved mobile, recharge and withdraw orders, the free-password signings, and the
// bank's own pages. A call that needs the person's confirmation answers with the HTML of a bank page (its
// form posts to /bank/page here); submitting it carries the order out and sends the web view on to the
// return URL the app watches for (/user/jxsucc, /deposit/depositSucc, /withdraw/withDrawSucc, /jxCheck/...).
package lendserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static lendserver.Reply.obj;
import static lendserver.State.fmt;
import static lendserver.State.str;

final class BankEndpoints {

    /** The bank's side: its orders waiting for or done through its pages, and the SMS authorisation codes. */
    static final class Bank {
        final Map<String, Order> orders = new LinkedHashMap<>();
        /** srvAuthCode handed out with the last bank SMS to a mobile. */
        final Map<String, String> authCodes = new HashMap<>();
        int next = 1;
    }

    /** One bank operation: tx passwordSet | directRecharge | withdraw | autoBid | autoCredit. */
    static final class Order {
        final String num;
        final String tx;
        final State.User user;
        final BigDecimal amount;
        /** "1" waiting for the bank page, "2" done. */
        String status = "1";

        Order(String num, String tx, State.User user, BigDecimal amount) {
            this.num = num;
            this.tx = tx;
            this.user = user;
            this.amount = amount;
        }
    }

    private BankEndpoints() {
    }

    static void register(LendServer s) {
        s.on("/api/sendJxSms", BankEndpoints::sendSms);
        s.on("/user/verifySaveMobile", BankEndpoints::verifyMobile);
        s.on("/user/openJx", BankEndpoints::openAccount);
        s.on("/jxpass/setJxpassFirst", BankEndpoints::setPassword);
        s.on("/jxpass/setJxpass", BankEndpoints::resetPassword);
        s.on("/jxpass/checkJxpass", c -> check(c, c.user() != null && c.user().account.tradePasswordSet(), "交易密码未设置"));
        s.on("/user/doChangeMobile", BankEndpoints::changeMobile);
        s.on("/user/deposit", BankEndpoints::deposit);
        s.on("/user/queryDepositOrder", BankEndpoints::depositOrder);
        s.on("/user/doWithdraw", BankEndpoints::withdraw);
        s.on("/jxpass/doNopass", c -> sign(c, "autoBid"));
        s.on("/jxpass/setDebt", c -> sign(c, "autoCredit"));
        s.on("/jxpass/checkNopass", c -> check(c, c.user() != null && c.user().account.nopassInvest, "您还未开通免密投标"));
        s.on("/jxpass/checkDebt", c -> check(c, c.user() != null && c.user().account.debtOpen, "您还未开通免密债转"));
        s.on("/rule/alipayRule", c -> Reply.ok(str(c.state.seed, "alipayRule")));
        s.on("/bank/page", BankEndpoints::bankPage);
        s.on("/bank/bankList", BankEndpoints::bankList);
        for (String back : new String[]{"/user/jxsucc", "/deposit/depositSucc", "/withdraw/withDrawSucc", "/jxCheck/*"}) {
            s.on(back, c -> Reply.html(page("返回商户", "<p>操作已完成</p>")));
        }
    }

    /** The free-password amounts a person picks from (account field amountlist). */
    static List<String> amounts(State st) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : State.array(st.seed, "signAmounts")) {
            list.add(e.getAsString());
        }
        return list;
    }

    /** Money of u's withdrawals waiting for the bank page (frozen meanwhile). */
    static BigDecimal withdrawing(State st, State.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : st.bank.orders.values()) {
            if (o.user == u && "withdraw".equals(o.tx) && "1".equals(o.status)) {
                sum = sum.add(o.amount);
            }
        }
        return sum;
    }

    /** {srvTxCode, mobile (mobileModifyPlus)}: data.srvAuthCode; data is {} on refusal too (the app parses it first). */
    static Reply sendSms(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.error(Reply.TOKEN, "登录失效，请重新登录", obj());
        }
        String tx = c.param("srvTxCode");
        String mobile = u.mobile;
        boolean opened = !u.account.jxId.isEmpty();
        if ("accountOpenPlus".equals(tx)) {
            if (opened) {
                return Reply.error(Reply.BAD_PARAMETER, "您已开通存管账户", obj());
            }
        } else if ("passwordResetPlus".equals(tx) || "directRechargePlus".equals(tx)) {
            if (!opened) {
                return Reply.error(Reply.BAD_PARAMETER, "请先开通存管账户", obj());
            }
        } else if ("mobileModifyPlus".equals(tx)) {
            mobile = c.param("mobile");
            if (!opened) {
                return Reply.error(Reply.BAD_PARAMETER, "请先开通存管账户", obj());
            }
            if (!UserEndpoints.isMobile(mobile)) {
                return Reply.error(Reply.BAD_PARAMETER, "请输入正确的手机号", obj());
            }
            if (c.state.user(mobile) != null) {
                return Reply.error(Reply.ALREADY_REGISTERED, "该手机号已注册", obj());
            }
        } else {
            return Reply.error(Reply.BAD_PARAMETER, "未知的业务类型", obj());
        }
        c.state.sendSms(mobile, tx, "sms");
        String auth = c.state.digits(10);
        c.state.bank.authCodes.put(mobile, auth);
        return Reply.ok("验证码已发送", obj("srvAuthCode", auth));
    }

    /**
     * The banks whose cards the depository takes, with their quick-pay limits (BanKListBean, page "bankcardlist");
     * is_special 1: the bank takes no quick pay (seed noQuickPay), its cards recharge by bank transfer.
     */
    static Reply bankList(Call c) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : State.array(c.state.seed, "banks")) {
            list.add(bankRow(c, e.getAsJsonObject()));
        }
        return Reply.ok(list);
    }

    static Map<String, Object> bankRow(Call c, JsonObject b) {
        return obj("id", str(b, "id"), "bank_code", str(b, "bank_code"), "bank_name", str(b, "bank_name"),
                "img_url", c.picture(str(b, "img")), "single_amt", str(b, "single_amt"), "day_amt", str(b, "day_amt"),
                "month_amt", str(b, "month_amt"), "is_special", "true".equals(str(b, "noQuickPay")) ? "1" : "0",
                "remark", "", "v", str(b, "bank_code").toLowerCase(), "verify_branch", "0", "create_time", "", "update_time", "");
    }

    /** Whether code is the live bank SMS code of mobile for tx, sent with authorisation code auth. */
    static boolean smsOk(Call c, String mobile, String code, String auth, String tx) {
        return c.state.smsMatches(mobile, code, tx) && auth.equals(c.state.bank.authCodes.get(mobile));
    }

    /** {mobile}: a bank-reserved mobile other than the login one must not belong to another user. */
    static Reply verifyMobile(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        String mobile = c.param("mobile");
        if (!UserEndpoints.isMobile(mobile)) {
            return Reply.error(Reply.BAD_PARAMETER, "请输入正确的手机号");
        }
        if (c.state.user(mobile) != null && c.state.user(mobile) != u) {
            return Reply.error(Reply.ALREADY_REGISTERED, "该手机号已被其他账户使用");
        }
        return Reply.ok(null);
    }

    /**
     * {mobile, realName, idcard, role 1 投资人 | 2 借款人, bankCardNo, smsCaptcha, lastSrvAuthCode}: opens the
     * depository account with the card (the SMS went to the login mobile), then data is the bank's page that
     * sets the trade password; the bank returns to /user/jxsucc.
     */
    static Reply openAccount(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        String name = c.param("realName");
        String id = c.param("idcard").toUpperCase();
        String mobile = c.param("mobile");
        String card = c.param("bankCardNo").replace(" ", "");
        if (!u.account.jxId.isEmpty()) {
            return Reply.error(Reply.BAD_PARAMETER, "您已开通存管账户");
        }
        if (name.isEmpty() || !UserEndpoints.isIdCard(id)) {
            return Reply.error(Reply.REAL_NAME_REFUSED, "请输入正确的姓名和身份证号");
        }
        if (!u.idNo.isEmpty() && !(u.idNo.equals(id) && u.realName.equals(name))) {
            return Reply.error(Reply.REAL_NAME_REFUSED, "姓名或身份证号与实名认证信息不一致");
        }
        for (State.User other : c.state.users.values()) {
            if (other != u && other.idNo.equals(id)) {
                return Reply.error(Reply.REAL_NAME_REFUSED, "该证件号码已被其他账户使用");
            }
        }
        if (!UserEndpoints.isMobile(mobile) || (c.state.user(mobile) != null && c.state.user(mobile) != u)) {
            return Reply.error(Reply.BAD_PARAMETER, "手机号不正确或已被其他账户使用");
        }
        JsonObject bank = card.matches("\\d{16,19}") ? bankOf(c.state, card) : null;
        if (bank == null) {
            return Reply.error(Reply.BAD_PARAMETER, "请输入正确的银行卡号（支持的银行见银行列表）");
        }
        if (!"1".equals(c.param("role")) && !"2".equals(c.param("role"))) {
            return Reply.error(Reply.BAD_PARAMETER, "请选择账户类型");
        }
        if (!smsOk(c, u.mobile, c.param("smsCaptcha"), c.param("lastSrvAuthCode"), "accountOpenPlus")) {
            return Reply.error(Reply.WRONG_SMS_CODE, "短信验证码错误或已过期");
        }
        c.state.useSms(u.mobile);
        u.realName = name;
        u.idNo = id;
        u.idType = "2";
        u.account.jxId = String.format("62124612%08d", u.id);
        u.account.bankCode = str(bank, "bank_code");
        u.account.bankName = str(bank, "bank_name");
        u.account.bankCard = card;
        if (!mobile.equals(u.mobile)) {
            moveMobile(c.state, u, mobile);
        }
        return Reply.ok("开户成功", order(c, "passwordSet", u, BigDecimal.ZERO, "设置交易密码"));
    }

    /** The seeded bank whose card BIN starts the number, or null. */
    static JsonObject bankOf(State st, String card) {
        for (JsonElement e : State.array(st.seed, "banks")) {
            for (JsonElement bin : State.array(e.getAsJsonObject(), "bins")) {
                if (card.startsWith(bin.getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** First trade password, no params: the bank page that sets it. */
    static Reply setPassword(Call c) {
        State.User u = c.user();
        Reply refused = opened(c, u);
        if (refused != null) {
            return refused;
        }
        if (u.account.tradePasswordSet()) {
            return Reply.error(Reply.BAD_PARAMETER, "您已设置交易密码，请使用重置交易密码");
        }
        return Reply.ok(order(c, "passwordSet", u, BigDecimal.ZERO, "设置交易密码"));
    }

    /** Reset: {idNo, smsCaptcha, lastSrvAuthCode}; the bank page that sets the new one. */
    static Reply resetPassword(Call c) {
        State.User u = c.user();
        Reply refused = opened(c, u);
        if (refused != null) {
            return refused;
        }
        if (!u.idNo.equalsIgnoreCase(c.param("idNo"))) {
            return Reply.error(Reply.REAL_NAME_REFUSED, "身份证号与开户的身份证不一致");
        }
        if (!smsOk(c, u.mobile, c.param("smsCaptcha"), c.param("lastSrvAuthCode"), "passwordResetPlus")) {
            return Reply.error(Reply.WRONG_SMS_CODE, "短信验证码错误或已过期");
        }
        c.state.useSms(u.mobile);
        return Reply.ok(order(c, "passwordSet", u, BigDecimal.ZERO, "重置交易密码"));
    }

    /** {mobile, captcha, lastSrvAuthCode}: the new mobile (its SMS) becomes the login and bank mobile; logs out. */
    static Reply changeMobile(Call c) {
        State.User u = c.user();
        Reply refused = opened(c, u);
        if (refused != null) {
            return refused;
        }
        String mobile = c.param("mobile");
        if (!UserEndpoints.isMobile(mobile) || c.state.user(mobile) != null) {
            return Reply.error(Reply.ALREADY_REGISTERED, "手机号不正确或已注册");
        }
        if (!smsOk(c, mobile, c.param("captcha"), c.param("lastSrvAuthCode"), "mobileModifyPlus")) {
            return Reply.error(Reply.WRONG_SMS_CODE, "短信验证码错误或已过期");
        }
        c.state.useSms(mobile);
        moveMobile(c.state, u, mobile);
        u.account.mobileApply = false;
        for (State.Session s : c.state.sessions.values()) {
            if (s.user == u) {
                s.user = null;
            }
        }
        return Reply.ok("修改成功", null);
    }

    static void moveMobile(State st, State.User u, String mobile) {
        String old = u.mobile;
        st.users.remove(old);
        u.mobile = mobile;
        st.users.put(mobile, u);
        for (State.User other : st.users.values()) {
            if (other.invitedBy.equals(old)) {
                other.invitedBy = mobile;
            }
        }
    }

    /**
     * {amount, smsCaptcha, lastSrvAuthCode}: quick pay from the bound card; data is the bank's confirmation
     * page, whose URL carries orderNum=. The invest page's top-up sends the amount alone: its bank page is
     * the confirmation. The money arrives when the bank page is done.
     */
    static Reply deposit(Call c) {
        State.User u = c.user();
        Reply refused = opened(c, u);
        if (refused != null) {
            return refused;
        }
        BigDecimal amount = amount(c);
        if (amount == null) {
            return Reply.error(Reply.BAD_PARAMETER, "请输入正确的充值金额");
        }
        JsonObject bank = bankOf(c.state, u.account.bankCard);
        if (bank != null && amount.compareTo(State.money(str(bank, "single_amt"))) > 0) {
            return Reply.error(Reply.BAD_PARAMETER, "充值金额超过银行单笔限额");
        }
        if (c.params.containsKey("smsCaptcha")) {
            if (!smsOk(c, u.mobile, c.param("smsCaptcha"), c.param("lastSrvAuthCode"), "directRechargePlus")) {
                return Reply.error(Reply.WRONG_SMS_CODE, "短信验证码错误或已过期");
            }
            c.state.useSms(u.mobile);
        }
        return Reply.ok(order(c, "directRecharge", u, amount, "充值 " + fmt(amount) + " 元"));
    }

    /** {orderNum}: data.{status 1 waiting | 2 done, amount}. */
    static Reply depositOrder(Call c) {
        Order o = c.state.bank.orders.get(c.param("orderNum"));
        if (c.user() == null) {
            return Reply.needLogin();
        }
        if (o == null || o.user != c.user() || !"directRecharge".equals(o.tx)) {
            return Reply.error(Reply.BAD_PARAMETER, "充值订单不存在");
        }
        return Reply.ok(obj("orderNum", o.num, "status", o.status, "amount", fmt(o.amount)));
    }

    /** {amount} ≤ balance: the money is frozen, then leaves for the card when the bank page is done. */
    static Reply withdraw(Call c) {
        State.User u = c.user();
        Reply refused = opened(c, u);
        if (refused != null) {
            return refused;
        }
        if (!u.account.tradePasswordSet()) {
            return Reply.error(Reply.BAD_PARAMETER, "请先设置交易密码");
        }
        BigDecimal amount = amount(c);
        if (amount == null) {
            return Reply.error(Reply.BAD_PARAMETER, "请输入正确的提现金额");
        }
        if (amount.compareTo(u.account.balance) > 0) {
            return Reply.error(Reply.BAD_PARAMETER, "可用余额不足");
        }
        u.account.balance = u.account.balance.subtract(amount);
        u.account.frozen = u.account.frozen.add(amount);
        return Reply.ok(order(c, "withdraw", u, amount, "提现 " + fmt(amount) + " 元至尾号"
                + u.account.bankCard.substring(u.account.bankCard.length() - 4) + "的银行卡"));
    }

    /** doNopass / setDebt {amount from amountlist}: the bank page that signs it. */
    static Reply sign(Call c, String tx) {
        State.User u = c.user();
        Reply refused = opened(c, u);
        if (refused != null) {
            return refused;
        }
        if (!u.account.tradePasswordSet()) {
            return Reply.error(Reply.BAD_PARAMETER, "请先设置交易密码");
        }
        BigDecimal amount = amount(c);
        boolean listed = false;
        for (String a : amounts(c.state)) {
            listed |= amount != null && amount.compareTo(new BigDecimal(a)) == 0;
        }
        if (!listed) {
            return Reply.error(Reply.BAD_PARAMETER, "请选择授权额度");
        }
        return Reply.ok(order(c, tx, u, amount, ("autoBid".equals(tx) ? "免密投标" : "免密债转") + "签约，单笔额度 " + fmt(amount) + " 元"));
    }

    /**
     * The bank page's form: {orderNum, password (6-digit trade password), APPTOKEN of the order's user}. The
     * password-set page keeps the password; every other order needs it. Carries the order out, then the page
     * goes on to the return URL (navigates there, or loads it as a resource for the signings).
     */
    static Reply bankPage(Call c) {
        Order o = c.state.bank.orders.get(c.param("orderNum"));
        if (o == null || !"1".equals(o.status) || c.user() != o.user) {
            return Reply.html(page("江西银行", "<p>订单不存在或已处理</p>"));
        }
        if (!c.param("password").matches("\\d{6}")) {
            return Reply.html(form(c, o, "<p>请输入6位数字交易密码</p>"));
        }
        State.Account a = o.user.account;
        if (!"passwordSet".equals(o.tx) && !c.param("password").equals(a.tradePassword)) {
            return Reply.html(form(c, o, "<p>交易密码错误</p>"));
        }
        long now = System.currentTimeMillis();
        String back;
        if ("passwordSet".equals(o.tx)) {
            a.tradePassword = c.param("password");
            back = "/user/jxsucc?orderNum=" + o.num;
        } else if ("directRecharge".equals(o.tx)) {
            a.balance = a.balance.add(o.amount);
            c.state.moves.add(new State.Move(o.user, 1, o.amount, now));
            back = "/deposit/depositSucc?orderNum=" + o.num;
        } else if ("withdraw".equals(o.tx)) {
            a.frozen = a.frozen.subtract(o.amount);
            c.state.moves.add(new State.Move(o.user, 4, o.amount, now));
            back = "/withdraw/withDrawSucc?orderNum=" + o.num;
        } else {
            if ("autoBid".equals(o.tx)) {
                a.nopassInvest = true;
            } else {
                a.debtOpen = true;
            }
            a.signAmount = o.amount;
            o.status = "2";
            return Reply.html(page("江西银行", "<p>签约成功</p><img src=\"" + c.base()
                    + ("autoBid".equals(o.tx) ? "/jxCheck/checkNoPass" : "/jxCheck/checkDebt") + "?orderNum=" + o.num + "\">"));
        }
        o.status = "2";
        String url = c.base() + back;
        return Reply.html("<html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"0;url=" + url
                + "\"></head><body><a href=\"" + url + "\">返回商户</a></body></html>");
    }

    /** A new order for u and the bank page that confirms it. */
    static String order(Call c, String tx, State.User u, BigDecimal amount, String what) {
        Bank b = c.state.bank;
        String num = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", b.next++);
        Order o = new Order(num, tx, u, amount);
        b.orders.put(num, o);
        return form(c, o, "<p>" + what + "</p>");
    }

    static String form(Call c, Order o, String message) {
        return page("江西银行", message + "<form method=\"post\" action=\"" + c.base() + "/bank/page?orderNum=" + o.num
                + "&amp;tx=" + o.tx + "&amp;APPTOKEN=" + c.session.token + "\"><input type=\"hidden\" name=\"orderNum\" value=\"" + o.num + "\">"
                + "<input type=\"password\" name=\"password\" maxlength=\"6\" placeholder=\"交易密码\">"
                + "<button type=\"submit\">确认</button></form>");
    }

    static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /** null when the caller is not logged in or has no depository account with a card, else the refusal. */
    static Reply opened(Call c, State.User u) {
        if (u == null) {
            return Reply.needLogin();
        }
        if (u.account.jxId.isEmpty() || u.account.bankCard.isEmpty()) {
            return Reply.error(Reply.BAD_PARAMETER, "请先开通存管账户");
        }
        return null;
    }

    /** The amount parameter if it is money above 0 (at most 2 decimals), else null. */
    static BigDecimal amount(Call c) {
        String s = c.param("amount");
        return s.matches("\\d+(\\.\\d{1,2})?") && new BigDecimal(s).signum() > 0 ? State.money(s) : null;
    }

    static Reply check(Call c, boolean yes, String no) {
        if (c.user() == null) {
            return Reply.needLogin();
        }
        return yes ? Reply.ok(null) : Reply.error(Reply.BAD_PARAMETER, no);
    }
}
