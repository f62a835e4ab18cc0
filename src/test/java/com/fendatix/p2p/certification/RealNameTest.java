/*
 * Exercises the real-name check reached from the profile screen. An ID-card photo is uploaded and
 * read by cameraMemberRealAut, the read fields fill a confirm form, and confirmRealNameAuth sends
 * them back; the state page then shows success or waiting for review. openAuth builds the profile
 * from a user in a given check state and taps its real-name row, and that state decides which
 * fragment fills empty_container. Further tests cover a missing address blocking submit, a failed
 * read keeping the photo page, and a checked user's masked details.
 */
package com.fendatix.p2p.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.MeContentBean;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.certification.activity.AuthInfoActivity;
import com.fendatix.p2p.ui.certification.fragment.IdcardHadAuthFragment;
import com.fendatix.p2p.ui.certification.fragment.IdcardSubmitAuthFragment;
import com.fendatix.p2p.ui.main.MainActivity;
import com.fendatix.p2p.ui.user.activity.UserInfoActivity;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Real-name check from the profile: the ID-card photo read, the confirm form, the state; the checked user's info. */
public class RealNameTest extends CertTestBase {

    /**
     * Left without its closing brace: one test appends an address and "}", another only "}",
     * leaving the address blank so that field starts empty.
     */
    private static final String READING = "{\"name\":\"张三\",\"idCard\":\"440301199001011234\",\"sex\":\"男\","
            + "\"birthday\":\"1990-01-01\",\"nationality\":\"汉\"";

    @Before
    public void signIn() {
        logIn();
        PrefsHub.setFirstIn(false);
    }

    /** The real-name screen for a user in the given state, opened from the profile's real-name row. */
    private AuthInfoActivity openAuth(String state) {
        // Only the nickname and check state are set on the user handed to the profile.
        MeContentBean.ResultBean user = new Gson().fromJson("{\"nickName\":\"小明\",\"isRealNameAuth\":\"" + state + "\"}",
                MeContentBean.ResultBean.class);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(app, UserInfoActivity.class).putExtra("userInfo", user)).setup().get();
        click(profile.findViewById(R.id.auth_layout));
        return startNext(AuthInfoActivity.class);
    }

    private Fragment shown(AuthInfoActivity auth) {
        return auth.getSupportFragmentManager().findFragmentById(R.id.empty_container);
    }

    @Test
    public void photographedIdCardIsReadConfirmedAndTheProfileShowsTheCheck() throws Exception {
        // State "0" makes the profile show the not-checked tip before the check starts.
        server.answer("MemberApi.getUserInfo", ok("{\"result\":{\"nickName\":\"小明\",\"isRealNameAuth\":\"0\"}}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getUserInfo() != null);
        click(main.findViewById(R.id.main_user));
        UserInfoActivity profile = startNext(UserInfoActivity.class);
        assertEquals(profile.getString(R.string.usercenter_auth_not), text(profile, R.id.tv_auth_tips));
        click(profile.findViewById(R.id.auth_layout));
        AuthInfoActivity auth = startNext(AuthInfoActivity.class);

        server.answer("AuthApi.cameraMemberRealAut", ok(READING + ",\"address\":\"深圳市福田区\"}"));
        takePhoto(auth, R.id.iv_idcard_not_auth);
        waitFor(() -> shown(auth) instanceof IdcardSubmitAuthFragment && auth.findViewById(R.id.tv_name) != null);
        String photoUrl = server.lastRequest("uploadImageFile").params.get("file");
        // The uploaded photo's URL is sent to the reader as cameraNo.
        assertEquals(photoUrl, server.lastRequest("AuthApi.cameraMemberRealAut").params.get("cameraNo"));
        assertEquals("张三", text(auth, R.id.tv_name));
        assertEquals("440301199001011234", text(auth, R.id.tv_idcard));
        assertEquals("男", text(auth, R.id.tv_gender));
        assertEquals("深圳市福田区", text(auth, R.id.tv_address));
        assertEquals("1990-01-01", text(auth, R.id.tv_birthday));

        server.answer("AuthApi.confirmRealNameAuth", ok("null"));
        // The user info fetched after confirming reports state "1", which the profile and main
        // screen must pick up.
        server.answer("MemberApi.getUserInfo", ok("{\"result\":{\"nickName\":\"小明\",\"isRealNameAuth\":\"1\"}}"));
        click(auth.findViewById(R.id.btn_submit));
        waitFor(() -> auth.findViewById(R.id.tv_auth_state_tips) != null);
        Map<String, String> sent = server.lastRequest("AuthApi.confirmRealNameAuth").params;
        assertEquals("tk-1", sent.get("token"));
        assertEquals("张三", sent.get("name"));
        assertEquals("440301199001011234", sent.get("idNum"));
        assertEquals("男", sent.get("sex"));
        assertEquals("深圳市福田区", sent.get("homeAddress"));
        assertEquals("1990-01-01", sent.get("birthday"));
        assertEquals("汉", sent.get("nationality"));
        assertEquals(photoUrl, sent.get("photoUrl"));
        // drivingId "0" marks an unedited form; after an edit it becomes "1", as the next test
        // checks.
        assertEquals("0", sent.get("drivingId"));
        assertEquals(auth.getString(R.string.authstate_idcard_success_tips), text(auth, R.id.tv_auth_state_tips));
        // The profile opened earlier shows the success tip without being reopened.
        assertEquals(profile.getString(R.string.usercenter_auth_success), text(profile, R.id.tv_auth_tips));
        waitFor(() -> "1".equals(main.getUserInfo().getIsRealNameAuth()));
        click(auth.findViewById(R.id.btn_submit));
        assertTrue(auth.isFinishing());
    }

    @Test
    public void emptyFieldIsRefusedAndAnEditedFormWaitsForReview() throws Exception {
        // State "3" still leads to the photo page, which the pickPhoto below needs.
        AuthInfoActivity auth = openAuth("3");
        server.answer("AuthApi.cameraMemberRealAut", ok(READING + "}"));
        pickPhoto(auth, R.id.iv_idcard_not_auth);
        waitFor(() -> shown(auth) instanceof IdcardSubmitAuthFragment && auth.findViewById(R.id.tv_name) != null);
        click(auth.findViewById(R.id.btn_submit));
        assertEquals("请输入地址~", ShadowToast.getTextOfLatestToast());
        // With the address empty, submit is refused with a toast and no confirm request is sent.
        assertNull(server.lastRequest("AuthApi.confirmRealNameAuth"));

        click(auth.findViewById(R.id.address_layout));
        // The address dialog lives in the form fragment's child manager.
        typeIn(shown(auth).getChildFragmentManager(), "广州市天河区");
        assertEquals("广州市天河区", text(auth, R.id.tv_address));
        server.answer("AuthApi.confirmRealNameAuth", ok("null"));
        // The refused submit tap was under a second ago, so the clock is advanced for this tap to
        // count.
        later();
        click(auth.findViewById(R.id.btn_submit));
        waitFor(() -> auth.findViewById(R.id.tv_auth_state_tips) != null);
        assertEquals("广州市天河区", server.lastRequest("AuthApi.confirmRealNameAuth").params.get("homeAddress"));
        assertEquals("1", server.lastRequest("AuthApi.confirmRealNameAuth").params.get("drivingId"));
        assertEquals(auth.getString(R.string.authstate_idcard_waiting_tips), text(auth, R.id.tv_auth_state_tips));
    }

    @Test
    public void unreadPhotoShowsTheServerMessageAndKeepsThePhotoPage() throws Exception {
        AuthInfoActivity auth = openAuth("0");
        server.answer("AuthApi.cameraMemberRealAut", failed("身份证识别失败"));
        pickPhoto(auth, R.id.iv_idcard_not_auth);
        waitFor(() -> "身份证识别失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(auth.findViewById(R.id.iv_idcard_not_auth).isShown());
        // A failed read never shows the form, so its name field does not exist.
        assertNull(auth.findViewById(R.id.tv_name));
    }

    @Test
    public void checkedUserSeesTheMaskedInfo() throws Exception {
        server.answer("AuthApi.getRealNameInfo", ok("{\"result\":{\"name\":\"张三丰\",\"idCard\":\"440301199001011234\",\"sex\":\"男\"}}"));
        AuthInfoActivity auth = openAuth("1");
        assertTrue(shown(auth) instanceof IdcardHadAuthFragment);
        // A three-character name keeps its first and last character with a star between them. The
        // 18-digit number keeps its first 6 and last 2 digits, with 10 stars between.
        waitFor(() -> "张*丰".equals(text(auth, R.id.tv_name)));
        assertEquals("440301**********34", text(auth, R.id.tv_idcard));
        assertEquals("男", text(auth, R.id.tv_gender));
        assertEquals("tk-1", server.lastRequest("AuthApi.getRealNameInfo").params.get("token"));
    }
}
