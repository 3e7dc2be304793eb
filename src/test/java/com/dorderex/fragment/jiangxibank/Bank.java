package com.dorderex.fragment.jiangxibank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.eventbus.EventUpdateMeData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A person on the depository screens: tabs, bank SMS codes, dialogs, and the bank's pages in the app's web views. */
public final class Bank {

    /** Counts the account reloads; the depository hub rebuilds its tabs on each. */
    public static final class Reloads {
        /**
         * Read before a tap and compared after it, so only its growth matters, never its absolute
         * value.
         */
        int count;

        @Subscribe
        public void on(EventUpdateMeData event) {
            count++;
        }
    }

    /**
     * One subscriber for the whole run; EventBus throws when an object is registered twice, so it
     * is registered once and left registered.
     */
    private static final Reloads RELOADS = new Reloads();

    private Bank() {
    }

    /** Taps the entry, then waits for the page it opens and for the account reload that page asks for. */
    static <T extends Fragment> T openReloaded(FragmentActivity main, View entry, Class<T> type) throws Exception {
        if (!EventBus.getDefault().isRegistered(RELOADS)) {
            EventBus.getDefault().register(RELOADS);
        }
        // Taken before the tap, so a reload from an earlier page or test is not mistaken for this
        // page's.
        final int n = RELOADS.count;
        Host.tap(entry);
        T page = Host.page(main, type);
        assertTrue(Host.waitFor(() -> RELOADS.count > n, 10000));
        return page;
    }

    /** Taps the tab titled title and returns its page once shown. */
    static <T extends Fragment> T tab(final Fragment hub, String title, final Class<T> type) throws Exception {
        View v = withText(hub.getView(), title);
        // A tab title sits in a TextView inside the clickable tab, so the tap goes to the nearest
        // ancestor with a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        Host.tap(v);
        final Fragment[] tab = new Fragment[1];
        assertTrue(title, Host.waitFor(() -> {
            for (Fragment f : hub.getChildFragmentManager().getFragments()) {
                // Keeps the last child of the type that is visible to the user and already has a
                // view, so pager pages that are built but not shown are skipped.
                tab[0] = type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null ? f : tab[0];
            }
            return tab[0] != null;
        }, 10000));
        return type.cast(tab[0]);
    }

    static View withText(View view, String text) {
        // Depth-first, children in order; the first view whose whole text matches wins, and null
        // when none does.
        View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = withText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Asks for the bank's SMS code on the form and types the code that reached mobile, or a wrong one. */
    static void smsCode(Fragment form, String mobile, boolean right) throws Exception {
        // Clears earlier toasts so one with the same text cannot pass the toast check below.
        ShadowToast.reset();
        Host.tap(form, R.id.f_register_bu_code);
        // The code is read only after the send is acknowledged, so the server has issued it.
        Host.toast("验证码发送成功");
        String code = Host.server().smsCode(mobile);
        // A wrong code keeps the first five characters and swaps the sixth for a different digit:
        // 123456 becomes 123450, and 123450 becomes 123451.
        Host.type(form, R.id.f_register_ed_code, right ? code : code.substring(0, 5) + (code.charAt(5) == '0' ? 1 : 0));
    }

    static void dialogButton(int id) {
        Host.tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    static WebView web(Fragment page) {
        return (WebView) Host.find(page.getView(), WebView.class);
    }

    /** The HTML the page's web view was given. */
    static String html(Fragment page) {
        return shadowOf(web(page)).getLastLoadDataWithBaseURL().data;
    }

    /** The person confirms the bank page with a trade password; the URL the bank then sends the web view to (path in it). */
    public static String confirm(Fragment page, String path) throws Exception {
        // 135790 is the trade password the bank page accepts; PasswordTest shows 135791 refused.
        String result = submit(page, "135790");
        // The bank answers with a redirect, either a refresh meta (url=) or an element's src;
        // group 1 is the first such URL.
        Matcher back = Pattern.compile("(?:url=|src=\")([^\"]+)").matcher(result);
        assertTrue(result, back.find() && back.group(1).contains(path));
        return back.group(1);
    }

    /**
     * The bank page's form submitted with the trade password typed; the page the bank answers with. The page is the
     * HTML the web view was given or, as its browser has it, what the web view's URL shows with the cookies the app
     * left for that URL (once its copy has run).
     */
    public static String submit(Fragment page, String password) throws Exception {
        final String url = shadowOf(web(page)).getLastLoadedUrl();
        // Empty when the web view was given a URL rather than HTML; the form is then fetched from
        // that URL.
        final String[] html = {shadowOf(web(page)).getLastLoadDataWithBaseURL() == null ? "" : html(page)};
        if (html[0].isEmpty()) {
            // Retried for up to 10 seconds until the page holds a form, since the cookies the app
            // copies for that URL may not be in CookieManager yet.
            assertTrue(Host.waitFor(() -> (html[0] = fetch(url, null)).contains("<form"), 10000));
        }
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html[0]);
        assertTrue(action.find());
        StringBuilder form = new StringBuilder("password=" + password);
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html[0]);
        while (hidden.find()) {
            // Hidden fields are copied as they stand in the HTML, without URL-encoding, after the
            // password.
            form.append('&').append(hidden.group(1)).append('=').append(hidden.group(2));
        }
        // The action is resolved against the page's URL, or the server's base URL when the page
        // came as HTML. &amp; is unescaped first, so "/c?a=1&amp;b=2" becomes base + "/c?a=1&b=2".
        return fetch(new URL(new URL(url == null ? Host.server().baseUrl() : url), action.group(1).replace("&amp;", "&")).toString(), form.toString());
    }

    /** A GET (form null) or a form POST, sending only the cookies CookieManager holds for the URL. */
    static String fetch(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                c.setRequestProperty("Cookie", cookies);
            }
            if (form != null) {
                // With output on, HttpURLConnection sends a POST; the body is written before the
                // response is read.
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes("UTF-8"));
            }
            return new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (IOException e) {
            // Unchecked so fetch can run inside the waitFor lambdas.
            throw new UncheckedIOException(e);
        }
    }

    /** The bank's page navigates to url, or loads it as a resource: the app's web view client decides. */
    public static void navigate(Fragment page, String url) {
        // Calls the client directly; the web view loads nothing, so the test sees only what the
        // app's client does with the URL.
        web(page).getWebViewClient().shouldOverrideUrlLoading(web(page), url);
    }

    static void load(Fragment page, String url) {
        web(page).getWebViewClient().onLoadResource(web(page), url);
    }
}
