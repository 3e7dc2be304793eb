// Stand-in for the lending platform's server: everything it knows, in memory. Users, APPTOKEN sessions,
// image captchas, SMS codes (printed to stdout as the SMS gateway's stand-in), accounts, deals,
// investments, coupons and money movements. Deals, some users with their investments, and the platform's settings
// (version, splash, banners, newcomer pack, current product) come from seed.json beside this file.
// All access happens under the State's lock (LendServer synchronizes on it).
package lendserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {

    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    public static final class Session {
        public final String token;
        public User user;
        String captcha;
        long captchaTime;
        /** Mobile whose SMS code was checked by forgot-password step 1 in this session. */
        String resetMobile;
        /** The money voucher picked on a deal page (getUserChooseCoupon): "dealId:couponId". */
        String pickedVoucher = "";

        Session(String token) {
            this.token = token;
        }
    }

    public static final class User {
        public final long id;
        public String mobile;
        String salt;
        String passwordHash;
        public String realName = "";
        public String idNo = "";
        public String idType = "";
        public String picture = "";
        public final String rebateCode;
        public String invitedBy = "";
        public final long created;
        int failedLogins;
        public final Account account = new Account();

        User(long id, String mobile, String rebateCode, long created) {
            this.id = id;
            this.mobile = mobile;
            this.rebateCode = rebateCode;
            this.created = created;
        }
    }

    /** Money and depository (江西银行 custody) state of a user. */
    public static final class Account {
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal frozen = BigDecimal.ZERO;
        /** Depository account number; "" = not opened. */
        public String jxId = "";
        /** The 6-digit trade password the bank's set and reset pages set ("" = none). */
        public String tradePassword = "";
        public String bankCode = "";
        public String bankName = "";
        public String bankCard = "";
        /** Money held in the current (随心赚) product. */
        public BigDecimal currentMoney = BigDecimal.ZERO;
        public boolean currentPlan;
        /** 免密投资 (invests without the bank's confirmation page) and 债权授权 switched on. */
        public boolean nopassInvest;
        public boolean debtOpen;
        /** The amount per bid or transfer the two signings above allow (jxamount). */
        public BigDecimal signAmount = BigDecimal.ZERO;
        /** The platform approved a change of the mobile (the depository page shows its tab). */
        public boolean mobileApply;
        /** Current-product rounds (start, epoch seconds) the user booked. */
        public final Set<Long> appointments = new HashSet<>();
        /** Agreed that the platform re-invests the current product's money each round (随心赚自动投资). */
        public boolean autoInvest;
        /** Until when (epoch ms) the bank processes the account; its balance is not shown meanwhile. */
        public long bankBusyUntil;
        /** Orders in the mall (惊喜淘). */
        public final List<MallOrder> mallOrders = new ArrayList<>();

        public boolean tradePasswordSet() {
            return !tradePassword.isEmpty();
        }
    }

    /** An order in the mall: the goods, their price, and what bargaining (砍价) took off it (the user's gain). */
    public static final class MallOrder {
        public final String goods;
        public final BigDecimal price;
        public final BigDecimal cut;
        public final long time;

        MallOrder(String goods, BigDecimal price, BigDecimal cut, long time) {
            this.goods = goods;
            this.price = price;
            this.cut = cut;
            this.time = time;
        }
    }

    public static final class Deal {
        public final JsonObject info;
        public final String id;
        public final BigDecimal money;
        public final BigDecimal minMoney;
        /** Yearly rate in percent. */
        public final BigDecimal rate;
        public final int days;
        /** Seeded status (20 repaying, 80 repaid), or "" = computed: 90 open, 30 full. */
        public final String fixedStatus;

        Deal(JsonObject info) {
            this.info = info;
            id = str(info, "id");
            money = money(str(info, "money"));
            minMoney = money(str(info, "min_loan_money"));
            rate = new BigDecimal(str(info, "fee_rate"));
            days = info.get("deadline_days").getAsInt();
            fixedStatus = str(info, "status");
        }
    }

    public static final class Investment {
        public final long id;
        public final User user;
        public final Deal deal;
        public final BigDecimal money;
        public final long time;
        /** 贴息 of the interest coupon the investment used, paid with the interest. */
        public BigDecimal extraInterest = BigDecimal.ZERO;
        /** Its share packet (分享赢卡) was shared, and the users who took a part of it. */
        public boolean shared;
        public final List<User> packetTakers = new ArrayList<>();

        Investment(long id, User user, Deal deal, BigDecimal money, long time) {
            this.id = id;
            this.user = user;
            this.deal = deal;
            this.money = money;
            this.time = time;
        }
    }

    public static final class Coupon {
        public final long id;
        public final User user;
        /** "hongbao" (cash red packet, money), "interest" (加息券, rate in percent) or "convert" (兑换券, money). */
        public final String type;
        public final String name;
        public final BigDecimal amount;
        public final BigDecimal minInvest;
        public final long expires;
        public boolean used;
        /** The exchange code of a "convert" ticket; "" for the other types. */
        public String code = "";

        Coupon(long id, User user, String type, String name, BigDecimal amount, BigDecimal minInvest, long expires) {
            this.id = id;
            this.user = user;
            this.type = type;
            this.name = name;
            this.amount = amount;
            this.minInvest = minInvest;
            this.expires = expires;
        }
    }

    /** A money movement that no investment explains: type 1 recharge (充值) or 4 withdrawal (提现). */
    public static final class Move {
        public final User user;
        public final int type;
        public final BigDecimal amount;
        public final long time;

        Move(User user, int type, BigDecimal amount, long time) {
            this.user = user;
            this.type = type;
            this.amount = amount;
            this.time = time;
        }
    }

    static final class Sms {
        final String action;
        final String code;
        final long time;

        Sms(String action, String code, long time) {
            this.action = action;
            this.code = code;
            this.time = time;
        }
    }

    /** The seed file: settings read by the endpoints (version, splash, banners, newPack, current...). */
    public final JsonObject seed;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    public final List<Deal> deals = new ArrayList<>();
    public final List<Investment> investments = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Move> moves = new ArrayList<>();
    /** The depository bank's side (BankEndpoints): orders of its pages, SMS authorisation codes. */
    final BankEndpoints.Bank bank = new BankEndpoints.Bank();
    /** Money into (type 2) and out of (type 3) the current product. */
    public final List<Move> currentMoves = new ArrayList<>();
    /** Investments waiting for the bank's confirmation page, by id: the invest call's parameters and "mobile". */
    public final Map<Long, Map<String, String>> investOrders = new HashMap<>();
    /** Money sold in each round of the current product, by round start (epoch seconds). */
    public final Map<Long, BigDecimal> currentSold = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 10001;

    State(Path seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement d : seed.getAsJsonArray("deals")) {
            deals.add(new Deal(d.getAsJsonObject()));
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = addUser(str(u, "mobile"), str(u, "password"), str(u, "invitedBy"));
            user.realName = str(u, "realName");
            user.idNo = str(u, "idNo");
            user.idType = user.idNo.isEmpty() ? "" : "2";
            user.picture = str(u, "picture");
            user.account.balance = money(str(u, "balance"));
            user.account.frozen = money(str(u, "frozen"));
            user.account.jxId = str(u, "jxId");
            user.account.tradePassword = str(u, "tradePassword");
            user.account.bankCode = str(u, "bankCode");
            user.account.bankName = str(u, "bankName");
            user.account.bankCard = str(u, "bankCard");
            user.account.nopassInvest = u.has("nopassInvest") && u.get("nopassInvest").getAsBoolean();
            user.account.debtOpen = u.has("debtOpen") && u.get("debtOpen").getAsBoolean();
            user.account.mobileApply = u.has("mobileApply") && u.get("mobileApply").getAsBoolean();
            user.account.autoInvest = u.has("autoInvest") && u.get("autoInvest").getAsBoolean();
            user.account.bankBusyUntil = u.has("bankBusyMinutes") ? now + u.get("bankBusyMinutes").getAsLong() * 60000L : 0;
            for (JsonElement o : array(u, "mallOrders")) {
                JsonObject m = o.getAsJsonObject();
                user.account.mallOrders.add(new MallOrder(str(m, "goods"), money(str(m, "price")), money(str(m, "cut")),
                        now - m.get("minutesAgo").getAsLong() * 60000L));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("investments")) {
            JsonObject i = e.getAsJsonObject();
            long time = now - i.get("minutesAgo").getAsLong() * 60000L;
            investments.add(new Investment(nextId++, users.get(str(i, "mobile")), deal(str(i, "dealId")),
                    money(str(i, "money")), time));
        }
        for (JsonElement e : array(seed, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            Coupon coupon = addCoupon(users.get(str(c, "mobile")), str(c, "type"), str(c, "name"),
                    new BigDecimal(str(c, "amount")), money(str(c, "minInvest")), now + c.get("days").getAsLong() * 86400000L);
            coupon.used = c.has("used") && c.get("used").getAsBoolean();
            coupon.code = str(c, "code");
        }
        for (JsonElement e : array(seed, "moves")) {
            JsonObject m = e.getAsJsonObject();
            moves.add(new Move(users.get(str(m, "mobile")), m.get("type").getAsInt(), money(str(m, "amount")),
                    now - m.get("minutesAgo").getAsLong() * 60000L));
        }
        for (JsonElement e : array(seed, "currentMoves")) {
            JsonObject m = e.getAsJsonObject();
            Move move = new Move(users.get(str(m, "mobile")), m.get("type").getAsInt(), money(str(m, "amount")),
                    now - m.get("minutesAgo").getAsLong() * 60000L);
            currentMoves.add(move);
            move.user.account.currentMoney = move.user.account.currentMoney.add(move.type == 2 ? move.amount : move.amount.negate());
        }
    }

    /** -Dlendserver.seed, else stubs/server/seed.json found from the working directory or the classes' place. */
    static Path defaultSeed() {
        String prop = System.getProperty("lendserver.seed");
        if (prop != null) {
            return Paths.get(prop);
        }
        List<Path> roots = new ArrayList<>();
        roots.add(Paths.get("").toAbsolutePath());
        try {
            roots.add(Paths.get(State.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (Path root : roots) {
            for (Path p = root; p != null; p = p.getParent()) {
                Path f = p.resolve("stubs/server/seed.json");
                if (Files.isRegularFile(f)) {
                    return f;
                }
            }
        }
        throw new IllegalStateException("stubs/server/seed.json not found: pass its path or set -Dlendserver.seed");
    }

    // ---- sessions and captchas

    public Session newSession() {
        Session s = new Session(randomHex(16));
        sessions.put(s.token, s);
        return s;
    }

    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    String newCaptcha(Session s) {
        s.captcha = digits(6);
        s.captchaTime = System.currentTimeMillis();
        return s.captcha;
    }

    boolean captchaMatches(Session s, String code) {
        return s.captcha != null && s.captcha.equals(code)
                && System.currentTimeMillis() - s.captchaTime < CODE_LIFETIME_MS;
    }

    String imageCaptcha(String token) {
        Session s = session(token);
        return s == null ? null : s.captcha;
    }

    // ---- SMS gateway stand-in

    void sendSms(String mobile, String action, String smsType) {
        String code = digits(6);
        sms.put(mobile, new Sms(action, code, System.currentTimeMillis()));
        // No SMS or voice call is placed; the code only goes to stdout, where a tester reads it
        // (smsCode gives it too).
        System.out.println("SMS to " + mobile + ": " + code + ("voice".equals(smsType) ? " (voice call)" : ""));
        System.out.flush();
    }

    /** Whether code is the live SMS code of mobile, sent for one of the actions. */
    boolean smsMatches(String mobile, String code, String... actions) {
        Sms s = sms.get(mobile);
        if (s == null || !s.code.equals(code) || System.currentTimeMillis() - s.time >= CODE_LIFETIME_MS) {
            return false;
        }
        for (String a : actions) {
            if (a.equals(s.action)) {
                return true;
            }
        }
        return false;
    }

    void useSms(String mobile) {
        sms.remove(mobile);
    }

    String smsCode(String mobile) {
        Sms s = sms.get(mobile);
        return s == null ? null : s.code;
    }

    // ---- users

    public User user(String mobile) {
        return users.get(mobile);
    }

    User addUser(String mobile, String password, String invitedBy) {
        User u = new User(nextId++, mobile, randomHex(3).toUpperCase(), System.currentTimeMillis());
        u.invitedBy = invitedBy;
        setPassword(u, password);
        users.put(mobile, u);
        return u;
    }

    void setPassword(User u, String password) {
        u.salt = randomHex(8);
        u.passwordHash = hash(u.salt + password);
    }

    boolean passwordMatches(User u, String password) {
        return u.passwordHash.equals(hash(u.salt + password));
    }

    /** Gives a new user the coupons of the newcomer pack (seed "newPack"). */
    void grantNewPack(User u) {
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonObject("newPack").getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            coupons.add(new Coupon(nextId++, u, str(c, "type"), str(c, "name"), new BigDecimal(str(c, "amount")),
                    money(str(c, "minInvest")), now + c.get("days").getAsLong() * 86400000L));
        }
    }

    long newId() {
        return nextId++;
    }

    public Coupon addCoupon(User u, String type, String name, BigDecimal amount, BigDecimal minInvest, long expires) {
        Coupon c = new Coupon(nextId++, u, type, name, amount, minInvest, expires);
        coupons.add(c);
        return c;
    }

    // ---- deals and money

    public Deal deal(String id) {
        for (Deal d : deals) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    public BigDecimal invested(Deal d) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Investment i : investments) {
            if (i.deal == d) {
                sum = sum.add(i.money);
            }
        }
        return sum;
    }

    /** 90 open (投资), 30 full (满标), or the seeded 20 repaying / 80 repaid. */
    public String status(Deal d) {
        if (!d.fixedStatus.isEmpty()) {
            return d.fixedStatus;
        }
        return invested(d).compareTo(d.money) >= 0 ? "30" : "90";
    }

    /** Interest an investment earns over the deal's term (as the deal page's expected return counts it). */
    public static BigDecimal interest(Investment i) {
        return InvestEndpoints.interest(i.money, i.deal.rate, i.deal.days);
    }

    /** Sums over a user's investments and coupons. */
    public static final class Totals {
        public BigDecimal unpaidBase = BigDecimal.ZERO;
        public BigDecimal unpaidInterest = BigDecimal.ZERO;
        public BigDecimal earnedInterest = BigDecimal.ZERO;
        public BigDecimal hongbao = BigDecimal.ZERO;
        public int hongbaoCount;
        public int couponCount;
        public int unpaidCount;
    }

    public Totals totals(User u) {
        Totals t = new Totals();
        for (Investment i : investments) {
            if (i.user != u) {
                continue;
            }
            if ("80".equals(status(i.deal))) {
                t.earnedInterest = t.earnedInterest.add(interest(i));
            } else {
                t.unpaidBase = t.unpaidBase.add(i.money);
                t.unpaidInterest = t.unpaidInterest.add(interest(i));
                t.unpaidCount++;
            }
        }
        long now = System.currentTimeMillis();
        for (Coupon c : coupons) {
            if (c.user == u && !c.used && c.expires > now) {
                if ("hongbao".equals(c.type)) {
                    t.hongbao = t.hongbao.add(c.amount);
                    t.hongbaoCount++;
                } else {
                    t.couponCount++;
                }
            }
        }
        return t;
    }

    // ---- helpers

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    public static BigDecimal money(String s) {
        return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
    }

    /** Money as the platform writes it: "1234.50". */
    public static String fmt(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
