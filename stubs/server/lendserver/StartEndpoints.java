// Stand-in for the lending platform's server: the calls of the app's start path (splash page, version
// check, banners and gift icon, deal list, hot-invest ticker, newcomer pack, the current product's
// index and its safety note) and the pictures those replies point at.
package lendserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static lendserver.Reply.obj;
import static lendserver.State.fmt;
import static lendserver.State.str;

final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(LendServer s) {
        s.on("/rule/startPage", StartEndpoints::splash);
        s.on("/rule/updateVersion", StartEndpoints::version);
        s.on("/rule/rollAdv", StartEndpoints::gift);
        s.on("/adv/advList", StartEndpoints::banners);
        s.on("/dealList/index", StartEndpoints::dealList);
        s.on("/hotInvest", StartEndpoints::hotInvest);
        s.on("/newPack", StartEndpoints::newPack);
        s.on("/currentList/index", StartEndpoints::currentIndex);
        s.on("/rule/safetyContent", StartEndpoints::safetyContent);
        s.on("/img/*", StartEndpoints::picture);
    }

    /** SplashActivity: data.img (picture URL), data.url (opened when the picture is tapped). */
    static Reply splash(Call c) {
        JsonObject s = c.state.seed.getAsJsonObject("splash");
        return Reply.ok(obj("img", c.picture(str(s, "img")), "url", str(s, "url")));
    }

    /** MainActivity: data.android.{version, forceVersion, url}; the seeded version is the app's own 1.0.0. */
    static Reply version(Call c) {
        JsonObject v = c.state.seed.getAsJsonObject("version");
        Map<String, Object> side = obj("version", str(v, "version"), "forceVersion", str(v, "forceVersion"),
                "url", str(v, "url"), "content", str(v, "content"));
        return Reply.ok(obj("android", side, "iOS", side));
    }

    /** MainFragment gift icon: data.{img, url}. */
    static Reply gift(Call c) {
        JsonObject g = c.state.seed.getAsJsonObject("gift");
        return Reply.ok(obj("img", c.picture(str(g, "img")), "url", str(g, "url")));
    }

    /** ZdtFragment banner: data[] of ImageCycleBean entries for the advkey. */
    static Reply banners(Call c) {
        List<Object> list = new ArrayList<>();
        JsonObject adverts = c.state.seed.getAsJsonObject("adverts");
        int order = 0;
        for (JsonElement e : State.array(adverts, c.param("advkey"))) {
            JsonObject a = e.getAsJsonObject();
            list.add(obj("advdate", str(a, "advdate"), "img", c.picture(str(a, "img")), "advstatus", 1,
                    "remark", str(a, "remark"), "displayorder", order++, "url", str(a, "url")));
        }
        return Reply.ok(list);
    }

    /** ZdtFragment: page pn (from 1) of ps deals (default 10), as BidBean.DataEntity. */
    static Reply dealList(Call c) {
        int pn = Math.max(1, intParam(c, "pn", 1));
        int ps = Math.max(1, intParam(c, "ps", 10));
        List<Object> list = new ArrayList<>();
        List<State.Deal> deals = c.state.deals;
        for (int i = (pn - 1) * ps; i < deals.size() && i < pn * ps; i++) {
            list.add(dealItem(c.state, deals.get(i)));
        }
        return Reply.ok(list);
    }

    static Map<String, Object> dealItem(State st, State.Deal d) {
        JsonObject in = d.info;
        BigDecimal invested = st.invested(d);
        BigDecimal remain = d.money.subtract(invested).max(BigDecimal.ZERO);
        String status = st.status(d);
        String color = str(in, "deal_type_color");
        return obj("id", d.id, "title", str(in, "title"), "fee_rate", d.rate.setScale(2).toPlainString(),
                "deal_type_readable", str(in, "deal_type_readable"),
                "last_invest_prize", fmt(State.money(str(in, "last_invest_prize"))),
                "min_loan_money", fmt(d.minMoney), "loan_type_front_readable", str(in, "loan_type_front_readable"),
                "prize_max_money", fmt(State.money(str(in, "prize_max_money"))),
                "deal_category_readable", str(in, "deal_category_readable"), "deal_category", str(in, "deal_category"),
                "deadline_readable", d.days + "天", "invest_money", fmt(invested), "status", status,
                "money", fmt(d.money), "deal_h5", 0, "deal_h5_img", "", "deal_type_color", color,
                "status_readable", statusReadable(status),
                "invest_percent_readable", invested.multiply(BigDecimal.valueOf(100))
                        .divide(d.money, 2, RoundingMode.DOWN).toPlainString(),
                "remain_money_readable", fmt(remain), "deal_type_color_readable", color.replace("#", "0X"),
                "invest_money_readable", fmt(invested), "prize_fee_rate", d.rate.setScale(2).toPlainString(),
                "last_invest_prize_isshow", State.money(str(in, "last_invest_prize")).signum() > 0 ? 1 : 0);
    }

    static String statusReadable(String status) {
        switch (status) {
            case "90":
                return "投资";
            case "30":
                return "满标";
            case "20":
                return "还款中";
            case "80":
                return "已还清";
            default:
                return "等待";
        }
    }

    /**
     * MainFragment ticker: investments made after last_time (epoch seconds as sent back from create_time),
     * newest first; errCode 1 when there is none.
     */
    static Reply hotInvest(Call c) {
        long last = c.param("last_time").matches("\\d+") ? Long.parseLong(c.param("last_time")) : -1;
        List<State.Investment> newer = new ArrayList<>();
        for (State.Investment i : c.state.investments) {
            if (i.time / 1000 > last) {
                newer.add(i);
            }
        }
        newer.sort((a, b) -> Long.compare(b.time, a.time));
        if (newer.isEmpty()) {
            return Reply.error(Reply.NOTHING_NEW, "暂无新的投资");
        }
        List<Object> list = new ArrayList<>();
        for (State.Investment i : newer.subList(0, Math.min(10, newer.size()))) {
            String name = i.user.realName.isEmpty() ? i.user.mobile : i.user.realName;
            list.add(obj("picture", c.picture(i.user.picture), "real_name", name.charAt(0) + "**",
                    "deal_type_name", str(i.deal.info, "deal_type_readable"), "money", fmt(i.money),
                    "create_time", String.valueOf(i.time / 1000), "deal_type_id", str(i.deal.info, "deal_type_id"),
                    "deal_id", i.deal.id, "title", str(i.deal.info, "title")));
        }
        return Reply.ok(list);
    }

    /** ZdtFragment header and NewManPackFragment: data.list[].{hongbaoname, tiexiname}. */
    static Reply newPack(Call c) {
        JsonObject p = c.state.seed.getAsJsonObject("newPack");
        List<Object> list = new ArrayList<>();
        list.add(obj("hongbaoname", str(p, "hongbaoname"), "tiexiname", str(p, "tiexiname")));
        return Reply.ok(obj("list", list));
    }

    /**
     * SxzFragment, MainFragment, CurrentEarningsFragment: the current (随心赚) product. It sells in daily
     * rounds (seed current.rounds, each roundMinutes long, roundMoney each). current_now.end_time = seconds
     * left in the open round (0 = none open); moneyCount = money left in it ("0" = nothing to buy);
     * next_current.start_time = seconds to the next round, appoint_time = its start in epoch seconds;
     * isAppoint 1 = the user booked that round, 2 = not booked.
     */
    static Reply currentIndex(Call c) {
        JsonObject cur = c.state.seed.getAsJsonObject("current");
        BigDecimal roundMoney = State.money(str(cur, "roundMoney"));
        long minutes = cur.get("roundMinutes").getAsLong();
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        long nowSec = now.toEpochSecond();
        long endTime = 0;
        BigDecimal left = BigDecimal.ZERO;
        long next = Long.MAX_VALUE;
        List<String> times = new ArrayList<>();
        for (JsonElement e : cur.getAsJsonArray("rounds")) {
            times.add(e.getAsString());
            LocalTime t = LocalTime.parse(e.getAsString());
            for (int day = 0; day <= 1; day++) {
                long start = now.toLocalDate().plusDays(day).atTime(t).atZone(now.getZone()).toEpochSecond();
                long end = start + minutes * 60;
                BigDecimal sold = c.state.currentSold.getOrDefault(start, BigDecimal.ZERO);
                if (start <= nowSec && nowSec < end && sold.compareTo(roundMoney) < 0) {
                    endTime = end - nowSec;
                    left = roundMoney.subtract(sold);
                }
                if (start > nowSec) {
                    next = Math.min(next, start);
                }
            }
        }
        State.User u = c.user();
        boolean plan = u != null && u.account.currentPlan;
        BigDecimal yesterday = u == null ? BigDecimal.ZERO : InvestEndpoints.yesterdayInterest(c.state, u);
        boolean booked = u != null && u.account.appointments.contains(next);
        Map<String, Object> nextRound = obj("money", fmt(roundMoney), "moneyFormat", fmt(roundMoney),
                "start_time", (int) (next - nowSec), "appoint_time", String.valueOf(next));
        Map<String, Object> data = obj("id", "1", "current_title", str(cur, "current_title"),
                "fee_rate", str(cur, "fee_rate"), "plan_fee_rate", str(cur, "plan_fee_rate"),
                "futou_rate", str(cur, "futou_rate"), "plan_futou_rate", str(cur, "plan_futou_rate"),
                "current_fee_rate_add", str(cur, "current_fee_rate_add"),
                "current_fee_rate_info", str(cur, "current_fee_rate_info"),
                "moneyCount", endTime == 0 ? "0" : fmt(left), "moneyCountFormat", endTime == 0 ? "0" : fmt(left),
                "join_plan", plan ? 2 : 1, // 1 may join the increase plan, 2 joined (as MyWebViewInPlans reads it)
                "yesteday_interest", fmt(yesterday),
                "current_now", obj("end_time", (int) endTime, "start_time", ""),
                "next_current", nextRound, "h5_current_plan_url", str(cur, "h5_current_plan_url"),
                "day_type", "1", "star_time_info", "每日" + String.join("、", times) + "开抢",
                "match_time", "", "fuhe_info_text", str(cur, "fuhe_info_text"), "help_url", str(cur, "help_url"),
                "isAppoint", booked ? 1 : 2, "tip", str(cur, "tip"), "start_time_list", times);
        return Reply.ok(data);
    }

    /** SxzFragment: data.value, the safety note under the current product. */
    static Reply safetyContent(Call c) {
        return Reply.ok(obj("value", str(c.state.seed, "safetyContent"), "type", "1"));
    }

    /** The placeholder pictures the replies above point at: /img/NAME.png. */
    static Reply picture(Call c) throws Exception {
        // Every name under /img/ gets a generated placeholder PNG, so no reply here serves the
        // real picture its URL names.
        String name = c.path.substring(c.path.lastIndexOf('/') + 1).replace(".png", "");
        return Reply.png(Pictures.placeholder(name));
    }

    static int intParam(Call c, String name, int dflt) {
        return c.param(name).matches("-?\\d+") ? Integer.parseInt(c.param(name)) : dflt;
    }
}
