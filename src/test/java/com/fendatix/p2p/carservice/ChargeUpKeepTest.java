/*
 * Tests the charging-status screen and the maintenance flow reached from the home screen. The
 * server's CarApi.upKeep answer decides the path: with isUpkeep 1 the maintenance button opens the
 * overview, and with 0 the home fragment shows UpKeepDialog, whose two choices open the done and
 * not-done screens. Those screens send CarApi.commonUpKeep with a date and a mileage, and the test
 * reads them from the server's last recorded request. The helpers at the end find the dialog
 * through the home fragment's child fragment manager.
 */
package com.fendatix.p2p.carservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.bigkoo.pickerview.lib.WheelView;
import com.fendatix.p2p.R;
import com.fendatix.p2p.dialog.UpKeepDialog;
import com.fendatix.p2p.ui.carservice.activity.ChargeStateActivity;
import com.fendatix.p2p.ui.carservice.activity.HadUpKeepActivity;
import com.fendatix.p2p.ui.carservice.activity.NotUpKeepActivity;
import com.fendatix.p2p.ui.carservice.activity.UpKeepActivity;
import com.fendatix.p2p.widget.semicircleprgiress.SemicircleProgress;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Charging status and maintenance: the overview, "done" with its mileage, "not done". */
public class ChargeUpKeepTest extends HomeEntry {

    @Test
    public void chargingCarShowsBatteryAndTimes() throws Exception {
        // Battery 87.9 and charging time 1.256 show that both values are cut rather than rounded:
        // 87 and 1.25, not 88 and 1.26.
        server.answer("CarApi.getChargStates", ok("{\"cssEvBattery\":87.9,\"chargTime\":\"1.256\",\"chargNeedTime\":\"0.5\"}"));
        openHome(5, 1);
        tap(R.id.tv_charge_state);
        ChargeStateActivity charge = startNext(ChargeStateActivity.class);
        waitFor(() -> text(charge, R.id.tv_current_progress).length() > 0);
        assertEquals("87", text(charge, R.id.tv_current_progress));
        // The arc gets the same integer, so SemicircleProgress draws a sweep of 180 * 87 / 100 =
        // 156.6 degrees.
        assertEquals(87, ((SemicircleProgress) charge.findViewById(R.id.arc_progress)).getProgress());
        assertEquals("1.25", text(charge, R.id.tv_charg_time));
        assertEquals("0.5", text(charge, R.id.tv_charg_need_time));
    }

    @Test
    public void overviewShowsTheNextMaintenanceAndDoneReturnsToIt() throws Exception {
        server.answer("CarApi.upKeep", ok("{\"isUpkeep\":1,\"currentObd\":\"5000\",\"expectObd\":\"10000\","
                + "\"expectTime\":\"2027-03-01\",\"upKeepContent\":\"更换空调滤芯\"}"));
        openHome(5, 0);
        tap(R.id.btn_car_upkeep);
        // The overview starts only after the upKeep answer arrives, so the test waits for any
        // started activity before checking which one it is.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        UpKeepActivity overview = startNext(UpKeepActivity.class);
        // Waits on a field that is filled from the answer, since the screen exists before its data
        // arrives.
        waitFor(() -> "5000".equals(text(overview, R.id.tv_current_mail)));
        assertEquals("10000", text(overview, R.id.tv_next_mail));
        assertEquals("2027-03-01", text(overview, R.id.tv_next_date));
        assertEquals("更换空调滤芯", text(overview, R.id.tv_maintain_suggest));

        click(overview.findViewById(R.id.btn_maintain));
        HadUpKeepActivity done = startNext(HadUpKeepActivity.class);
        // Set before any tap that can send commonUpKeep.
        server.answer("CarApi.commonUpKeep", ok("{}"));
        ((EditText) done.findViewById(R.id.et_mail)).setText("5200");
        WheelView year = done.findViewById(R.id.wheelView_year);
        // One year back on the year wheel; the expected date below is today's month and day in the
        // previous year.
        year.setCurrentItem(year.getCurrentItem() - 1);
        // btn_submit writes the picked date into tv_content, and the request is checked only after
        // tv_accomplish.
        click(done.findViewById(R.id.btn_submit));
        Calendar c = Calendar.getInstance();
        String date = String.format("%d-%02d-%02d", c.get(Calendar.YEAR) - 1, c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
        assertEquals(date, text(done, R.id.tv_content));
        click(done.findViewById(R.id.tv_accomplish));
        waitFor(done::isFinishing);
        Map<String, String> sent = server.lastRequest("CarApi.commonUpKeep").params;
        // The typed 5200 is sent as 5200.0, so the screen turns the text into a floating-point
        // number before sending it.
        assertEquals(date, sent.get("date"));
        assertEquals("5200.0", sent.get("mileage"));
        // Opened from the overview, it goes back to it rather than opening another.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notDoneFromTheHomeDialogSendsTheDateAndOpensTheOverview() throws Exception {
        server.answer("CarApi.upKeep", ok("{\"isUpkeep\":0}"));
        server.answer("CarApi.commonUpKeep", ok("{}"));
        openHome(5, 0);
        // isUpkeep 0 makes the maintenance tap show the dialog instead of opening the overview;
        // the not-done choice is taken there.
        click(upKeepDialog().getView().findViewById(R.id.tv_not_upkeep));
        NotUpKeepActivity notDone = startNext(NotUpKeepActivity.class);
        // The screen fills tv_content with the current date itself, so the test reads it back
        // instead of formatting its own.
        String today = text(notDone, R.id.tv_content);
        click(notDone.findViewById(R.id.tv_accomplish));
        waitFor(notDone::isFinishing);
        Map<String, String> sent = server.lastRequest("CarApi.commonUpKeep").params;
        assertEquals(today, sent.get("date"));
        // Not done is sent as status 0 with mileage 0.0, and the overview opens afterwards.
        assertEquals("0", sent.get("status"));
        assertEquals("0.0", sent.get("mileage"));
        startNext(UpKeepActivity.class);
    }

    @Test
    public void doneRefusesAnEmptyMileageAndItsBackStepShowsTheDialogAgain() throws Exception {
        server.answer("CarApi.upKeep", ok("{\"isUpkeep\":0}"));
        openHome(5, 0);
        click(upKeepDialog().getView().findViewById(R.id.tv_had_upkeep));
        HadUpKeepActivity done = startNext(HadUpKeepActivity.class);
        // Taps accomplish with the mileage field left untouched.
        click(done.findViewById(R.id.tv_accomplish));
        assertEquals("请输入保养公里数~", ShadowToast.getTextOfLatestToast());
        // The empty mileage is stopped before any request: nothing is recorded and the screen
        // stays open.
        assertNull(server.lastRequest("CarApi.commonUpKeep"));
        assertFalse(done.isFinishing());

        // The dialog is gone while the done screen is open, so the check after the back step sees
        // it shown again.
        assertNull(upKeepDialogNow());
        click(done.findViewById(R.id.tv_last_step));
        // The back step finishes the done screen, and the home fragment adds the dialog again.
        assertTrue(done.isFinishing());
        assertTrue(upKeepDialogNow().isAdded());
    }

    private Fragment home() {
        // The home fragment sitting in the main screen's container; main is inherited.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private DialogFragment upKeepDialogNow() {
        // Runs pending fragment transactions first, because DialogFragment.show commits its
        // transaction asynchronously and the dialog could not otherwise be found by its tag yet.
        home().getChildFragmentManager().executePendingTransactions();
        return (DialogFragment) home().getChildFragmentManager().findFragmentByTag(UpKeepDialog.TAG);
    }

    /** Taps 我的保养 on a car not yet maintained: the home screen asks through its dialog. */
    private DialogFragment upKeepDialog() throws Exception {
        tap(R.id.btn_car_upkeep);
        // The dialog appears only after the upKeep answer has arrived, hence the wait.
        waitFor(() -> upKeepDialogNow() != null);
        return upKeepDialogNow();
    }
}
