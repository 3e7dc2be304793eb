package com.valbedor.authplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorderex.Host;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valbedor.authplugin.activity.Initialize;
import com.valbedor.authplugin.util.CPGlobaInfo;
import com.valbedor.authplugin.util.Utils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host app's part for the plugin's tests and RunPlugin: the stand-in server (Host), the launch XML a
 * merchant app signs with its key (the rule in lendserver/AuthPluginEndpoints), Initialize started with it,
 * and a person's taps on the plugin's screens.
 */
public final class Plugin {

    /**
     * Must match an appSysId in the seeded merchants table, or key() throws.
     */
    public static final String MERCHANT = "800010000000001";
    /** The seeded cardholders' cards: an ABC debit card (PIN and SMS) and a CCB debit card (PIN only). */
    public static final String ABC_CARD = "6228480012345678901";
    public static final String CCB_CARD = "6217000012345678";

    private Plugin() {
    }

    private static JsonObject seed() throws Exception {
        return Host.server().state().seed.getAsJsonObject("authPlugin");
    }

    /**
     * Returns the first row whose field equals value; an absent value fails with the table named.
     */
    private static JsonObject row(String table, String key, String value) throws Exception {
        for (JsonElement e : seed().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + value + " in " + table);
    }

    /** The merchant's key, which the merchant shares with the server. */
    public static String key(String appSysId) throws Exception {
        return row("merchants", "appSysId", appSysId).get("key").getAsString();
    }

    /** The seeded cardholder of a card (usrName, certType, certNo, cardPhone, pin). */
    public static String holder(String card, String field) throws Exception {
        return row("cardholders", "cardNo", card).get(field).getAsString();
    }

    /**
     * LunchPay.Req for the cardholder of card, signed with key: MD5 of the signed fields and the key. The
     * card number itself goes in only when withCard.
     */
    public static String launchXml(String appSysId, String key, String card, boolean withCard) throws Exception {
        // Without the card, cardNo is an empty string in both the signed text and the XML, so the
        // two agree.
        String cardNo = withCard ? card : "";
        // The sign covers appSysId, cardNo, certType, certNo, usrName and cardPhone in this order,
        // then the key; orderNo, txnNo and title are left out of it.
        String signed = "appSysId=" + appSysId + "&cardNo=" + cardNo + "&certType=" + holder(card, "certType")
                + "&certNo=" + holder(card, "certNo") + "&usrName=" + holder(card, "usrName")
                + "&cardPhone=" + holder(card, "cardPhone") + "&key=" + key;
        // BigInteger drops leading zero digits, and %032x puts them back: a digest whose first hex
        // digit is 0 still gives 32 characters.
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"))));
        // Values go in unescaped, so they must hold no markup characters.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CpPay application=\"LunchPay.Req\">\n<appSysId>" + appSysId
                + "</appSysId><cardNo>" + cardNo + "</cardNo><certType>" + holder(card, "certType") + "</certType><certNo>"
                + holder(card, "certNo") + "</certNo><usrName>" + holder(card, "usrName") + "</usrName><cardPhone>"
                + holder(card, "cardPhone") + "</cardPhone><orderNo>20240601000123</orderNo><txnNo>T000123</txnNo>"
                + "<title>绑定银行卡</title><sign>" + sign + "</sign>\n</CpPay>";
    }

    /** Starts Initialize as a host app does: an Intent with the launch XML as extra authXml. */
    public static Activity start(String authXml) throws Exception {
        // Called so the server is running before Initialize sends its first request.
        Host.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Initialize.class).putExtra(CPGlobaInfo.XML_TAG, authXml);
        return Host.start(intent);
    }

    /** Waits for the activity to start another, starts that one and checks its type. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity at, Class<T> type) throws Exception {
        // A one-element array lets the lambda keep the intent it found, because
        // getNextStartedActivity removes it.
        final Intent[] next = new Intent[1];
        assertTrue("nothing started by " + at.getClass().getSimpleName(),
                Host.waitFor(() -> (next[0] = shadowOf(at).getNextStartedActivity()) != null, 15000));
        // The started class is compared by name before the activity is created.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return (T) Host.start(next[0]);
    }

    /**
     * Static, so the spacing also holds across taps in different tests of one JVM.
     */
    private static long lastTap;

    /**
     * Taps a view as a person does: shown and enabled, and not within a second of the last tap (the plugin's
     * Utils.isFastClick reads the wall clock).
     */
    public static void tap(View view) throws InterruptedException {
        // For example, with the last tap at 10 000 ms and now at 10 400 ms, it sleeps 700 ms so
        // taps are 1100 ms apart.
        Thread.sleep(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        press(view);
    }

    private static void press(View view) {
        // Runs 300 ms of queued main-looper work first, so a view shown by a delayed post is
        // visible before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(view.isShown() && view.isEnabled());
        assertTrue(view.performClick());
        // Runs what the click posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types into a field as a person does: taps it (it takes the focus, which Robolectric's activity only
     * reports once told), then enters the text.
     */
    public static void type(Activity activity, int id, String text) {
        TextView field = (TextView) activity.findViewById(id);
        // The field must take focus, or the typing does not go where a person's would.
        assertTrue(field.isShown() && field.requestFocus());
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    public static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    /** Waits for a plugin dialog (Utils.showConfirmDialog...) and checks its message. */
    public static AlertDialog dialog(String message) throws Exception {
        // The wait's result is ignored; the assertion after it reports the shown message if the
        // wait ran out.
        Host.waitFor(() -> message.equals(shown()), 15000);
        assertEquals(message, shown());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String shown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when there is no dialog or it was dismissed, so an old dialog with the same message
        // does not count.
        return dialog != null && dialog.isShowing() ? String.valueOf(shadowOf(dialog).getMessage()) : null;
    }

    /** Enters digits on the plugin's PIN keyboard (KeyboardDialog) key by key, then its OK key. */
    public static void keyboard(String digits) {
        // The latest dialog must be the keyboard opened by the tap before.
        Dialog keyboard = ShadowDialog.getLatestDialog();
        assertTrue(keyboard.isShowing());
        for (char c : digits.toCharArray()) {
            // Each key is found by the name key_ plus the character, e.g. key_7; press skips the
            // tap spacing between keys.
            press(keyboard.findViewById(Utils.getResourceId(Utils.packageName, "id", "key_" + c)));
        }
        press(keyboard.findViewById(Utils.getResourceId(Utils.packageName, "id", "key_ok")));
    }
}
