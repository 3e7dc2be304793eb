/*
 * Static helpers shared across screens. Money strings are parsed by toBigDecimal, which relies on
 * isEmpty, then rounded or formatted with BigDecimal. yyyy-MM-dd checks go through parseDay and
 * compare against today's midnight from today(), and URL matching trims queries, fragments and
 * trailing slashes through stripUrl. The only mutable shared state is lastClickTime, guarded by
 * isFastClick's class lock. The other helpers cover input checks, hiding the keyboard, a help
 * dialog built on ExchangeDialog, styled text, a long-lived Toast and a blocking file download.
 */
package com.dorderex.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dorderex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

/**
 * 通用工具类：金额格式化、日期、校验、键盘、提示等
 */
public class Utils {

    /** 两次点击的最小间隔（毫秒） */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Time of the last accepted click on the elapsedRealtime clock; 0 means none yet.
     */
    private static long lastClickTime;

    /** 大陆手机号：1开头，第二位3-9，共11位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否连续点击过快：距上一次有效点击不足 FAST_CLICK_INTERVAL 时返回 true（本次点击应忽略）
     */
    public static synchronized boolean isFastClick() {
        // Only accepted clicks move lastClickTime, so each interval is measured from the last
        // accepted tap. Example: taps at 1000, 1300 and 1600 ms are accepted, ignored (300 < 500)
        // and accepted (600 ≥ 500).
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && time - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 金额显示：千分位 + 保留两位小数（四舍五入），如 "1234.5" -> "1,234.50"；无法解析时为 "0.00"
     */
    public static String Formatdecimal(String str) {
        BigDecimal value = toBigDecimal(str);
        if (value == null) {
            value = BigDecimal.ZERO;
        }
        // US symbols fix the grouping comma and the decimal point whatever the device locale, and
        // HALF_UP on the exact BigDecimal avoids binary rounding drift, so "2.675" gives "2.68".
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 保留两位小数（四舍五入）的纯数字串，可再被 Double.parseDouble 解析或作为参数提交，如 "1234.5" -> "1234.50"
     */
    public static String FormatDouble(String str) {
        BigDecimal value = toBigDecimal(str);
        if (value == null) {
            value = BigDecimal.ZERO;
        }
        // toPlainString avoids exponent notation; for example, "1E+3" becomes "1000.00".
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 字符串转 double，保留两位小数（四舍五入）；无法解析时为 0
     */
    public static double FormattoDouble(String str) {
        BigDecimal value = toBigDecimal(str);
        if (value == null) {
            return 0;
        }
        return value.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 金额字符串转 Double（两位小数），用于金额相加；无法解析时为 0
     */
    public static Double formatMoney(String str) {
        return FormattoDouble(str);
    }

    /**
     * String To Double：不做舍入；无法解析时为 0
     */
    public static double STD(String str) {
        BigDecimal value = toBigDecimal(str);
        if (value == null) {
            return 0;
        }
        return value.doubleValue();
    }

    /**
     * 简洁金额（日历格子用）：最多两位小数，去掉末尾的 0，如 100.00 -> "100"，12.50 -> "12.5"
     */
    public static String getGoodMoneyFormat(double money) {
        if (Double.isNaN(money) || Double.isInfinite(money)) {
            return "0";
        }
        // valueOf goes through Double.toString, so 0.1 stays 0.1 rather than its binary expansion.
        // stripTrailingZeros turns 100.00 into 1E+2, which toPlainString prints as "100".
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** 解析金额：去掉空白与千分位逗号；空、"null"、非数字返回 null */
    private static BigDecimal toBigDecimal(String str) {
        if (isEmpty(str)) {
            return null;
        }
        try {
            // Trims and drops thousands commas first, so "1,234.5" parses as 1234.5. Anything else
            // BigDecimal rejects yields null.
            return new BigDecimal(str.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void HideKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 是否已开通银行存管（存管账号 jx_id 非空且不为 "0"）
     */
    public static boolean isKaiTongCunGuan(String jx_id) {
        // " 0 " also counts as not opened, because the id is trimmed before the comparison.
        return !isEmpty(jx_id) && !"0".equals(jx_id.trim());
    }

    /**
     * 银行卡需重新绑定时，打开绑定银行卡页面
     */
    public static void gotoEditBankCard(BaseFragment fragment) {
        fragment.openPage("bankcard", null, CoreAnim.slide, true);
    }

    /**
     * 网页标题是否可以显示：WebView 在网页没有标题时会给出网址（about:blank、data:、http://...、域名/路径），这些不显示
     */
    public static boolean isGoogTitle(String title) {
        if (isEmpty(title)) {
            return false;
        }
        String t = title.trim().toLowerCase(Locale.US);
        if (t.contains("://") || t.startsWith("about:") || t.startsWith("data:") || t.startsWith("javascript:")
                || t.startsWith("www.")) {
            return false;
        }
        return !t.matches("^[a-z0-9-]+(\\.[a-z0-9-]+)+(:\\d+)?(/\\S*)?$");
    }

    /**
     * 随心赚复投处理中金额的说明（工作日13:30-16:40显示问号图标时点击）
     */
    public static void showHelp(Context context, String money) {
        // The dialog is final so both listeners can reach it; the confirm button and the close
        // icon both just dismiss it.
        final ExchangeDialog dialog = new ExchangeDialog(context);
        dialog.setTitleText(context.getString(R.string.utils_help_title));
        dialog.setMsgText(context.getString(R.string.utils_help_msg, money));
        dialog.setConfirmBtnSign(context.getString(R.string.utils_help_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 当前时间，格式 HHmm 的整数，如 13:30 -> 1330
     */
    public static int getNowTime() {
        Calendar calendar = Calendar.getInstance();
        // Example: 09:05 gives 905, so callers can compare against values such as 1330 as plain
        // integers.
        return calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);
    }

    /**
     * 今天是否周末（周六、周日）
     */
    public static boolean isWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /**
     * 手机号校验（11位，1开头，第二位3-9）
     */
    public static boolean isMobileNO(String mobiles) {
        // Surrounding spaces are ignored, and null gives false.
        return mobiles != null && MOBILE.matcher(mobiles.trim()).matches();
    }

    /**
     * 银行卡号校验：去掉空格后为16-19位数字，且通过 Luhn 校验
     */
    public static boolean isRightBankNumber(String cardNo) {
        if (cardNo == null) {
            return false;
        }
        // Only spaces are removed, so dashes or other separators fail the digit check.
        String number = cardNo.replace(" ", "").trim();
        if (!number.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Luhn check: starting from the rightmost digit, every second digit is doubled, with 9
        // subtracted when the result exceeds 9 (7 becomes 14 - 9 = 5). The number is valid when
        // the total is a multiple of 10.
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * 空串判断：null、空白、"null" 都算空
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only text and the literal "null" in any case count as empty, for example "
        // Null ".
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 毫秒时间戳转日期 yyyy-MM-dd
     */
    public static String dateToString(long ms) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The
        // default time zone decides which day a timestamp falls on.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }

    /**
     * 日期（yyyy-MM-dd）是否不晚于今天：今天或以前返回 true，今天以后返回 false
     */
    public static boolean ComparingDay(String date) {
        Date day = parseDay(date);
        // Both sides are at midnight, so today itself returns true; unparseable input returns
        // false.
        return day != null && !day.after(today());
    }

    /**
     * key 日期是否在今天到 sel 日期之间（含两端），日期格式 yyyy-MM-dd
     */
    public static boolean ComparingToDay(String sel, String key) {
        Date end = parseDay(sel);
        Date day = parseDay(key);
        if (end == null || day == null) {
            return false;
        }
        // If sel is before today the range is empty, and every key gives false.
        return !day.before(today()) && !day.after(end);
    }

    private static Date parseDay(String date) {
        if (isEmpty(date)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Midnight of the current day in the default time zone, comparable with dates from parseDay.
     */
    private static Date today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 全角转半角（全角空格 12288 -> 32，其余全角字符 65281-65374 减 65248）
     */
    public static String ToDBC(String input) {
        // input must not be null. Example: full-width '１' (65297) becomes '1' (49).
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 前 length 个字符正常显示，其后的文字（如恢复时间提示）缩小并置灰
     */
    public static CharSequence styledText(Context context, String text, int length) {
        SpannableString span = new SpannableString(text);
        // length is clamped to 0..text.length(), so a negative value styles the whole text and a
        // value at or past the end styles nothing. Example: length 3 on a 10-character text halves
        // and greys characters 3 to 9.
        int start = Math.max(0, Math.min(length, text.length()));
        if (start < text.length()) {
            span.setSpan(new RelativeSizeSpan(0.5f), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.utils_styled_text_sub)),
                    start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * 显示指定时长（毫秒）的 Toast
     */
    public static void showMyToast(Context context, String msg, final int duration) {
        // A long Toast is shown again at most every 3000 ms until the deadline, then cancelled, so
        // the total time follows duration. Example: duration 5000 shows at 0 and 3000 and cancels
        // at 5000.
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        final Handler handler = new Handler(Looper.getMainLooper());
        // uptimeMillis is the clock Handler uses for delays, so the deadline and the reposts
        // agree.
        final long end = SystemClock.uptimeMillis() + duration;
        handler.post(new Runnable() {
            @Override
            public void run() {
                long left = end - SystemClock.uptimeMillis();
                if (left <= 0) {
                    toast.cancel();
                    return;
                }
                toast.show();
                handler.postDelayed(this, Math.min(3000, left));
            }
        });
    }

    /**
     * url 是否就是 mallUrl 页面（忽略参数、锚点和末尾的 /）
     */
    public static boolean isMall(String url, String mallUrl) {
        if (isEmpty(url) || isEmpty(mallUrl)) {
            return false;
        }
        return stripUrl(url).equalsIgnoreCase(stripUrl(mallUrl));
    }

    private static String stripUrl(String url) {
        String s = url.trim();
        int cut = s.length();
        int q = s.indexOf('?');
        int h = s.indexOf('#');
        if (q >= 0) {
            cut = q;
        }
        // Cuts at whichever of '?' or '#' comes first, then removes every trailing slash.
        if (h >= 0 && h < cut) {
            cut = h;
        }
        s = s.substring(0, cut);
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * 取 url 的路径部分，如 https://m.example/small?a=1 -> "/small"；无法解析时为 ""
     */
    public static String getURLPath(String url) {
        try {
            return new URL(url).getPath();
        } catch (Exception e) {
            // Any exception, such as a malformed url, gives an empty string.
            return "";
        }
    }

    /**
     * 下载文件（新版本安装包）到应用缓存目录，并在进度条中显示进度
     */
    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        // Does blocking network and file I/O, so it must run off the main thread, where Android
        // forbids network access.
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("download failed: HTTP " + conn.getResponseCode());
            }
            int length = conn.getContentLength();
            if (length > 0) {
                // getContentLength is -1 when the server sends no length, and the progress maximum
                // is then left as it was.
                pd.setMax(length);
            }
            Context context = pd.getContext();
            // External cache is tried first, with internal cache as the fallback when it is
            // unavailable. The fixed file name means each download overwrites the previous one.
            File dir = context.getExternalCacheDir();
            if (dir == null) {
                dir = context.getCacheDir();
            }
            File file = new File(dir, "update.apk");
            is = conn.getInputStream();
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            int total = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                pd.setProgress(total);
            }
            fos.flush();
            return file;
        } finally {
            if (fos != null) {
                fos.close();
            }
            if (is != null) {
                is.close();
            }
            conn.disconnect();
        }
    }
}
