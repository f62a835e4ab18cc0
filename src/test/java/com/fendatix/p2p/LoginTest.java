/*
 * Drives the SMS login screen against canned server answers keyed by API method name, then checks
 * the requests the server recorded, the token kept in PrefsHub and the user the main screen loads.
 * Each test clears user prefs and builds the main activity before starting the login screen from
 * it, so the main screen is already there when the login completes. The three tests cover a full
 * code-then-login run, input refused locally before any request, and a code request the server
 * turns down.
 */
package com.fendatix.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.login.activity.LoginActivity;
import com.fendatix.p2p.ui.main.MainActivity;
import com.fendatix.server.StandInServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** SMS login: code request, countdown, login, the user stored and the main screen told. */
public class LoginTest extends AppTestBase {

    /**
     * Kept so the first test can read the user the main screen loads after the login; both fields
     * are rebuilt before every test.
     */
    private MainActivity main;
    private LoginActivity login;

    @Before
    public void openLogin() {
        // Clearing first matters: a token left by an earlier test would let the stored-token check
        // pass without any login.
        PrefsHub.clearUserPrefs();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity.start(main, "");
        // startNext picks up the LoginActivity that the start call above launched from the main
        // activity.
        login = startNext(LoginActivity.class);
    }

    @Test
    public void codeThenLoginStoresTheUserAndTheMainScreenLoadsIt() throws Exception {
        // Every answer is registered before the click, because the request goes out as soon as the
        // button is pressed.
        server.answer("MemberApi.getLoginSms", "{\"success\":true,\"error\":\"\",\"message\":\"验证码已发送\"}");
        server.answer("MemberApi.vCodeLogin", "{\"success\":true,\"error\":\"\",\"message\":\"ok\",\"data\":"
                + "{\"token\":\"tk-1\",\"nickName\":\"小明\",\"mobile\":\"13812345678\",\"hxCode\":\"hx1\",\"csmId\":\"7\"}}");
        server.answer("MemberApi.getUserInfo", "{\"success\":true,\"error\":\"\",\"message\":\"ok\",\"data\":"
                + "{\"result\":{\"nickName\":\"小明\",\"mobile\":\"13812345678\",\"isRealNameAuth\":\"1\"}}}");
        ((EditText) login.findViewById(R.id.et_phone)).setText("13812345678");
        TextView getCode = login.findViewById(R.id.tv_get_verify);
        click(getCode);
        // The code button turning disabled is the sign that the request succeeded and the
        // countdown began.
        waitFor(() -> !getCode.isEnabled());
        assertEquals("13812345678", server.lastRequest("MemberApi.getLoginSms").params.get("phone"));
        // Either 60 or 59 is accepted because one countdown tick may already have passed when the
        // text is read.
        assertTrue(getCode.getText().toString().contains("60") || getCode.getText().toString().contains("59"));

        ((EditText) login.findViewById(R.id.et_verify_code)).setText("4321");
        // With the 11-digit number and a code entered, submit is expected to be enabled.
        assertTrue(login.findViewById(R.id.btn_submit).isEnabled());
        click(login.findViewById(R.id.btn_submit));
        // The login screen finishing marks the point at which vCodeLogin has been answered.
        waitFor(login::isFinishing);
        Map<String, String> sent = server.lastRequest("MemberApi.vCodeLogin").params;
        assertEquals("13812345678", sent.get("phone"));
        assertEquals("4321", sent.get("code"));
        assertEquals("tk-1", PrefsHub.getToken());
        // The main screen loads the user on its own after the login, so the test waits for it.
        waitFor(() -> main.getUserInfo() != null);
        assertEquals("小明", main.getUserInfo().getNickName());
        // getUserInfo must carry the token tk-1 that vCodeLogin returned.
        assertEquals("tk-1", server.lastRequest("MemberApi.getUserInfo").params.get("token"));
        // The client was built before the login; its requests now carry the new number.
        assertEquals("13812345678", server.lastRequest("MemberApi.getUserInfo").headers.get("mobilePhone"));
    }

    @Test
    public void malformedNumberOrEmptyCodeIsRefusedWithoutARequest() {
        ((EditText) login.findViewById(R.id.et_phone)).setText("138123");
        click(login.findViewById(R.id.tv_get_verify));
        assertEquals(login.getString(R.string.user_login_input_phone_tips), ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion reads the toast from the submit click, not the one left over
        // from above.
        ShadowToast.reset();

        ((EditText) login.findViewById(R.id.et_phone)).setText("13812345678");
        // The code field is still empty, so submit must be refused even with a valid number.
        click(login.findViewById(R.id.btn_submit));
        assertEquals(login.getString(R.string.user_login_input_code_tips), ShadowToast.getTextOfLatestToast());
        // Null means the server never received that method at all.
        assertNull(server.lastRequest("MemberApi.getLoginSms"));
        assertNull(server.lastRequest("MemberApi.vCodeLogin"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void failedAnswerShowsTheServerMessageAndFreesTheCodeButton() throws Exception {
        // The failure carries success false and a message that is expected to reach the user
        // unchanged as a toast.
        server.answer("MemberApi.getLoginSms", "{\"success\":false,\"error\":\"500\",\"message\":\"发送过于频繁\"}");
        ((EditText) login.findViewById(R.id.et_phone)).setText("13812345678");
        TextView getCode = login.findViewById(R.id.tv_get_verify);
        click(getCode);
        waitFor(() -> "发送过于频繁".equals(ShadowToast.getTextOfLatestToast()));
        // The button is enabled again, so the user can ask for a code once more.
        assertTrue(getCode.isEnabled());
        assertNull(server.lastRequest("MemberApi.vCodeLogin"));
    }
}
