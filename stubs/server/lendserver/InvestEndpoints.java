// Stand-in for the lending platform's server: the invest area's calls. Fixed-term deals: the deal page,
// the red packet and coupons that fit an amount, the expected return, invest-all, invest (at once for a
// user with 免密投资, otherwise through the bank's confirmation page this server also serves), the share
// packet an investment makes, the user's investments and one investment's repayments. The current product
// (随心赚): its invest page and invest, holdings, roll-out and its records, daily interest, matched loans,
// its contract and the increase-plan page. Everything is read from and written to the State.
package lendserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static lendserver.Reply.obj;
import static lendserver.State.fmt;
import static lendserver.State.str;

final class InvestEndpoints {

    /** The deal, the amount or a coupon does not allow the investment (errMsg says why). */
    static final int REFUSED = 39001;
    /** No such deal, investment or order of this user. */
    static final int NOT_FOUND = 39002;

    private InvestEndpoints() {
    }

    static void register(LendServer s) {
        s.on("/deal/detail", InvestEndpoints::detail);
        s.on("/deal/getAvailableUserCoupon", InvestEndpoints::availableCoupon);
        s.on("/deal/getInvestProfit", InvestEndpoints::profit);
        s.on("/deal/getUserChooseCoupon", InvestEndpoints::chosenCoupon);
        s.on("/deal/getAvailableUserQuantou", InvestEndpoints::investAll);
        s.on("/deal/invest", InvestEndpoints::invest);
        s.on("/bank/invest", InvestEndpoints::bankPage);
        s.on("/bank/investConfirm", InvestEndpoints::bankConfirm);
        s.on("/deal/createShareHongbao", InvestEndpoints::sharePacket);
        s.on("/sharehongbao/hitShareHongbaoFromShare", InvestEndpoints::shared);
        s.on(URI.create(str(s.state().seed.getAsJsonObject("shareHongbao"), "url")).getPath(), InvestEndpoints::takePart);
        s.on("/user/investment", InvestEndpoints::investments);
        s.on("/deal/investRepayLog", InvestEndpoints::repayLog);
        s.on("/current/index", InvestEndpoints::currentPage);
        s.on("/currentInvest/invest", InvestEndpoints::currentInvest);
        s.on("/current/myCurrent", InvestEndpoints::myCurrent);
        s.on("/current/currentRedemption", InvestEndpoints::redemptions);
        s.on("/current/redemption", InvestEndpoints::redeem);
        s.on("/current/interestList", InvestEndpoints::interestList);
        s.on("/currentInvest/creditor", InvestEndpoints::creditor);
        s.on("/currentInvest/contract", InvestEndpoints::contract);
        s.on("/currentList/inPlans", InvestEndpoints::inPlans);
        s.on("/currentInvest/doAppoint", InvestEndpoints::appoint);
        s.on("/user/isAgreeAutoInvest", c -> c.user() == null ? Reply.needLogin() : Reply.ok(c.user().account.autoInvest ? "1" : "2"));
        s.on("/user/agreeAutoInvest", InvestEndpoints::agreeAutoInvest);
    }

    // ---- fixed-term deals

    /**
     * RegularFragment (RegularBean): dealInfo, the user's balance, couponList (the vouchers that fit a
     * deal: 加息券 type "2", money vouchers type "1"), convertList (the exchange tickets, which pay their
     * money as vouchers do), couponInfo (the voucher picked on this deal's page) and hbtotal (the red
     * packets the user can use).
     */
    static Reply detail(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        State.Deal d = c.state.deal(c.param("dealId"));
        if (d == null) {
            return Reply.error(NOT_FOUND, "项目不存在");
        }
        JsonObject in = d.info;
        BigDecimal prize = State.money(str(in, "last_invest_prize"));
        Map<String, Object> deal = StartEndpoints.dealItem(c.state, d);
        deal.put("surplus", fmt(remaining(c.state, d)));
        deal.put("fee_rate_readable", d.rate.setScale(2).toPlainString());
        deal.put("min_loan_money_readable", fmt(d.minMoney));
        deal.put("contract_name_before", "借款协议");
        deal.put("venture_contract_name", "风险揭示书");
        deal.put("prize_type", "0");
        deal.put("last_invest_prize_profit", fmt(prize));
        List<Object> coupons = new ArrayList<>();
        List<Object> tickets = new ArrayList<>();
        BigDecimal hongbao = BigDecimal.ZERO;
        for (State.Coupon cp : c.state.coupons) {
            if (cp.user == u && usable(cp) && "hongbao".equals(cp.type)) {
                hongbao = hongbao.add(cp.amount);
            } else if (cp.user == u && usable(cp)) {
                Map<String, Object> row = AccountEndpoints.couponRow(cp, "interest".equals(cp.type) ? "2" : "1");
                row.put("expire_time_app", AccountEndpoints.date(cp.expires, "yyyy-MM-dd"));
                row.put("deal_money", fmt(cp.minInvest));
                ("convert".equals(cp.type) ? tickets : coupons).add(row);
            }
        }
        State.Coupon picked = picked(c, d.id);
        Map<String, Object> user = obj("uid", String.valueOf(u.id), "id", String.valueOf(u.id), "user_name", u.mobile,
                "real_name", u.realName, "balance", fmt(u.account.balance), "rebate_code", u.rebateCode);
        return Reply.ok(obj("dealId", Integer.parseInt(d.id), "title", str(in, "title"), "dealInfo", deal,
                "userInfo", user, "couponList", coupons, "convertList", tickets,
                "couponInfo", obj("idStr", picked == null ? "" : String.valueOf(picked.id),
                        "dealMoney", picked == null ? "0" : fmt(least(picked, d)),
                        "couponMoney", picked == null ? "0" : fmt(picked.amount), "count", picked == null ? 0 : 1),
                "hbtotal", fmt(hongbao), "rebateCode", u.rebateCode));
    }

    /**
     * Typed amount {conId, money, dealId}: the red packet used with it (the largest that fits, one per
     * investment): useMoney ("0" for none) and useHongbaoInfo (its id); idStr, the money voucher the user
     * picked on the deal's page while the amount allows it; conId as sent.
     */
    static Reply availableCoupon(Call c) {
        if (c.user() == null) {
            return Reply.needLogin();
        }
        BigDecimal money = amount(c.param("money"));
        if (money == null) {
            return Reply.error(Reply.BAD_PARAMETER, "请输入正确的金额");
        }
        State.Coupon hb = redPacket(c.state, c.user(), money);
        State.Coupon picked = picked(c, c.param("dealId"));
        return Reply.ok(obj("useMoney", hb == null ? "0" : fmt(hb.amount),
                "idStr", picked == null || picked.minInvest.compareTo(money) > 0 ? "" : String.valueOf(picked.id),
                "conId", c.param("conId").isEmpty() ? "0" : c.param("conId"), "useHongbaoInfo", hb == null ? "" : String.valueOf(hb.id)));
    }

    /** {dealId, money}: data.profit, the interest the amount earns over the deal's term. */
    static Reply profit(Call c) {
        State.Deal d = c.state.deal(c.param("dealId"));
        BigDecimal money = amount(c.param("money"));
        if (d == null || money == null) {
            return Reply.error(Reply.BAD_PARAMETER, "请输入正确的金额");
        }
        return Reply.ok(obj("profit", fmt(interest(money, d.rate, d.days))));
    }

    /**
     * The voucher the user picked {ids: money voucher, conId: 加息券, money, dealId}: dealMoney (the least
     * amount it is used with on the deal; "0" for none), couponMoney (what a money voucher pays), addMoney
     * (what a 加息券 adds), and the red packet used with the amount.
     */
    static Reply chosenCoupon(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        State.Deal d = c.state.deal(c.param("dealId"));
        BigDecimal money = amount(c.param("money"));
        money = money == null ? BigDecimal.ZERO : money;
        State.Coupon con = coupon(c.state, u, c.param("conId"), "interest");
        State.Coupon voucher = coupon(c.state, u, c.param("ids"), "voucher");
        State.Coupon chosen = con != null ? con : voucher;
        c.session.pickedVoucher = voucher == null ? "" : c.param("dealId") + ":" + voucher.id;
        State.Coupon hb = redPacket(c.state, u, money);
        return Reply.ok(obj("dealMoney", chosen == null ? "0" : fmt(least(chosen, d)),
                "couponMoney", voucher == null ? "0" : fmt(voucher.amount),
                "addMoney", con == null || d == null ? "0" : fmt(interest(money, con.amount, d.days)),
                "useHongbaoInfo", hb == null ? "" : String.valueOf(hb.id)));
    }

    /**
     * 抢投 {conId, surplus, dealId, hongbao, cmoney}: tzMoney, the most the user can invest (what is left
     * of the deal, at most the balance plus the red packet that fits and the picked voucher worth cmoney),
     * useMoney (that red packet), couponMoney (that voucher's money, "0" for none).
     */
    static Reply investAll(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        State.Deal d = c.state.deal(c.param("dealId"));
        if (d == null) {
            return Reply.error(NOT_FOUND, "项目不存在");
        }
        BigDecimal remain = remaining(c.state, d);
        State.Coupon voucher = picked(c, d.id);
        voucher = voucher != null && voucher.amount.compareTo(State.money(amountOr0(c.param("cmoney")))) == 0 ? voucher : null;
        BigDecimal pays = u.account.balance.add(voucher == null ? BigDecimal.ZERO : voucher.amount);
        BigDecimal tz = remain.min(pays);
        State.Coupon used = null;
        for (State.Coupon hb : c.state.coupons) {
            BigDecimal with = remain.min(pays.add(hb.amount));
            if (hb.user == u && "hongbao".equals(hb.type) && usable(hb) && hb.minInvest.compareTo(with) <= 0
                    && hb.amount.compareTo(with) < 0 && (used == null || hb.amount.compareTo(used.amount) > 0)) {
                used = hb;
                tz = with;
            }
        }
        if (tz.signum() <= 0 || (tz.compareTo(d.minMoney) < 0 && tz.compareTo(remain) < 0)) {
            return Reply.error(REFUSED, "可投金额不足");
        }
        voucher = voucher != null && voucher.minInvest.compareTo(tz) <= 0 ? voucher : null;
        return Reply.ok(obj("tzMoney", fmt(tz), "useMoney", used == null ? "0" : fmt(used.amount),
                "couponMoney", voucher == null ? "0" : fmt(voucher.amount)));
    }

    /**
     * 立即投资 {money, dealId, rebateCode, idStr, hbStr, conStr, orderId, addMoney}. A user with 免密投资
     * invests at once (FreeInvestInfo: url "", the investment, its share packet); any other user gets the
     * bank's confirmation page (RegularInfo: url, investId) and invests when confirming it there.
     */
    static Reply invest(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        if (u.account.jxId.isEmpty()) {
            return Reply.error(REFUSED, "请先开通银行存管账户");
        }
        if (!u.account.tradePasswordSet()) {
            return Reply.error(REFUSED, "请先设置交易密码");
        }
        String refused = check(c.state, u, c.params);
        if (refused != null) {
            return Reply.error(REFUSED, refused);
        }
        long id = c.state.newId();
        if (!u.account.nopassInvest) {
            Map<String, String> order = new HashMap<>(c.params);
            order.put("mobile", u.mobile);
            c.state.investOrders.put(id, order);
            return Reply.ok(obj("url", c.base() + "/bank/invest?investId=" + id, "investId", String.valueOf(id)));
        }
        State.Investment i = execute(c.state, u, c.params, id);
        Map<String, Object> packet = packet(c.state, i);
        List<Object> packets = new ArrayList<>();
        if (!"0".equals(packet.get("total_num"))) {
            packets.add(packet);
        }
        return Reply.ok("投资成功", obj("url", "", "investId", String.valueOf(i.id),
                "invest", obj("deal_invest_id", i.id, "shop_coupon_money", 0,
                        "dealInfo", obj("id", i.deal.id, "title", str(i.deal.info, "title"))),
                "shareHongbao", packets));
    }

    /** The bank's confirmation page of an order (RegularWebView loads it): what is invested, the trade password, 确认. */
    static Reply bankPage(Call c) {
        Map<String, String> order = order(c);
        if (order == null) {
            return Reply.html(page("投资确认", "<p>订单不存在或已处理</p><a href=\"/\">返回</a>"));
        }
        return Reply.html(form(c, order, ""));
    }

    static String form(Call c, Map<String, String> order, String note) {
        return page("江西银行存管 · 投资确认", note + "<p>项目：" + str(c.state.deal(order.get("dealId")).info, "title")
                + "</p><p>投资金额：" + order.get("money") + "元</p><form method=\"post\" action=\"/bank/investConfirm\">"
                + "<input type=\"hidden\" name=\"investId\" value=\"" + c.param("investId") + "\">"
                + "交易密码 <input type=\"password\" name=\"password\"><button type=\"submit\">确认投资</button></form>");
    }

    /**
     * 确认投资 {investId, password (the user's trade password, kept by the bank)} from the bank page, in the
     * order's user's session: invests if the order still holds and sends the page on to
     * /deal/investSuc?investId= (the app watches for "investSuc").
     */
    static Reply bankConfirm(Call c) {
        Map<String, String> order = order(c);
        if (order == null) {
            return Reply.html(page("投资失败", "<p>订单不存在或已处理</p><a href=\"/\">返回</a>"));
        }
        if (!c.param("password").matches("\\d{6}")) {
            return Reply.html(form(c, order, "<p>请输入6位数字交易密码</p>"));
        }
        if (!c.param("password").equals(c.user().account.tradePassword)) {
            return Reply.html(form(c, order, "<p>交易密码错误</p>"));
        }
        long id = Long.parseLong(c.param("investId"));
        c.state.investOrders.remove(id);
        String refused = check(c.state, c.user(), order);
        if (refused != null || c.user().account.jxId.isEmpty()) {
            return Reply.html(page("投资失败", "<p>" + (refused == null ? "存管账户不可用" : refused) + "</p><a href=\"/\">返回</a>"));
        }
        execute(c.state, c.user(), order, id);
        String next = c.base() + "/deal/investSuc?investId=" + id;
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"0;url="
                + next + "\"><title>投资成功</title></head><body><a href=\"" + next + "\">投资成功</a></body></html>");
    }

    /** RegularWebView after investSuc: ?investId= -> the share packet of that investment (ShareHBInfo). */
    static Reply sharePacket(Call c) {
        State.Investment i = investment(c, c.param("investId"));
        if (i == null) {
            return c.user() == null ? Reply.needLogin() : Reply.error(NOT_FOUND, "投资记录不存在");
        }
        return Reply.ok(packet(c.state, i));
    }

    /** A WeChat-moments share of a packet {gid, sign}: the packet is out, friends may take its parts. */
    static Reply shared(Call c) {
        State.Investment i = investment(c, c.param("gid"));
        if (i == null || !sign(i).equals(c.param("sign"))) {
            return Reply.error(NOT_FOUND, "红包不存在");
        }
        i.shared = true;
        return Reply.ok("分享成功", null);
    }

    /**
     * The shared packet's page (its share_url, ?id=): a logged-in friend who opens it takes one part, a red
     * packet of the packet's money shared out evenly, while the packet is shared, open and not all taken.
     */
    static Reply takePart(Call c) {
        State.Investment i = null;
        for (State.Investment x : c.state.investments) {
            i = String.valueOf(x.id).equals(c.param("id")) ? x : i;
        }
        JsonObject sh = c.state.seed.getAsJsonObject("shareHongbao");
        int num = sh.get("num").getAsInt();
        String said;
        if (i == null || !i.shared || packetMoney(c.state, i).signum() == 0) {
            said = "红包不存在";
        } else if (System.currentTimeMillis() >= packetExpires(c.state, i)) {
            said = "红包已过期";
        } else if (c.user() == null) {
            said = "请先登录后领取";
        } else if (c.user() == i.user || i.packetTakers.contains(c.user())) {
            said = "您已领取过或不能领取自己的红包";
        } else if (i.packetTakers.size() >= num) {
            said = "红包已发完";
        } else {
            BigDecimal part = packetMoney(c.state, i).divide(BigDecimal.valueOf(num), 2, RoundingMode.DOWN);
            c.state.addCoupon(c.user(), "hongbao", str(sh, "title"), part, State.money(str(sh, "minInvest")),
                    System.currentTimeMillis() + sh.get("days").getAsLong() * AccountEndpoints.DAY);
            i.packetTakers.add(c.user());
            said = "领取成功，" + fmt(part) + "元红包已放入您的账户";
        }
        return Reply.html(page(str(sh, "title"), "<p>" + said + "</p>"));
    }

    /** The money of an investment's share packet: percent % of it, if it reaches minInvest (seed shareHongbao). */
    static BigDecimal packetMoney(State st, State.Investment i) {
        JsonObject sh = st.seed.getAsJsonObject("shareHongbao");
        return i.money.compareTo(State.money(str(sh, "minInvest"))) < 0 ? BigDecimal.ZERO
                : i.money.multiply(new BigDecimal(str(sh, "percent"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
    }

    static long packetExpires(State st, State.Investment i) {
        return i.time + st.seed.getAsJsonObject("shareHongbao").get("days").getAsLong() * AccountEndpoints.DAY;
    }

    /**
     * RegularRecordFrgment / PayOffFragment (InvestmentBean) ?pn {type, status}: the user's investments,
     * newest first, 10 a page; status "4" only the repaid ones.
     */
    static Reply investments(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<State.Investment> mine = new ArrayList<>();
        for (State.Investment i : c.state.investments) {
            if (i.user == u && (!"4".equals(c.param("status")) || "80".equals(c.state.status(i.deal)))) {
                mine.add(i);
            }
        }
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> rows = new ArrayList<>();
        for (State.Investment i : AccountEndpoints.page(mine, c, 10)) {
            JsonObject in = i.deal.info;
            String status = investStatus(c.state.status(i.deal));
            long next = i.time + i.deal.days * AccountEndpoints.DAY;
            for (AccountEndpoints.Repay r : repays(c.state, i)) {
                next = r.paid || next < r.time ? next : r.time;
            }
            rows.add(obj("id", String.valueOf(i.id), "deal_id", i.deal.id, "uid", String.valueOf(u.id),
                    "title", str(in, "title"), "money", fmt(i.money), "money_readable", fmt(i.money),
                    "repayment_date", AccountEndpoints.date(next, "yyyy-MM-dd"),
                    "periodic_money", fmt(State.interest(i).add(i.extraInterest)), "status", status,
                    "status_readable", new String[]{"", "募集中", "待放款", "还款中", "已还清"}[Integer.parseInt(status)],
                    "deadline_readable", i.deal.days + "天", "fee_rate_readable", i.deal.rate.setScale(2).toPlainString() + "%",
                    "loan_type_front_readable", str(in, "loan_type_front_readable"),
                    "create_time", AccountEndpoints.date(i.time, "yyyy-MM-dd HH:mm")));
        }
        return Reply.ok(obj("status", 1, "list", rows));
    }

    /** InvestrecordFragment (InvestRePayLogBean) {dealInvestId}: the investment's repayments, by date. */
    static Reply repayLog(Call c) {
        State.Investment i = investment(c, c.param("dealInvestId"));
        if (i == null) {
            return c.user() == null ? Reply.needLogin() : Reply.error(NOT_FOUND, "投资记录不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (AccountEndpoints.Repay r : repays(c.state, i)) {
            rows.add(obj("id", i.id + "-" + rows.size(), "deal_invest_id", String.valueOf(i.id), "deal_id", i.deal.id,
                    "title", str(i.deal.info, "title"), "type", r.principal ? "2" : "1",
                    "type_readable", r.principal ? "本金" : "利息", "amount", fmt(r.amount), "amount_readable", fmt(r.amount),
                    "repay_time", AccountEndpoints.date(r.time, "yyyy-MM-dd"), "status", r.paid ? "2" : "1",
                    "status_readable", r.paid ? "已还款" : "待还款"));
        }
        if (i.extraInterest.signum() > 0) {
            long end = i.time + i.deal.days * AccountEndpoints.DAY;
            boolean paid = "80".equals(c.state.status(i.deal));
            rows.add(obj("id", i.id + "-" + rows.size(), "deal_invest_id", String.valueOf(i.id), "deal_id", i.deal.id,
                    "title", str(i.deal.info, "title"), "type", "4", "type_readable", "贴息",
                    "amount", fmt(i.extraInterest), "amount_readable", fmt(i.extraInterest),
                    "repay_time", AccountEndpoints.date(end, "yyyy-MM-dd"), "status", paid ? "2" : "1",
                    "status_readable", paid ? "已还款" : "待还款"));
        }
        return Reply.ok(rows);
    }

    /** Why the invest call's parameters cannot be invested by u now, or null when they can. */
    static String check(State st, State.User u, Map<String, String> p) {
        State.Deal d = st.deal(p.get("dealId"));
        BigDecimal money = amount(p.get("money"));
        if (d == null || !"90".equals(st.status(d))) {
            return "该项目已满标或不可投资";
        }
        if (money == null) {
            return "请输入正确的金额";
        }
        BigDecimal remain = remaining(st, d);
        if (money.compareTo(remain) > 0) {
            return "投资金额大于项目剩余可投金额" + fmt(remain) + "元";
        }
        if (money.compareTo(d.minMoney) < 0 && money.compareTo(remain) != 0) {
            return "投资金额低于起投金额" + fmt(d.minMoney) + "元";
        }
        BigDecimal off = BigDecimal.ZERO;
        for (String id : ids(p.get("hbStr"))) {
            State.Coupon hb = coupon(st, u, id, "hongbao");
            if (hb == null || hb.minInvest.compareTo(money) > 0) {
                return "红包不可用";
            }
            off = off.add(hb.amount);
        }
        for (String id : ids(p.get("idStr"))) {
            State.Coupon v = coupon(st, u, id, "voucher");
            if (v == null || v.minInvest.compareTo(money) > 0) {
                return "抵用券不可用";
            }
            off = off.add(v.amount);
        }
        for (String id : ids(p.get("conStr"))) {
            State.Coupon con = coupon(st, u, id, "interest");
            if (con == null || con.minInvest.compareTo(money) > 0) {
                return "加息券不可用";
            }
        }
        if (off.compareTo(money) >= 0) {
            return "红包金额不能大于投资金额";
        }
        if (money.subtract(off).compareTo(u.account.balance) > 0) {
            return "账户余额不足，请先充值";
        }
        return null;
    }

    /** Invests what check() allowed: the balance pays the amount less the coupons, which are used up. */
    static State.Investment execute(State st, State.User u, Map<String, String> p, long id) {
        State.Deal d = st.deal(p.get("dealId"));
        BigDecimal money = amount(p.get("money"));
        BigDecimal off = BigDecimal.ZERO;
        State.Investment i = new State.Investment(id, u, d, money, System.currentTimeMillis());
        for (String cid : ids(p.get("hbStr"))) {
            State.Coupon hb = coupon(st, u, cid, "hongbao");
            off = off.add(hb.amount);
            hb.used = true;
        }
        for (String cid : ids(p.get("idStr"))) {
            State.Coupon v = coupon(st, u, cid, "voucher");
            off = off.add(v.amount);
            v.used = true;
        }
        for (String cid : ids(p.get("conStr"))) {
            State.Coupon con = coupon(st, u, cid, "interest");
            i.extraInterest = interest(money, con.amount, d.days);
            con.used = true;
        }
        u.account.balance = u.account.balance.subtract(money.subtract(off));
        st.investments.add(i);
        return i;
    }

    /** The share packet (分享赢卡) of an investment, as the coupon hub lists it (seed shareHongbao). */
    static Map<String, Object> packet(State st, State.Investment i) {
        JsonObject sh = st.seed.getAsJsonObject("shareHongbao");
        BigDecimal total = packetMoney(st, i);
        boolean makes = total.signum() > 0;
        return obj("gid", i.id, "total_money", fmt(total), "total_num", makes ? str(sh, "num") : "0",
                "sign", sign(i), "maxHongbao", total.doubleValue(), "share_title", str(sh, "title"),
                "share_content", str(sh, "content"), "share_url", str(sh, "url") + i.id);
    }

    static String sign(State.Investment i) {
        return Integer.toHexString(("share:" + i.id + ":" + i.user.id + ":" + i.time).hashCode());
    }

    static List<AccountEndpoints.Repay> repays(State st, State.Investment i) {
        List<AccountEndpoints.Repay> out = new ArrayList<>();
        for (AccountEndpoints.Repay r : AccountEndpoints.plan(st, i.user)) {
            if (r.inv == i) {
                out.add(r);
            }
        }
        out.sort((a, b) -> Long.compare(a.time, b.time));
        return out;
    }

    /** RegularRecord's status: 1 募集中 (open), 2 待放款 (full), 3 还款中, 4 已还清. */
    static String investStatus(String dealStatus) {
        return "90".equals(dealStatus) ? "1" : "30".equals(dealStatus) ? "2" : "80".equals(dealStatus) ? "4" : "3";
    }

    static Map<String, String> order(Call c) {
        Map<String, String> order = c.param("investId").matches("\\d+")
                ? c.state.investOrders.get(Long.parseLong(c.param("investId"))) : null;
        return order != null && c.user() != null && c.user().mobile.equals(order.get("mobile")) ? order : null;
    }

    static State.Investment investment(Call c, String id) {
        for (State.Investment i : c.state.investments) {
            if (i.user == c.user() && String.valueOf(i.id).equals(id)) {
                return i;
            }
        }
        return null;
    }

    static BigDecimal remaining(State st, State.Deal d) {
        return d.money.subtract(st.invested(d)).max(BigDecimal.ZERO);
    }

    static boolean usable(State.Coupon cp) {
        return !cp.used && cp.expires > System.currentTimeMillis();
    }

    /**
     * The user's usable coupon with the id; kind "hongbao", "interest", or "voucher" for the money
     * vouchers (any type but those two, exchange tickets too). Null for "", "0" or none.
     */
    static State.Coupon coupon(State st, State.User u, String id, String kind) {
        for (State.Coupon cp : st.coupons) {
            boolean type = "voucher".equals(kind) ? !"hongbao".equals(cp.type) && !"interest".equals(cp.type)
                    : kind.equals(cp.type);
            if (cp.user == u && type && usable(cp) && String.valueOf(cp.id).equals(id)) {
                return cp;
            }
        }
        return null;
    }

    /** The least amount a coupon is used with on a deal (dealMoney, which the app reads as no coupon when 0): its own minimum, at least the deal's. */
    static BigDecimal least(State.Coupon cp, State.Deal d) {
        return d == null ? cp.minInvest : cp.minInvest.max(d.minMoney);
    }

    /** The largest usable red packet of the user that an investment of money can use, or null. */
    static State.Coupon redPacket(State st, State.User u, BigDecimal money) {
        State.Coupon best = null;
        for (State.Coupon cp : st.coupons) {
            if (cp.user == u && "hongbao".equals(cp.type) && usable(cp) && cp.minInvest.compareTo(money) <= 0
                    && cp.amount.compareTo(money) < 0 && (best == null || cp.amount.compareTo(best.amount) > 0)) {
                best = cp;
            }
        }
        return best;
    }

    /** The usable money voucher picked on the deal's page in this session, or null. */
    static State.Coupon picked(Call c, String dealId) {
        String[] p = c.session.pickedVoucher.split(":");
        return p.length == 2 && p[0].equals(dealId) ? coupon(c.state, c.user(), p[1], "voucher") : null;
    }

    static String amountOr0(String s) {
        return s.matches("\\d+(\\.\\d+)?") ? s : "0";
    }

    static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (String id : (s == null ? "" : s).split(",")) {
            if (!id.trim().isEmpty() && !"0".equals(id.trim())) {
                out.add(id.trim());
            }
        }
        return out;
    }

    /** A positive amount with at most two decimals, or null. */
    static BigDecimal amount(String s) {
        if (s == null || !s.trim().matches("\\d+(\\.\\d{0,2})?")) {
            return null;
        }
        BigDecimal m = State.money(s.trim());
        return m.signum() > 0 ? m : null;
    }

    /** What money earns at rate % a year over days, to the cent (half up): the one way every interest here is counted. */
    static BigDecimal interest(BigDecimal money, BigDecimal rate, int days) {
        return money.multiply(rate).multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    // ---- the current product (随心赚)

    static JsonObject current(State st) {
        return st.seed.getAsJsonObject("current");
    }

    /** The start (epoch seconds) of the round selling now with money left, as the current index counts it; -1 for none. */
    static long openRound(State st) {
        JsonObject cur = current(st);
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        long minutes = cur.get("roundMinutes").getAsLong();
        for (JsonElement e : cur.getAsJsonArray("rounds")) {
            long start = now.toLocalDate().atTime(LocalTime.parse(e.getAsString())).atZone(now.getZone()).toEpochSecond();
            if (start <= now.toEpochSecond() && now.toEpochSecond() < start + minutes * 60 && left(st, start).signum() > 0) {
                return start;
            }
        }
        return -1;
    }

    static BigDecimal left(State st, long round) {
        return State.money(str(current(st), "roundMoney")).subtract(st.currentSold.getOrDefault(round, BigDecimal.ZERO));
    }

    /** The yearly rate (%) the user's current money earns: the plan's once joined. */
    static String rate(State st, State.User u) {
        return str(current(st), u.account.currentPlan ? "plan_fee_rate" : "fee_rate");
    }

    /** What the user may still put in: the personal limit less the money held. */
    static BigDecimal ruleLeft(State st, State.User u) {
        return State.money(str(current(st), "userLimit")).subtract(u.account.currentMoney).max(BigDecimal.ZERO);
    }

    /** What the user may take out now: the money held, less what went in today (it stays until tomorrow). */
    static BigDecimal redeemable(State st, State.User u) {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        BigDecimal out = u.account.currentMoney;
        for (State.Move m : st.currentMoves) {
            if (m.user == u && m.type == 2 && m.time >= today) {
                out = out.subtract(m.amount);
            }
        }
        return out.max(BigDecimal.ZERO);
    }

    /** Each whole day the user held current money, oldest first: {day start ms, money held, interest}. */
    static List<Object[]> interestDays(State st, State.User u) {
        List<State.Move> mine = new ArrayList<>();
        for (State.Move m : st.currentMoves) {
            if (m.user == u) {
                mine.add(m);
            }
        }
        List<Object[]> out = new ArrayList<>();
        if (mine.isEmpty()) {
            return out;
        }
        mine.sort((a, b) -> Long.compare(a.time, b.time));
        ZoneId zone = ZoneId.systemDefault();
        BigDecimal rate = new BigDecimal(rate(st, u));
        LocalDate day = java.time.Instant.ofEpochMilli(mine.get(0).time).atZone(zone).toLocalDate().plusDays(1);
        for (; day.isBefore(LocalDate.now(zone)); day = day.plusDays(1)) {
            long start = day.atStartOfDay(zone).toInstant().toEpochMilli();
            BigDecimal held = BigDecimal.ZERO;
            for (State.Move m : mine) {
                held = m.time < start ? held.add(m.type == 2 ? m.amount : m.amount.negate()) : held;
            }
            if (held.signum() > 0) {
                out.add(new Object[]{start, held, interest(held, rate, 1)});
            }
        }
        return out;
    }

    /** What the user's current money earned yesterday (昨日收益: the current tab and the holdings page). */
    static BigDecimal yesterdayInterest(State st, State.User u) {
        long day = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        BigDecimal yesterday = BigDecimal.ZERO;
        for (Object[] d : interestDays(st, u)) {
            yesterday = (long) d[0] == day ? (BigDecimal) d[2] : yesterday;
        }
        return yesterday;
    }

    /** All the interest the user's current money has earned (累计收益; also the earnings summary's 随心赚). */
    static BigDecimal currentInterest(State st, State.User u) {
        BigDecimal all = BigDecimal.ZERO;
        for (Object[] d : interestDays(st, u)) {
            all = all.add((BigDecimal) d[2]);
        }
        return all;
    }

    /**
     * CurrentFragment (CurrentInvestBean): rates, the popups' texts, moneyCount (left in the open round,
     * "0" for none) and current: balance, currentPlan (1 joined), minInvest, ruleLeft (the user's room).
     */
    static Reply currentPage(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        JsonObject cur = current(c.state);
        long round = openRound(c.state);
        BigDecimal held = u.account.currentMoney;
        return Reply.ok(obj("contact_url", str(cur, "contract_url"), "futou_rate", str(cur, "futou_rate"),
                "fee_rate", str(cur, "fee_rate"), "moneyCount", round < 0 ? "0" : fmt(left(c.state, round)), "dayType", "1",
                "bxkz", obj("title", "每日本息复投", "content_1", "每日收益自动转入随心赚继续计息", "content_2", str(cur, "tip"), "content_3", ""),
                "fhnh", obj("title", "复合年回报率", "content_1", str(cur, "fuhe_info_text"), "content_2", str(cur, "current_fee_rate_info"), "content_3", ""),
                "current", obj("balance", fmt(u.account.balance), "currentPlan", u.account.currentPlan ? 1 : 0,
                        "currentPlanFutouRate", str(cur, "plan_futou_rate"), "currentPlanFeeRate", str(cur, "plan_fee_rate"),
                        "minInvest", str(cur, "minInvest"), "ruleLeft", fmt(ruleLeft(c.state, u)),
                        "interestDate", LocalDate.now().plusDays(1).toString(), "investMoney", fmt(held))));
    }

    /**
     * 立即转入 {money}: from the balance into the current product, in the round selling now. Needs the
     * depository account with 免密投资 and 债权授权, at least minInvest, at most what is left in the round,
     * the user's room and the balance. interestDay 1: interest from today (a weekday before 15:00), else 2.
     */
    static Reply currentInvest(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        BigDecimal money = amount(c.param("money"));
        long round = openRound(c.state);
        if (u.account.jxId.isEmpty() || !u.account.nopassInvest || !u.account.debtOpen) {
            return Reply.error(REFUSED, "请先开通存管账户、免密投资和债权授权");
        }
        if (money == null) {
            return Reply.error(Reply.BAD_PARAMETER, "请输入正确的金额");
        }
        if (round < 0) {
            return Reply.error(REFUSED, "本场已结束，请预约下一场");
        }
        if (money.compareTo(State.money(str(current(c.state), "minInvest"))) < 0) {
            return Reply.error(REFUSED, "转入金额低于起投金额");
        }
        if (money.compareTo(left(c.state, round)) > 0 || money.compareTo(ruleLeft(c.state, u)) > 0) {
            return Reply.error(REFUSED, "转入金额大于可投金额");
        }
        if (money.compareTo(u.account.balance) > 0) {
            return Reply.error(REFUSED, "账户余额不足，请先充值");
        }
        u.account.balance = u.account.balance.subtract(money);
        u.account.currentMoney = u.account.currentMoney.add(money);
        c.state.currentSold.merge(round, money, BigDecimal::add);
        c.state.currentMoves.add(new State.Move(u, 2, money, System.currentTimeMillis()));
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        boolean today = now.getDayOfWeek().getValue() < 6 && now.getHour() < 15;
        return Reply.ok("转入成功", obj("money", fmt(money), "code", 0, "currentPlan", u.account.currentPlan ? 1 : 0,
                "interestDay", today ? 1 : 2, "plan_url", str(current(c.state), "h5_current_plan_url"),
                "currentPlanText", u.account.currentPlan ? "已加入增收计划" : ""));
    }

    /**
     * CurrentEarningsFragment (CurrentRecordBean): yesterday's and all interest, money held (allMoney) and
     * what can go out (investMoney), currentPlan 1 may join the plan / 2 joined, days held, both rates.
     */
    static Reply myCurrent(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        JsonObject cur = current(c.state);
        List<Object[]> days = interestDays(c.state, u);
        BigDecimal yesterday = yesterdayInterest(c.state, u);
        BigDecimal held = u.account.currentMoney;
        boolean plan = u.account.currentPlan;
        long round = openRound(c.state);
        return Reply.ok(obj("count", days.size(), "yesinterest", fmt(yesterday), "interests", fmt(currentInterest(c.state, u)),
                "investMoneys", fmt(held), "investMoney", fmt(redeemable(c.state, u)), "allMoney", fmt(held),
                "currentPlanText", plan ? "已加入增收计划" : "加入增收计划，回报率更高",
                "current_plan_tip", plan ? "" : "随心赚持有满1000元即可加入增收计划",
                "current_faq_url", str(cur, "help_url"), "current_plan_url", str(cur, "h5_current_plan_url"),
                "currentPlan", plan ? 2 : 1, "currentDay", days.size(), "currentMoney", fmt(held),
                "current_status", round < 0 ? 1 : 2,
                "basicRate", obj("futou_rate", str(cur, "futou_rate"), "fee_rate", str(cur, "fee_rate")),
                "currentPlanRate", obj("futou_rate", str(cur, "plan_futou_rate"), "fee_rate", str(cur, "plan_fee_rate"))));
    }

    /** CurrentEarningsFragment's list (CurrentRedemption) ?pn: the user's roll-outs, newest first, 10 a page. */
    static Reply redemptions(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<State.Move> outs = new ArrayList<>();
        for (State.Move m : c.state.currentMoves) {
            if (m.user == u && m.type == 3) {
                outs.add(m);
            }
        }
        outs.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> rows = new ArrayList<>();
        for (State.Move m : AccountEndpoints.page(outs, c, 10)) {
            rows.add(obj("money", fmt(m.amount), "create_time", AccountEndpoints.date(m.time, "yyyy-MM-dd HH:mm"),
                    "status_readable", "已到账"));
        }
        return Reply.ok(obj("list", rows));
    }

    /** RollOutFragment 转出 {money}: from the current product back to the balance, at most what can go out. */
    static Reply redeem(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        BigDecimal money = amount(c.param("money"));
        if (money == null) {
            return Reply.error(Reply.BAD_PARAMETER, "请输入正确的金额");
        }
        if (money.compareTo(redeemable(c.state, u)) > 0) {
            return Reply.error(REFUSED, "转出金额大于可转出金额" + fmt(redeemable(c.state, u)) + "元");
        }
        u.account.currentMoney = u.account.currentMoney.subtract(money);
        u.account.balance = u.account.balance.add(money);
        c.state.currentMoves.add(new State.Move(u, 3, money, System.currentTimeMillis()));
        return Reply.ok("转出成功", obj("money", fmt(money), "balance", fmt(u.account.balance)));
    }

    /** CurrentDetailedFragment (CurrentDetailedBean): all interest, money held, and each day's interest, newest first. */
    static Reply interestList(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<Object[]> days = interestDays(c.state, u);
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (Object[] d : days) {
            long start = (long) d[0];
            sum = sum.add((BigDecimal) d[2]);
            rows.add(0, obj("id", String.valueOf(start / 1000), "uid", String.valueOf(u.id), "money", fmt((BigDecimal) d[1]),
                    "interest", fmt((BigDecimal) d[2]), "interest_sum", fmt(sum), "day", AccountEndpoints.date(start, "MM-dd"),
                    "month", AccountEndpoints.date(start, "yyyy年MM月"), "create_time", (int) (start / 1000), "status", "1",
                    "color", 2));
        }
        if (!rows.isEmpty()) {
            rows.get(0).put("color", 1);
        }
        return Reply.ok(obj("interests", fmt(sum), "current_money", fmt(u.account.currentMoney), "list", rows));
    }

    /**
     * CurrentHoldPlanFragment (CurrentHoldPlanBean) {page}: the loans the user's current money is matched
     * to: the deals being repaid, sharing it evenly; last_time = the last move in or out (epoch seconds).
     */
    static Reply creditor(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<State.Deal> repaying = new ArrayList<>();
        for (State.Deal d : c.state.deals) {
            if ("20".equals(c.state.status(d))) {
                repaying.add(d);
            }
        }
        BigDecimal held = u.account.currentMoney;
        long last = 0;
        for (State.Move m : c.state.currentMoves) {
            last = m.user == u ? Math.max(last, m.time) : last;
        }
        List<Object> rows = new ArrayList<>();
        if (held.signum() > 0 && StartEndpoints.intParam(c, "page", 1) == 1) {
            BigDecimal part = held.divide(BigDecimal.valueOf(repaying.size()), 2, RoundingMode.DOWN);
            for (State.Deal d : repaying) {
                BigDecimal money = rows.isEmpty() ? held.subtract(part.multiply(BigDecimal.valueOf(repaying.size() - 1))) : part;
                Map<String, Object> row = obj("deal_id", d.id, "deal_name", str(d.info, "title"), "money", fmt(money),
                        "asset_own", "持有中", "asset_type", str(d.info, "deal_category_readable"),
                        "create_time", AccountEndpoints.date(last, "yyyy-MM-dd"));
                rows.add(row);
            }
        }
        return Reply.ok(obj("current_money", fmt(held), "mount", String.valueOf(rows.size()),
                "last_time", String.valueOf(last / 1000), "lists", rows));
    }

    /** The current product's contract for the user (InvestContactInfo: data.msg_title, msg_content as HTML). */
    static Reply contract(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        JsonObject cur = current(c.state);
        String id = u.idNo.length() > 8 ? u.idNo.substring(0, 4) + "**********" + u.idNo.substring(u.idNo.length() - 4) : u.idNo;
        return Reply.ok(obj("id", "1", "msg_title", "随心赚服务协议", "msg_content", "<h3>随心赚服务协议</h3><p>出借人："
                + (u.realName.isEmpty() ? u.mobile : u.realName) + "（证件号 " + id + "）</p><p>当前持有：" + fmt(u.account.currentMoney)
                + "元，基础年回报率 " + str(cur, "fee_rate") + "%，增收计划年回报率 " + str(cur, "plan_fee_rate")
                + "%。</p><p>出借资金由江西银行存管，匹配的债权见持有记录。</p>"));
    }

    /**
     * SxzFragment 预约 {appointTime: the next round's start, epoch seconds, as /currentList/index gives it}: books
     * that round for the user; data true once booked.
     */
    static Reply appoint(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        long at = c.param("appointTime").matches("\\d+") ? Long.parseLong(c.param("appointTime")) : -1;
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        boolean coming = false;
        for (JsonElement e : current(c.state).getAsJsonArray("rounds")) {
            for (int day = 0; day <= 1; day++) {
                long start = now.toLocalDate().plusDays(day).atTime(LocalTime.parse(e.getAsString())).atZone(now.getZone()).toEpochSecond();
                coming |= start == at && start > now.toEpochSecond();
            }
        }
        if (!coming) {
            return Reply.error(REFUSED, "该场次不可预约");
        }
        if (!u.account.appointments.add(at)) {
            return Reply.error(REFUSED, "您已预约该场次");
        }
        return Reply.ok("预约成功", true);
    }

    /** 同意开启随心赚自动投资 (the current tab's dialog): the platform may re-invest the user's current money. */
    static Reply agreeAutoInvest(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        u.account.autoInvest = true;
        return Reply.ok("已开启自动投资", null);
    }

    /** The increase plan's page: data, its path on the H5 site (the app adds the host). */
    static Reply inPlans(Call c) {
        return Reply.ok(URI.create(str(current(c.state), "h5_current_plan_url")).getPath());
    }
}
