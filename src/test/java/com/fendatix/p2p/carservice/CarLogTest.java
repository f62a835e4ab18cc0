/*
 * Tests the trip log screen reached through the home screen's car log button, with the server
 * answering CarApi.getDriveRecord with one prepared month. The tests check the list and totals
 * built from that month, a trip's detail with its figures and map, the month picker resending the
 * request with the chosen date, and the error view when no answer is set. openHome, tap, row and
 * views are inherited helpers.
 */
package com.fendatix.p2p.carservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.amap.api.maps2d.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.pickerview.lib.WheelView;
import com.fendatix.p2p.R;
import com.fendatix.p2p.ui.carservice.activity.CarLogActivity;
import com.fendatix.p2p.ui.carservice.carlog.activity.CarPathDetailActivity;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Trip log: the month's days and trips, the month picker, a trip's detail. */
public class CarLogTest extends HomeEntry {

    /**
     * One day holding one trip, so the list should show a day header and one trip row. The totals
     * carry decimals, the day's mileage is the integer 42 and the trip has role 1.
     */
    private static final String MONTH = ok("{\"totalMileage\":42.5,\"totalcarbon\":3.2,\"page\":{\"result\":["
            + "{\"time\":\"2026-12-03\",\"week\":\"四\",\"sumMileage\":42,\"sumCarbon\":3.2,\"records\":["
            + "{\"id\":88,\"role\":1,\"starTime\":\"2026-12-03 08:10:00\",\"endTime\":\"2026-12-03 08:55:00\","
            + "\"mileage\":\"42\",\"carbon\":\"3.2\"}]}]}}");

    private CarLogActivity openLog() throws Exception {
        openHome(5, 0);
        tap(R.id.btn_car_log);
        // Fails unless the log screen is the next activity started.
        return startNext(CarLogActivity.class);
    }

    @Test
    public void monthShowsDaysTripsAndTotalsAndATripOpensItsDetail() throws Exception {
        server.answer("CarApi.getDriveRecord", MONTH);
        CarLogActivity log = openLog();
        RecyclerView list = log.findViewById(R.id.recycler_view);
        // Two items: the day header and its single trip; waitFor runs the looper until the answer
        // has been applied to the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The totals keep the server's numbers and add upper-case units, so 42.5 is shown as
        // 42.5KM.
        assertEquals("42.5KM", text(log, R.id.tv_total_mail));
        assertEquals("3.2KG", text(log, R.id.tv_total_save));
        // The day row shows month and day from the record's time and shows sumMileage 42 as 42km.
        assertEquals("12-03", text(row(list, 0), R.id.tv_day));
        assertEquals("42km", text(row(list, 0), R.id.tv_mail));
        // The trip row keeps only the hours and minutes of starTime and endTime, so a full
        // timestamp shows as 08:10.
        assertEquals("08:10", text(row(list, 1), R.id.tv_start_time));
        assertEquals("08:55", text(row(list, 1), R.id.tv_finish_time));
        // Role 1 makes the tenant label show on the trip row.
        assertTrue(row(list, 1).findViewById(R.id.tv_tenant_type).isShown());

        // tbdMinute 135 is expected to be shown as 2h15m, because 135 = 2 * 60 + 15.
        server.answer("CarApi.getDriveDetial", ok("{\"tbdMinute\":\"135\",\"tbdMileage\":\"42\",\"tbdElec\":\"6.1\","
                + "\"tbdCarbon\":\"3.2\",\"tbdRank\":\"14.5\",\"tbdEndMileage\":\"10240\",\"tbdStartTime\":\"2026-12-03 08:10:00\","
                + "\"tbdStartLat\":22.5,\"tbdStartLon\":113.9,\"tbdEndLat\":22.6,\"tbdEndLon\":114.0}"));
        click(row(list, 1));
        CarPathDetailActivity detail = startNext(CarPathDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_use_time).length() > 0);
        // The trip's id 88 from the month answer is sent as recordId, together with the token that
        // logIn stores.
        assertEquals("88", server.lastRequest("CarApi.getDriveDetial").params.get("recordId"));
        assertEquals("tk-1", server.lastRequest("CarApi.getDriveDetial").params.get("token"));
        assertEquals("2h15m", text(detail, R.id.tv_use_time));
        assertEquals("42km", text(detail, R.id.tv_driver_mail));
        // The units here are lower-case kw, kg and km, unlike the upper-case ones on the log
        // screen.
        assertEquals("6.1kw", text(detail, R.id.tv_total_cost));
        assertEquals("3.2kg", text(detail, R.id.tv_save_carbon_emission));
        assertEquals("14.5kw/100km", text(detail, R.id.tv_cost_electric));
        assertEquals("10240km", text(detail, R.id.tv_odometer_value));
        // The start time is shown with slashes and without seconds.
        assertEquals("2026/12/03 08:10", text(detail, R.id.tv_start_time));

        // AMap's cloud is out of reach: its listeners get the answers it would give.
        RegeocodeAddress start = new RegeocodeAddress();
        start.setFormatAddress("深圳市南山区科技园");
        // onRegeocodeSearched is called directly with a built result, and the formatted address is
        // expected unchanged as the origin text.
        detail.onRegeocodeSearched(new RegeocodeResult(
                new RegeocodeQuery(new LatLonPoint(22.5, 113.9), 200, GeocodeSearch.AMAP), start), 1000);
        assertEquals("深圳市南山区科技园", text(detail, R.id.tv_origin));
        WalkRouteResult route = new WalkRouteResult();
        // A single empty walk path is enough; after the route result the test expects exactly two
        // markers on the map.
        route.setPaths(Collections.singletonList(new WalkPath()));
        route.setStartPos(new LatLonPoint(22.5, 113.9));
        route.setTargetPos(new LatLonPoint(22.6, 114.0));
        detail.onWalkRouteSearched(route, 1000);
        MapView map = detail.findViewById(R.id.mapView);
        assertEquals(2, map.getMap().getMapScreenMarkers().size());
    }

    @Test
    public void pickedMonthIsRequestedAndShown() throws Exception {
        server.answer("CarApi.getDriveRecord", MONTH);
        CarLogActivity log = openLog();
        // Waits for the first month request so that the clear below cannot miss a late one and
        // leave it to be mistaken for the picker's request.
        waitFor(() -> server.lastRequest("CarApi.getDriveRecord") != null);
        click(log.findViewById(R.id.time_layout));
        // Collects every WheelView in the picker's window in view order; the first is taken as the
        // year wheel.
        List<WheelView> wheels = views(log.getWindow().getDecorView(), WheelView.class);
        WheelView year = wheels.get(0);
        // One item back on the year wheel is expected to mean the previous year.
        year.setCurrentItem(year.getCurrentItem() - 1);
        // Clears the recorded requests so that the next wait sees only the request the picker
        // sends.
        server.clear();
        clickText(log.getWindow().getDecorView(), "确定");
        waitFor(() -> server.lastRequest("CarApi.getDriveRecord") != null);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1, and %02d pads month and day to two digits;
        // the expected date is today's month and day in the previous year.
        String picked = String.format("%d-%02d-%02d", c.get(Calendar.YEAR) - 1, c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
        assertEquals(picked, server.lastRequest("CarApi.getDriveRecord").params.get("date"));
        // The year label shows the number followed by 年.
        assertEquals((c.get(Calendar.YEAR) - 1) + "年", text(log, R.id.tv_year));
    }

    @Test
    public void failedMonthShowsTheErrorView() throws Exception {
        // No answer is set for the month request in this test, and the error view is expected.
        CarLogActivity log = openLog();
        waitFor(() -> server.lastRequest("CarApi.getDriveRecord") != null);
        // error_image is checked for null before isShown, because the view may not exist until the
        // error view is added.
        waitFor(() -> log.findViewById(R.id.error_image) != null && log.findViewById(R.id.error_image).isShown());
        assertEquals(0, ((RecyclerView) log.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The total is left as empty text rather than a zero value.
        assertEquals("", text(log, R.id.tv_total_mail));
    }
}
