/*
 * Tests for the share-plan wizard before its last step, and for the picture viewer. The
 * introduction picks the next step from the home page's isLongRental flag, and an event-bus result
 * closes the wizard's screens. Picture slots are fed by answering the camera, gallery and crop
 * screens the app starts for results. The helpers copy a small generated JPEG to where each of
 * those screens was told to write. The insurance and car-info steps are checked through the
 * CarInfoSubmitBean they pass forward. The other-settings screen is checked through its
 * setPpCarOther requests, and the viewer through its paging and a double-tap zoom.
 */
package com.fendatix.p2p.shareplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.widget.TouchImageView;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.bean.AddCarInfoBean;
import com.fendatix.p2p.bean.CarInfoSubmitBean;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.activity.OtherSetActivity;
import com.fendatix.p2p.ui.carservice.activity.SetCarFeatureActivity;
import com.fendatix.p2p.ui.carservice.activity.SharePlanCarInfoActivity;
import com.fendatix.p2p.ui.carservice.activity.SharePlanInsuranceActivity;
import com.fendatix.p2p.ui.carservice.activity.SharePlanRentInfoActivity;
import com.fendatix.p2p.ui.carservice.activity.ShowPictureActivity;
import com.fendatix.p2p.ui.order.activity.SharePlanIntroduceActivity;
import com.kyleduo.switchbutton.SwitchButton;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The share-plan wizard from the home screen's share button: introduction, insurance, car info; the picture viewer. */
public class SharePlanWizardTest extends SharePlanTestBase {

    @Test
    public void introductionOpensTheStepForTheCarsCaseAndClosesWhenTheWizardEnds() throws Exception {
        // With isLongRental false, the introduction's submit leads to the insurance step.
        tapShare("{\"status\":4,\"ppCarId\":12,\"isLongRental\":false}");
        SharePlanIntroduceActivity intro = startNext(SharePlanIntroduceActivity.class);
        tap(intro.findViewById(R.id.btn_submit));
        startNext(SharePlanInsuranceActivity.class);

        // With isLongRental true, the insurance step is skipped, and car info opens in processMode
        // 1 without a bean.
        tapShare("{\"status\":4,\"ppCarId\":12,\"isLongRental\":true}");
        SharePlanIntroduceActivity longRental = startNext(SharePlanIntroduceActivity.class);
        tap(longRental.findViewById(R.id.btn_submit));
        SharePlanCarInfoActivity carInfo = startNext(SharePlanCarInfoActivity.class);
        assertEquals(1, carInfo.getIntent().getIntExtra("processMode", 0));
        assertNull(carInfo.getIntent().getParcelableExtra("carInfoSubmitBean"));

        // Posting a ResultHolder with 25 finishes both the introduction and the car-info screen
        // that are still open.
        EventBusUtils.post(new ResultHolder(25));
        assertTrue(longRental.isFinishing());
        assertTrue(carInfo.isFinishing());
    }

    /** A small picture as the camera or the gallery leaves it. */
    private File picture(String name) throws Exception {
        // A 32 by 18 JPEG is enough to go through the app's upload and crop paths; a file with the
        // same name is overwritten on each call.
        File file = new File(app.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps the view, picks the sheet entry and returns the request the app started for its result. */
    private ShadowActivity.IntentForResult chooseSource(Activity activity, int viewId, int entry) {
        // Clearing the started queue first leaves the for-result request read below as the one
        // this tap made.
        shadowOf(app).clearNextStartedActivities();
        tap(activity.findViewById(viewId));
        // The sheet entries are matched by the text of the string resource, so the entry argument
        // is a string id.
        assertTrue(tapText(dialogView(), activity.getString(entry)));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Answers the camera the app started: it writes the picture where the app asked; returns that file. */
    private File takePhoto(Activity activity, int viewId) throws Exception {
        // The camera writes to the EXTRA_OUTPUT Uri and returns no data, so the result intent is
        // null.
        ShadowActivity.IntentForResult camera = chooseSource(activity, viewId, R.string.take_photo);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri path begins with /external/, which is dropped and the rest resolved under
        // external storage, e.g. /external/a/b.jpg becomes a/b.jpg there.
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        // Files.copy without a replace option throws if the target already exists, so each call
        // needs a fresh output path.
        Files.copy(picture("cam.jpg").toPath(), shot.toPath());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return shot;
    }

    /** Picks the index in the wheel dialog the screen shows and confirms it. */
    private static void pickWheel(int index) {
        View root = dialogView();
        ((NumberPicker) find(root, v -> v instanceof NumberPicker)).setValue(index);
        assertTrue(tapText(root, "确定"));
    }

    @Test
    public void insuranceUploadsBothPoliciesAndOpensTheCarInfoStep() throws Exception {
        server.answer("CarApi.getInsurances", ok("{\"list\":[{\"id\":3,\"name\":\"平安保险\"},{\"id\":5,\"name\":\"人保财险\"}]}"));
        // The camera entry needs the camera permission and mounted external storage, or the
        // capture is not started.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SharePlanIntroduceActivity intro = Robolectric.buildActivity(SharePlanIntroduceActivity.class).setup().get();
        tap(intro.findViewById(R.id.btn_submit));
        SharePlanInsuranceActivity ins = startNext(SharePlanInsuranceActivity.class);
        waitFor(() -> server.lastRequest("CarApi.getInsurances") != null);

        // Submitting with no policy pictures stops at the compulsory-policy toast.
        tap(ins.findViewById(R.id.btn_submit));
        assertEquals("请上传交强险保单照片", ShadowToast.getTextOfLatestToast());

        // Compulsory policy from the camera.
        takePhoto(ins, R.id.tv_tci_upload);
        waitFor(() -> ins.findViewById(R.id.iv_tci_clear).getVisibility() == View.VISIBLE);
        // The file value sent with the upload is what the image view later loads, so it is used as
        // the picture's address.
        String tciUrl = server.lastRequest("uploadImageFile").params.get("file");
        waitFor(() -> tciUrl.equals(shownUrl(ins.findViewById(R.id.iv_tci))));

        // Commercial policy from the gallery.
        ShadowActivity.IntentForResult gallery = chooseSource(ins, R.id.tv_vci_upload, R.string.select_photo);
        shadowOf(ins).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("pick.jpg"))));
        waitFor(() -> ins.findViewById(R.id.iv_vci_clear).getVisibility() == View.VISIBLE);
        String vciUrl = server.lastRequest("uploadImageFile").params.get("file");
        waitFor(() -> vciUrl.equals(shownUrl(ins.findViewById(R.id.iv_vci))));

        // With both pictures in place, the next check is the compulsory insurer, which is still
        // unset.
        tap(ins.findViewById(R.id.btn_submit));
        assertEquals("请选择交强险保险公司", ShadowToast.getTextOfLatestToast());
        tap(ins.findViewById(R.id.tv_tci));
        // Index 0 picks the insurer with id 3 and index 1 the one with id 5, following the order
        // of the list answer.
        pickWheel(0);
        tap(ins.findViewById(R.id.tv_vci));
        pickWheel(1);

        tap(ins.findViewById(R.id.btn_submit));
        SharePlanCarInfoActivity carInfo = startNext(SharePlanCarInfoActivity.class);
        // The next step gets the policy addresses and the two insurer ids through the bean extra.
        CarInfoSubmitBean bean = carInfo.getIntent().getParcelableExtra("carInfoSubmitBean");
        assertEquals(tciUrl, bean.getStrongRiskPic());
        assertEquals(vciUrl, bean.getBussinessRiskPic());
        assertEquals(3, bean.getStrongRiskCompany());
        assertEquals(5, bean.getBussinessRiskCompany());
    }

    /** Answers a gallery pick, then the crop screen the app opens for it, with a cropped picture. */
    private void pickAndCrop(Activity activity, int slotId) throws Exception {
        ShadowActivity.IntentForResult pick = chooseSource(activity, slotId, R.string.select_photo);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("p.jpg"))));
        crop(activity);
    }

    /** Answers the crop screen the app opened with a cropped picture; returns the picture it was given. */
    private Uri crop(Activity activity) throws Exception {
        // Every picture taken from the gallery or the camera goes to the crop screen next, which
        // the class-name check confirms.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The cropped picture must exist at the output Uri before the result arrives, because the
        // app reads it from there; REPLACE_EXISTING lets the same path be written again.
        Files.copy(picture("c.jpg").toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        // The input Uri tells which picture was cropped, so a caller can match it to the file it
        // supplied.
        return crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
    }

    private SharePlanCarInfoActivity openCarInfo() throws Exception {
        return openCarInfo("");
    }

    /**
     * preview lists picture addresses separated by commas; carConfigs 1 marks the first feature as
     * chosen; autoOrder 0 and autoOffline 20 set the starting state of the other settings.
     */
    private SharePlanCarInfoActivity openCarInfo(String preview) throws Exception {
        PrefsHub.setReservedUserSlotB("12");
        server.answer("CarApi.getPPCarInfo", ok("{\"modelName\":\"比亚迪e5\",\"preview\":\"" + preview + "\",\"carConfigs\":\"1\",\"autoOrder\":0,\"autoOffline\":\"20\","
                + "\"carConfigList\":[{\"id\":1,\"name\":\"倒车雷达\"},{\"id\":2,\"name\":\"蓝牙\"}],"
                + "\"carRequireList\":[{\"id\":7,\"name\":\"禁止吸烟\"},{\"id\":8,\"name\":\"禁止宠物\"}]}"));
        CarInfoSubmitBean bean = new CarInfoSubmitBean();
        bean.setStrongRiskPic("http://x/tci.jpg");
        Activity host = Robolectric.buildActivity(SharePlanIntroduceActivity.class).setup().get();
        // The bean carries only the compulsory-policy picture, which must still be in the bean
        // passed to the rent step.
        SharePlanCarInfoActivity.start(host, bean, 0);
        SharePlanCarInfoActivity carInfo = startNext(SharePlanCarInfoActivity.class);
        // The car name comes from the getPPCarInfo answer, so it being shown means the catalogue
        // lists are bound.
        waitFor(() -> "比亚迪e5".equals(text(carInfo.findViewById(R.id.tv_car_name))));
        return carInfo;
    }

    @Test
    public void carInfoTakesPhotosFeaturesAndRequirementsToTheRentInfoStep() throws Exception {
        SharePlanCarInfoActivity carInfo = openCarInfo();
        pickAndCrop(carInfo, R.id.iv_left_front);
        waitFor(() -> carInfo.findViewById(R.id.iv_left_front_clear).getVisibility() == View.VISIBLE);
        String first = server.lastRequest("uploadImageFile").params.get("file");
        // With only one photo uploaded, submit is refused, because at least two are needed.
        tap(carInfo.findViewById(R.id.btn_submit));
        assertEquals("请至少上传两张车辆照片，否则无法通过审核", ShadowToast.getTextOfLatestToast());
        pickAndCrop(carInfo, R.id.iv_right_back);
        waitFor(() -> carInfo.findViewById(R.id.iv_right_back_clear).getVisibility() == View.VISIBLE);
        String second = server.lastRequest("uploadImageFile").params.get("file");

        // Features: the picker gets the catalogue, the user adds one and writes an "other" one.
        tap(carInfo.findViewById(R.id.tv_add));
        ShadowActivity.IntentForResult pick = shadowOf(carInfo).getNextStartedActivityForResult();
        // The feature screen is built from the for-result intent so it receives the catalogue and
        // current choice; row 0 comes checked from carConfigs 1.
        SetCarFeatureActivity features = Robolectric.buildActivity(SetCarFeatureActivity.class, pick.intent).setup().get();
        ListView list = features.findViewById(R.id.listview);
        assertTrue(list.isItemChecked(0));
        list.setItemChecked(1, true);
        list.setItemChecked(2, true);
        ((EditText) features.findViewById(R.id.et_other)).setText("行车记录仪");
        tap(features.findViewById(R.id.btn_submit));
        // The two activities are not linked by the runner, so the feature screen's result is
        // passed back to car info by hand.
        shadowOf(carInfo).receiveResult(pick.intent, shadowOf(features).getResultCode(), shadowOf(features).getResultIntent());

        // The first requirement chip is id 7, the only requirement expected in the bean.
        tap(((ViewGroup) carInfo.findViewById(R.id.flowlayout_require)).getChildAt(0));
        ((CheckBox) carInfo.findViewById(R.id.ck_other_agreement)).setChecked(true);
        ((EditText) carInfo.findViewById(R.id.et_other_input)).setText("不接受长途");
        shadowOf(app).clearNextStartedActivities();
        tap(carInfo.findViewById(R.id.btn_submit));

        SharePlanRentInfoActivity rent = startNext(SharePlanRentInfoActivity.class);
        CarInfoSubmitBean bean = rent.getIntent().getParcelableExtra("carInfoSubmitBean");
        // The picture addresses are joined with a comma in the order the slots were filled.
        assertEquals(first + "," + second, bean.getPic());
        assertEquals("1,2", bean.getCarConfigs());
        assertEquals("行车记录仪", bean.getOtherCarConfig());
        assertEquals("7", bean.getCarRequires());
        assertEquals("不接受长途", bean.getOtherRequire());
        assertEquals("http://x/tci.jpg", bean.getStrongRiskPic());
    }

    @Test
    public void carPhotoFromTheCameraIsCroppedUploadedAndShown() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SharePlanCarInfoActivity carInfo = openCarInfo();
        File shot = takePhoto(carInfo, R.id.iv_central_control);
        // The crop screen's input is the photo file the camera wrote, which shows the camera path
        // also goes through cropping.
        assertEquals(Uri.fromFile(shot), crop(carInfo));
        waitFor(() -> carInfo.findViewById(R.id.iv_central_control_clear).getVisibility() == View.VISIBLE);
        String url = server.lastRequest("uploadImageFile").params.get("file");
        waitFor(() -> url.equals(shownUrl(carInfo.findViewById(R.id.iv_central_control))));
    }

    @Test
    public void otherSettingsSendEachChangeAndUndoARefusedOne() throws Exception {
        SharePlanCarInfoActivity carInfo = openCarInfo();
        assertTrue(tapText(carInfo.getWindow().getDecorView(), "其他设置"));
        OtherSetActivity other = startNext(OtherSetActivity.class);
        SwitchButton autoOrder = other.findViewById(R.id.sb_operator);
        // With autoOrder 0 in the car answer, the auto-order switch starts checked.
        assertTrue(autoOrder.isChecked());
        assertEquals("电量低于20%", text(other.findViewById(R.id.tv_elec_percent)));

        // No answer is queued for setPpCarOther, so the change fails and the switch goes back to
        // checked after the request with otherType 1.
        tap(autoOrder);
        waitFor(() -> autoOrder.isChecked());
        assertEquals("1", server.lastRequest("CarApi.setPpCarOther").params.get("otherType"));

        // With a successful answer, the switch stays off, and the car-info screen's bean now holds
        // autoOrder 1.
        server.answer("CarApi.setPpCarOther", ok("null"));
        tap(autoOrder);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!autoOrder.isChecked());
        assertEquals(1, ((AddCarInfoBean) ReflectionHelpers.getField(carInfo, "carInfo")).isAutoOrder());

        tap(other.findViewById(R.id.elec_layout));
        // Wheel index 29 is sent as remark 30, so the percent is index plus one; this change goes
        // with otherType -1.
        pickWheel(29);
        waitFor(() -> "30".equals(server.lastRequest("CarApi.setPpCarOther").params.get("remark")));
        assertEquals("-1", server.lastRequest("CarApi.setPpCarOther").params.get("otherType"));
        assertEquals("电量低于30%", text(other.findViewById(R.id.tv_elec_percent)));
    }

    @Test
    public void pictureViewerOpensAtTheTappedPicturePagesAndZooms() throws Exception {
        String base = App.getConfig().getBaseUrl() + "files/";
        SharePlanCarInfoActivity carInfo = openCarInfo(base + "a.jpg," + base + "b.jpg," + base + "c.jpg");
        shadowOf(app).clearNextStartedActivities();
        // The right-back slot holds the second preview picture, so the viewer opens on page 2 of
        // 3.
        tap(carInfo.findViewById(R.id.iv_right_back));
        ShowPictureActivity viewer = startNext(ShowPictureActivity.class);
        drawFrame(viewer);
        TextView title = viewer.findViewById(R.id.tv_title);
        assertEquals("2/3", text(title));
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        assertEquals("3/3", text(title));
        drawFrame(viewer);

        // After moving to page 3, the pager's last child view holds the third picture.
        TouchImageView picture = (TouchImageView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.tiv_content);
        assertEquals(base + "c.jpg", shownUrl(picture));
        long t = SystemClock.uptimeMillis();
        // Two down-up taps 100 ms apart at the same point form a double tap, which zooms the
        // picture to scale 2.
        for (long at : new long[]{t, t + 100}) {
            picture.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 200, 200, 0));
            picture.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 200, 200, 0));
        }
        assertEquals(2f, (float) ReflectionHelpers.getField(picture, "scale"), 0.01f);
    }
}
