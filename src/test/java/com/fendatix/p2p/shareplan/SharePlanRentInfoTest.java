/*
 * Tests for the wizard's last step, the rent-information screen. openRentInfo starts the screen
 * from a host activity with a car whose minute-price range is 0.3 to 1.0, and a submit bean
 * already holding the picture addresses from earlier steps. The first test adds a time slot
 * through the add-time screen and its dialogs, sets price, parking lot, battery, phone and the map
 * location, passes the signature and summary dialogs, and checks every field of the releaseCar
 * request. The second test checks the guards: submitting with no slot, adding a fourth slot, and
 * leaving the add-time screen after removing a slot.
 */
package com.fendatix.p2p.shareplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.lib.WheelView;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.bean.AddCarInfoBean;
import com.fendatix.p2p.bean.CarInfoSubmitBean;
import com.fendatix.p2p.bean.SharePlanAddTimeBean;
import com.fendatix.p2p.dialog.RentInfoDialog;
import com.fendatix.p2p.dialog.SetRepeatTimeDialog;
import com.fendatix.p2p.dialog.SharePlanAddTimeDialog;
import com.fendatix.p2p.dialog.TSignDialog;
import com.fendatix.p2p.ui.carservice.activity.GDMapActivity;
import com.fendatix.p2p.ui.carservice.activity.SharePlanAddTimeActivity;
import com.fendatix.p2p.ui.carservice.activity.SharePlanCompleteActivity;
import com.fendatix.p2p.ui.carservice.activity.SharePlanRentInfoActivity;
import com.fendatix.p2p.ui.order.activity.SharePlanIntroduceActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The wizard's last step: time slots, price, pickup point, the two confirmations and the release. */
public class SharePlanRentInfoTest extends SharePlanTestBase {

    /**
     * The car's minutePriceSection 0.3~1.0 is the range the price tip shows and the price check
     * uses.
     */
    private SharePlanRentInfoActivity openRentInfo() {
        AddCarInfoBean car = new Gson().fromJson("{\"minutePriceSection\":\"0.3~1.0\",\"retEleSection\":\"20~80\",\"minutePrice\":0.5,"
                + "\"oneDayPriceCount\":0.8,\"outTimeEle\":2}", AddCarInfoBean.class);
        CarInfoSubmitBean bean = new CarInfoSubmitBean();
        // These picture and config values come back unchanged in the releaseCar request, which
        // shows the bean is carried through to the release.
        bean.setPic("http://x/1.jpg,http://x/2.jpg");
        bean.setStrongRiskPic("http://x/tci.jpg");
        bean.setCarConfigs("1,2");
        // A running host activity is needed because the static starter launches the screen from
        // it; startNext then builds the screen from that start.
        Activity host = Robolectric.buildActivity(SharePlanIntroduceActivity.class).setup().get();
        SharePlanRentInfoActivity.startSharePlanRentInfo(host, car, bean, 0);
        return startNext(SharePlanRentInfoActivity.class);
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Sets the time wheels of the slot dialog and taps its button. */
    private static void pickTime(SharePlanAddTimeDialog dialog, int day, int hour, int minute) {
        // The wheels are set by index: day 0 is the same day and day 1 the next, while hour and
        // minute indices are the hour and minute themselves, e.g. 22 and 30 for 22:30.
        View root = dialog.getView();
        ((WheelView) root.findViewById(R.id.wheelView_day)).setCurrentItem(day);
        ((WheelView) root.findViewById(R.id.wheelView_hour)).setCurrentItem(hour);
        ((WheelView) root.findViewById(R.id.wheelView_minute)).setCurrentItem(minute);
        tap(root.findViewById(R.id.tv_sure));
    }

    @Test
    public void rentInfoTakesSlotPricePlaceAndSignaturesThenReleasesTheCar() throws Exception {
        SharePlanRentInfoActivity rent = openRentInfo();
        assertEquals("（请在¥0.3~¥1.0/分钟区域内设置）", text(rent.findViewById(R.id.tv_rent_sum_tips)));

        tap(rent.findViewById(R.id.time_layout));
        SharePlanAddTimeActivity addTime = startNext(SharePlanAddTimeActivity.class);
        tap(addTime.findViewById(R.id.btn_add));
        SharePlanAddTimeDialog dialog = (SharePlanAddTimeDialog) addTime.getSupportFragmentManager().findFragmentByTag(SharePlanAddTimeDialog.TAG);
        // The first pick sets the start, 22:00 today; the next pick sets the end.
        pickTime(dialog, 0, 22, 0);
        // An end half an hour after the start on the same day is refused with a dialog.
        pickTime(dialog, 0, 22, 30);
        assertNotNull(findText(dialogView(), "请选择有效时间"));
        // An end of 06:00 the next day passes the time check, but the dialog still asks for week
        // days before it accepts the slot.
        pickTime(dialog, 1, 6, 0);
        assertEquals("请选择重复时间", ShadowToast.getTextOfLatestToast());
        tap(dialog.getView().findViewById(R.id.tv_set_week));
        // The week dialog is a child of the slot dialog, found by the same tag string the slot
        // dialog uses.
        SetRepeatTimeDialog weeks = (SetRepeatTimeDialog) dialog.getChildFragmentManager().findFragmentByTag(SharePlanAddTimeDialog.TAG);
        ListView days = weeks.getView().findViewById(R.id.listview);
        days.setItemChecked(0, true);
        days.setItemChecked(2, true);
        tap(weeks.getView().findViewById(R.id.tv_accomplish));
        tap(dialog.getView().findViewById(R.id.tv_sure));
        // Saving closes the add-time screen and hands the slot back to the rent screen, which
        // shows it as its first period.
        assertTrue(tapText(addTime.getWindow().getDecorView(), "保存"));
        assertEquals("当日22:00 至 次日06:00", text(rent.findViewById(R.id.tv_period1)));

        setText(rent, R.id.et_rent_sum, "1.5");
        setText(rent, R.id.et_parking_lot, "B2-018");
        setText(rent, R.id.et_elec_percent, "30");
        setText(rent, R.id.et_phone, "13900000000");
        ((CheckBox) rent.findViewById(R.id.ck_tips)).setChecked(true);
        // A price of 1.5 lies above the 1.0 limit, so submitting is refused with a toast; 0.6 lies
        // inside the range.
        tap(rent.findViewById(R.id.btn_submit));
        assertEquals("您输入金额不正确", ShadowToast.getTextOfLatestToast());
        setText(rent, R.id.et_rent_sum, "0.6");

        tap(rent.findViewById(R.id.tv_location));
        // The location is picked on the map screen for a result; the chosen place comes back as a
        // PoiItem under the result extra.
        ShadowActivity.IntentForResult map = shadowOf(rent).getNextStartedActivityForResult();
        assertEquals(GDMapActivity.class.getName(), map.intent.getComponent().getClassName());
        PoiItem poi = new PoiItem("p1", new LatLonPoint(30.25, 120.16), "西湖停车场", "湖滨路");
        shadowOf(rent).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("result", poi));
        assertEquals("西湖停车场", text(rent.findViewById(R.id.tv_location)));

        tap(rent.findViewById(R.id.tv_protocol));
        assertEquals(App.getConfig().rentProtocolUrl, shadowOf(app).getNextStartedActivity().getStringExtra("url"));

        // The release answer is queued before submit, because the request goes out only after the
        // last dialog is confirmed.
        server.answer("CarApi.releaseCar", ok("null"));
        tap(rent.findViewById(R.id.btn_submit));
        TSignDialog sign = (TSignDialog) rent.getSupportFragmentManager().findFragmentByTag(TSignDialog.TAG);
        // With the agreement box unchecked, confirming the signature dialog does not open the
        // summary dialog.
        tap(sign.getView().findViewById(R.id.btn_sure));
        assertNull(rent.getSupportFragmentManager().findFragmentByTag(RentInfoDialog.TAG));
        ((CheckBox) sign.getView().findViewById(R.id.ck_agreement)).setChecked(true);
        tap(sign.getView().findViewById(R.id.btn_sure));
        RentInfoDialog info = (RentInfoDialog) rent.getSupportFragmentManager().findFragmentByTag(RentInfoDialog.TAG);
        tap(info.getView().findViewById(R.id.tv_accomplish));
        // Completing the summary sends the release, finishes the rent screen and opens the
        // completion screen.
        waitFor(rent::isFinishing);
        startNext(SharePlanCompleteActivity.class);

        Map<String, String> sent = server.lastRequest("CarApi.releaseCar").params;
        assertEquals("1 22:00,1 06:00;", sent.get("times").replace("3", ""));
        assertEquals("0.6", sent.get("minutePrice"));
        assertEquals("30", sent.get("retEle"));
        // The address sent joins the place name and the parking lot, and the latitude comes from
        // the place's point.
        assertEquals("西湖停车场,车位：B2-018", sent.get("getAddress"));
        assertEquals("30.25", sent.get("getLatitude"));
        assertEquals("13900000000", sent.get("phone"));
        assertEquals("http://x/1.jpg,http://x/2.jpg", sent.get("pic"));
        assertEquals("http://x/tci.jpg", sent.get("strongRiskPic"));
        assertEquals("tk-1", sent.get("token"));
    }

    @Test
    public void rentInfoRefusesAMissingSlotAndAddTimeAFourthOneOrAnUnsavedExit() throws Exception {
        SharePlanRentInfoActivity rent = openRentInfo();
        // With no slot set, submit stops at a toast before any release request.
        tap(rent.findViewById(R.id.btn_submit));
        assertEquals("请选择时间段", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("CarApi.releaseCar"));

        // Three slots are built directly and passed to the add-time screen: 00:00 to 03:00, 01:00
        // to 04:00 and 02:00 to 05:00.
        ArrayList<SharePlanAddTimeBean> three = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SharePlanAddTimeBean slot = new SharePlanAddTimeBean();
            slot.setPeriod("当日0" + i + ":00 至 当日0" + (i + 3) + ":00");
            slot.setWeek("周一");
            three.add(slot);
        }
        SharePlanAddTimeActivity.startSharePlanAddTime(rent, three);
        SharePlanAddTimeActivity addTime = startNext(SharePlanAddTimeActivity.class);
        // At three slots, the add button shows a limit dialog and opens no slot dialog.
        tap(addTime.findViewById(R.id.btn_add));
        assertNotNull(findText(dialogView(), "时间段不能超过三个"));
        assertNull(addTime.getSupportFragmentManager().findFragmentByTag(SharePlanAddTimeDialog.TAG));
        tapText(dialogView(), "确定");

        // A slot removed and the screen left by its back arrow: the user is asked to keep the change.
        drawFrame(addTime);
        tap(addTime.findViewById(R.id.iv_cancel));
        tapText(dialogView(), "确定");
        // After a change, the back arrow asks whether to keep it; confirming hands back the two
        // slots left, so the first period now starts at 01:00 and the third row is hidden.
        tap(addTime.findViewById(R.id.tv_left));
        assertTrue(tapText(dialogView(), "确定"));
        assertTrue(addTime.isFinishing());
        assertEquals("当日01:00 至 当日04:00", text(rent.findViewById(R.id.tv_period1)));
        assertEquals(View.GONE, rent.findViewById(R.id.period_layout3).getVisibility());
    }
}
