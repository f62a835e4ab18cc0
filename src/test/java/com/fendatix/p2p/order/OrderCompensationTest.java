/*
 * Covers compensation from the owner's side: the claim page and its ordered checks, the hiding of
 * the claim action late after the return, paying a breach fee from the balance, and the platform's
 * ruling page. The claim test walks the checks in the order the page enforces them: reason, then
 * picture, then amount, then a valid amount. Between the checks it picks a picture through a faked
 * gallery result and captures the uploaded URL, which must reappear in the claim. Each test
 * registers the server answers before the tap that causes the request.
 */
package com.fendatix.p2p.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.ui.order.activity.CompensationHandleActivity;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;
import com.fendatix.p2p.ui.order.activity.PayCompensationActivity;
import com.fendatix.p2p.ui.order.activity.PlatformDealResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Compensation: the owner's claim with its checks, paying a breach fee, and the platform's ruling. */
public class OrderCompensationTest extends OrderTestBase {

    @Test
    public void claimNeedsAReasonAPhotoAndAnAmountThenIsSent() throws Exception {
        // Status 2 with procesStatus 0 offers the claim as the right-hand action.
        OrderDetailActivity detail = openDetail(2, ",\"procesStatus\":0");
        assertEquals("申请赔偿", text(detail, R.id.tv_right));
        server.answer("OrderApi.compensationReason", ok("{\"list\":[{\"name\":\"车身划痕\"},{\"name\":\"内饰脏污\"}]}"));
        click(detail.findViewById(R.id.tv_right));
        CompensationHandleActivity claim = startNext(CompensationHandleActivity.class);
        ListView reasons = claim.findViewById(R.id.listview);
        // The reasons load asynchronously, so the test waits for both to be in the list before
        // tapping anything.
        waitFor(() -> reasons.getAdapter().getCount() == 2);
        View submit = claim.findViewById(R.id.btn_submit);
        click(submit);
        // With nothing chosen, the first check to fail is the reason.
        assertEquals("请选择赔偿原因", ShadowToast.getTextOfLatestToast());

        // Chooses the first reason, whose name must later be sent as types.
        reasons.performItemClick(null, 0, 0);
        aSecondLater();
        click(submit);
        assertEquals("请上传至少一张图片", ShadowToast.getTextOfLatestToast());

        // A picture from the gallery, uploaded to the server.
        RecyclerView pics = claim.findViewById(R.id.recycler_img);
        // The picture list needs a layout pass before it has a child to tap.
        drawFrame(claim);
        // Clears earlier starts so the next started-for-result intent is the gallery pick.
        shadowOf(claim).clearNextStartedActivities();
        click(pics.getChildAt(0));
        // The tapped slot opens a dialog, whose select-photo entry is found by its text.
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), claim.getString(R.string.select_photo)));
        // Kept so the faked result below is delivered against the same request.
        Intent pick = shadowOf(claim).getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), "scratch.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 64 by 40 bitmap written as PNG into a .jpg file; the content only has to be a
            // decodable image.
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Bytes before the upload, compared afterwards to show the user's file was not rewritten.
        byte[] picked = Files.readAllBytes(picture.toPath());
        // Delivers the gallery result as a file URI, as a picker returning this picture would.
        shadowOf(claim).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits for both the upload request and the list growing to two items, since the upload
        // and the list update happen asynchronously.
        waitFor(() -> server.lastRequest("uploadImageFile") != null && pics.getAdapter().getItemCount() == 2);
        // The uploaded URL is read from the request's file parameter and must come back unchanged
        // as pics in the claim.
        String url = server.lastRequest("uploadImageFile").params.get("file");
        // The upload sends an upright copy; the user's own picture stays as it was.
        assertArrayEquals(picked, Files.readAllBytes(picture.toPath()));

        aSecondLater();
        click(submit);
        // With a reason and a picture in place, the next check to fail is the missing amount.
        assertEquals("请输入申请赔偿金额", ShadowToast.getTextOfLatestToast());
        ((EditText) claim.findViewById(R.id.et_sum)).setText("0");
        aSecondLater();
        click(submit);
        // An amount of 0 fails the validity check, and no claim request has been sent yet.
        assertEquals("请输入合法申请赔偿金额", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("OrderApi.applyCompensation"));

        // Registered only now, so the lastRequest check just above shows nothing was sent earlier.
        server.answer("OrderApi.applyCompensation", ok("{}"));
        ((EditText) claim.findViewById(R.id.et_sum)).setText("200");
        aSecondLater();
        click(submit);
        waitFor(claim::isFinishing);
        assertEquals("申请赔偿提交成功", ShadowToast.getTextOfLatestToast());
        // The claim request carries the order id, the reason name, the uploaded URL and the
        // amount.
        java.util.Map<String, String> sent = server.lastRequest("OrderApi.applyCompensation").params;
        assertEquals("11", sent.get("orderId"));
        assertEquals("车身划痕", sent.get("types"));
        assertEquals(url, sent.get("pics"));
        // The amount of 200 is sent under the key type.
        assertEquals("200", sent.get("type"));
        // A successful claim is followed by a detail reload.
        waitFor(() -> server.lastRequest("OrderApi.ownerOrderDetial") != null);
    }

    @Test
    public void claimIsOfferedOnlyWithinFourHoursOfTheReturn() throws Exception {
        // retTime is 03:59 while the tests' clock reads 08:00, which is four hours and one minute
        // after the return, so the claim action is not shown.
        OrderDetailActivity detail = openDetail(2, ",\"procesStatus\":0,\"retTime\":\"2026-12-15 03:59:00\"");
        assertTrue(detail.findViewById(R.id.tv_right).getVisibility() != View.VISIBLE);
    }

    @Test
    public void breachFeeIsPaidDirectlyFromTheBalance() throws Exception {
        // Code 708 with canceBreach 30.0 shows the breach fee to pay.
        OrderDetailActivity detail = openDetail(708, ",\"canceBreach\":30.0");
        assertEquals("¥30.0", text(detail, R.id.tv_wait_pay_sum));
        // The pay page's balance request is answered before its page opens.
        server.answer("MemberApi.getUserInfo", ok("{\"result\":{\"balance\":\"100.00\"}}"));
        click(detail.findViewById(R.id.tv_pay_compensation));
        PayCompensationActivity pay = startNext(PayCompensationActivity.class);
        server.answer("OrderApi.ownerPayCancel", ok("{}"));
        // Choosing the balance sends payment type 0, as in the responsible cancel.
        click(pay.findViewById(R.id.rb_accout));
        click(pay.findViewById(R.id.btn_submit));
        waitFor(pay::isFinishing);
        assertEquals("0", server.lastRequest("OrderApi.ownerPayCancel").params.get("type"));
        // Paying the fee is its own request; it must not file a new cancel.
        assertNull(server.lastRequest("OrderApi.ownerApplyCancelOrder"));
    }

    @Test
    public void platformRulingShowsTheClaimAndTheResult() throws Exception {
        OrderDetailActivity detail = openDetail(901, "");
        server.answer("OrderApi.platformDeal", ok("{\"reason\":\"车身划痕\",\"otherReason\":\"后门\",\"money\":\"200\","
                + "\"status\":1,\"result\":\"支持车主\",\"addTime\":\"2026-12-16 09:00:00\"}"));
        // The ruling is opened from the status fragment's compensation row, not from the
        // activity's own views.
        click(detail.getSupportFragmentManager().findFragmentById(R.id.middle_detail_container_layout)
                .getView().findViewById(R.id.apply_compensation_layout));
        PlatformDealResultActivity deal = startNext(PlatformDealResultActivity.class);
        // Waits on the verdict text, which arrives asynchronously; the other fields come in the
        // same answer.
        waitFor(() -> text(deal, R.id.tv_judge).equals("支持车主"));
        assertEquals("11", server.lastRequest("OrderApi.platformDeal").params.get("orderId"));
        // reason and otherReason are joined with a comma.
        assertEquals("车身划痕,后门", text(deal, R.id.tv_reason));
        assertEquals("¥200", text(deal, R.id.tv_sum));
        // With status 1, the ruling is final and the waiting block is hidden.
        assertEquals(View.GONE, deal.findViewById(R.id.wait_layout).getVisibility());
    }
}
