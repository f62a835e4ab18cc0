/*
 * Opens an order detail with extra JSON fields, taps a row on its status fragment and checks the
 * page that opens. Each test answers the request that the opened page sends before or around the
 * tap. The return-place test posts the geocoding result on the event bus itself.
 */
package com.fendatix.p2p.order;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.event.NameHolder;
import com.fendatix.p2p.ui.order.activity.BillingDetailActivity;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;
import com.fendatix.p2p.ui.order.activity.ReturnCarLocationActivity;
import com.fendatix.p2p.ui.order.activity.TenantCancelResultActivity;

import org.junit.Test;

/** From the status pages: the billing detail, the tenant's cancel reason and the return-car place. */
public class OrderBillTest extends OrderTestBase {

    /**
     * The status fragment in the middle container must already have a view; if it is not attached
     * yet, getView returns null and this throws.
     */
    private static View statusView(OrderDetailActivity detail, int id) {
        return detail.getSupportFragmentManager().findFragmentById(R.id.middle_detail_container_layout).getView().findViewById(id);
    }

    @Test
    public void billingDetailMarksWhatThePlatformAdvanced() throws Exception {
        OrderDetailActivity detail = openDetail(2, ",\"outTimeAdvances\":1");
        // Answered before the tap so the billing page's request finds it: plan 60.0 for 120
        // minutes, timeout 15.0 for 30 minutes, mileage 8.0.
        server.answer("OrderApi.orderChargingDetial", ok("{\"planStartTime\":\"2026-12-15 10:00:00\",\"planEndTime\":\"2026-12-15 12:00:00\","
                + "\"planMoney\":60.0,\"planDuration\":120,\"timeOutMoney\":15.0,\"timeOutDuration\":30,"
                + "\"timeOutStar\":\"2026-12-15 12:00:00\",\"timeOutEnd\":\"2026-12-15 12:30:00\",\"kilomMoney\":8.0}"));
        click(statusView(detail, R.id.total_cost_layout));
        BillingDetailActivity bill = startNext(BillingDetailActivity.class);
        // The charges arrive asynchronously, so the test waits for the plan money before reading
        // the other fields.
        waitFor(() -> text(bill, R.id.tv_plan_money).equals("¥60.0"));
        assertEquals("11", server.lastRequest("OrderApi.orderChargingDetial").params.get("orderId"));
        // With outTimeAdvances set to 1 in the detail, both the timeout amount and the mileage
        // amount carry the platform-advanced prefix.
        assertEquals("平台已垫付¥15.0", text(bill, R.id.tv_timeout_money));
        assertEquals("平台已垫付¥8.0", text(bill, R.id.tv_kilom_money));
    }

    @Test
    public void tenantCancelReasonOpensFromItsStatusPage() throws Exception {
        OrderDetailActivity detail = openDetail(702, ",\"closeOrderlReason\":\"行程有变\"");
        click(statusView(detail, R.id.reason_layout));
        TenantCancelResultActivity reason = startNext(TenantCancelResultActivity.class);
        assertEquals("行程有变", text(reason, R.id.tv_reason));
    }

    @Test
    public void returnPlaceShowsTheAddressTheMapFound() throws Exception {
        OrderDetailActivity detail = openDetail(2, ",\"retLat\":22.5,\"retLon\":113.9");
        // The geocoding cloud can't be reached here: its answer comes as the detail posts it.
        EventBusUtils.post(new ResultHolder(22, new NameHolder("深圳湾停车场")));
        // The place page is expected to show the name that was posted, not the coordinates from
        // retLat and retLon.
        click(statusView(detail, R.id.location_layout));
        ReturnCarLocationActivity place = startNext(ReturnCarLocationActivity.class);
        assertEquals("深圳湾停车场", text(place, R.id.tv_address));
    }
}
