/*
 * Drives the car-control screen and the violation list through the app's own UI against a scripted
 * server, checking both the parameters each tap sends and what the screens then show. Each test
 * opens the home screen with car status 5 through openHome and taps into the screen under test.
 * server.answer scripts the reply for an API name, and server.lastRequest reads back what was
 * sent. Control commands are checked for their code and token, a found car must open the route
 * map, and a refused command must start nothing. Violation tests check how three records split
 * into two tabbed, grouped lists.
 */
package com.fendatix.p2p.carservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.fendatix.p2p.R;
import com.fendatix.p2p.ui.carservice.activity.RouteMapEntryActivity;
import com.fendatix.p2p.ui.carservice.activity.ViolationRecordActivity;
import com.fendatix.p2p.ui.carservice.violation.activity.ViolationDetailActivity;
import com.fendatix.p2p.ui.control.activity.CarControlActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Remote control of the car, and its violations in two tabs. */
public class ControlViolationTest extends HomeEntry {

    /**
     * Opens the home screen with car status 5 and charge state 0, then taps the car-control entry;
     * the returned activity is the one that tap started.
     */
    private CarControlActivity openControl() throws Exception {
        openHome(5, 0);
        tap(R.id.car_control_layout);
        return startNext(CarControlActivity.class);
    }

    @Test
    public void commandsAreSentAndFindOpensTheCarOnTheMap() throws Exception {
        CarControlActivity control = openControl();
        // Each pair is a button id and the command code it must send: unlock 1, lock 2, voice 7.
        // Find (code 4) is tested on its own because its reply carries a location and opens a map.
        int[][] buttons = {{R.id.tv_remote_unlock, 1}, {R.id.tv_remote_lock, 2}, {R.id.tv_remote_voice, 7}};
        for (int[] button : buttons) {
            // The reply message embeds the code, so the toast awaited below can only come from
            // this button's reply, not from an earlier one.
            server.answer("CarApi.ownerControlCar", "{\"success\":true,\"error\":\"\",\"message\":\"指令" + button[1] + "已发送\"}");
            // Recorded requests are cleared after scripting the answer, so lastRequest below can
            // only see this click's request.
            server.clear();
            click(control.findViewById(button[0]));
            waitFor(() -> ("指令" + button[1] + "已发送").equals(ShadowToast.getTextOfLatestToast()));
            // The code travels as its decimal string, with the signed-in token "tk-1" beside it.
            assertEquals(String.valueOf(button[1]), server.lastRequest("CarApi.ownerControlCar").params.get("command"));
            assertEquals("tk-1", server.lastRequest("CarApi.ownerControlCar").params.get("token"));
        }
        // The find reply adds a data object with latitude, longitude and an address, which the app
        // must turn into a map target.
        server.answer("CarApi.ownerControlCar", "{\"success\":true,\"error\":\"\",\"message\":\"已找到爱车\",\"data\":"
                + "{\"lat\":22.54,\"lon\":113.95,\"address\":\"深圳湾停车场\"}}");
        click(control.findViewById(R.id.tv_remote_find));
        // Only peeks at the queued start, leaving it in place for startNext to take below.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("4", server.lastRequest("CarApi.ownerControlCar").params.get("command"));
        assertEquals("已找到爱车", ShadowToast.getTextOfLatestToast());
        RouteMapEntryActivity map = startNext(RouteMapEntryActivity.class);
        assertEquals("深圳湾停车场", text(map, R.id.tv_place_address));
        // The map receives its destination as a PoiItem extra named "target"; the coordinates are
        // compared with a 1e-9 tolerance because they are doubles.
        PoiItem target = map.getIntent().getParcelableExtra("target");
        assertEquals(22.54, target.getLatLonPoint().getLatitude(), 1e-9);
        assertEquals(113.95, target.getLatLonPoint().getLongitude(), 1e-9);
    }

    @Test
    public void refusedCommandShowsTheServerMessageAndOpensNothing() throws Exception {
        CarControlActivity control = openControl();
        server.answer("CarApi.ownerControlCar", "{\"success\":false,\"error\":\"500\",\"message\":\"车辆离线\"}");
        click(control.findViewById(R.id.tv_remote_find));
        waitFor(() -> "车辆离线".equals(ShadowToast.getTextOfLatestToast()));
        // success false with a message must raise only a toast: even the find command, which
        // normally opens the map, leaves no started activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void violationsAreSplitIntoTabsGroupedByOwnerAndTenantAndOpenTheirDetail() throws Exception {
        // Record one has status 0 and flag 1 with every detail field; the others have flag 0 with
        // status 1 and status 2. Statuses 0 and 1 go to the first tab and status 2 to the second,
        // and each list gets a header row per flag group (flag 0 under the owner heading, flag 1
        // under the tenant heading). That gives open = [owner header, status 1, tenant header,
        // status 0], 4 rows, and handled = [owner header, status 2], 2 rows.
        server.answer("CarApi.getViolationList", ok("{\"list\":["
                + "{\"status\":0,\"flag\":1,\"car\":\"粤B12345\",\"vAdd\":\"深南大道\",\"reason\":\"闯红灯\",\"vTime\":\"2026-12-01 09:00\",\"score\":\"6\",\"money\":\"200\"},"
                + "{\"status\":1,\"flag\":0,\"reason\":\"超速\"},{\"status\":2,\"flag\":0,\"reason\":\"违停\"}]}"));
        openHome(5, 0);
        tap(R.id.btn_my_violation);
        ViolationRecordActivity violations = startNext(ViolationRecordActivity.class);
        TabLayout tabs = violations.findViewById(R.id.tablayout);
        assertEquals("未处理", tabs.getTabAt(0).getText().toString());
        // views walks the decor view in layout order, so index 0 is the first tab's list and index
        // 1 the second's.
        List<RecyclerView> lists = views(violations.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(2, lists.size());
        RecyclerView open = lists.get(0);
        RecyclerView handled = lists.get(1);
        waitFor(() -> open.getAdapter().getItemCount() == 4 && handled.getAdapter().getItemCount() == 2);
        assertEquals("车主违章", text(row(open, 0), R.id.tv_type_name));
        assertEquals("超速", text(row(open, 1), R.id.tv_cause));
        assertEquals("待处理", text(row(open, 1), R.id.tv_status));
        assertEquals("租客违章", text(row(open, 2), R.id.tv_type_name));
        // The list row shows the score "6" with a minus sign; the detail screen below shows it
        // without one.
        assertEquals("-6分", text(row(open, 3), R.id.tv_score));
        assertEquals("违停", text(row(handled, 1), R.id.tv_cause));

        click(row(open, 0));
        // Row 0 is a group header, so tapping it must start no detail screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        click(row(open, 3));
        // Row 3 is the status-0, flag-1 record, the only one carrying car, place, time, score and
        // fine, so the detail can be checked field by field.
        ViolationDetailActivity detail = startNext(ViolationDetailActivity.class);
        assertEquals("粤B12345", text(detail, R.id.tv_car_number));
        assertEquals("租客违章", text(detail, R.id.tv_type_name));
        assertEquals("未处理", text(detail, R.id.tv_status));
        assertEquals("深南大道", text(detail, R.id.tv_address));
        assertEquals("2026-12-01 09:00", text(detail, R.id.tv_time));
        assertEquals("6分", text(detail, R.id.tv_score));
        assertEquals("200", text(detail, R.id.tv_fine));
    }

    @Test
    public void failedViolationListShowsTheErrorView() throws Exception {
        openHome(5, 0);
        tap(R.id.btn_my_violation);
        ViolationRecordActivity violations = startNext(ViolationRecordActivity.class);
        // No answer is scripted for the violation list here, so the screen must end with its error
        // image present and visible.
        waitFor(() -> violations.findViewById(R.id.error_image) != null && violations.findViewById(R.id.error_image).isShown());
    }
}
