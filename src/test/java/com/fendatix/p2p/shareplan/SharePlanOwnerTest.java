/*
 * Tests for the car owner's share-plan screen and the earnings calendar reached from it. Each test
 * opens the owner screen through the home page's share button with a car in status 5, and waits
 * until the queued totals are shown. The tests then drive the online/offline switch through its
 * confirm dialogs, including a low-battery answer and a refused one. They also check where each
 * entry on the screen leads, and how the calendar asks for a month and opens an order. The
 * newbie-guide preferences are cleared before each test, so the guide overlay appears on the first
 * open.
 */
package com.fendatix.p2p.shareplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.ui.carservice.activity.SharePlanEarnActivity;
import com.fendatix.p2p.ui.messagecenter.activity.MessageCenterActivity;
import com.fendatix.p2p.ui.order.activity.EvaluateRecordActivity;
import com.fendatix.p2p.ui.order.activity.NewSharePlanActivity;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;
import com.fendatix.p2p.ui.order.activity.OrderListActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The owner's share-plan screen (earnings, online/offline, entries) and the earnings calendar. */
public class SharePlanOwnerTest extends SharePlanTestBase {

    @Before
    public void freshGuide() {
        // Without this, a guide dismissed in an earlier test would stay dismissed, and the overlay
        // checks in the first test would fail.
        app.getSharedPreferences("NewbieGuide", 0).edit().clear().commit();
    }

    /** From the home screen of a shared car (status 5) to the owner's screen, loaded. */
    private NewSharePlanActivity openOwnerScreen(int lineState) throws Exception {
        // The answer is queued before the tap because the owner screen fetches it when it starts;
        // lineState is passed in so each test picks the switch's starting side.
        server.answer("CarApi.getOwnerPpCarInt", ok("{\"allEarn\":128.5,\"yesterdayEarn\":12.0,\"lineState\":" + lineState + ",\"msgCount\":2}"));
        tapShare("{\"status\":5,\"ppCarId\":12}");
        NewSharePlanActivity owner = startNext(NewSharePlanActivity.class);
        // The total earnings text is filled from that answer, so once it reads 128.5 the rest of
        // the screen has been bound too.
        waitFor(() -> "128.5".equals(text(owner, R.id.tv_total_earn)));
        return owner;
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    private static void answerDialog(String button) {
        assertTrue(button, tapText(dialogView(), button));
    }

    /**
     * getNextStartedActivity takes the oldest started intent off the queue, so each call uses up
     * one start; it gives null when no start is left.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void ownerScreenShowsEarningsSwitchesLineAndOpensItsEntries() throws Exception {
        NewSharePlanActivity owner = openOwnerScreen(0);
        assertEquals("12.0", text(owner, R.id.tv_yestoday_earn));
        assertEquals("爱车未开启共享", text(owner, R.id.tv_status));
        // The guide overlay is found through the window's decor view rather than the content view;
        // once it is tapped away, the same lookup returns null.
        View guide = owner.getWindow().getDecorView().findViewById(R.id.iv_know);
        assertNotNull(guide);
        tap(guide);
        assertNull(owner.getWindow().getDecorView().findViewById(R.id.iv_know));

        SwitchButton line = owner.findViewById(R.id.sb_operator);
        assertFalse(line.isChecked());
        // The switch changes only after the confirm dialog is answered and upLine succeeds with
        // isEle true.
        server.answer("CarApi.upLine", "{\"success\":true,\"error\":\"\",\"message\":\"上线成功\",\"data\":{\"isEle\":true}}");
        tap(line);
        answerDialog("车辆上线");
        waitFor(() -> "上线成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(owner.getString(R.string.shareplan_earn_up), text(owner, R.id.tv_status));
        assertTrue(line.isChecked());
        assertEquals("tk-1", server.lastRequest("CarApi.upLine").params.get("token"));

        // While the car is online, this entry only shows a toast, and nothing is started.
        tap(owner.findViewById(R.id.tv_retent));
        assertEquals("爱车上线中,不能修改出租设置！", ShadowToast.getTextOfLatestToast());
        server.answer("CarApi.downLine", "{\"success\":true,\"error\":\"\",\"message\":\"下线成功\",\"data\":null}");
        // This answer replaces the first one, so the reload after going offline reads lineState 0
        // and the status text returns to the not-shared message.
        server.answer("CarApi.getOwnerPpCarInt", ok("{\"allEarn\":128.5,\"lineState\":0}"));
        tap(line);
        answerDialog("车辆下线");
        waitFor(() -> "爱车未开启共享".equals(text(owner, R.id.tv_status)));
        assertFalse(line.isChecked());

        // Clearing the queue here means each nextStarted call below matches one tap to the screen
        // it opened.
        shadowOf(app).clearNextStartedActivities();
        tap(owner.findViewById(R.id.tv_msg));
        assertEquals(MessageCenterActivity.class.getName(), nextStarted());
        tap(owner.findViewById(R.id.tv_evaluate));
        assertEquals(EvaluateRecordActivity.class.getName(), nextStarted());
        tap(owner.findViewById(R.id.tv_earn_detail));
        assertEquals(SharePlanEarnActivity.class.getName(), nextStarted());
        tap(owner.findViewById(R.id.tv_order));
        assertEquals(OrderListActivity.class.getName(), nextStarted());
        tap(owner.findViewById(R.id.tv_retent));
        assertEquals("com.fendatix.p2p.ui.carservice.activity.SharePlanCarInfoActivity", nextStarted());
        tap(owner.findViewById(R.id.platform_security_layout));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(App.getConfig().platformSecurityUrl, web.getStringExtra("url"));

        // The guide shows once.
        NewSharePlanActivity again = Robolectric.buildActivity(NewSharePlanActivity.class).setup().get();
        assertNull(again.getWindow().getDecorView().findViewById(R.id.iv_know));
    }

    @Test
    public void lowBatteryOrAFailedAnswerPutsTheSwitchBack() throws Exception {
        NewSharePlanActivity owner = openOwnerScreen(2);
        SwitchButton line = owner.findViewById(R.id.sb_operator);
        // success is true, but isEle false sends the app to a low-battery dialog carrying the
        // server message, rather than a toast, and the switch is put back.
        server.answer("CarApi.upLine", "{\"success\":true,\"error\":\"\",\"message\":\"电量低于50%不能上线\",\"data\":{\"isEle\":false}}");
        tap(line);
        answerDialog("车辆上线");
        waitFor(() -> findText(dialogView(), "电量不足不能上线") != null);
        assertNotNull(findText(dialogView(), "电量低于50%不能上线"));
        answerDialog("我知道了");
        assertFalse(line.isChecked());

        // A failed answer shows its message as a toast and also leaves the switch off.
        server.answer("CarApi.upLine", "{\"success\":false,\"error\":\"500\",\"message\":\"车辆状态异常\"}");
        tap(line);
        answerDialog("车辆上线");
        waitFor(() -> "车辆状态异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(line.isChecked());
    }

    @Test
    public void earningsCalendarShowsTheMonthReloadsOnMoveAndOpensAnOrder() throws Exception {
        // Both entries are dated today, so they fall in the month the calendar opens on and in the
        // day its header sums up.
        LocalDate today = new LocalDate();
        server.answer("CarApi.getOwnerProfit", ok("{\"allEarn\":300.0,\"monthEarn\":88.5,\"list\":[{\"id\":41,\"carNo\":\"浙A12345\","
                + "\"orderEarn\":60.5,\"addTime\":\"" + today + " 10:00:00\"},{\"id\":42,\"orderEarn\":28.0,\"addTime\":\""
                + today + " 18:00:00\"}]}"));
        NewSharePlanActivity owner = openOwnerScreen(1);
        tap(owner.findViewById(R.id.tv_earn_detail));
        SharePlanEarnActivity earn = startNext(SharePlanEarnActivity.class);
        View header = earn.findViewById(R.id.detail_layout).getRootView();
        waitFor(() -> "88.5".equals(text(header, R.id.tv_month_earn)));
        // The month is requested by its first day, e.g. yyyy-MM-01 for the current month, and that
        // value travels under the carId parameter.
        assertEquals(today.toString("yyyy-MM") + "-01", server.lastRequest("CarApi.getOwnerProfit").params.get("carId"));
        assertEquals("300.0", text(header, R.id.tv_total_earn));
        // The two entries of 60.5 and 28.0 make 2 orders and 88.5 for the day.
        assertEquals("当天完成 2 笔订单，当天收益 ¥88.5", text(header, R.id.tv_detail));

        tap(earn.findViewById(R.id.detail_layout));
        ListView list = earn.findViewById(R.id.listview);
        // The adapter count includes the list's header views, so they are subtracted to leave the
        // two entries.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
        drawFrame(earn);
        assertNotNull(findText(list, "浙A12345"));
        assertNotNull(findText(list, "+  ¥60.5"));
        // Position 1 is the first entry after a single header, which the orderId 41 check below
        // bears out.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(41L, detail.getLongExtra("orderId", 0));

        // Clearing first means the wait below can only end on the request made for the new month.
        server.clear();
        tap(earn.findViewById(R.id.iv_previous));
        waitFor(() -> server.lastRequest("CarApi.getOwnerProfit") != null);
        // The previous-month arrow asks for the first day of the month before, e.g. yyyy-MM-01 one
        // month back.
        assertEquals(today.minusMonths(1).toString("yyyy-MM") + "-01", server.lastRequest("CarApi.getOwnerProfit").params.get("carId"));
    }
}
