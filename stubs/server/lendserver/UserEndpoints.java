// Stand-in for the lending platform's server: tokens, captchas and the account jobs (check user, login,
// register, forgot password steps 1 and 2, the account summary /user/account, real-name check, settings, logout).
package lendserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import static lendserver.Reply.obj;
import static lendserver.State.fmt;
import static lendserver.State.str;

final class UserEndpoints {

    /** Wrong passwords in a row after which login asks for an image captcha. */
    static final int FAILS_BEFORE_CAPTCHA = 3;

    private UserEndpoints() {
    }

    static void register(LendServer s) {
        s.on("/rule/getAppToken", UserEndpoints::appToken);
        s.on("/captcha/sendImageCaptcha", UserEndpoints::imageCaptcha);
        s.on("/captcha/sendSmsCaptcha", UserEndpoints::sendSms);
        s.on("/captcha/verifySmsCaptcha", UserEndpoints::verifySms);
        s.on("/loginReg/checkUserExists", UserEndpoints::checkUser);
        s.on("/loginReg/index", UserEndpoints::login);
        s.on("/loginReg/doReg", UserEndpoints::register);
        s.on("/loginReg/doForgotPass", UserEndpoints::forgotPassword);
        s.on("/loginReg/doForgotPass2", UserEndpoints::resetPassword);
        s.on("/user/account", UserEndpoints::account);
        s.on("/realName/doRealCheck", UserEndpoints::realName);
        s.on("/rule/gatRealName", UserEndpoints::realNameNotice);
        s.on("/rule/setting", UserEndpoints::setting);
        s.on("/loginReg/logout", UserEndpoints::logout);
    }

    /** The caller's token if this server handed it out, else a new one; either way in APPTOKEN. */
    static Reply appToken(Call c) {
        return Reply.ok(null);
    }

    /** GET ?APPTOKEN=: a PNG with a new 6-digit code bound to that token. */
    static Reply imageCaptcha(Call c) throws Exception {
        if (!c.knownToken) {
            return Reply.error(Reply.TOKEN, "APPTOKEN无效，请重新获取");
        }
        return Reply.png(Pictures.captcha(c.state.newCaptcha(c.session)));
    }

    /** {APPTOKEN, mobile, imageCaptcha, action reg|forgotPass|modifyPassword, smsType sms|voice}. */
    static Reply sendSms(Call c) {
        String mobile = c.param("mobile");
        String action = c.param("action");
        if (!c.knownToken) {
            return Reply.error(Reply.TOKEN, "APPTOKEN无效，请刷新图形验证码");
        }
        if (!isMobile(mobile)) {
            return Reply.error(Reply.BAD_PARAMETER, "请输入正确的手机号");
        }
        if (!c.state.captchaMatches(c.session, c.param("imageCaptcha"))) {
            return Reply.error(Reply.WRONG_IMAGE_CAPTCHA, "图形验证码错误");
        }
        State.User u = c.state.user(mobile);
        if ("reg".equals(action)) {
            if (u != null) {
                return Reply.error(Reply.ALREADY_REGISTERED, "该手机号已注册");
            }
        } else if ("forgotPass".equals(action)) {
            if (u == null) {
                return Reply.error(Reply.NOT_REGISTERED, "该手机号未注册");
            }
        } else if ("modifyPassword".equals(action)) {
            if (c.user() == null) {
                return Reply.needLogin();
            }
            if (c.user() != u) {
                return Reply.error(Reply.BAD_PARAMETER, "只能修改本人账号的密码");
            }
        } else {
            return Reply.error(Reply.BAD_PARAMETER, "未知的验证码类型");
        }
        c.state.sendSms(mobile, action, c.param("smsType"));
        return Reply.ok("验证码已发送", null);
    }

    /** {APPTOKEN, mobile, smsCaptcha}: errCode 0 when the code is the live one. */
    static Reply verifySms(Call c) {
        if (!c.state.smsMatches(c.param("mobile"), c.param("smsCaptcha"), "reg", "forgotPass", "modifyPassword")) {
            return Reply.error(Reply.WRONG_SMS_CODE, "短信验证码错误或已过期");
        }
        return Reply.ok(null);
    }

    /** {mobile}: data true when registered. */
    static Reply checkUser(Call c) {
        String mobile = c.param("mobile");
        if (!isMobile(mobile)) {
            return Reply.error(Reply.BAD_PARAMETER, "请输入正确的手机号");
        }
        return Reply.ok(c.state.user(mobile) != null);
    }

    /**
     * {userName, password, loginPlatform, captcha?}. After FAILS_BEFORE_CAPTCHA wrong passwords the reply
     * is 35101 with data.showCaptcha "true", and each later try must carry the image code (used once).
     * Success binds the session (APPTOKEN) to the user.
     */
    static Reply login(Call c) {
        State.User u = c.state.user(c.param("userName"));
        if (u == null) {
            return Reply.error(Reply.NOT_REGISTERED, "该手机号未注册");
        }
        if (u.failedLogins >= FAILS_BEFORE_CAPTCHA) {
            boolean right = c.state.captchaMatches(c.session, c.param("captcha"));
            c.session.captcha = null;
            if (!right) {
                return Reply.error(Reply.CAPTCHA_NEEDED, c.param("captcha").isEmpty() ? "请输入图形验证码" : "图形验证码错误",
                        obj("showCaptcha", "true"));
            }
        }
        if (!c.state.passwordMatches(u, c.param("password"))) {
            u.failedLogins++;
            if (u.failedLogins >= FAILS_BEFORE_CAPTCHA) {
                return Reply.error(Reply.CAPTCHA_NEEDED, "密码错误，请输入图形验证码", obj("showCaptcha", "true"));
            }
            return Reply.error(Reply.WRONG_PASSWORD, "用户名或密码错误");
        }
        u.failedLogins = 0;
        c.session.user = u;
        return Reply.ok("登录成功", obj("uid", String.valueOf(u.id), "user_name", u.mobile));
    }

    /**
     * Register step 2 ("setpassword" page): {APPTOKEN, userName (or mobile), password, smsCaptcha,
     * rebateCode (or inviteCode) optional}. Creates the user, gives the newcomer pack, logs the session in.
     */
    static Reply register(Call c) {
        String mobile = c.param("userName").isEmpty() ? c.param("mobile") : c.param("userName");
        String password = c.param("password");
        String invite = c.param("rebateCode").isEmpty() ? c.param("inviteCode") : c.param("rebateCode");
        if (!isMobile(mobile)) {
            return Reply.error(Reply.BAD_PARAMETER, "请输入正确的手机号");
        }
        if (c.state.user(mobile) != null) {
            return Reply.error(Reply.ALREADY_REGISTERED, "该手机号已注册");
        }
        if (!c.state.smsMatches(mobile, c.param("smsCaptcha"), "reg")) {
            return Reply.error(Reply.WRONG_SMS_CODE, "短信验证码错误或已过期");
        }
        if (password.length() < 6 || password.length() > 16) {
            return Reply.error(Reply.BAD_PARAMETER, "密码长度须为6-16位");
        }
        String inviter = "";
        if (!invite.isEmpty()) {
            for (State.User other : c.state.users.values()) {
                if (other.rebateCode.equalsIgnoreCase(invite)) {
                    inviter = other.mobile;
                }
            }
            if (inviter.isEmpty()) {
                return Reply.error(Reply.BAD_PARAMETER, "邀请码不存在");
            }
        }
        State.User u = c.state.addUser(mobile, password, inviter);
        c.state.grantNewPack(u);
        c.state.useSms(mobile);
        c.session.user = u;
        return Reply.ok("注册成功", obj("uid", String.valueOf(u.id), "user_name", u.mobile));
    }

    /** Forgot password step 1: {APPTOKEN, userName, smsCaptcha}; allows step 2 in this session. */
    static Reply forgotPassword(Call c) {
        String mobile = c.param("userName");
        if (c.state.user(mobile) == null) {
            return Reply.error(Reply.NOT_REGISTERED, "该手机号未注册");
        }
        if (!c.state.smsMatches(mobile, c.param("smsCaptcha"), "forgotPass", "modifyPassword")) {
            return Reply.error(Reply.WRONG_SMS_CODE, "短信验证码错误或已过期");
        }
        c.session.resetMobile = mobile;
        return Reply.ok(null);
    }

    /**
     * Forgot password step 2 ("changepassword" page): {APPTOKEN, userName, password (or newPassword),
     * smsCaptcha optional}; only after step 1 in the same session.
     */
    static Reply resetPassword(Call c) {
        String mobile = c.param("userName").isEmpty() ? c.param("mobile") : c.param("userName");
        String password = c.param("password").isEmpty() ? c.param("newPassword") : c.param("password");
        State.User u = c.state.user(mobile);
        if (u == null || !mobile.equals(c.session.resetMobile)) {
            return Reply.error(Reply.WRONG_SMS_CODE, "请先验证短信验证码");
        }
        if (!c.param("smsCaptcha").isEmpty()
                && !c.state.smsMatches(mobile, c.param("smsCaptcha"), "forgotPass", "modifyPassword")) {
            return Reply.error(Reply.WRONG_SMS_CODE, "短信验证码错误或已过期");
        }
        if (password.length() < 6 || password.length() > 16) {
            return Reply.error(Reply.BAD_PARAMETER, "密码长度须为6-16位");
        }
        c.state.setPassword(u, password);
        u.failedLogins = 0;
        c.session.resetMobile = null;
        c.state.useSms(mobile);
        return Reply.ok("密码重置成功", null);
    }

    /** The account summary, Gson'ed by the app into UserAccountBean (errCode read as a string). */
    static Reply account(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        return Reply.ok(accountData(c, u));
    }

    static Map<String, Object> accountData(Call c, State.User u) {
        State st = c.state;
        State.Account a = u.account;
        State.Totals t = st.totals(u);
        BigDecimal unpaid = t.unpaidBase.add(t.unpaidInterest);
        BigDecimal total = a.balance.add(a.frozen).add(unpaid).add(a.currentMoney);
        boolean card = !a.bankCard.isEmpty();
        int invited = 0;
        int invitedInvesting = 0;
        for (State.User other : st.users.values()) {
            if (other.invitedBy.equals(u.mobile)) {
                invited++;
                if (st.totals(other).unpaidCount > 0) {
                    invitedInvesting++;
                }
            }
        }
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(u.created));
        // while the bank processes the account its balance is not shown; timeHiddenText ends with the time it will be
        boolean hidden = a.bankBusyUntil > System.currentTimeMillis();
        Map<String, Object> jxInfo = obj("retCode", "00000000", "retMsg", "成功", "hiddenText", hidden ? "银行处理中" : "",
                "hiddenTextShort", hidden ? "处理中" : "",
                "timeHiddenText", hidden ? "预计恢复 " + new SimpleDateFormat("HH:mm").format(new Date(a.bankBusyUntil)) : "",
                "withDrawFrozenMoney", fmt(BankEndpoints.withdrawing(st, u)), "isHidden", hidden,
                "borrowerFundFrozenMoney", "0.00", "currentfrozeMoney", "0.00", "currentReInvestMoney", "0.00",
                "dealFrozenMoney", fmt(a.frozen.subtract(BankEndpoints.withdrawing(st, u))), "frozeMoney", fmt(a.frozen), "balance", fmt(a.balance),
                "jxAvailableBalance", fmt(a.balance), "jxBalance", fmt(a.balance.add(a.frozen)),
                "userBalance", fmt(a.balance));
        Map<String, Object> userInfo = obj("id", String.valueOf(u.id), "uid", String.valueOf(u.id),
                "user_name", u.mobile, "display_name", u.realName.isEmpty() ? u.mobile : u.realName,
                "mobile", u.mobile, "real_name", u.realName, "idcard_number", u.idNo, "idcard_type", u.idType,
                "is_idcard_verified", u.idNo.isEmpty() ? "0" : "1", "picture", c.picture(u.picture),
                "balance", fmt(a.balance), "frozen_balance", fmt(a.frozen), "jx_id", a.jxId,
                "jx_pass", a.tradePasswordSet() ? "1" : "0", "jx_verify", a.jxId.isEmpty() ? "0" : "1",
                "is_bank_binded", card ? "1" : "0",
                "is_bank_verified", !card ? "0" : BankEndpoints.bankOf(st, a.bankCard) != null ? "1" : "2", // 2: card of a bank no longer taken
                "bank_id", a.bankCode, "bank_name", a.bankName, "bank_full_name", a.bankName,
                "bankcard_id", a.bankCard, "bank_city_code", "", "bank_mobile", card ? u.mobile : "",
                "rebate_code", u.rebateCode, "couponCount", t.couponCount, "hongbaoCount", t.hongbaoCount,
                "inviteUser", obj("inviteUserCount", invited, "inviteUserInvestCount", invitedInvesting),
                "activity", obj("num", 0), "repayLogNum", String.valueOf(t.unpaidCount),
                "nopass_invest_open", a.nopassInvest ? "1" : "0", "debt_open", a.debtOpen ? "1" : "0", "jxamount", fmt(a.signAmount), "amountlist", BankEndpoints.amounts(st),
                "jxInfo", jxInfo, "is_agent", false, "level", "0", "create_time", created,
                "current_money", fmt(a.currentMoney), "current_plan", a.currentPlan ? "1" : "0",
                "lock_status", "0", "user_type", "0");
        Map<String, Object> userDealMoney = obj("balance", fmt(a.balance),
                "balanceWithHongbao", fmt(a.balance.add(t.hongbao)), "coupon", String.valueOf(t.couponCount),
                "hongbao", fmt(t.hongbao), "total_interest", fmt(t.earnedInterest), "total_money", fmt(total),
                "total_money_without_hongbao", fmt(total), "total_profit", fmt(t.earnedInterest),
                "total_unpaid_base", fmt(t.unpaidBase), "total_unpaid_interest", fmt(t.unpaidInterest),
                "total_unpaid_money", fmt(unpaid));
        BigDecimal vouchersUsed = BigDecimal.ZERO;
        BigDecimal packetsUsed = BigDecimal.ZERO;
        BigDecimal extraInterest = BigDecimal.ZERO;
        BigDecimal rolledOut = BigDecimal.ZERO;
        for (State.Coupon cp : st.coupons) {
            if (cp.user == u && cp.used && "hongbao".equals(cp.type)) {
                packetsUsed = packetsUsed.add(cp.amount);
            } else if (cp.user == u && cp.used && !"interest".equals(cp.type)) {
                vouchersUsed = vouchersUsed.add(cp.amount);
            }
        }
        for (State.Investment i : st.investments) {
            extraInterest = i.user == u ? extraInterest.add(i.extraInterest) : extraInterest;
        }
        for (State.Move m : st.currentMoves) {
            rolledOut = m.user == u && m.type == 3 ? rolledOut.add(m.amount) : rolledOut;
        }
        Map<String, Object> current = obj("commonCouponUseMoney", fmt(vouchersUsed), "currentMoney", fmt(a.currentMoney),
                "frozenMoney", fmt(a.frozen), "hongBao", fmt(t.hongbao), "hongbaoUseMoney", fmt(packetsUsed),
                "interestCouponUseMoney", fmt(extraInterest), "interestMoney", fmt(t.unpaidInterest),
                "investMoney", fmt(t.unpaidBase), "money", fmt(a.balance), "myWalletMoney", fmt(a.balance),
                "profit", fmt(t.earnedInterest), "profitMoney", fmt(t.earnedInterest), "redempMoney", fmt(rolledOut),
                "totalInterest", fmt(t.earnedInterest), "totalMoney", fmt(total),
                "totalProfitMoney", fmt(t.earnedInterest), "unpaidBase", fmt(t.unpaidBase),
                "unpaidInterest", fmt(t.unpaidInterest), "unpaidMoney", fmt(unpaid));
        int cuts = 0;
        for (State.MallOrder o : a.mallOrders) {
            cuts += o.cut.signum() > 0 ? 1 : 0;
        }
        Map<String, Object> bankInfo = null;
        for (JsonElement e : State.array(st.seed, "banks")) {
            JsonObject b = e.getAsJsonObject();
            if (card && str(b, "bank_code").equals(a.bankCode)) {
                bankInfo = BankEndpoints.bankRow(c, b);
            }
        }
        return obj("userInfo", userInfo, "userDealMoney", userDealMoney, "current", current, "bankInfo", bankInfo,
                "mallInfo", obj("orderCount", a.mallOrders.size()),
                "mallCutInfo", obj("cutCount", cuts, "img", "", "url", cuts > 0 ? AccountEndpoints.CUT_PAGE : ""),
                "vip", obj("img", "", "level", "0", "url", ""), "mobileApply", a.mobileApply ? "1" : "0");
    }

    /** {realName, idNo, idCardType 2 身份证 | 3 军官证 | 4 护照}; needs login; an ID number serves one user. */
    static Reply realName(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        String name = c.param("realName");
        String idNo = c.param("idNo").toUpperCase();
        String type = c.param("idCardType").isEmpty() ? "2" : c.param("idCardType");
        if (!u.idNo.isEmpty()) {
            return Reply.error(Reply.REAL_NAME_REFUSED, "您已完成实名认证");
        }
        if (name.isEmpty() || name.length() > 20) {
            return Reply.error(Reply.BAD_PARAMETER, "请输入真实姓名");
        }
        if ("2".equals(type) ? !isIdCard(idNo) : idNo.length() < 5) {
            return Reply.error(Reply.REAL_NAME_REFUSED, "证件号码不正确");
        }
        for (State.User other : c.state.users.values()) {
            if (other.idNo.equals(idNo)) {
                return Reply.error(Reply.REAL_NAME_REFUSED, "该证件号码已被其他账户使用");
            }
        }
        u.realName = name;
        u.idNo = idNo;
        u.idType = type;
        return Reply.ok("实名认证成功", null);
    }

    /** SuccessFragment's notes link: data.value, a page URL. */
    static Reply realNameNotice(Call c) {
        return Reply.ok(obj("value", str(c.state.seed, "realNameNotice")));
    }

    /** AboutFragment (settings): data.{telphone, weixin, about, safety, help}, from seed "setting". */
    static Reply setting(Call c) {
        JsonObject s = c.state.seed.getAsJsonObject("setting");
        return Reply.ok(obj("telphone", str(s, "telphone"), "weixin", str(s, "weixin"), "about", str(s, "about"),
                "safety", str(s, "safety"), "help", str(s, "help")));
    }

    /** Ends the session's login; the APPTOKEN stays valid, logged out. */
    static Reply logout(Call c) {
        c.session.user = null;
        return Reply.ok("已退出登录", null);
    }

    static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    /** An 18-character mainland ID number with a right check character. */
    static boolean isIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
