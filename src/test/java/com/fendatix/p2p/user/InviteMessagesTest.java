/*
 * Robolectric tests for the invite screen (QR code, save, share, history) and the message centre's
 * three tabs: chats, platform activities and system messages. Each test opens the main screen,
 * registers the stubbed server's answers and enters a screen from its button. Paged lists are
 * driven by switching the ViewPager tab, swiping and then waiting for the adapter count. Row
 * contents are read after drawFrame lays the list out. Shared singletons such as the chat client
 * and the share recorder are checked directly.
 */
package com.fendatix.p2p.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatix.lib.util.StoragePaths;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.friends.activity.InviteFriendsActivity;
import com.fendatix.p2p.ui.friends.activity.InviteHistoryActivity;
import com.fendatix.p2p.ui.messagecenter.activity.MessageCenterActivity;
import com.fendatix.p2p.ui.messagecenter.activity.SystemMsgDetailActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Inviting owners (QR code, share, history) and the message centre's three tabs. */
public class InviteMessagesTest extends UserTestBase {

    @Test
    public void inviteShowsTheQrCodeSavesItAndSharesTheLinkToWeChat() throws Exception {
        openMain();
        new File(StoragePaths.getInstance().getQrcodePath()).delete();
        InviteFriendsActivity invite = enter(R.id.main_invite, InviteFriendsActivity.class);
        // The code label uses the masked phone number of the logged-in user.
        assertEquals("138****5678的邀请码", text(invite, R.id.tv_code));
        ImageView qr = invite.findViewById(R.id.iv_qr_code);
        waitFor(() -> new File(StoragePaths.getInstance().getQrcodePath()).isFile() && qr.getDrawable() != null);
        // This user has no avatar: the code carries the default icon, which every screen still shows.
        drawFrame(invite);
        assertFalse(((BitmapDrawable) invite.getDrawable(R.drawable.icon_avatar)).getBitmap().isRecycled());

        // A long press on the code saves it, and the file is expected at DCIM/qrcode.jpg under
        // external storage.
        qr.performLongClick();
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/qrcode.jpg").isFile());

        click(invite.findViewById(R.id.ly_wechat));
        // Without the share target app installed the tap only shows a toast and records no share.
        assertTrue(ShadowToast.showedToast("您的手机未安装微信应用~"));
        assertNull(ShareAction.getLastShare());
        // Registers a package with the target app's name in the shadow package manager, so the
        // next share tap passes the installed check.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(invite.getPackageManager()).installPackage(weChat);
        Thread.sleep(510); // a second tap within 500 ms is dropped
        click(invite.findViewById(R.id.ly_Circle_of_Friends));
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.getPlatform());
        // The shared link is the configured invite URL with an oldUser query parameter appended.
        assertEquals(App.getConfig().inviteUrl + "?oldUser=7", share.getMedia().toUrl());
        // In this environment the share reports failure, so the failure toast is expected after
        // the share is recorded.
        assertTrue(ShadowToast.showedToast(invite.getString(R.string.share_fail)));
    }

    @Test
    public void inviteHistoryListsTheInvited() throws Exception {
        // One invitee row, which lets the test check name masking, the phone text and the date
        // text.
        server.answer("OtherApi.getInviteHistory", String.format(OK, "ok", "{\"list\":[{\"userName\":\"张小三\","
                + "\"phoneHidden\":\"139****0000\",\"registeredDate\":\"2026-12-01\"}]}"));
        openMain();
        InviteFriendsActivity invite = enter(R.id.main_invite, InviteFriendsActivity.class);
        assertTrue(clickText(invite.getWindow().getDecorView(), "邀请记录"));
        InviteHistoryActivity history = startNext(InviteHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        drawFrame(history);
        // The name is masked to its last character: a three-character name becomes two asterisks
        // followed by that character.
        assertEquals("**三", rowText(list, 0, R.id.tv_name));
        assertEquals("139****0000", rowText(list, 0, R.id.tv_moble));
        assertEquals("2026-12-01", rowText(list, 0, R.id.tv_date));
    }

    @Test
    public void chatsTabListsConversationsAndRefreshesOnANewMessage() throws Exception {
        openMain();
        MessageCenterActivity center = enter(R.id.main_message, MessageCenterActivity.class);
        drawFrame(center);
        // The chat list is taken as the first child view of the first fragment in the centre's
        // fragment manager.
        ListView chats = (ListView) ((ViewGroup) center.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0);
        // No conversations exist before the message is delivered.
        assertEquals(0, chats.getAdapter().getCount());
        // Builds an incoming text message and hands it to the chat manager, which is how the tab's
        // listener gets the new-message event.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("owner2");
        message.addBody(new EMTextMessageBody("车已到"));
        EMClient.getInstance().chatManager().deliverMessages(Collections.singletonList(message));
        waitFor(() -> chats.getAdapter().getCount() == 1);
        // Each item reads as sender, a full-width colon, then the message text.
        assertEquals("owner2：车已到", chats.getAdapter().getItem(0));
        // Logs the shared chat client out, so the delivered conversation does not stay on the
        // singleton.
        EMClient.getInstance().logout(false, null);
    }

    @Test
    public void platformActivitiesLoadPageByPageAndATapOpensTheirPage() throws Exception {
        server.answer("HomeApi.platformActive", String.format(OK, "ok", "{\"hasMore\":true,\"list\":["
                + "{\"activityStatus\":1,\"title\":\"新春活动\",\"link\":\"http://127.0.0.1/a.html\"}]}"));
        openMain();
        MessageCenterActivity center = enter(R.id.main_message, MessageCenterActivity.class);
        ((ViewPager) center.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        RecyclerView list = list(center, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Paging starts at page 0.
        assertEquals("0", server.lastRequest("HomeApi.platformActive").params.get("page"));

        drawFrame(center);
        // activityStatus 1 shows as the in-progress label.
        assertEquals("进行中", rowText(list, 0, R.id.tv_status));
        assertEquals("新春活动", rowText(list, 0, R.id.tv_title));
        click(list.getChildAt(0));
        // A row tap opens the in-app web screen with the row's link as the url extra.
        Activity next = startNext(SimpleWebActivity.class);
        assertEquals("http://127.0.0.1/a.html", next.getIntent().getStringExtra("url"));

        // The second page reports hasMore false, which marks it as the last.
        server.answer("HomeApi.platformActive", String.format(OK, "ok", "{\"hasMore\":false,\"list\":["
                + "{\"activityStatus\":2,\"title\":\"旧活动\",\"link\":\"\"}]}"));
        // Swiping up asks for page 1 and appends its row to the first, giving two items.
        swipeUp(center, list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", server.lastRequest("HomeApi.platformActive").params.get("page"));
        // The last page: a further swipe asks for nothing.
        swipeUp(center, list);
        // Only the two page requests exist, so the swipe after the last page sent nothing.
        assertEquals(2, count("HomeApi.platformActive"));
    }

    @Test
    public void systemMessageTapMarksItReadAndShowsItsDetailAndAllReadIsSent() throws Exception {
        server.answer("HomeApi.msgList", String.format(OK, "ok", "{\"hasMore\":false,\"list\":["
                + "{\"id\":41,\"status\":0,\"content\":\"您的车辆已还\",\"receiveTime\":\"2026-12-01 08:05:00\"}]}"));
        server.answer("HomeApi.msgDetail", String.format(OK, "ok",
                "{\"content\":\"您的车辆已还，请查看\",\"receiveTime\":\"2026-12-01 08:05\",\"source\":\"平台\"}"));
        server.answer("HomeApi.updateMsgStatus", String.format(OK, "已全部标为已读", "null"));
        PrefsHub.setMsgList("");
        openMain();
        MessageCenterActivity center = enter(R.id.main_message, MessageCenterActivity.class);
        ((ViewPager) center.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        RecyclerView list = list(center, 2);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        drawFrame(center);
        TextView content = list.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("您的车辆已还", content.getText().toString());
        // The receive time is shown with slashes in place of dashes and without seconds.
        assertEquals("2026/12/01 08:05", rowText(list, 0, R.id.tv_time));
        assertEquals(center.getResources().getColor(R.color.msg_not_read_bg), background(content));

        click(list.getChildAt(0));
        SystemMsgDetailActivity detail = startNext(SystemMsgDetailActivity.class);
        waitFor(() -> "平台".equals(text(detail, R.id.tv_source)));
        assertEquals("您的车辆已还，请查看", text(detail, R.id.tv_content));
        // The detail is fetched by the id of the tapped list row.
        assertEquals("41", server.lastRequest("HomeApi.msgDetail").params.get("id"));
        // Redraws after returning, so the row is rebound and its colour reflects the read mark.
        drawFrame(center);
        assertEquals(center.getResources().getColor(R.color.msg_had_read_bg), background(list.getChildAt(0).findViewById(R.id.tv_content)));

        // The mark-all-read button is found by its label, and it sends one status update carrying
        // the token.
        assertTrue(clickText(center.getWindow().getDecorView(), "一键已读"));
        waitFor(() -> ShadowToast.showedToast("已全部标为已读"));
        assertEquals("tk-1", server.lastRequest("HomeApi.updateMsgStatus").params.get("token"));
    }

    /**
     * Reads the view's background colour, and assumes the background is a plain ColorDrawable; any
     * other drawable throws ClassCastException.
     */
    private static int background(View view) {
        return ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
    }
}
