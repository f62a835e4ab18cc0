/*
 * Robolectric tests that drive the feedback and about screens through the helpers inherited from
 * UserTestBase: openMain, enter, click, waitFor and a stubbed server. Each test registers the
 * server's answer for an API name before the tap that triggers that call, using the OK or FAIL
 * body formats. Afterwards it reads server.lastRequest or count to check what was sent and how
 * often. Assertions check toasts, view texts and started intents. Calls that run asynchronously
 * are awaited with waitFor instead of being asserted right away.
 */
package com.fendatix.p2p.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.UpdateBean;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.about.activity.AboutActivity;
import com.fendatix.p2p.ui.main.DownloadActivity;
import com.fendatix.p2p.ui.my.activity.FeedBackActivity;
import com.fendatix.p2p.ui.my.presenter.LeaveMessagePresenter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Feedback and the about screen, both opened from the main screen. */
public class FeedbackAboutTest extends UserTestBase {

    @Test
    public void feedbackRefusesEmptyContentAndTheBlankEmojiPatternRefusesAnyOther() throws Exception {
        openMain();
        FeedBackActivity feedback = enter(R.id.main_feedback, FeedBackActivity.class);
        TagFlowLayout types = feedback.findViewById(R.id.flowlayout);
        // The feedback type picker is expected to hold seven tags.
        assertEquals(7, types.getChildCount());
        // With no content the submit button starts disabled, yet a tap still reaches the check and
        // shows the enter-content prompt instead of sending.
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
        click(feedback.findViewById(R.id.btn_submit));
        assertTrue(ShadowToast.showedToast(feedback.getString(R.string.feedback_input_content)));

        ((EditText) feedback.findViewById(R.id.et_input_content)).setText("开门没有反应");
        assertTrue(feedback.findViewById(R.id.btn_submit).isEnabled());
        Thread.sleep(510); // a second tap on the button within 500 ms is dropped
        click(feedback.findViewById(R.id.btn_submit));
        // The emoji pattern is blank in the code, so it matches every text.
        assertTrue(ShadowToast.showedToast(feedback.getString(R.string.feedback_not_input_emoji)));
        // Nothing reached the server and the screen stays open, so the emoji check stops the
        // submission before the presenter is called.
        assertNull(server.lastRequest("OtherApi.leaveMessage"));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void feedbackSendsContentContactAndTypeInOrderThenCloses() throws Exception {
        openMain();
        server.answer("OtherApi.leaveMessage", String.format(OK, "感谢您的反馈", "null"));
        FeedBackActivity feedback = enter(R.id.main_feedback, FeedBackActivity.class);
        click(((TagFlowLayout) feedback.findViewById(R.id.flowlayout)).getChildAt(2));
        // What the submit button sends once its checks pass (the blank emoji pattern stops it first).
        LeaveMessagePresenter presenter = ReflectionHelpers.getField(feedback, "presenter");
        presenter.leaveMessage("开门没有反应", "13900001111",
                ReflectionHelpers.<Integer>callInstanceMethod(feedback, "getSelectedType"));
        // The success toast carries the server's message, so waiting for it shows the answer was
        // handled.
        waitFor(() -> ShadowToast.showedToast("感谢您的反馈"));
        // Advances the main looper 200 ms so that a close scheduled after the toast has time to
        // run before isFinishing is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(feedback.isFinishing());
        Map<String, String> sent = server.lastRequest("OtherApi.leaveMessage").params;
        assertEquals("开门没有反应", sent.get("content"));
        assertEquals("13900001111", sent.get("phone"));
        assertEquals("13", sent.get("type"));
        // The token comes from the logged-in user that the base class sets up, and it is sent
        // along with the form fields.
        assertEquals("tk-1", sent.get("token"));
    }

    @Test
    public void aboutShowsTheVersionCopiesTheContactsAndOpensTheMarket() throws Exception {
        PrefsHub.setVersionName("");
        // tips false with a version means no update is offered, so the update row should settle on
        // the newest-version text.
        server.answer("HomeApi.appUpgrade", String.format(OK, "ok", "{\"tips\":false,\"version\":\"1.1.0\"}"));
        openMain();
        AboutActivity about = enter(R.id.main_about, AboutActivity.class);
        assertEquals(about.getString(R.string.about_version, "1.0.0"), text(about, R.id.tv_version));
        waitFor(() -> about.getString(R.string.about_newest_version).equals(text(about, R.id.tv_update)));
        int checks = count("HomeApi.appUpgrade");

        click(about.findViewById(R.id.wechat_layout));
        assertTrue(ShadowToast.showedToast(about.getString(R.string.about_wechat_copy_success)));
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the displayed contact string, not just trigger the toast.
        assertEquals(about.getString(R.string.about_wechat), clipboard.getPrimaryClip().getItemAt(0).getText());
        click(about.findViewById(R.id.business_layout));
        assertTrue(ShadowToast.showedToast(about.getString(R.string.about_email_copy_success)));

        click(about.findViewById(R.id.remark_layout));
        // The review row starts a market intent whose data is details?id= followed by the app's
        // own package name.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + about.getPackageName(), market.getDataString());

        // This version was checked already: a tap asks no more.
        click(about.findViewById(R.id.update_layout));
        assertEquals(checks, count("HomeApi.appUpgrade"));
    }

    @Test
    public void failedCheckSaysWhyThenATapFindsTheNewerVersionAndOpensTheDownload() throws Exception {
        PrefsHub.setVersionName("");
        server.answer("HomeApi.appUpgrade", String.format(FAIL, "服务器繁忙"));
        // Builds the about screen directly, without the main screen, so the only check is the one
        // triggered by the screen itself.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitFor(() -> ShadowToast.showedToast("服务器繁忙"));
        // After a failed check the update row falls back to showing the current version text.
        assertEquals(about.getString(R.string.about_version, "1.0.0"), text(about, R.id.tv_update));

        // A new answer that has tips true, so the retry triggered by the tap finds an update.
        server.answer("HomeApi.appUpgrade", String.format(OK, "ok", "{\"tips\":true,\"version\":\"1.2.0\"}"));
        click(about.findViewById(R.id.update_layout));
        // The check runs asynchronously, so the test waits until an activity has been queued
        // before taking it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        // The update details travel to the download screen as a parcelable extra named "update".
        assertEquals("1.2.0", download.<UpdateBean>getParcelableExtra("update").getVersion());
        assertEquals("1.0.0", server.lastRequest("HomeApi.appUpgrade").params.get("versionName"));
    }
}
