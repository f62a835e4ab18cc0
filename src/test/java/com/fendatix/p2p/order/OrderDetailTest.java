/*
 * Exercises the order detail across status codes. openDetail loads an order whose status code
 * picks the fragment shown in the middle container, and the tests read that fragment through
 * statusPage. The answer tests tap the owner's buttons and read the type and value sent to
 * orderReceive, then wait for the reload that follows a success. Reloads within one test re-answer
 * ownerOrderDetial and call reloadOrder, so a single activity passes through several statuses. The
 * chat test keeps tapping until the group answer has arrived.
 */
package com.fendatix.p2p.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fendatix.p2p.R;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusRenewConfirmFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusTenantCancelFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusWaitForOwnerConfirmFragment;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The order detail: its fields, the status page for its code, the owner's answers and the chat. */
public class OrderDetailTest extends OrderTestBase {

    /**
     * Returns null until the detail has placed a fragment, so callers use it only after the detail
     * is loaded.
     */
    private static Fragment statusPage(OrderDetailActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.middle_detail_container_layout);
    }

    @Test
    public void newOrderShowsItsFieldsAndAcceptingItReloadsTheDetail() throws Exception {
        OrderDetailActivity detail = openDetail(8, "");
        // The status text is the status name from the order answer, which the tests' order JSON
        // gives as 状态 followed by the code.
        assertEquals("状态8", text(detail, R.id.tv_status));
        assertEquals("粤B12345", text(detail, R.id.tv_car_no));
        assertEquals("139****2222", text(detail, R.id.tv_rent_name));
        // A planned duration is shown as hours and minutes on two lines.
        assertEquals("2小时\n30分钟", text(detail, R.id.tv_duration));
        assertTrue(statusPage(detail) instanceof OrderStatusWaitForOwnerConfirmFragment);
        // Added 07:55, now 08:00: five minutes left of the ten before the order is rejected.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // One second of idling moves the countdown from five minutes to 4 minutes 59 seconds.
        assertEquals("4分59秒后系统自动拒单，请及时处理", text(detail, R.id.tv_status_tips));

        server.answer("OrderApi.orderReceive", ok("{}"));
        // The agree button lives in the status fragment, not in the activity layout.
        click(statusPage(detail).getView().findViewById(R.id.btn_operator_agree));
        waitFor(() -> server.lastRequest("OrderApi.ownerOrderDetial") != null);
        assertEquals("11", server.lastRequest("OrderApi.orderReceive").params.get("orderId"));
        // Accepting a new order is sent as orderType 1 with value 1.
        assertEquals("1", server.lastRequest("OrderApi.orderReceive").params.get("orderType"));
        assertEquals("1", server.lastRequest("OrderApi.orderReceive").params.get("value"));
    }

    @Test
    public void eachAnswerSendsItsTypeAndValue() throws Exception {
        // One answer serves all three taps, since each of them calls orderReceive.
        server.answer("OrderApi.orderReceive", ok("{}"));
        // renewal declined, tenant's cancellation agreed, the return confirmed
        OrderDetailActivity detail = openDetail(801, ",\"renewFinishTime\":\"2026-12-15 14:00:00\",\"renewDuration\":90");
        // The renewal end time and the 90-minute length are both part of the tips line.
        assertEquals("申请续租至：2026年12月15日14点00分（共计90分钟）", text(detail, R.id.tv_status_tips));
        assertTrue(statusPage(detail) instanceof OrderStatusRenewConfirmFragment);
        click(statusPage(detail).getView().findViewById(R.id.btn_operator_not_agree));
        waitFor(() -> server.lastRequest("OrderApi.ownerOrderDetial") != null);
        // Declining a renewal is orderType 2 with value 0.
        assertEquals("2/0", sentAnswer());

        server.answer("OrderApi.ownerOrderDetial", order(702, ""));
        // Reloads the same activity with code 702, so the status fragment is replaced in place.
        detail.reloadOrder();
        waitFor(() -> statusPage(detail) instanceof OrderStatusTenantCancelFragment);
        // Clears the recorded requests so the next ownerOrderDetial seen is the reload after this
        // answer.
        server.clear();
        click(statusPage(detail).getView().findViewById(R.id.btn_operator_agree));
        waitFor(() -> server.lastRequest("OrderApi.ownerOrderDetial") != null);
        // Agreeing to the tenant's cancel is orderType 4 with value 1.
        assertEquals("4/1", sentAnswer());

        server.answer("OrderApi.ownerOrderDetial", order(2, ",\"procesStatus\":0"));
        detail.reloadOrder();
        // For code 2 with procesStatus 0, the confirm button sits in the activity's bottom bar,
        // which must become visible first.
        waitFor(() -> detail.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
        assertEquals("确认无误", text(detail, R.id.btn_submit));
        server.clear();
        click(detail.findViewById(R.id.btn_submit));
        waitFor(() -> server.lastRequest("OrderApi.ownerOrderDetial") != null);
        // Confirming the return is orderType 3 with value 1.
        assertEquals("3/1", sentAnswer());
    }

    @Test
    public void everyStatusCodeShowsItsStatusPage() throws Exception {
        OrderDetailActivity detail = openDetail(8, "");
        // Extra fields that several of the status pages read: pictures, real times and a cancel
        // time.
        String more = ",\"procesStatus\":0,\"getPictures\":\"a.jpg,b.jpg\",\"returnPictures\":\"c.jpg\",\"realStartTime\":"
                + "\"2026-12-15 10:00:00\",\"realEndTime\":\"2026-12-15 12:00:00\",\"canceAddTime\":\"2026-12-15 07:00:00\"";
        // Each code is expected to have a status page that builds a view.
        int[] codes = {0, 1, 2, 4, 7, 9, 10, 12, 13, 701, 702, 708, 801, 802, 901, 902, 903, 1001, 1302, 1601};
        for (int code : codes) {
            server.answer("OrderApi.ownerOrderDetial", order(code, more));
            detail.reloadOrder();
            // Waiting on the status text shows that this code's answer has been applied before its
            // fragment is checked.
            waitFor(() -> ("状态" + code).equals(text(detail, R.id.tv_status)));
            // Runs the fragment replacement now, so statusPage returns the fragment for this code
            // and not the previous one.
            detail.getSupportFragmentManager().executePendingTransactions();
            assertTrue("status " + code, statusPage(detail).getView() != null);
            // A layout pass is part of each step, as elsewhere in these tests when a page's views
            // are read or tapped.
            drawFrame(detail);
        }
    }

    /**
     * Formats the last orderReceive as orderType/value, for example 2/0 for a declined renewal.
     */
    private String sentAnswer() {
        java.util.Map<String, String> p = server.lastRequest("OrderApi.orderReceive").params;
        return p.get("orderType") + "/" + p.get("value");
    }

    @Test
    public void refusedAnswerShowsTheMessageAndKeepsTheOrder() throws Exception {
        OrderDetailActivity detail = openDetail(8, "");
        // A failed answer carries the message that is expected as the toast.
        server.answer("OrderApi.orderReceive", failed("订单已超时"));
        click(statusPage(detail).getView().findViewById(R.id.btn_operator_not_agree));
        waitFor(() -> "订单已超时".equals(ShadowToast.getTextOfLatestToast()));
        // Declining a new order sends value 0.
        assertEquals("0", server.lastRequest("OrderApi.orderReceive").params.get("value"));
        // After a refusal there is no reload.
        assertNull(server.lastRequest("OrderApi.ownerOrderDetial"));
    }

    @Test
    public void tappingTheRenterOpensTheGroupChat() throws Exception {
        // groupDesc holds the two chat user names, split at the comma into from and to.
        server.answer("OrderApi.getHxGroups", ok("{\"groupId\":\"g-9\",\"groupDesc\":\"hx-owner,hx-renter\"}"));
        OrderDetailActivity detail = openDetail(1, "");
        // A tap before the group has arrived asks for it again; a later tap opens the chat.
        waitFor(() -> {
            // Taps on every poll; taps made before the group arrives only request it again, so the
            // loop ends at the first tap that starts an activity.
            click(detail.findViewById(R.id.tv_rent_name));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // chatType 2 marks a group chat, and the group id is passed as userId.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("g-9", chat.getStringExtra("userId"));
        assertEquals("hx-owner", chat.getStringExtra("from"));
        assertEquals("hx-renter", chat.getStringExtra("to"));
    }
}
