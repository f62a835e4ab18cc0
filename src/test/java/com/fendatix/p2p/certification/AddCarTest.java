/*
 * Follows adding a car from the home screen: a licence photo is picked and uploaded, the server
 * reads it, the filled form is confirmed, and a car not in the user's own name needs extra proof
 * first. The @Before signs in, loads a home page with status 1 and a real-name-checked user, and
 * taps the add-car button. readLicence scripts a read whose realName is fixed but whose owner name
 * varies. That owner name decides the path: a match confirms at once with subjection 0, a company
 * goes through the business-licence screen with subjection 2, and another person goes through the
 * ID-card screen with subjection 1.
 */
package com.fendatix.p2p.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.fendatix.p2p.R;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.certification.activity.AddCarActivity;
import com.fendatix.p2p.ui.certification.activity.AddCarWaitStateActivity;
import com.fendatix.p2p.ui.certification.activity.BusiOtherAuthActivity;
import com.fendatix.p2p.ui.certification.activity.BusiOtherSubmitActivity;
import com.fendatix.p2p.ui.certification.activity.IdcardOtherAuthActivity;
import com.fendatix.p2p.ui.certification.activity.IdcardOtherSubmitActivity;
import com.fendatix.p2p.ui.certification.fragment.CarSubmitAuthFragment;
import com.fendatix.p2p.ui.main.MainActivity;
import com.fendatix.p2p.ui.main.fragment.HomeFragment;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Adding a car from the home screen: the licence photo read, the confirm form, and the proof for a company's or another person's car. */
public class AddCarTest extends CertTestBase {

    /**
     * The add-car screen opened before each test; every test drives it and the screens it starts.
     */
    private AddCarActivity add;

    @Before
    public void openAddCar() throws Exception {
        logIn();
        PrefsHub.setFirstIn(false);
        // Home status 1 gives the home screen whose add-car button is tapped below.
        server.answer("HomeApi.homePage", ok("{\"status\":1}"));
        server.answer("MemberApi.getUserInfo", ok("{\"result\":{\"nickName\":\"小明\",\"isRealNameAuth\":\"1\"}}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Reads HomeFragment's private homePage field by reflection, so the tap waits until both
        // the home page and the user info have loaded.
        waitFor(() -> ReflectionHelpers.getField(home, "homePage") != null && main.getUserInfo() != null);
        // Drops any starts queued while the main screen loaded, so startNext takes the one the
        // add-car tap starts.
        shadowOf(app).clearNextStartedActivities();
        click(home.getView().findViewById(R.id.btn_add_car));
        add = startNext(AddCarActivity.class);
    }

    /** The licence photo picked and read as the stand-in answers; waits for the confirm form. */
    private void readLicence(String owner) throws Exception {
        server.answer("AuthApi.getDrivingLicenseIn", ok("{\"carNo\":\"粤B12345\",\"name\":\"" + owner + "\",\"realName\":\"张三\","
                + "\"vin\":\"LVV123\",\"engineNo\":\"E88\",\"registerDate\":\"2018-05-02\"}"));
        pickPhoto(add, R.id.iv_car_not_auth);
        // The car number field exists only once a read has filled the confirm form.
        waitFor(() -> add.findViewById(R.id.tv_car_number) != null);
    }

    private Fragment shown() {
        // Returns the fragment now in empty_container: the photo page, the confirm form, or the
        // state page.
        return add.getSupportFragmentManager().findFragmentById(R.id.empty_container);
    }

    @Test
    public void ownLicenceIsReadConfirmedAndTheCarAdded() throws Exception {
        readLicence("张三");
        String photoUrl = server.lastRequest("uploadImageFile").params.get("file");
        // The URL recorded for the upload is passed on as the read request's photoUrl.
        assertEquals(photoUrl, server.lastRequest("AuthApi.getDrivingLicenseIn").params.get("photoUrl"));
        assertEquals("粤B12345", text(add, R.id.tv_car_number));
        assertEquals("张三", text(add, R.id.tv_owner));
        assertEquals("LVV123", text(add, R.id.tv_car_vin));
        assertEquals("E88", text(add, R.id.tv_car_engine_no));
        assertEquals("2018-05-02", text(add, R.id.tv_car_register_date));

        server.answer("AuthApi.confirmDrivingLicen", ok("null"));
        click(add.findViewById(R.id.btn_submit));
        waitFor(() -> add.findViewById(R.id.tv_auth_state_tips) != null);
        Map<String, String> sent = server.lastRequest("AuthApi.confirmDrivingLicen").params;
        assertEquals("粤B12345", sent.get("carNo"));
        assertEquals("LVV123", sent.get("vin"));
        assertEquals("E88", sent.get("engineNo"));
        assertEquals("2018-05-02", sent.get("registerDate"));
        assertEquals("张三", sent.get("name"));
        assertEquals(photoUrl, sent.get("photoUrl"));
        // flag 1 marks the form as sent unedited; subjection 0 marks the user's own car.
        assertEquals("1", sent.get("flag"));
        assertEquals("0", sent.get("subjection"));
        assertEquals(add.getString(R.string.authstate_car_success_tips), text(add, R.id.tv_auth_state_tips));
        click(add.findViewById(R.id.btn_submit));
        // On the state page the submit button closes the add-car screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void editedLicenceWaitsForReview() throws Exception {
        readLicence("张三");
        click(add.findViewById(R.id.car_engine_no_layout));
        // The engine-number row opens an input dialog inside the form fragment's child manager, so
        // that manager is searched, not the activity's.
        typeIn(shown().getChildFragmentManager(), "E99");
        server.answer("AuthApi.confirmDrivingLicen", ok("null"));
        click(add.findViewById(R.id.btn_submit));
        waitFor(() -> add.findViewById(R.id.tv_auth_state_tips) != null);
        assertEquals("E99", server.lastRequest("AuthApi.confirmDrivingLicen").params.get("engineNo"));
        // With a field edited, flag turns 0 and the state page shows the waiting text, not the
        // success text.
        assertEquals("0", server.lastRequest("AuthApi.confirmDrivingLicen").params.get("flag"));
        assertEquals(add.getString(R.string.authstate_car_waiting_tips), text(add, R.id.tv_auth_state_tips));
    }

    @Test
    public void unreadableOrRefusedLicenceKeepsThePhotoPage() throws Exception {
        // This reply has only the car number and name, with no VIN, engine number or date. It is
        // treated as unreadable, and a toast asks for a new scan.
        server.answer("AuthApi.getDrivingLicenseIn", ok("{\"carNo\":\"粤B12345\",\"name\":\"张三\"}"));
        pickPhoto(add, R.id.iv_car_not_auth);
        waitFor(() -> "请重新扫描~".equals(ShadowToast.getTextOfLatestToast()));

        // A failed read shows the server's own message as the toast.
        server.answer("AuthApi.getDrivingLicenseIn", failed("行驶证识别失败"));
        pickPhoto(add, R.id.iv_car_not_auth);
        waitFor(() -> "行驶证识别失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(add.findViewById(R.id.tv_car_number));
        // After both failures the form never appeared and the photo view is still on screen.
        assertTrue(add.findViewById(R.id.iv_car_not_auth).isShown());
    }

    @Test
    public void companyCarIsSentWithTheBusinessLicenceAndLandline() throws Exception {
        readLicence("深圳市蓝途科技有限公司");
        click(add.findViewById(R.id.btn_submit));
        BusiOtherSubmitActivity busi = startNext(BusiOtherSubmitActivity.class);
        // For a company owner, the first submit only opens the proof screen; nothing is confirmed
        // yet.
        assertNull(server.lastRequest("AuthApi.confirmDrivingLicen"));
        click(busi.findViewById(R.id.btn_submit));
        // Submitting before the licence is uploaded is refused with a toast.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

        click(busi.findViewById(R.id.license_layout));
        BusiOtherAuthActivity licence = startNext(BusiOtherAuthActivity.class);
        pickPhoto(licence, R.id.iv_busi_auth);
        // The licence screen closes itself once its photo is uploaded, and the proof screen then
        // marks the licence as uploaded.
        waitFor(licence::isFinishing);
        String licenceUrl = server.lastRequest("uploadImageFile").params.get("file");
        assertEquals("已上传", text(busi, R.id.tv_license_tips));
        // The previous submit tap was less than a second ago, so the clock is advanced for this
        // tap to count.
        later();
        click(busi.findViewById(R.id.btn_submit));
        assertEquals("请输入企业座机号", ShadowToast.getTextOfLatestToast());

        click(busi.findViewById(R.id.phone_layout));
        // The landline dialog belongs to the proof activity itself, so its fragment manager is
        // searched.
        typeIn(busi.getSupportFragmentManager(), "0755-12345678");
        server.answer("AuthApi.confirmDrivingLicen", ok("null"));
        later();
        click(busi.findViewById(R.id.btn_submit));
        waitFor(busi::isFinishing);
        Map<String, String> sent = server.lastRequest("AuthApi.confirmDrivingLicen").params;
        assertEquals("2", sent.get("subjection"));
        assertEquals("深圳市蓝途科技有限公司", sent.get("name"));
        // The uploaded licence URL is sent as enterpriseLicense, and the typed landline as
        // enterpriseMobile.
        assertEquals(licenceUrl, sent.get("enterpriseLicense"));
        assertEquals("0755-12345678", sent.get("enterpriseMobile"));
        AddCarWaitStateActivity waiting = startNext(AddCarWaitStateActivity.class);
        assertEquals(add.getString(R.string.authstate_car_waiting_tips), text(waiting, R.id.tv_auth_state_tips));
        // Confirming closes both the proof screen and the add-car screen, and opens the waiting
        // state screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void otherPersonsCarIsSentWithTheOwnersIdCardAndMobile() throws Exception {
        readLicence("李四");
        click(add.findViewById(R.id.btn_submit));
        IdcardOtherSubmitActivity other = startNext(IdcardOtherSubmitActivity.class);
        click(other.findViewById(R.id.btn_submit));
        assertEquals("请上传身份证", ShadowToast.getTextOfLatestToast());

        click(other.findViewById(R.id.idcard_layout));
        IdcardOtherAuthActivity idcard = startNext(IdcardOtherAuthActivity.class);
        takePhoto(idcard, R.id.iv_idcard_not_auth);
        waitFor(idcard::isFinishing);
        String idcardUrl = server.lastRequest("uploadImageFile").params.get("file");
        // The owner's ID-card photo is only uploaded; unlike the real-name check, it is never sent
        // to be read.
        assertNull(server.lastRequest("AuthApi.cameraMemberRealAut"));
        assertEquals("已上传", text(other, R.id.tv_idcard_tips));

        click(other.findViewById(R.id.phone_layout));
        typeIn(other.getSupportFragmentManager(), "13900001111");
        server.answer("AuthApi.confirmDrivingLicen", ok("null"));
        later();
        click(other.findViewById(R.id.btn_submit));
        waitFor(other::isFinishing);
        Map<String, String> sent = server.lastRequest("AuthApi.confirmDrivingLicen").params;
        assertEquals("1", sent.get("subjection"));
        assertEquals("李四", sent.get("name"));
        // The ID-card URL is sent as ownerIdCard, and the typed mobile as ownerMobile.
        assertEquals(idcardUrl, sent.get("ownerIdCard"));
        assertEquals("13900001111", sent.get("ownerMobile"));
        startNext(AddCarWaitStateActivity.class);
        assertTrue(add.isFinishing());
    }
}
