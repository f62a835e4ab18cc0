/*
 * Robolectric tests for the user profile screen. A @Before step sets the marketing flag to "0",
 * opens the main screen and enters the profile before each test. Edits follow one path: tap a row,
 * drive the started editor or the picker, then check the MemberApi.updateMemberInfo parameters and
 * the profile text. Avatar tests feed results through the shadow activity in order: gallery or
 * camera first, then the crop result, then the upload. Log out is checked through the stored token
 * and the main screen's login redirect.
 */
package com.fendatix.p2p.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.fendatix.p2p.R;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.certification.activity.AuthInfoActivity;
import com.fendatix.p2p.ui.login.activity.LoginActivity;
import com.fendatix.p2p.ui.user.activity.ModifyAddressActivity;
import com.fendatix.p2p.ui.user.activity.ModifyNickNameActivity;
import com.fendatix.p2p.ui.user.activity.UserInfoActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The user's profile, opened from the main screen: what it shows, each edit, and log out. */
public class UserProfileTest extends UserTestBase {

    /**
     * The screen entered in openProfile; each test starts from a freshly opened instance.
     */
    private UserInfoActivity profile;

    @Before
    public void openProfile() throws Exception {
        PrefsHub.setReservedFlag("0");
        openMain();
        profile = enter(R.id.main_user, UserInfoActivity.class);
    }

    @Test
    public void profileShowsTheUserAndKeepsTheMarketingSwitch() {
        assertEquals("小明", text(profile, R.id.tv_nickname));
        assertEquals("小明", text(profile, R.id.tv_username));
        // The phone number is shown masked, with the middle four digits replaced.
        assertEquals("138****5678", text(profile, R.id.tv_mobile));
        assertEquals("广东省 深圳市 南山区", text(profile, R.id.tv_address));
        assertEquals("科技园1号", text(profile, R.id.tv_detail_address));
        assertEquals(profile.getString(R.string.usercenter_auth_success), text(profile, R.id.tv_auth_tips));
        CompoundButton marketing = profile.findViewById(R.id.sb_operator);
        assertFalse(marketing.isChecked());
        marketing.setChecked(true);
        // Checking the switch writes the flag straight away, with no save step.
        assertTrue(PrefsHub.isReservedFlagSet());

        click(profile.findViewById(R.id.auth_layout));
        assertEquals(AuthInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedAvatarIsCroppedUploadedAndSaved() throws Exception {
        server.answer("MemberApi.updateMemberInfo", String.format(OK, "头像已保存", "null"));
        click(profile.findViewById(R.id.avatar_layout));
        // The avatar row opens a dialog, and its pick-photo option starts the gallery for a
        // result.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), profile.getString(R.string.select_photo)));
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        // A real JPEG file is written, so whatever reads the returned URI gets a decodable image.
        File photo = File.createTempFile("photo", ".jpg");
        writePhoto(photo);
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(photo), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // The crop returns the same file as its output, and that output is what gets uploaded.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));

        waitFor(() -> server.lastRequest("MemberApi.updateMemberInfo") != null);
        String header = server.lastRequest("MemberApi.updateMemberInfo").params.get("header");
        // The header sent is an http URL, the uploaded image's address, rather than the local file
        // path.
        assertTrue(header, header.startsWith("http://"));
        // Only the header changes, so the nickname goes out empty.
        assertEquals("", server.lastRequest("MemberApi.updateMemberInfo").params.get("nickName"));
        // The saved profile is loaded again for the main screen.
        waitFor(() -> count("MemberApi.getUserInfo") == 2);
    }

    /**
     * Writes a 40×40 ARGB bitmap as a JPEG at quality 90; try-with-resources closes the stream
     * even if compress throws.
     */
    private static void writePhoto(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void takenAvatarIsCroppedAndUploaded() throws Exception {
        server.answer("MemberApi.updateMemberInfo", String.format(OK, "头像已保存", "null"));
        // The take-photo path needs camera permission and mounted external storage before it
        // starts the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(profile.findViewById(R.id.avatar_layout));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), profile.getString(R.string.take_photo)));
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera's output URI path starts with /external/; stripping that prefix and resolving
        // the rest under external storage gives the file to fill. For example, /external/a.jpg
        // becomes <storage>/a.jpg.
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        writePhoto(shot);
        // The camera result carries no data intent, so the screen must use the output location it
        // chose itself.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(shot), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(shot)));
        waitFor(() -> server.lastRequest("MemberApi.updateMemberInfo") != null);
        assertTrue(server.lastRequest("MemberApi.updateMemberInfo").params.get("header").startsWith("http://"));
    }

    @Test
    public void photoTakenWhileTheProfileWasRecreatedGoesToTheCrop() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A second profile built through a controller with the same intent, so it can be recreated
        // while the camera is open.
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class, profile.getIntent()).setup();
        click(screen.get().findViewById(R.id.avatar_layout));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), profile.getString(R.string.take_photo)));
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        writePhoto(shot);

        // The result arrives at the recreated instance, and the crop still gets the shot's URI, so
        // the chosen output location survives recreation.
        screen.recreate();
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(shot), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void nicknameIsEditedSavedAndShown() throws Exception {
        server.answer("MemberApi.updateMemberInfo", String.format(OK, "修改成功", "null"));
        click(profile.findViewById(R.id.nickname_layout));
        ModifyNickNameActivity edit = startNext(ModifyNickNameActivity.class);
        // The editor opens prefilled with the current nickname.
        assertEquals("小明", text(edit, R.id.et_nickname));
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("小红");
        click(edit.findViewById(R.id.btn_submit));
        // The editor closes only after the server accepts the name.
        waitFor(edit::isFinishing);
        assertEquals("小红", server.lastRequest("MemberApi.updateMemberInfo").params.get("nickName"));
        assertEquals("tk-1", server.lastRequest("MemberApi.updateMemberInfo").params.get("token"));
        // The new nickname is shown on the profile that is still open underneath.
        assertEquals("小红", text(profile, R.id.tv_nickname));
    }

    @Test
    public void refusedNicknameKeepsTheEditorOpen() throws Exception {
        server.answer("MemberApi.updateMemberInfo", String.format(FAIL, "昵称含敏感词"));
        click(profile.findViewById(R.id.nickname_layout));
        ModifyNickNameActivity edit = startNext(ModifyNickNameActivity.class);
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("  ");
        // A name made only of spaces keeps submit disabled.
        assertFalse(edit.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("坏名字");
        click(edit.findViewById(R.id.btn_submit));
        waitFor(() -> ShadowToast.showedToast("昵称含敏感词"));
        // A FAIL answer shows the server's message, leaves the editor open and leaves the profile
        // nickname unchanged.
        assertFalse(edit.isFinishing());
        assertEquals("小明", text(profile, R.id.tv_nickname));
    }

    @Test
    public void addressIsCutAtFiftyCharactersSavedAndShown() throws Exception {
        server.answer("MemberApi.updateMemberInfo", String.format(OK, "修改成功", "null"));
        click(profile.findViewById(R.id.address_detail_layout));
        ModifyAddressActivity edit = startNext(ModifyAddressActivity.class);
        assertEquals("科技园1号", text(edit, R.id.et_address));
        // Six copies of a ten-character segment give 60 characters, which is more than the
        // 50-character limit.
        StringBuilder longAddress = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            longAddress.append("高新南一道1234号");
        }
        ((EditText) edit.findViewById(R.id.et_address)).setText(longAddress);
        // The field keeps only the first 50 characters, and the counter reads 50/50.
        assertEquals(50, text(edit, R.id.et_address).length());
        assertEquals("50/50", text(edit, R.id.tv_input_count));
        click(edit.findViewById(R.id.btn_submit));
        waitFor(edit::isFinishing);
        String sent = server.lastRequest("MemberApi.updateMemberInfo").params.get("address");
        // The saved address is exactly the first 50 characters of the typed text.
        assertEquals(longAddress.substring(0, 50), sent);
        assertEquals(sent, text(profile, R.id.tv_detail_address));
    }

    @Test
    public void areaIsPickedFromTheProvincesAndSaved() throws Exception {
        server.answer("MemberApi.updateMemberInfo", String.format(OK, "地区已保存", "null"));
        click(profile.findViewById(R.id.address_layout));
        // The area picker appears asynchronously, so the test retries until its confirm button can
        // be clicked, accepting the first province, city and district.
        waitFor(() -> clickText(profile.getWindow().getDecorView(), "确定"));
        assertEquals("北京市 北京市 东城区", text(profile, R.id.tv_address));
        waitFor(() -> server.lastRequest("MemberApi.updateMemberInfo") != null);
        // The chosen district's code goes out as area, and the detailed address goes out empty.
        assertEquals("110101", server.lastRequest("MemberApi.updateMemberInfo").params.get("area"));
        assertEquals("", server.lastRequest("MemberApi.updateMemberInfo").params.get("address"));
    }

    @Test
    public void logOutClearsTheUserAndTheMainScreenAsksForLogin() throws Exception {
        // On the profile screen, btn_submit is the log-out button.
        click(profile.findViewById(R.id.btn_submit));
        assertTrue(profile.isFinishing());
        assertEquals("", PrefsHub.getToken());
        // The main screen drops its user info asynchronously after log out.
        waitFor(() -> main.getUserInfo() == null);
        click(main.findViewById(R.id.main_wallet));
        // A wallet tap without a user opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Log out sends no profile update.
        assertNull(server.lastRequest("MemberApi.updateMemberInfo"));
    }
}
