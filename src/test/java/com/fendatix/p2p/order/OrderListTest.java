/*
 * Tests the owner's order list reached from the main activity: which status each tab asks for, the
 * row fields, opening a detail, paging by pulling up and reloading on an order-changed event.
 * openFromMain logs in, answers the first list page and opens the list before each test. The
 * server is only an answer table, so each test registers its next page before the action that asks
 * for it. Each test reads the list shown in the current tab's fragment.
 */
package com.fendatix.p2p.order;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.p2p.AppTestBase;
import com.fendatix.p2p.R;
import com.fendatix.p2p.ui.main.MainActivity;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;
import com.fendatix.p2p.ui.order.activity.OrderListActivity;
import com.fendatix.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The owner's order list: five status tabs, paging, the order-changed reload and the way into a detail. */
public class OrderListTest extends AppTestBase {

    /**
     * One row in the server's list format; %d is the order id, and every other field is shared by
     * all rows.
     */
    static final String ROW = "{\"orderId\":%d,\"status\":8,\"statusName\":\"待确认\",\"carNo\":\"粤B12345\","
            + "\"planStartTime\":\"2026-12-15 10:00:00\",\"planEndTime\":\"2026-12-15 12:00:00\",\"earnings\":50.0,"
            + "\"conversionName\":\"李四\",\"evaluation\":\"98\"}";

    /**
     * Set by openFromMain before each test.
     */
    private OrderListActivity list;

    /**
     * Builds a successful list answer, for example page(false, 12, 13), which gives two rows with
     * ids 12 and 13 and hasMore false.
     */
    static String page(boolean hasMore, long... ids) {
        StringBuilder rows = new StringBuilder();
        for (long id : ids) {
            // Puts a comma before every row except the first; with no ids the list is empty.
            rows.append(rows.length() > 0 ? "," : "").append(String.format(ROW, id));
        }
        return "{\"success\":true,\"error\":\"\",\"message\":\"\",\"data\":{\"list\":[" + rows + "],\"hasMore\":" + hasMore + "}}";
    }

    @Before
    public void openFromMain() {
        logIn();
        // One row with hasMore true, so a later pull-up asks for more.
        server.answer("OrderApi.ownerOrderList", page(true, 11));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_order));
        // The tap only queues the start; startNext creates the list activity.
        list = startNext(OrderListActivity.class);
    }

    /**
     * Draws first so the rows reflect the latest data before the first fragment's list is found.
     */
    private RecyclerView shownList() {
        drawFrame(list);
        View page = list.getSupportFragmentManager().getFragments().get(0).getView();
        return page.findViewById(R.id.recycler_view);
    }

    /** Pulls the list up at its end, as a user asks for the next page. */
    private static void pullUp(View refresh) {
        // Drags from y 900 up to y 300 in one gesture, which the refresh layout takes as a pull-up
        // at the end.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void firstTabShowsTheOrdersAndARowOpensItsDetail() throws Exception {
        // The adapter fills asynchronously once the first page arrives.
        waitFor(() -> shownList().getAdapter().getItemCount() == 1);
        // Every tab's page is kept, so each loads its first page of its own status.
        java.util.Set<String> statuses = new java.util.TreeSet<>();
        for (StandInServer.Request r : server.requests()) {
            if (r.method.equals("OrderApi.ownerOrderList")) {
                statuses.add(r.params.get("status") + "/" + r.params.get("page"));
            }
        }
        // Statuses 1 to 5, each asked at page 0.
        assertEquals("[1/0, 2/0, 3/0, 4/0, 5/0]", statuses.toString());
        View row = shownList().getChildAt(0);
        assertEquals("订单号: 11", ((TextView) row.findViewById(R.id.tv_order)).getText().toString());
        assertEquals("粤B12345", ((TextView) row.findViewById(R.id.tv_carno)).getText().toString());
        assertEquals("¥50.0", ((TextView) row.findViewById(R.id.tv_earnings)).getText().toString());
        // The evaluation 98 is shown as the percentage of good reviews.
        assertEquals("(98%好评)", ((TextView) row.findViewById(R.id.tv_good)).getText().toString());

        click(row);
        OrderDetailActivity detail = startNext(OrderDetailActivity.class);
        // The row carries its order id into the detail.
        assertEquals(11, detail.getOrderId());
    }

    @Test
    public void eachTabAsksForItsStatus() throws Exception {
        // The four tabs after the first, which is already shown.
        int[] tabs = {R.id.rb_handling, R.id.rb_wait_evaluate, R.id.rb_completed, R.id.rb_close};
        // every page loads its status when the list opens; let those answers come in first
        int seen;
        // Repeats until a 300 ms pause brings no new request, so the opening loads are all in
        // before the tab taps are counted.
        do {
            seen = server.requests().size();
            Thread.sleep(300);
            shadowOf(getMainLooper()).idle();
        } while (server.requests().size() != seen);
        for (int i = 0; i < tabs.length; i++) {
            // Clears the recorded requests before each tap, so the request seen next is the one
            // that tap caused.
            server.clear();
            click(list.findViewById(tabs[i]));
            waitFor(() -> server.lastRequest("OrderApi.ownerOrderList") != null);
            // Tab i asks for status i + 2, so the four tabs ask for statuses 2 to 5.
            assertEquals(String.valueOf(i + 2), server.lastRequest("OrderApi.ownerOrderList").params.get("status"));
        }
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilTheServerHasNoMore() throws Exception {
        waitFor(() -> shownList().getAdapter().getItemCount() == 1);
        server.answer("OrderApi.ownerOrderList", page(false, 12, 13));
        // The refresh layout is the list's parent and receives the gesture.
        pullUp((View) shownList().getParent());
        waitFor(() -> shownList().getAdapter().getItemCount() == 3);
        // The first pull asks for page 1 after page 0.
        assertEquals("1", server.lastRequest("OrderApi.ownerOrderList").params.get("page"));

        // Once an answer has said hasMore false, a further pull-up must send nothing.
        server.clear();
        pullUp((View) shownList().getParent());
        // Gives the layout a pass before counting requests.
        shownList();
        assertEquals(0, server.requests().size());
        assertEquals(3, shownList().getAdapter().getItemCount());
    }

    @Test
    public void orderChangedEventReloadsTheShownTab() throws Exception {
        waitFor(() -> shownList().getAdapter().getItemCount() == 1);
        server.answer("OrderApi.ownerOrderList", page(false, 21, 22));
        // ResultHolder with code 23 is what the list reloads on, and the reload replaces the rows
        // instead of adding to them.
        EventBusUtils.post(new ResultHolder(23));
        waitFor(() -> shownList().getAdapter().getItemCount() == 2);
        // The first row is now order 21, which shows the old row 11 was replaced.
        assertTrue(((TextView) shownList().getChildAt(0).findViewById(R.id.tv_order)).getText().toString().endsWith("21"));
    }
}
