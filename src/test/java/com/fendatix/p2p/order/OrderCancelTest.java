/*
 * Drives the owner's cancel paths from the order detail's right-hand action. cancelFrom answers
 * the reason and balance requests, taps the action and opens whichever page the reasons answer
 * selects: isWorry 1 leads to the no-fault page and 0 to the responsible page. Each path checks
 * its guard toasts first, then answers the submit requests and checks the sent parameters. The
 * revoke test checks the confirm dialog that comes before the request.
 */
package com.fendatix.p2p.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.ui.order.activity.NoWorryCancelActivity;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;
import com.fendatix.p2p.ui.order.activity.SelectCancelOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cancelling as owner: the reasons, the no-fault cancel, the responsible cancel and its payment, the revoke. */
public class OrderCancelTest extends OrderTestBase {

    /**
     * Two reasons with ids 3 and 5, shared by every cancel answer and spliced into its JSON
     * object.
     */
    private static final String REASONS = "\"list\":[{\"id\":3,\"name\":\"临时有事\"},{\"id\":5,\"name\":\"车辆故障\"}]";

    /**
     * next must match the page the reasons answer leads to, or startNext fails. The tap is made
     * only after both answers are registered, because the pages request them asynchronously.
     */
    private <T extends android.app.Activity> T cancelFrom(OrderDetailActivity detail, String reasons, Class<T> next) throws Exception {
        server.answer("OrderApi.ownerCancelOrderReason", ok(reasons));
        // The responsible-cancel page asks for the balance as soon as it starts.
        server.answer("MemberApi.getUserInfo", ok("{\"result\":{\"balance\":\"100.00\"}}"));
        TextView action = detail.findViewById(R.id.tv_right);
        // On this status the right-hand action must read as the cancel label, which shows the tap
        // below is the cancel action.
        assertEquals("取消订单", action.getText().toString());
        click(action);
        // The detail opens a page only after the reasons arrive, so the test waits for a pending
        // activity start before reading the request.
        waitFor(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("11", server.lastRequest("OrderApi.ownerCancelOrderReason").params.get("orderId"));
        return startNext(next);
    }

    @Test
    public void noFaultCancelSendsTheChosenReasonAndReloadsTheOrder() throws Exception {
        OrderDetailActivity detail = openDetail(1601, "");
        // isWorry 1 in the reasons answer is what selects the no-fault page.
        NoWorryCancelActivity cancel = cancelFrom(detail, "{\"isWorry\":1," + REASONS + "}", NoWorryCancelActivity.class);
        View submit = cancel.findViewById(R.id.btn_submit);
        assertEquals("确认取消订单", ((TextView) submit).getText().toString());
        click(submit);
        assertEquals("请选择取消理由!", ShadowToast.getTextOfLatestToast());
        // The empty-reason guard must stop the submit before any request is sent.
        assertNull(server.lastRequest("OrderApi.ownerApplyCancelOrder"));

        ListView reasons = cancel.findViewById(R.id.listview);
        // Picks position 1, which is the second reason, the one with id 5.
        reasons.performItemClick(null, 1, 1);
        server.answer("OrderApi.ownerApplyCancelOrder", ok("{}"));
        server.answer("OrderApi.ownerOrderDetial", order(709, ""));
        // Lets a second pass before the same button is tapped again, as every repeated tap in
        // these tests does.
        aSecondLater();
        click(submit);
        waitFor(cancel::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Position 1 is sent as reasonId 2 and the chosen reason's id 5 as remark.
        assertEquals("2", server.lastRequest("OrderApi.ownerApplyCancelOrder").params.get("reasonId"));
        assertEquals("5", server.lastRequest("OrderApi.ownerApplyCancelOrder").params.get("remark"));
        // The reload after success is seen through the status text turning to the reloaded code
        // 709.
        waitFor(() -> "状态709".equals(((TextView) detail.findViewById(R.id.tv_status)).getText().toString()));
    }

    private Fragment responsiblePage(SelectCancelOrderActivity select) throws Exception {
        // The first of the page's two fragments is taken as the responsible page, on which this
        // helper relies.
        Fragment page = select.getSupportFragmentManager().getFragments().get(0);
        TextView balance = page.getView().findViewById(R.id.rb_accout);
        // The balance comes from the getUserInfo answer of 100.00 registered in cancelFrom, and it
        // arrives asynchronously.
        waitFor(() -> balance.getText().toString().equals("账户可用余额 (100.00元)"));
        // canceBreach 30.0 from the reasons answer is shown as the amount to pay.
        assertEquals("¥30.0", ((TextView) page.getView().findViewById(R.id.tv_wait_pay)).getText().toString());
        return page;
    }

    @Test
    public void responsibleCancelPaidFromTheBalanceEndsTheCancel() throws Exception {
        OrderDetailActivity detail = openDetail(1601, "");
        SelectCancelOrderActivity select = cancelFrom(detail,
                "{\"isWorry\":0,\"canceBreach\":30.0,\"breachScale\":\"20%\"," + REASONS + "}", SelectCancelOrderActivity.class);
        // The responsible cancel page hosts exactly two fragments.
        assertEquals(2, select.getSupportFragmentManager().getFragments().size());
        View page = responsiblePage(select).getView();
        click(page.findViewById(R.id.btn_submit));
        // No payment method is chosen yet, so the submit is refused and no cancel request is sent.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("OrderApi.ownerApplyCancelOrder"));

        server.answer("OrderApi.ownerApplyCancelOrder", ok("{}"));
        server.answer("OrderApi.ownerPayCancel", ok("{}"));
        // Choosing the balance radio button is expected to send payment type 0.
        click(page.findViewById(R.id.rb_accout));
        aSecondLater();
        click(page.findViewById(R.id.btn_submit));
        waitFor(select::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // No reason is tapped on this page, yet reasonId 1 is expected in the cancel request.
        assertEquals("1", server.lastRequest("OrderApi.ownerApplyCancelOrder").params.get("reasonId"));
        assertEquals("0", server.lastRequest("OrderApi.ownerPayCancel").params.get("type"));
    }

    @Test
    public void alipayWithoutAPaymentServerLeavesTheCancelUnpaid() throws Exception {
        OrderDetailActivity detail = openDetail(1601, "");
        SelectCancelOrderActivity select = cancelFrom(detail,
                "{\"isWorry\":0,\"canceBreach\":30.0," + REASONS + "}", SelectCancelOrderActivity.class);
        View page = responsiblePage(select).getView();
        server.answer("OrderApi.ownerApplyCancelOrder", ok("{}"));
        // The pay answer carries a chargeStr, which sends the flow to the payment SDK instead of
        // finishing at once.
        server.answer("OrderApi.ownerPayCancel", ok("{\"chargeStr\":\"app_id=1&biz_content=x&sign=y\"}"));
        click(page.findViewById(R.id.rb_zhifubao));
        click(page.findViewById(R.id.btn_submit));
        waitFor(() -> server.lastRequest("OrderApi.ownerPayCancel") != null);
        // The Alipay radio button is sent as payment type 1.
        assertEquals("1", server.lastRequest("OrderApi.ownerPayCancel").params.get("type"));
        // The real PayTask runs on its own thread and answers without a payment: nothing is paid.
        long end = System.currentTimeMillis() + 3000;
        // Pumps the main thread for three seconds with short sleeps, so an answer from the payment
        // thread would be handled before the checks below.
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
            Thread.sleep(50);
        }
        assertFalse(select.isFinishing());
        // No toast at all also passes, since getTextOfLatestToast returns null when none was
        // shown.
        assertTrue(ShadowToast.getTextOfLatestToast() == null || !ShadowToast.getTextOfLatestToast().contains("支付成功"));
        // No detail reload is expected, since the flow never reaches the paid state.
        assertNull(server.lastRequest("OrderApi.ownerOrderDetial"));
    }

    @Test
    public void revokingACancelAsksFirstThenReloads() throws Exception {
        // Code 701 with a cancel time is the owner's own pending cancel, whose tips line is
        // checked next.
        OrderDetailActivity detail = openDetail(701, ",\"canceAddTime\":\"2026-12-15 07:30:00\"");
        assertEquals("您已发起取消，等待租客处理", ((TextView) detail.findViewById(R.id.tv_status_tips)).getText().toString());
        click(detail.findViewById(R.id.tv_right));
        // The first tap only opens a confirm dialog; nothing is sent until it is confirmed.
        assertNull(server.lastRequest("OrderApi.ownerRevokeCancelOrder"));
        server.answer("OrderApi.ownerRevokeCancelOrder", ok("{}"));
        server.answer("OrderApi.ownerOrderDetial", order(0, ""));
        // The answers are registered before confirming, and the confirm button is found by its
        // text in the latest dialog's view tree.
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> "状态0".equals(((TextView) detail.findViewById(R.id.tv_status)).getText().toString()));
        assertTrue(ShadowToast.showedToast("撤回成功"));
        assertEquals("11", server.lastRequest("OrderApi.ownerRevokeCancelOrder").params.get("orderId"));
    }
}
