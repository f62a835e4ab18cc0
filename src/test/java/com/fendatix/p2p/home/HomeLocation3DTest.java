/*
 * Tests the location fix and the Unity 3D car on the main screen. locate resets the broadcast
 * helper, opens the main screen and checks that it started GetPOIService. It then builds that
 * service under Robolectric, feeds it a fix at 31.23, 121.47 with the given error code, and runs
 * the main looper so posted work completes. The stored position is read back through PrefsHub's
 * reserved slot; the sale search and the charge web page both carry it. sent() turns the
 * UnityPlayer messages recorded in order into "method(argument)" strings for exact comparison.
 */
package com.fendatix.p2p.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.fendatix.lib.util.BroadcastManager;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.activity.SaleActivity;
import com.fendatix.p2p.ui.carservice.service.GetPOIService;
import com.fendatix.p2p.ui.unity3d.Operator3DActivity;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Location (GetPOIService's fix stored and sent) and the 3D car. The location slot and the 3D switch
 * share one preference (its key is hidden), so no test writes both.
 */
public class HomeLocation3DTest extends HomeTestBase {

    /** Starts the main screen and hands the location service AMap's answer, as the SDK would. */
    private void locate(int errorCode) throws Exception {
        // The broadcast helper keeps the first application it saw; each test has its own.
        ReflectionHelpers.setStaticField(BroadcastManager.class, "instance", null);
        // The main screen must open first; it is what starts the location service read back on the
        // next line.
        openMain();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GetPOIService.class.getName(), started.getComponent().getClassName());
        // The service is built from the started Intent itself, with flags 0 and start id 1.
        GetPOIService service = Robolectric.buildService(GetPOIService.class, started).create().startCommand(0, 1).get();
        AMapLocation fix = new AMapLocation("");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // 0 marks a good fix; the failure test passes a nonzero code, and the stored slot must
        // stay unchanged.
        fix.setErrorCode(errorCode);
        service.onLocationChanged(fix);
        // Running the main looper lets any work the service posted finish before the test reads
        // the preference.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theFixIsStoredAndTheShopSearchAndWebPagesCarryIt() throws Exception {
        // An empty slot ensures the stored position can only come from this fix.
        PrefsHub.setReservedAppSlot("");
        locate(0);
        // getReservedSlotParts splits the stored value into latitude then longitude strings.
        assertEquals(Arrays.asList("31.23", "121.47"), Arrays.asList(PrefsHub.getReservedSlotParts()));

        click(main.findViewById(R.id.btn_car_sale));
        startNext(SaleActivity.class);
        waitFor(() -> server.lastRequest("CarApi.search") != null);
        assertEquals("31.23", server.lastRequest("CarApi.search").params.get("lat"));
        assertEquals("121.47", server.lastRequest("CarApi.search").params.get("lng"));

        click(main.findViewById(R.id.btn_charge_service));
        SimpleWebActivity web = startNext(SimpleWebActivity.class);
        // The charge page's WebView receives the position as extra "lat" and "lng" HTTP headers,
        // not in the URL.
        Map<String, String> headers = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastAdditionalHttpHeaders();
        assertEquals("31.23", headers.get("lat"));
        assertEquals("121.47", headers.get("lng"));
    }

    @Test
    public void aFailedFixKeepsTheLastPosition() throws Exception {
        // A position already stored in the slot's own form, which a failed fix must leave
        // untouched.
        PrefsHub.setReservedAppSlot("30.5-114.3");
        locate(12);
        assertEquals("30.5-114.3", PrefsHub.getReservedAppSlot());
    }

    @Test
    public void switchOnShowsTheUnityCarAndSendsItsStateAndOpens3D() throws Exception {
        logIn();
        // Flag "1" turns the 3D switch on; it must be set before openMain because the screen picks
        // its board when it opens.
        PrefsHub.setReservedFlag("1");
        // Earlier Unity messages are cleared so only this screen's calls are compared.
        UnityPlayer.clearSentMessages();
        server.answer("HomeApi.homePage", OK + "{\"status\":5,\"ppCarId\":12,\"carNumber\":\"沪A12345\",\"colorType\":3,\"leftDoor\":1}}");
        openMain();
        TextView number = main.findViewById(R.id.tv_carnumber2);
        waitFor(() -> "沪A12345".contentEquals(number.getText()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.car_charge_board_layout2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.car_charge_board_layout).getVisibility());
        assertTrue(((ViewGroup) main.findViewById(R.id.unity_container)).getChildAt(0) instanceof UnityPlayer);
        // The full ordered list is asserted, so any added, dropped or reordered Unity call fails
        // the test.
        assertEquals(Arrays.asList("scaleCar(0.9)", "openDoor(01)", "openDoor(10)", "setCarColor(192,41,39,49,51,59)",
                "setCarNumber(沪A12345)", "rotateCar(60)"), sent());

        // Unity reports the end of its opening animation: the cover goes.
        main.onUnityAnimtionFinish();
        // Advancing the clock by 100 ms lets the delayed hiding of the cover run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, main.findViewById(R.id.iv_cover).getVisibility());
        // A tap stops the turning car.
        click(main.findViewById(R.id.tv_3d_mask));
        // Only the last message is checked: the tap adds a rotation of 0 after the opening calls.
        assertEquals("rotateCar(0)", sent().get(sent().size() - 1));

        View entry = main.findViewById(R.id.main_3d);
        assertEquals(View.VISIBLE, entry.getVisibility());
        click(entry);
        startNext(Operator3DActivity.class);
    }

    /**
     * Fails if any recorded message went to a game object other than "e200".
     */
    private static List<String> sent() {
        List<String> calls = new ArrayList<>();
        for (UnityPlayer.SentMessage message : UnityPlayer.getSentMessages()) {
            assertEquals("e200", message.gameObject);
            calls.add(message.methodName + "(" + message.message + ")");
        }
        return calls;
    }
}
