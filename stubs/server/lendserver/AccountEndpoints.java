// Stand-in for the lending platform's server: the account area's calls. The coupon hub's lists (vouchers,
// red packets, share packets, exchange tickets) and its share settings, the earnings summary and list, the
// money records and their sums, the repayment plan and calendar (both computed from the investments), the
// invite rebate summary, joining the current product's plan, and the mall's order page with the red packet
// its WeChat-moments share gives. Everything is read from the State; all calls need a logged-in session.
package lendserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import static lendserver.Reply.obj;
import static lendserver.State.fmt;
import static lendserver.State.str;

final class AccountEndpoints {

    /** joinCurrentPlan: less than 1000 yuan in the current product / already in the plan (MyWebViewInPlans). */
    static final int PLAN_TOO_LITTLE = 38020;
    static final int PLAN_JOINED = 38021;
    /** The mall share's red packet was given before. */
    static final int ALREADY_REWARDED = 38030;

    static final long DAY = 86400000L;
    /** The mall's bargain records page (the account's mallCutInfo.url, on the mall's H5 site). */
    static final String CUT_PAGE = "/small/cutList";

    private AccountEndpoints() {
    }

    static void register(LendServer s) {
        s.on("/hongbao/voucherList", AccountEndpoints::vouchers);
        s.on("/hongbao/hongbaoList", AccountEndpoints::hongbaos);
        s.on("/hongbao/sharehongbaoList", AccountEndpoints::sharePackets);
        s.on("/hongbao/sharehongbaotop", AccountEndpoints::shareTop);
        s.on("/hongbao/convertList", AccountEndpoints::tickets);
        s.on("/hongbao/myRebate", AccountEndpoints::rebate);
        s.on("/user/profitIndex", AccountEndpoints::profitIndex);
        s.on("/user/dealProfit", AccountEndpoints::dealProfit);
        s.on("/user/currentProfit", AccountEndpoints::currentProfit);
        s.on("/user/mallProfit", AccountEndpoints::mallProfit);
        s.on("/user/sumDepositWithDraw", AccountEndpoints::sums);
        s.on("/user/moneyTransLog", AccountEndpoints::moneyLog);
        s.on("/user/returnPlan", AccountEndpoints::returnPlan);
        s.on("/repayLog/index", AccountEndpoints::calendar);
        s.on("/currentInvest/joinCurrentPlan", AccountEndpoints::joinPlan);
        s.on("/user/myMallOrderList", AccountEndpoints::mallOrders);
        s.on(CUT_PAGE, AccountEndpoints::mallOrders);
        s.on("/small/shareCallback", AccountEndpoints::mallShared);
    }

    // ---- coupons

    /** "1" unused, "2" used, "3" expired, as the coupon lists' ordernum. */
    static String ordernum(State.Coupon c, long now) {
        return c.used ? "2" : c.expires <= now ? "3" : "1";
    }

    /** The user's coupons of the types, unused first, then used, then expired; each by expiry. */
    static List<State.Coupon> coupons(State st, State.User u, Predicate<String> type) {
        long now = System.currentTimeMillis();
        List<State.Coupon> out = new ArrayList<>();
        for (State.Coupon c : st.coupons) {
            if (c.user == u && type.test(c.type)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparing((State.Coupon c) -> ordernum(c, now)).thenComparingLong(c -> c.expires));
        return out;
    }

    static Map<String, Object> couponRow(State.Coupon c, String type) {
        String ord = ordernum(c, System.currentTimeMillis());
        String use = c.minInvest.signum() > 0 ? "单笔投资满" + plain(c.minInvest) + "元可用" : "无门槛使用";
        return obj("id", String.valueOf(c.id), "uid", String.valueOf(c.user.id), "type", type, "type_str", c.name,
                "reason", c.name, "money", fmt(c.amount), "use_str", use, "deal_str", "适用于智定投项目",
                "expire_time", String.valueOf(c.expires / 1000), "expire_time_readable", date(c.expires, "yyyy-MM-dd"),
                "ordernum", ord, "status", ord, "description", c.name + "，" + use, "lx_day", "", "deal_type", "", "v", "1");
    }

    /** 优惠券 tab (FounBean): the vouchers (加息券 type "2", money vouchers type "1"); money = usable money vouchers. */
    static Reply vouchers(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<State.Coupon> all = coupons(c.state, u, t -> !"hongbao".equals(t) && !"convert".equals(t));
        List<Object> rows = new ArrayList<>();
        for (State.Coupon cp : page(all, c, 10)) {
            rows.add(couponRow(cp, "interest".equals(cp.type) ? "2" : "1"));
        }
        List<State.Coupon> money = new ArrayList<>();
        for (State.Coupon cp : all) {
            if (!"interest".equals(cp.type)) {
                money.add(cp);
            }
        }
        return Reply.ok(obj("money", fmt(sum(money, "1")), "usedMoney", fmt(sum(money, "2")), "list", rows));
    }

    /** 现金券 tab (EnvelopesBean): the red packets; money = usable, usedMoney = used. */
    static Reply hongbaos(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<State.Coupon> all = coupons(c.state, u, "hongbao"::equals);
        List<Object> rows = new ArrayList<>();
        for (State.Coupon cp : page(all, c, 10)) {
            Map<String, Object> row = couponRow(cp, "1");
            row.put("create_time", "");
            row.put("used_time", "");
            rows.add(row);
        }
        return Reply.ok(obj("money", fmt(sum(all, "1")), "usedMoney", fmt(sum(all, "2")), "list", rows));
    }

    static BigDecimal sum(List<State.Coupon> coupons, String ordernum) {
        BigDecimal s = BigDecimal.ZERO;
        long now = System.currentTimeMillis();
        for (State.Coupon c : coupons) {
            if (ordernum.equals(ordernum(c, now))) {
                s = s.add(c.amount);
            }
        }
        return s;
    }

    /** 兑换券 tab (ExchangeTicketInfo): the exchange tickets with their codes; money/usedMoney are whole yuan. */
    static Reply tickets(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<State.Coupon> all = coupons(c.state, u, "convert"::equals);
        List<Object> rows = new ArrayList<>();
        for (State.Coupon cp : page(all, c, 10)) {
            String ord = ordernum(cp, System.currentTimeMillis());
            rows.add(obj("id", String.valueOf(cp.id), "uid", String.valueOf(u.id), "name", cp.name, "reason", cp.name,
                    "code_no", cp.code, "password", cp.code, "money", plain(cp.amount), "ordernum", ord, "status", ord,
                    "end_time", String.valueOf(cp.expires / 1000), "expire_time_readable", date(cp.expires, "yyyy-MM-dd"),
                    "description", "凭兑换码在合作商城兑换" + cp.name.replace("兑换券", "") + "，每个兑换码限用一次"));
        }
        return Reply.ok(obj("money", sum(all, "1").intValue(), "usedMoney", sum(all, "2").intValue(), "list", rows));
    }

    /**
     * 分享赢卡 tab (ShareBean, data is the list): one share packet per investment of at least seed
     * shareHongbao.minInvest, worth percent % of it in num parts; receive_num = parts friends took;
     * share_status 1 open, 2 all taken, 3 past its days.
     */
    static Reply sharePackets(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        JsonObject sh = c.state.seed.getAsJsonObject("shareHongbao");
        List<State.Investment> mine = new ArrayList<>();
        for (State.Investment i : c.state.investments) {
            if (i.user == u && InvestEndpoints.packetMoney(c.state, i).signum() > 0) {
                mine.add(i);
            }
        }
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> rows = new ArrayList<>();
        for (State.Investment i : page(mine, c, 10)) {
            long expires = InvestEndpoints.packetExpires(c.state, i);
            int status = expires <= System.currentTimeMillis() ? 3 : i.packetTakers.size() >= sh.get("num").getAsInt() ? 2 : 1;
            rows.add(obj("id", String.valueOf(i.id), "uid", String.valueOf(u.id), "deal_invest_id", String.valueOf(i.id),
                    "money", fmt(InvestEndpoints.packetMoney(c.state, i)),
                    "total_num", str(sh, "num"), "receive_num", String.valueOf(i.packetTakers.size()), "share_status", status,
                    "share_status_readable", new String[]{"", "可分享", "已发完", "已过期"}[status], "share_url", str(sh, "url") + i.id,
                    "share_title", str(sh, "title"), "share_content", str(sh, "content"),
                    "expire_time", String.valueOf(expires / 1000), "expire_time_readable", date(expires, "yyyy-MM-dd HH:mm"),
                    "create_time", String.valueOf(i.time / 1000)));
        }
        return Reply.ok(rows);
    }

    /** The invite share of the coupon hub (HongbaoTopBean, FoundAdapter's shareHongbaoTopTitle). */
    static Reply shareTop(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        JsonObject inv = c.state.seed.getAsJsonObject("invite");
        return Reply.ok(obj("shareUrl", str(inv, "shareUrl") + u.rebateCode, "shareTitle", str(inv, "shareTitle"),
                "shareContent", str(inv, "shareContent"), "shareHongbaoTopTitle", str(inv, "topTitle")));
    }

    // ---- invite

    static List<State.User> invited(State st, State.User u) {
        List<State.User> out = new ArrayList<>();
        for (State.User other : st.users.values()) {
            if (other.invitedBy.equals(u.mobile)) {
                out.add(other);
            }
        }
        return out;
    }

    /** The rebate: seed invite.rate % of every investment of the users the user invited. */
    static BigDecimal rebateMoney(State st, State.User u) {
        List<State.User> inv = invited(st, u);
        BigDecimal sum = BigDecimal.ZERO;
        for (State.Investment i : st.investments) {
            if (inv.contains(i.user)) {
                sum = sum.add(i.money);
            }
        }
        return sum.multiply(new BigDecimal(str(st.seed.getAsJsonObject("invite"), "rate")))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
    }

    /** InviteRebateFragment (AccumulativeBean): invited users (those still investing as /user/account counts them). */
    static Reply rebate(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<State.User> inv = invited(c.state, u);
        int investing = 0;
        for (State.User other : inv) {
            if (c.state.totals(other).unpaidCount > 0) {
                investing++;
            }
        }
        JsonObject s = c.state.seed.getAsJsonObject("invite");
        return Reply.ok(obj("inviteUserCount", inv.size(), "inviteUserInvestCount", investing,
                "hongbaoRule", str(s, "hongbaoRule"), "agentMoney", fmt(rebateMoney(c.state, u)),
                "rebateRuleUrl", str(s, "rebateRuleUrl"),
                "share", obj("shareUrl", str(s, "shareUrl") + u.rebateCode, "shareTitle", str(s, "shareTitle"),
                        "shareContent", str(s, "shareContent"))));
    }

    // ---- earnings

    /**
     * EarningsFragment (EarningsBean): deal = repaid principal and the interest it earned; current = money
     * held and the interest it earned; mall = what the orders cost and what bargaining took off them;
     * activity/hongbao = red packets received and used; invite/agent = the rebate. Win: none.
     */
    static Reply profitIndex(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        BigDecimal repaid = BigDecimal.ZERO;
        for (State.Investment i : c.state.investments) {
            if (i.user == u && "80".equals(c.state.status(i.deal))) {
                repaid = repaid.add(i.money);
            }
        }
        List<State.Coupon> hb = coupons(c.state, u, "hongbao"::equals);
        BigDecimal got = BigDecimal.ZERO;
        for (State.Coupon cp : hb) {
            got = got.add(cp.amount);
        }
        String rebate = fmt(rebateMoney(c.state, u));
        Map<String, Object> hongbao = obj("money", fmt(got), "useMoney", fmt(sum(hb, "2")));
        Map<String, Object> none = obj("money", "0.00", "useMoney", "0.00");
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal cut = BigDecimal.ZERO;
        for (State.MallOrder o : u.account.mallOrders) {
            paid = paid.add(o.price);
            cut = cut.add(o.cut);
        }
        return Reply.ok(obj("current", obj("money", fmt(u.account.currentMoney), "interest", fmt(InvestEndpoints.currentInterest(c.state, u))),
                "deal", obj("money", fmt(repaid), "interest", fmt(c.state.totals(u).earnedInterest)),
                "mall", obj("money", fmt(paid), "interest", fmt(cut)), "invite", obj("money", rebate, "useMoney", rebate),
                "agent", obj("money", rebate, "useMoney", rebate), "activity", hongbao, "hongbao", hongbao,
                "win", none, "interestCoupon", none, "commonCoupon", none));
    }

    /** EarningsListFragment for 智定投 (EarningsListBean rows title/interest/create_time_str): repaid investments. */
    static Reply dealProfit(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<Repay> paid = new ArrayList<>();
        for (Repay r : plan(c.state, u)) {
            if (r.paid && !r.principal) {
                paid.add(r);
            }
        }
        paid.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> rows = new ArrayList<>();
        for (Repay r : page(paid, c, 30)) {
            rows.add(obj("title", str(r.inv.deal.info, "title"), "interest", fmt(r.amount),
                    "create_time_str", date(r.time, "yyyy-MM-dd HH:mm")));
        }
        return Reply.ok(rows);
    }

    /** EarningsListFragment for 随心赚: each day's interest of the current product, newest first. */
    static Reply currentProfit(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<Object[]> days = InvestEndpoints.interestDays(c.state, u);
        java.util.Collections.reverse(days);
        List<Object> rows = new ArrayList<>();
        for (Object[] d : page(days, c, 30)) {
            rows.add(obj("title", str(InvestEndpoints.current(c.state), "current_title"),
                    "interest", fmt((BigDecimal) d[2]), "create_time_str", date((long) d[0], "yyyy-MM-dd")));
        }
        return Reply.ok(rows);
    }

    /** EarningsListFragment for 惊喜淘: the mall orders bargaining took money off, newest first. */
    static Reply mallProfit(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<State.MallOrder> cut = new ArrayList<>();
        for (State.MallOrder o : u.account.mallOrders) {
            if (o.cut.signum() > 0) {
                cut.add(o);
            }
        }
        cut.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> rows = new ArrayList<>();
        for (State.MallOrder o : page(cut, c, 30)) {
            rows.add(obj("title", o.goods, "interest", fmt(o.cut), "create_time_str", date(o.time, "yyyy-MM-dd HH:mm")));
        }
        return Reply.ok(rows);
    }

    // ---- money records

    /**
     * A row of the money log: recharges/withdrawals (State.moves), investments (2) and repayments (3), money
     * into (2) and out of (3) the current product (State.currentMoves).
     */
    static final class Entry {
        final int type;
        final BigDecimal amount;
        final long time;
        BigDecimal balance;

        Entry(int type, BigDecimal amount, long time) {
            this.type = type;
            this.amount = amount;
            this.time = time;
        }
    }

    static final String[] TYPES = {"全部", "充值", "投资", "回款", "提现"};

    /** The user's money movements, newest first, each with the balance after it (worked back from the balance). */
    static List<Entry> ledger(State st, State.User u) {
        List<Entry> out = new ArrayList<>();
        for (State.Move m : st.moves) {
            if (m.user == u) {
                out.add(new Entry(m.type, m.type == 4 ? m.amount.negate() : m.amount, m.time));
            }
        }
        for (State.Move m : st.currentMoves) {
            if (m.user == u) {
                out.add(new Entry(m.type, m.type == 2 ? m.amount.negate() : m.amount, m.time));
            }
        }
        for (State.Investment i : st.investments) {
            if (i.user == u) {
                out.add(new Entry(2, i.money.negate(), i.time));
            }
        }
        for (Repay r : plan(st, u)) {
            if (r.paid) {
                out.add(new Entry(3, r.amount, r.time));
            }
        }
        out.sort((a, b) -> Long.compare(b.time, a.time));
        BigDecimal balance = u.account.balance;
        for (Entry e : out) {
            e.balance = balance;
            balance = balance.subtract(e.amount);
        }
        return out;
    }

    /** DealRecordFragment: data.sumDeposit, data.sumWithDraw (recharged and withdrawn in all). */
    static Reply sums(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        BigDecimal in = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        for (State.Move m : c.state.moves) {
            if (m.user == u && m.type == 1) {
                in = in.add(m.amount);
            } else if (m.user == u && m.type == 4) {
                out = out.add(m.amount);
            }
        }
        return Reply.ok(obj("sumDeposit", fmt(in), "sumWithDraw", fmt(out)));
    }

    /** RecordFragment (MoneyRecordBean): type 0 all, 1 recharge, 2 invest, 3 repayment, 4 withdraw; 6 a page. */
    static Reply moneyLog(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        int type = StartEndpoints.intParam(c, "type", 0);
        List<Entry> rows = new ArrayList<>();
        for (Entry e : ledger(c.state, u)) {
            if (type == 0 || e.type == type) {
                rows.add(e);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Entry e : page(rows, c, 6)) {
            list.add(obj("amount", fmt(e.amount), "from_balance", fmt(e.balance), "type", TYPES[e.type],
                    "create_time_str", date(e.time, "MM-dd HH:mm"), "year_month", date(e.time, "yyyy年MM月"),
                    "remark", TYPES[e.type]));
        }
        return Reply.ok(list);
    }

    // ---- repayment plan

    /** One repayment of an investment: its interest (or a monthly part of it) or its principal. */
    static final class Repay {
        final State.Investment inv;
        final long time;
        final BigDecimal amount;
        final boolean principal;
        final boolean paid;

        Repay(State.Investment inv, long time, BigDecimal amount, boolean principal, boolean paid) {
            this.inv = inv;
            this.time = time;
            this.amount = amount;
            this.principal = principal;
            this.paid = paid;
        }
    }

    /**
     * The repayments of the user's investments, counted from the day of each investment: deals paying
     * monthly ("按月付息") pay the interest every 30 days, the others at the end; the principal comes back
     * at the end. A repaid deal (status 80) has paid them all, any other none (as State.totals counts).
     */
    static List<Repay> plan(State st, State.User u) {
        List<Repay> out = new ArrayList<>();
        for (State.Investment i : st.investments) {
            if (i.user != u) {
                continue;
            }
            boolean paid = "80".equals(st.status(i.deal));
            int days = i.deal.days;
            BigDecimal interest = State.interest(i);
            if (str(i.deal.info, "loan_type_front_readable").contains("按月付息")) {
                BigDecimal left = interest;
                for (int start = 0; start < days; start += 30) {
                    int end = Math.min(start + 30, days);
                    BigDecimal part = end == days ? left : interest.multiply(BigDecimal.valueOf(end - start))
                            .divide(BigDecimal.valueOf(days), 2, RoundingMode.DOWN);
                    left = left.subtract(part);
                    out.add(new Repay(i, i.time + end * DAY, part, false, paid));
                }
            } else {
                out.add(new Repay(i, i.time + days * DAY, interest, false, paid));
            }
            out.add(new Repay(i, i.time + days * DAY, i.money, true, paid));
        }
        return out;
    }

    /** ReturnPlanFragment (ReturnPlanBean): status 1 to come / 2 paid, date "yyyy-MM" ("" = any month). */
    static Reply returnPlan(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        String status = c.param("status");
        String month = c.param("date");
        if (!month.isEmpty() && !month.matches("\\d{4}-\\d{2}")) {
            return Reply.error(Reply.BAD_PARAMETER, "请选择正确的月份");
        }
        List<Repay> rows = new ArrayList<>();
        for (Repay r : plan(c.state, u)) {
            if ((status.isEmpty() || status.equals(r.paid ? "2" : "1"))
                    && (month.isEmpty() || month.equals(date(r.time, "yyyy-MM")))) {
                rows.add(r);
            }
        }
        rows.sort((a, b) -> "2".equals(status) ? Long.compare(b.time, a.time) : Long.compare(a.time, b.time));
        List<Object> list = new ArrayList<>();
        for (Repay r : page(rows, c, 10)) {
            list.add(obj("id", r.inv.id + (r.principal ? "-2" : "-1-" + r.time / 1000), "title", str(r.inv.deal.info, "title"),
                    "deal_id", r.inv.deal.id, "deal_invest_id", String.valueOf(r.inv.id), "type", r.principal ? "2" : "1",
                    "type_readable", r.principal ? "本金" : "利息", "repay_time", date(r.time, "yyyy-MM-dd"),
                    "amount", fmt(r.amount), "amount_readable", fmt(r.amount), "status", r.paid ? "2" : "1",
                    "status_readable", r.paid ? "已回款" : "待回款",
                    "true_repay_time", r.paid ? String.valueOf(r.time / 1000) : "0"));
        }
        return Reply.ok(obj("status", "2".equals(status) ? 2 : 1, "total", rows.size(), "list", list));
    }

    /**
     * ReturnCalendarFragment (GET, date "yyyy-M"): current_amount / next_amount = what is still to come in
     * that month and the next; days = {"yyyy-MM-dd": ReturnCalendarBean} for the days of the month with
     * repayments: interest, base (principal) and compensat (the 贴息 of interest coupons, paid with the last
     * interest; its items are type "4"); principal: none (no deal repays early here).
     */
    static Reply calendar(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        if (!c.param("date").matches("\\d{4}-\\d{1,2}")) {
            return Reply.error(Reply.BAD_PARAMETER, "请选择正确的月份");
        }
        String[] ym = c.param("date").split("-");
        YearMonth month = YearMonth.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]));
        BigDecimal current = BigDecimal.ZERO;
        BigDecimal next = BigDecimal.ZERO;
        Map<String, List<Repay>> byDay = new TreeMap<>();
        for (Repay r : plan(c.state, u)) {
            YearMonth at = YearMonth.from(new Date(r.time).toInstant().atZone(ZoneId.systemDefault()));
            if (!r.paid && at.equals(month)) {
                current = current.add(r.amount);
            } else if (!r.paid && at.equals(month.plusMonths(1))) {
                next = next.add(r.amount);
            }
            if (at.equals(month)) {
                byDay.computeIfAbsent(date(r.time, "yyyy-MM-dd"), k -> new ArrayList<>()).add(r);
            }
        }
        Map<String, Object> days = new TreeMap<>();
        for (Map.Entry<String, List<Repay>> e : byDay.entrySet()) {
            BigDecimal interest = BigDecimal.ZERO;
            BigDecimal base = BigDecimal.ZERO;
            List<Object> items = new ArrayList<>();
            for (Repay r : e.getValue()) {
                if (r.principal) {
                    base = base.add(r.amount);
                } else {
                    interest = interest.add(r.amount);
                }
                items.add(obj("type", r.principal ? "2" : "1", "amount", fmt(r.amount), "title", str(r.inv.deal.info, "title"),
                        "repay_time", String.valueOf(r.time / 1000), "true_repay_time", r.paid ? String.valueOf(r.time / 1000) : "0",
                        "status", r.paid ? "2" : "1"));
            }
            BigDecimal compensat = BigDecimal.ZERO;
            for (Repay r : e.getValue()) {
                if (!r.principal && r.inv.extraInterest.signum() > 0 && r.time == r.inv.time + r.inv.deal.days * DAY) {
                    compensat = compensat.add(r.inv.extraInterest);
                    items.add(obj("type", "4", "amount", fmt(r.inv.extraInterest), "title", str(r.inv.deal.info, "title"),
                            "repay_time", String.valueOf(r.time / 1000), "true_repay_time", r.paid ? String.valueOf(r.time / 1000) : "0",
                            "status", r.paid ? "2" : "1"));
                }
            }
            days.put(e.getKey(), obj("interest", fmt(interest), "base", fmt(base), "compensat", fmt(compensat),
                    "principal", "0.00", "items", items));
        }
        return Reply.ok(obj("current_amount", fmt(current), "next_amount", fmt(next), "days", days));
    }

    // ---- the current product's plan (MyWebViewInPlans "加入")

    static Reply joinPlan(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        if (u.account.currentPlan) {
            return Reply.error(PLAN_JOINED, "已参加过增收计划");
        }
        if (u.account.currentMoney.compareTo(BigDecimal.valueOf(1000)) < 0) {
            return Reply.error(PLAN_TOO_LITTLE, "活期在投不足1000元");
        }
        u.account.currentPlan = true;
        return Reply.ok("加入成功", null);
    }

    // ---- the mall (SharemallWebView)

    /**
     * The mall's order page, and its bargain records page (CUT_PAGE: the orders bargaining took money off):
     * the user's orders and the #weixindata element whose attributes the app's page-finished script hands
     * to its share (seed mallShare).
     */
    static Reply mallOrders(Call c) {
        JsonObject m = c.state.seed.getAsJsonObject("mallShare");
        boolean cuts = c.path.equals(CUT_PAGE);
        StringBuilder who = new StringBuilder(c.user() == null ? "请先登录" : "");
        for (State.MallOrder o : c.user() == null ? new ArrayList<State.MallOrder>() : c.user().account.mallOrders) {
            if (!cuts || o.cut.signum() > 0) {
                who.append("<p>").append(esc(o.goods)).append(" ￥").append(fmt(o.price.subtract(o.cut)))
                        .append(o.cut.signum() > 0 ? "（砍掉" + fmt(o.cut) + "元）" : "").append(" ").append(date(o.time, "yyyy-MM-dd")).append("</p>");
            }
        }
        String title = cuts ? "砍价记录" : "惊喜淘订单";
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<div id=\"weixindata\" title=\"" + esc(str(m, "title")) + "\" desc=\"" + esc(str(m, "desc"))
                + "\" imgurl=\"" + esc(c.picture(str(m, "img"))) + "\" link=\"" + esc(str(m, "link"))
                + "\" callback=\"" + esc(str(m, "callback")) + "\"></div>" + (who.length() == 0 ? "<p>暂无订单</p>" : who) + "</body></html>");
    }

    /** The mall page's share callback (WeChat moments): a red packet, once per user (seed mallShare). */
    static Reply mallShared(Call c) {
        State.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        JsonObject m = c.state.seed.getAsJsonObject("mallShare");
        for (State.Coupon cp : c.state.coupons) {
            if (cp.user == u && cp.name.equals(str(m, "name"))) {
                return Reply.error(ALREADY_REWARDED, "已领取过商城分享红包");
            }
        }
        c.state.addCoupon(u, "hongbao", str(m, "name"), new BigDecimal(str(m, "amount")), State.money(str(m, "minInvest")),
                System.currentTimeMillis() + m.get("days").getAsLong() * DAY);
        return Reply.ok("分享成功，红包已放入您的账户", null);
    }

    // ---- helpers

    /** Page pn (from 1, the parameter) of ps rows. */
    static <T> List<T> page(List<T> all, Call c, int dflt) {
        int pn = Math.max(1, StartEndpoints.intParam(c, "pn", 1));
        int ps = Math.max(1, StartEndpoints.intParam(c, "ps", dflt));
        return new ArrayList<>(all.subList(Math.min(all.size(), (pn - 1) * ps), Math.min(all.size(), pn * ps)));
    }

    static String date(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static String plain(BigDecimal m) {
        return m.stripTrailingZeros().toPlainString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
