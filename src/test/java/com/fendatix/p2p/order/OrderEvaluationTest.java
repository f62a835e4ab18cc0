/*
 * Covers evaluations: the owner's evaluation of the tenant sent from the detail, an order's record
 * shown in a dialog, and the record lists reached from the share-plan page. The record list test
 * opens the main activity and the share plan first, so that the records page is entered the way a
 * user gets there. One record answer, RECORD, serves both the dialog and the list.
 */
package com.fendatix.p2p.order;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.ui.order.activity.EvaluateRecordActivity;
import com.fendatix.p2p.ui.order.activity.EvaluateTenantActivity;
import com.fendatix.p2p.ui.order.activity.NewSharePlanActivity;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Evaluations: the owner's of the tenant, an order's record, and the two record lists. */
public class OrderEvaluationTest extends OrderTestBase {

    /**
     * One record of type 1, with order id 11, content and one title tag; the dialog and the list
     * both show its fields.
     */
    private static final String RECORD = "{\"name\":\"李四\",\"type\":1,\"time\":\"2026-12-14 09:30:00\",\"orderId\":11,"
            + "\"content\":\"车很干净\",\"titleList\":[{\"title\":\"准时\"}]}";

    @Test
    public void badEvaluationOfTheTenantIsSentWithItsText() throws Exception {
        // Code 13 with a real end time offers the evaluate action in the bottom button.
        OrderDetailActivity detail = openDetail(13, ",\"realEndTime\":\"2026-12-15 07:00:00\"");
        assertEquals("去评价", ((TextView) detail.findViewById(R.id.btn_submit)).getText().toString());
        click(detail.findViewById(R.id.btn_submit));
        EvaluateTenantActivity evaluate = startNext(EvaluateTenantActivity.class);
        // Choosing the bad rating is expected to send rating 0.
        click(evaluate.findViewById(R.id.tv_bad_evaluate));
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("还车晚了");
        server.answer("OrderApi.ownerEvaluation", ok("{}"));
        click(evaluate.findViewById(R.id.btn_submit));
        waitFor(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The bad rating is sent as rating 0, with the typed text sent as note.
        assertEquals("0", server.lastRequest("OrderApi.ownerEvaluation").params.get("rating"));
        assertEquals("还车晚了", server.lastRequest("OrderApi.ownerEvaluation").params.get("note"));
        // A successful evaluation is followed by a detail reload.
        waitFor(() -> server.lastRequest("OrderApi.ownerOrderDetial") != null);
    }

    @Test
    public void finishedOrderShowsItsEvaluationInADialog() throws Exception {
        // Code 4 with procesStatus 0 offers viewing the comment instead of writing one.
        OrderDetailActivity detail = openDetail(4, ",\"procesStatus\":0");
        assertEquals("查看评论", ((TextView) detail.findViewById(R.id.btn_submit)).getText().toString());
        server.answer("OrderApi.getEvaluateRecord", ok(RECORD));
        click(detail.findViewById(R.id.btn_submit));
        // Waits until a dialog fragment has built its view, since the record arrives
        // asynchronously.
        waitFor(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        // Takes the last dialog fragment in the list; the wait above ensures that at least one
        // exists.
        DialogFragment dialog = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                dialog = (DialogFragment) f;
            }
        }
        assertEquals("李四", ((TextView) dialog.getView().findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("车很干净", ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString());
        // The order id 11 from the record is shown with the order-number prefix.
        assertEquals("订单号: 11", ((TextView) dialog.getView().findViewById(R.id.tv_order)).getText().toString());
        assertEquals("11", server.lastRequest("OrderApi.getEvaluateRecord").params.get("orderId"));
    }

    @Test
    public void recordsOfMeAndByMeLoadPageByPage() throws Exception {
        // The main activity is entered as a logged-in user.
        logIn();
        // A single answer with hasMore false serves every list request, so each list shows one row
        // and asks for nothing more.
        server.answer("OrderApi.evaluationList", ok("{\"list\":[" + RECORD + "],\"hasMore\":false}"));
        com.fendatix.p2p.ui.main.MainActivity main = Robolectric.buildActivity(com.fendatix.p2p.ui.main.MainActivity.class).setup().get();
        // Starts the share plan from the main activity with argument 1, and the test then takes it
        // from the pending starts.
        NewSharePlanActivity.start(main, 1);
        // Answered before startNext creates the plan page, which requests it on start.
        server.answer("CarApi.getOwnerPpCarInt", ok("{\"allEarn\":128.5,\"lineState\":1}"));
        NewSharePlanActivity plan = startNext(NewSharePlanActivity.class);
        // Waits for the plan page's own request before tapping the evaluation entry.
        waitFor(() -> server.lastRequest("CarApi.getOwnerPpCarInt") != null);
        aSecondLater();
        click(plan.findViewById(R.id.tv_evaluate));
        EvaluateRecordActivity records = startNext(EvaluateRecordActivity.class);
        // Draws on each poll, since the row appears only after a layout pass once the answer is
        // in.
        waitFor(() -> {
            drawFrame(records);
            RecyclerView list = records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
            return list.getChildCount() == 1;
        });
        // A sorted set keeps the check independent of the order in which the two lists asked.
        java.util.Set<String> types = new java.util.TreeSet<>();
        for (com.fendatix.server.StandInServer.Request r : server.requests()) {
            if (r.method.equals("OrderApi.evaluationList")) {
                types.add(r.params.get("type") + "/" + r.params.get("page"));
            }
        }
        // Both lists load their first page at once: type 0 and type 1, each at page 0.
        assertEquals("[0/0, 1/0]", types.toString());
        RecyclerView list = records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        assertEquals("车很干净", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }
}
