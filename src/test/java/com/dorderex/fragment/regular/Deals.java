package com.dorderex.fragment.regular;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.bean.BidBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A person investing in a fixed-term deal: opens it from the home tab's list, types, picks a coupon, invests. */
final class Deals {

    private Deals() {
    }

    /**
     * Logs in before the app starts, so it opens signed in. The tests' accounts share this
     * password.
     */
    static MainActivity start(String mobile) throws Exception {
        Host.login(mobile, "abc12345");
        return Host.startApp();
    }

    /**
     * Read from the test server's state, not the screen, so it is what the server actually booked.
     */
    static BigDecimal balance(String mobile) throws Exception {
        return Host.server().state().user(mobile).account.balance;
    }

    /** Taps the deal with the title in the home tab's list; its page once it shows the deal. */
    static RegularFragment open(MainActivity main, final String title) throws Exception {
        final ListView list = ((PullToRefreshListView) Host.find(main.getWindow().getDecorView(), PullToRefreshListView.class)).getRefreshableView();
        // A one-element array lets the lambda hand the row out, since lambdas capture only
        // effectively final locals.
        final View[] row = new View[1];
        // The list fills asynchronously, so every poll searches again. setSelection scrolls the
        // row in, and getChildAt takes an index relative to the first visible position.
        assertTrue(title, Host.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof BidBean.DataEntity && title.equals(((BidBean.DataEntity) item).getTitle())) {
                    list.setSelection(i);
                    row[0] = list.getChildAt(i - list.getFirstVisiblePosition());
                }
            }
            return row[0] != null && Host.texts(row[0]).contains(title);
        }, 10000));
        Host.tap(row[0]);
        RegularFragment deal = Host.page(main, RegularFragment.class);
        Host.shows(deal, R.id.head_tx_name, title);
        return deal;
    }

    /** Types the amount; waits for the expected return the page then shows. */
    static void amount(final RegularFragment deal, String money) throws Exception {
        Host.type(deal, R.id.f_regular_ed_money, money);
        // This text appearing shows the page has taken the amount.
        assertTrue(Host.waitFor(() -> Host.text(deal, R.id.f_regular_tv_yjsy).startsWith("期待回报"), 10000));
    }

    /** Taps the coupon entry, the coupon page's row that starts with text, then 完成; the deal page it returns to. */
    static RegularFragment pick(MainActivity main, RegularFragment deal, String text) throws Exception {
        Host.tap(deal, R.id.f_regular_re_yhq);
        TicketFragment ticket = Host.page(main, TicketFragment.class);
        ListView list = ticket.getView().findViewById(R.id.lv_main);
        int i = 0;
        // Stops at the first row that starts with text; Host.rows is read again on each pass.
        while (i < Host.rows(list).size() && !Host.rows(list).get(i).startsWith(text)) {
            i++;
        }
        // When nothing matches, the failure lists every row.
        assertTrue(Host.rows(list).toString(), i < Host.rows(list).size());
        // A freshly built row view is enough for the click listener; position and id are both i.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        Host.tap(ticket, R.id.f_ticket_bu);
        return Host.page(main, RegularFragment.class);
    }

    /** Ticks the agreement and taps 立即投资. */
    static void invest(RegularFragment deal) {
        Host.tap(deal, R.id.f_regular_ll_select);
        Host.tap(deal, R.id.f_regular_bu_ljzr);
    }

    /** The page an investment opens; a second later (RegularFragment takes the next investment only then). */
    static <T extends Fragment> T invested(MainActivity main, Class<T> type) throws Exception {
        T page = Host.page(main, type);
        // Without this second on the main looper, the next investment in the same test would be
        // refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }
}
