/*
 * Covers the car-shop list and its keyword search, calling and navigating to a shop, and the map
 * place picker, all driven through the UI against scripted CarApi.search replies. shops builds
 * one-shop pages whose hasMore flag decides whether a later pull-up asks for another page. Page
 * number, keyword and location are read back from the recorded request. The search test also
 * checks that keywords persist as history across openings, newest first. The picker test hands a
 * PoiResult straight to the search fragment and follows the chosen place back to the rent-info
 * screen as an activity result.
 */
package com.fendatix.p2p.carservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.CarInfoSubmitBean;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.activity.GDMapActivity;
import com.fendatix.p2p.ui.carservice.activity.RouteMapEntryActivity;
import com.fendatix.p2p.ui.carservice.activity.SaleActivity;
import com.fendatix.p2p.ui.carservice.activity.SaleSearchActivity;
import com.fendatix.p2p.ui.carservice.activity.SharePlanRentInfoActivity;
import com.fendatix.p2p.ui.carservice.fragment.GDSearchFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Car shops: the list, the keyword search with its history, calling and navigating; the map point picker. */
public class ShopMapTest extends HomeEntry {

    /**
     * One shop per page with a fixed address, phone and position. hasMore false marks the last
     * page, after which pulling up must send no request. The phone "0755-8888" is later expected
     * to be dialled as 07558888.
     */
    private static String shops(String title, boolean hasMore) {
        return ok("{\"hasMore\":" + hasMore + ",\"list\":[{\"title\":\"" + title + "\","
                + "\"address\":\"南山大道1号\",\"telephone\":\"0755-8888\",\"lat\":22.53,\"lon\":113.93}]}");
    }

    /**
     * Runs after each test and empties the stored location slot and the search history, so values
     * set by one test are not seen by the next.
     */
    @After
    public void forgetLocation() {
        PrefsHub.setReservedAppSlot("");
        PrefsHub.setHistorySearchContent("");
    }

    private SaleActivity openShops() throws Exception {
        openHome(5, 0);
        tap(R.id.btn_car_sale);
        return startNext(SaleActivity.class);
    }

    @Test
    public void shopListPagesAndAShopCanBeCalledOrNavigatedTo() throws Exception {
        // The first page reports more to come, so the pull-up below is allowed to load.
        server.answer("CarApi.search", shops("蓝途4S店", true));
        SaleActivity sale = openShops();
        RecyclerView list = sale.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("蓝途4S店", text(row(list, 0), R.id.tv_title));
        server.answer("CarApi.search", shops("蓝途二店", false));
        pullUp(sale.findViewById(R.id.refresh_layout));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The second load asks for page 1 (the search test shows the first load is page 0), and
        // its shop is appended, giving two rows.
        assertEquals("1", server.lastRequest("CarApi.search").params.get("page"));
        server.clear();
        pullUp(sale.findViewById(R.id.refresh_layout));
        // The last page said hasMore false, so with requests cleared, a further pull-up must
        // record nothing.
        assertNull(server.lastRequest("CarApi.search"));

        // The call entry uses ACTION_CALL, which needs CALL_PHONE, so the permission is granted
        // before tapping.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(list, 0).findViewById(R.id.call_layout));
        // The call button opens a dialog; its entry showing the phone_call string is tapped.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sale.getString(R.string.phone_call));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The hyphen is dropped: "0755-8888" becomes tel:07558888.
        assertEquals("tel:07558888", call.getDataString());

        // Row 1 is the shop from the second page, so navigation must carry that shop's name and
        // address to the route map.
        click(row(list, 1).findViewById(R.id.navigation_layout));
        RouteMapEntryActivity map = startNext(RouteMapEntryActivity.class);
        assertEquals("蓝途二店", text(map, R.id.tv_place_name));
        assertEquals("南山大道1号", text(map, R.id.tv_place_address));
    }

    @Test
    public void searchUsesTheStoredLocationKeepsTheHistoryAndANewKeywordStartsOver() throws Exception {
        // The location is stored as "lat-lng" in one string. The search splits it at the hyphen,
        // so "22.54-113.95" is sent as lat 22.54 and lng 113.95, as checked below.
        PrefsHub.setReservedAppSlot("22.54-113.95");
        SaleActivity sale = openShops();
        click(sale.findViewById(R.id.tv_search_entry));
        SaleSearchActivity search = startNext(SaleSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler_view);

        server.answer("CarApi.search", shops("蓝途4S店", true));
        search(search, "4S");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Map<String, String> sent = server.lastRequest("CarApi.search").params;
        assertEquals("4S", sent.get("keyword"));
        assertEquals("22.54", sent.get("lat"));
        assertEquals("113.95", sent.get("lng"));
        // A new keyword always starts from page 0.
        assertEquals("0", sent.get("page"));
        server.answer("CarApi.search", shops("蓝途二店", true));
        pullUp(search.findViewById(R.id.refresh_layout));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        server.answer("CarApi.search", shops("充电站", false));
        search(search, "充电");
        waitFor(() -> "充电".equals(server.lastRequest("CarApi.search").params.get("keyword")));
        // Waiting on the first row's title, and not only on the request, proves the old rows were
        // replaced; the count of 1 below confirms nothing was appended.
        waitFor(() -> "充电站".equals(text(row(list, 0), R.id.tv_title)));
        assertEquals("0", server.lastRequest("CarApi.search").params.get("page"));
        assertEquals(1, list.getAdapter().getItemCount());

        search.finish();
        click(sale.findViewById(R.id.tv_search_entry));
        SaleSearchActivity again = startNext(SaleSearchActivity.class);
        ListView history = again.findViewById(R.id.listview_history_input);
        // Reopening the search shows both keywords, the most recent ("充电") first.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("充电", history.getAdapter().getItem(0));
        assertEquals("4S", history.getAdapter().getItem(1));
    }

    @Test
    public void emptyKeywordIsRefusedWithoutARequest() throws Exception {
        SaleActivity sale = openShops();
        click(sale.findViewById(R.id.tv_search_entry));
        SaleSearchActivity search = startNext(SaleSearchActivity.class);
        // Earlier requests are cleared so the null below proves the empty keyword sent none.
        server.clear();
        search(search, "");
        assertEquals("输入的内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("CarApi.search"));
    }

    @Test
    public void pickedPlaceReturnsToTheRentInfoScreen() throws Exception {
        logIn();
        Intent intent = new Intent(app, SharePlanRentInfoActivity.class)
                .putExtra("carInfoSubmitBean", new CarInfoSubmitBean());
        SharePlanRentInfoActivity rent = Robolectric.buildActivity(SharePlanRentInfoActivity.class, intent).setup().get();
        click(rent.findViewById(R.id.tv_location));
        // The picker is built from the exact intent the rent screen started for a result, so it
        // gets the same extras and the same request to answer.
        Intent forResult = shadowOf(rent).getNextStartedActivityForResult().intent;
        GDMapActivity picker = Robolectric.buildActivity(GDMapActivity.class, forResult).setup().get();
        ((EditText) picker.findViewById(R.id.et_keyword)).setText("万象城");
        click(picker.findViewById(R.id.tv_search));
        // The main looper is advanced 250 ms so work queued by the search tap runs before the
        // result is handed over.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        // AMap's cloud is out of reach: the search result it would answer is handed over.
        GDSearchFragment searchFragment = (GDSearchFragment) picker.getSupportFragmentManager().findFragmentByTag("gd_search");
        // The place's last argument is the address the result row must show.
        PoiItem place = new PoiItem("B02F", new LatLonPoint(22.52, 113.94), "万象城", "深南大道9668号");
        ArrayList<PoiItem> places = new ArrayList<>();
        places.add(place);
        // Code 0 with a single-page result holding one place, so the list gets exactly one row.
        searchFragment.onPoiResult(0, PoiResult.createPagedResult(new PoiSearch.Query("万象城", "", ""), null, null, null, 20, 1, places));
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        assertEquals("深南大道9668号", text(row(list, 0), R.id.tv_address));
        click(row(list, 0));
        assertTrue(picker.isFinishing());
        // Tapping the row must finish the picker with RESULT_OK and a result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Delivers the picker's result to the rent screen under its original request, after which
        // the location field shows the place's title.
        shadowOf(rent).receiveResult(forResult, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("万象城", text(rent, R.id.tv_location));
    }

    private static void search(SaleSearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.et_input);
        input.setText(keyword);
        // The keyboard's search key acts from the focused box.
        shadowOf(search).setCurrentFocus(input);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs what the editor action queued, so the request or toast exists before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Drags the list up past its end, as a user asking for the next page. */
    private static void pullUp(SmartRefreshLayout layout) {
        // Both events share one down time; the up comes 50 ms later, 600 px higher (y 800 to 200),
        // with no move events in between.
        long t = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 200, 0));
    }
}
