/*
 * Drives the home dashboard of MainActivity under Robolectric. Each test scripts answers on the
 * shared server by method name, opens the main screen, then clicks views and checks four things:
 * the next started activity, toasts, shown text, and the requests the screen sent. Every logged-in
 * case goes through logInWithCar, which queues the homePage answer before the screen opens and
 * then waits for the fragment to hold the parsed page. Answers are built by appending a data
 * object to OK and closing it with braces.
 */
package com.fendatix.p2p.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.dialog.UpKeepDialog;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.activity.CarLogActivity;
import com.fendatix.p2p.ui.carservice.activity.ChargeStateActivity;
import com.fendatix.p2p.ui.carservice.activity.HadUpKeepActivity;
import com.fendatix.p2p.ui.carservice.activity.NotUpKeepActivity;
import com.fendatix.p2p.ui.carservice.activity.RouteMapEntryActivity;
import com.fendatix.p2p.ui.carservice.activity.SaleActivity;
import com.fendatix.p2p.ui.carservice.activity.UpKeepActivity;
import com.fendatix.p2p.ui.carservice.activity.ViolationRecordActivity;
import com.fendatix.p2p.ui.control.activity.CarControlActivity;
import com.fendatix.p2p.ui.login.activity.LoginActivity;
import com.fendatix.p2p.ui.order.activity.NewSharePlanActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Home dashboard (HomeFragment in MainActivity) and the maintenance prompt. */
public class HomeDashboardTest extends HomeTestBase {

    // A car that can be shared and controlled (status 5), charging; no position unless a test gives one.
    private static final String CAR = "{\"status\":5,\"ppCarId\":12,\"carNumber\":\"沪A12345\",\"litterPower\":80,"
            + "\"currentLife\":260,\"chargeState\":1,\"colorType\":3";

    /**
     * Runs before each test: the flag value "0" keeps the 3D switch off, so the dashboard shows
     * the plain car board with its picture instead of the Unity view.
     */
    @Before
    public void plainCarPicture() {
        PrefsHub.setReservedFlag("0");
    }

    /**
     * The car argument is a JSON object left open, so the method appends "}}" to close both the
     * car and the OK envelope. The answer is queued before openMain so the screen finds it when it
     * first loads.
     */
    private void logInWithCar(String car) throws Exception {
        logIn();
        server.answer("HomeApi.homePage", OK + car + "}}");
        openMain();
        // The private field "homePage" is read by reflection because the answer arrives
        // asynchronously; until it is set, nothing on the board reflects the car.
        waitFor(() -> ReflectionHelpers.getField(home(), "homePage") != null);
    }

    @Test
    public void loggedOutShowsTheEmptyBoardAndEveryCarButtonLeadsToLogin() {
        // With the user preferences cleared there is no login, so the home screen has no car to
        // show.
        PrefsHub.clearUserPrefs();
        openMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.add_car_board_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.car_charge_board_layout).getVisibility());
        int[] buttons = {R.id.btn_add_car, R.id.tv_charge_state, R.id.car_control_layout, R.id.btn_car_share,
                R.id.btn_car_log, R.id.btn_car_upkeep, R.id.btn_my_violation};
        // The resource entry name is the assertion message, so a failure names the button that did
        // not lead to login.
        for (int id : buttons) {
            click(main.findViewById(id));
            assertEquals(main.getResources().getResourceEntryName(id), LoginActivity.class.getName(), nextScreen());
        }
        // Logged out, the unread-message count is never asked for.
        assertNull(server.lastRequest("HomeApi.msgCount"));
    }

    @Test
    public void loggedInShowsTheCarTheUnreadCountAndTheBannerAndPullReloads() throws Exception {
        // These answers are queued before login so they are ready when the screen asks for them.
        server.answer("HomeApi.msgCount", OK + "{\"msgCount\":3}}");
        server.answer("HomeApi.activeHome", OK + "{\"bannerList\":[{\"openType\":1,\"tbcaImage\":\"a.png\","
                + "\"tbcaLink\":\"http://127.0.0.1/pages/act.html\"}]}}");
        logInWithCar(CAR);
        assertEquals("沪A12345", ((TextView) main.findViewById(R.id.tv_car_number)).getText().toString());
        // The homePage request carries the token the login left.
        assertEquals("tk-1", server.lastRequest("HomeApi.homePage").params.get("token"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.car_charge_board_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.add_car_board_layout).getVisibility());
        assertEquals("80", ((TextView) main.findViewById(R.id.tv_litter_power)).getText().toString());
        // currentLife 260 is shown as "260.0", so the screen prints it as a floating-point number.
        assertEquals("260.0", ((TextView) main.findViewById(R.id.tv_current_life)).getText().toString());
        assertEquals("充电中", ((TextView) main.findViewById(R.id.tv_charge_state)).getText().toString());
        // CAR has no lat or lon, so the location line keeps its placeholder text.
        assertEquals("暂无车辆位置", ((TextView) main.findViewById(R.id.tv_car_location)).getText().toString());
        // 3D switch off: the plain picture of the car in its colour.
        assertTrue(((ImageView) main.findViewById(R.id.iv_home_car)).getDrawable() != null);
        TextView unread = main.findViewById(R.id.main_unread);
        // The unread count comes back asynchronously; the badge turns visible only once msgCount 3
        // is shown.
        waitFor(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals("3", unread.getText().toString());

        View banner = main.findViewById(R.id.home_banner);
        // firstImage lays the banner out before searching it, so the wait ends only once the
        // banner has drawn an image child.
        waitFor(() -> server.lastRequest("HomeApi.activeHome") != null && firstImage(banner) != null);
        click(firstImage(banner));
        Intent web = next();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        // The link gets "?&userid=" and the user id appended; only the prefix is checked, so the
        // id itself may change.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith("http://127.0.0.1/pages/act.html?&userid="));

        // The new answer replaces the first one: a different plate and chargeState 0, which shows
        // the left-power label instead of the charging text.
        server.answer("HomeApi.homePage", OK + CAR.replace("沪A12345", "沪B54321").replace("\"chargeState\":1", "\"chargeState\":0") + "}}");
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        // autoRefresh returns true when it starts a pull, so this also checks no pull was already
        // running.
        assertTrue(refresh.autoRefresh());
        TextView number = main.findViewById(R.id.tv_car_number);
        waitFor(() -> "沪B54321".contentEquals(number.getText()));
        assertEquals(main.getString(R.string.home_car_leftpower), ((TextView) main.findViewById(R.id.tv_charge_state)).getText().toString());
        waitFor(refresh::autoRefresh); // the first pull has ended
    }

    /**
     * Depth-first search that returns the first ImageView in child order, or null when the subtree
     * has none.
     */
    private static View firstImage(View view) {
        // The banner is measured and laid out before it is searched, so its children have a size.
        layOutIfBanner(view);
        if (view instanceof ImageView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstImage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gives the banner a fixed 720 by 300 pixel frame with EXACTLY specs, enough for it to lay out
     * its pages.
     */
    private static void layOutIfBanner(View view) {
        if (view.getId() == R.id.home_banner) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 300);
        }
    }

    @Test
    public void eachCarButtonOpensItsScreenForACarInUse() throws Exception {
        // Appending lat and lon to the open CAR object gives the car a position, which the route
        // screen needs later.
        logInWithCar(CAR + ",\"lat\":31.2,\"lon\":121.4");
        click(main.findViewById(R.id.tv_charge_state));
        assertEquals(ChargeStateActivity.class.getName(), nextScreen());
        click(main.findViewById(R.id.car_control_layout));
        Intent control = next();
        assertEquals(CarControlActivity.class.getName(), control.getComponent().getClassName());
        // The control screen gets ppCarId 12 as a long extra.
        assertEquals(12L, control.getLongExtra("carId", 0));
        click(main.findViewById(R.id.btn_car_share));
        Intent share = next();
        assertEquals(NewSharePlanActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the car status, here 5.
        assertEquals(5, share.getIntExtra("status", 0));
        click(main.findViewById(R.id.btn_car_log));
        assertEquals(CarLogActivity.class.getName(), nextScreen());
        click(main.findViewById(R.id.btn_my_violation));
        assertEquals(ViolationRecordActivity.class.getName(), nextScreen());
        click(main.findViewById(R.id.btn_car_sale));
        assertEquals(SaleActivity.class.getName(), nextScreen());
        click(main.findViewById(R.id.btn_charge_service));
        // The charge service opens a web page whose url extra is the configured chargeServiceUrl.
        assertEquals(App.getConfig().chargeServiceUrl, next().getStringExtra("url"));

        // The address comes from AMap's reverse geocoding (its cloud is not reachable here): the
        // answer is handed to the screen's listener as the SDK would.
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("上海市黄浦区人民大道");
        // 1000 is the AMap success code; the query part of the result is null because the screen
        // reads only the address.
        home().onRegeocodeSearched(new RegeocodeResult(null, address), 1000);
        assertEquals("上海市黄浦区人民大道", ((TextView) main.findViewById(R.id.tv_car_location)).getText().toString());
        click(main.findViewById(R.id.tv_car_location));
        Intent route = next();
        assertEquals(RouteMapEntryActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("上海市黄浦区人民大道", route.getStringExtra("address"));
        // The route target carries the car's latitude 31.2 from the lat field, compared within
        // 1e-9.
        assertEquals(31.2, ((PoiItem) route.getParcelableExtra("target")).getLatLonPoint().getLatitude(), 1e-9);
    }

    @Test
    public void aCarNotYetAddedOrUnderReviewOnlyTellsTheUser() throws Exception {
        // isRealNameAuth "2" decides the message shown when the user taps add-car.
        server.answer("MemberApi.getUserInfo", OK + "{\"result\":{\"isRealNameAuth\":\"2\"}}}");
        // Status 3 with no ppCarId is a car not yet usable, so the add-car board stays visible.
        logInWithCar("{\"status\":3,\"carNumber\":\"沪A12345\"");
        // The wait for user info ensures the add-car tap sees the real-name state rather than a
        // missing one.
        waitFor(() -> main.getUserInfo() != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.add_car_board_layout).getVisibility());
        for (int id : new int[]{R.id.car_control_layout, R.id.btn_car_share, R.id.btn_car_log, R.id.btn_car_upkeep}) {
            // Clearing toasts before each click means a button that showed nothing leaves null
            // rather than the previous toast.
            ShadowToast.reset();
            click(main.findViewById(id));
            assertEquals("正在审核中，请稍候再试", ShadowToast.getTextOfLatestToast());
        }
        click(main.findViewById(R.id.btn_add_car));
        assertEquals("实名认证等待审核~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // No maintenance request is sent for a car under review.
        assertNull(server.lastRequest("CarApi.upKeep"));
    }

    @Test
    public void maintenanceAsksTheServerThenTheDialogOrTheMaintenanceScreen() throws Exception {
        logInWithCar(CAR);
        // isUpkeep 0 leads to the choice dialog; the later isUpkeep 1 answer skips it and opens
        // the maintenance screen directly.
        server.answer("CarApi.upKeep", OK + "{\"isUpkeep\":0}}");
        click(main.findViewById(R.id.btn_car_upkeep));
        waitFor(() -> home().getChildFragmentManager().findFragmentByTag(UpKeepDialog.TAG) != null);
        // The maintenance query sends the car id 12 as the string "12".
        assertEquals("12", server.lastRequest("CarApi.upKeep").params.get("id"));
        DialogFragment dialog = (DialogFragment) home().getChildFragmentManager().findFragmentByTag(UpKeepDialog.TAG);
        click(dialog.getDialog().findViewById(R.id.tv_not_upkeep));
        assertEquals(NotUpKeepActivity.class.getName(), nextScreen());

        // The queued answer is still in place, so the second click brings the dialog back, this
        // time for the other choice.
        click(main.findViewById(R.id.btn_car_upkeep));
        waitFor(() -> home().getChildFragmentManager().findFragmentByTag(UpKeepDialog.TAG) != null);
        dialog = (DialogFragment) home().getChildFragmentManager().findFragmentByTag(UpKeepDialog.TAG);
        click(dialog.getDialog().findViewById(R.id.tv_had_upkeep));
        assertEquals(HadUpKeepActivity.class.getName(), nextScreen());

        server.answer("CarApi.upKeep", OK + "{\"isUpkeep\":1}}");
        click(main.findViewById(R.id.btn_car_upkeep));
        // peekNextStartedActivity is used so the Intent stays queued for next() to take.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent upkeep = next();
        assertEquals(UpKeepActivity.class.getName(), upkeep.getComponent().getClassName());
        assertEquals(12L, upkeep.getLongExtra("carId", 0));
    }

    @Test
    public void failedAnswersShowTheServerMessageAndEndTheRefresh() throws Exception {
        logInWithCar(CAR);
        // A failure envelope with success false: its message is what the screen shows.
        server.answer("CarApi.upKeep", "{\"success\":false,\"error\":\"500\",\"message\":\"车辆信息获取失败\"}");
        click(main.findViewById(R.id.btn_car_upkeep));
        waitFor(() -> "车辆信息获取失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed maintenance query no screen is opened.
        assertNull(shadowOf(app).getNextStartedActivity());

        server.answer("HomeApi.homePage", "{\"success\":false,\"error\":\"500\",\"message\":\"系统繁忙\"}");
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoRefresh());
        waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(refresh.autoRefresh()); // the failed pull has ended too
        // A failed refresh keeps the car already on the board.
        assertEquals("沪A12345", ((TextView) main.findViewById(R.id.tv_car_number)).getText().toString());
    }
}
