/*
 * Tests that open one order's detail screen the way its owner reaches it: sign in, tap the order
 * entry on the main screen, then tap the single row of the order list. The server answers for the
 * list and for the detail are queued before any screen is built, because each screen fetches its
 * data when it starts. openDetail returns only after the detail request has gone out and the order
 * id is on screen. It then clears the server so later checks see only what the test does next.
 */
package com.fendatix.p2p.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendatix.p2p.AppTestBase;
import com.fendatix.p2p.R;
import com.fendatix.p2p.ui.main.MainActivity;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;
import com.fendatix.p2p.ui.order.activity.OrderListActivity;

import org.robolectric.Robolectric;

/** Opens an order as the owner does: main screen, order list, the order's row. */
abstract class OrderTestBase extends AppTestBase {

    /** Order 11 with the given status and extra fields, as ownerOrderDetial answers it. */
    static String order(int status, String more) {
        // The extra fields are added straight after the last field inside the closing brace, so
        // any non-empty more must begin with a comma.
        return ok("{\"orderId\":11,\"status\":" + status + ",\"statusName\":\"状态" + status + "\",\"carNo\":\"粤B12345\","
                + "\"userMobile\":\"13911112222\",\"offeMobile\":\"13812345678\",\"presentTime\":\"2026-12-15 08:00:00\","
                + "\"addTime\":\"2026-12-15 07:55:00\",\"planStartTime\":\"2026-12-15 10:00:00\","
                + "\"planEndTime\":\"2026-12-15 12:30:00\",\"retTime\":\"2026-12-15 07:00:00\"" + more + "}");
    }

    /** Lets a second pass, as between two taps of a button that ignores double clicks. */
    static void aSecondLater() {
        // Advancing the main looper's clock by one second also runs every task that falls due
        // within that second.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Order 11 is the only row the queued list page holds, so the first row of the list is the
     * order whose detail was queued.
     */
    OrderDetailActivity openDetail(int status, String more) throws Exception {
        logIn();
        server.answer("OrderApi.ownerOrderList", OrderListTest.page(false, 11));
        server.answer("OrderApi.ownerOrderDetial", order(status, more));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_order));
        OrderListActivity list = startNext(OrderListActivity.class);
        View page = list.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        // The RecyclerView adds its row views only when it is laid out, so each poll draws a frame
        // before it counts the children.
        waitFor(() -> {
            drawFrame(list);
            return rows.getChildCount() == 1;
        });
        click(rows.getChildAt(0));
        OrderDetailActivity detail = startNext(OrderDetailActivity.class);
        waitFor(() -> server.lastRequest("OrderApi.ownerOrderDetial") != null);
        // Waiting for the request alone is not enough, because the answer is bound to the views
        // later; the id text ending in 11 shows the detail was displayed.
        waitFor(() -> ((android.widget.TextView) detail.findViewById(R.id.tv_order_id)).getText().toString().endsWith("11"));
        // Clearing here means a lastRequest check made later by a test sees only requests sent
        // after the detail screen opened.
        server.clear();
        return detail;
    }
}
