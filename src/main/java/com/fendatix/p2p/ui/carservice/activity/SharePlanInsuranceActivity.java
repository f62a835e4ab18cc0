/*
 * Runs a form where the user uploads two insurance policy photos, type 1 for 交强险 and type 2 for
 * 商业险, and picks an insurer for each before moving on. An upload tap opens a camera-or-gallery
 * chooser, which starts another activity with request code 17/18 (camera) or 19/20 (gallery). The
 * result comes back to onActivityResult, and compressAndUpload writes an EXIF-corrected copy on an
 * IO thread and hands it to uploadPresenter. onUploadSuccess then stores the returned URL in
 * tciPicPath or vciPicPath and shows it. The insurer list arrives through showInsurances into
 * companies, which feeds both wheel pickers and the name-to-id lookup in submit. A ResultHolder
 * event with code 25 closes the screen.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.dialog.WheelViewCommonDialog;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.BitmapUtils;
import com.fendatix.lib.util.PhotoPathUtils;
import com.fendatix.lib.util.UriUtils;
import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.lib.widget.NoDoubleClickTextView;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.CarInfoSubmitBean;
import com.fendatix.p2p.bean.InsurancesCompanyBean;
import com.fendatix.p2p.glide.GlideApp;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.helper.contract.ImageSourceDialog;
import com.fendatix.p2p.helper.presenter.AvatarPresenter;
import com.fendatix.p2p.ui.carservice.contract.InsuranceContract;
import com.fendatix.p2p.ui.carservice.presenter.InsurancesPresenter;
import com.fendatix.p2p.widget.StepIndicator;
import com.hyphenate.easeui.ui.PermissionsListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SharePlanInsuranceActivity extends BaseZcActivity<InsurancesPresenter> implements ImageSourceDialog.ImageSourceListener, InsuranceContract.View2 {
    /**
     * Container passed to StepIndicator, which marks step 0 as current.
     */
    @BindView(R.id.step_layout)
    View mStepLayout;

    /**
     * 交强险
     */
    @BindView(R.id.tv_tci)
    NoDoubleClickTextView mTvTci;
    @BindView(R.id.iv_tci)
    ImageView mIvTci;
    @BindView(R.id.tv_tci_upload)
    NoDoubleClickTextView mTvTciUpload;
    @BindView(R.id.tv_tci_tips)
    TextView mTvTciTips;
    @BindView(R.id.iv_tci_clear)
    ImageView mIvTciClear;
    /**
     * 商业险
     */
    @BindView(R.id.tv_vci)
    NoDoubleClickTextView mTvVci;
    @BindView(R.id.iv_vci)
    ImageView mIvVci;
    @BindView(R.id.tv_vci_upload)
    NoDoubleClickTextView mTvVciUpload;
    @BindView(R.id.tv_vci_tips)
    TextView mTvVciTips;
    @BindView(R.id.iv_vci_clear)
    ImageView mIvVciClear;
    /**
     * 提交
     */
    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;

    /**
     * Separate presenter for image uploads. Its results come back through onUploadSuccess with the
     * type that was passed to uploadImage.
     */
    private AvatarPresenter uploadPresenter;

    /**
     * Starts the screen with no extras, so every path and picker selection begins empty.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SharePlanInsuranceActivity.class));
    }

    /**
     * 当前临时照片保存路径
     */
    private String tempPicPath;

    /**
     * 上传成功后图片线上路径
     */
    private String tciPicPath;
    /**
     * Online URL of the commercial policy photo, set only in onUploadSuccess and nulled by the
     * clear button; empty means not uploaded, which submit rejects and the preview skips.
     */
    private String vciPicPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_plan_insurance;
    }

    /**
     * Both presenters report to this activity; the upload presenter is built here so it exists
     * before any photo result can reach compressAndUpload.
     */
    @Override
    public void initViews() {
        presenter.attachView(this);

        uploadPresenter = new AvatarPresenter();
        uploadPresenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.shareplan_title);
        // Runs after initViews, so the presenter is already attached when setupForm triggers the
        // insurer load.
        setupForm();
    }

    /**
     * The dialogs are created here, before any picker can be opened, because showTciPicker and
     * showVciPicker silently do nothing while their dialog is null; loadInsurances fills companies
     * through showInsurances.
     */
    private void setupForm() {
        new StepIndicator(mStepLayout, 0).setCurrentStep(0);
        initTciDialog();
        initVciDialog();
        presenter.loadInsurances();
    }

    @OnClick({R.id.iv_tci, R.id.tv_tci, R.id.iv_tci_clear, R.id.tv_tci_upload, R.id.iv_vci, R.id.tv_vci, R.id.iv_vci_clear, R.id.tv_vci_upload, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            // A policy image either opens the chooser or previews the uploaded photo, depending on
            // whether a photo is present.
            case R.id.iv_tci:
            case R.id.iv_vci:
                pickOrPreview(view.getId());
                break;
            case R.id.iv_tci_clear:
                // Resets the slot to its empty look and drops the URL, so submit will demand a new
                // upload; the visibilities are the exact reverse of onUploadSuccess.
                mIvTci.setImageDrawable(null);
                mIvTciClear.setVisibility(View.GONE);
                mTvTciUpload.setVisibility(View.VISIBLE);
                mTvTciTips.setVisibility(View.VISIBLE);
                tciPicPath = null;
                break;

            case R.id.iv_vci_clear:
                mIvVci.setImageDrawable(null);
                mIvVciClear.setVisibility(View.GONE);
                mTvVciUpload.setVisibility(View.VISIBLE);
                mTvVciTips.setVisibility(View.VISIBLE);
                vciPicPath = null;
                break;
            case R.id.tv_tci:
                showTciPicker();
                break;
            case R.id.tv_tci_upload:
                showPhotoChooser(1);
                break;
            case R.id.tv_vci:
                showVciPicker();
                break;
            case R.id.tv_vci_upload:
                showPhotoChooser(2);
                break;
            default:
                break;
        }
    }


    /**
     * The clear icon's visibility serves as the "photo present" flag: onUploadSuccess makes it
     * VISIBLE and the clear buttons set it GONE.
     */
    private void pickOrPreview(int id) {
        if (id == R.id.iv_tci) {
            if (mIvTciClear.getVisibility() == View.GONE) {
                showPhotoChooser(1);
            } else {
                showPicturePreview(tciPicPath, mIvTci);
            }
        } else if (mIvVciClear.getVisibility() == View.GONE) {
            showPhotoChooser(2);
        } else {
            showPicturePreview(vciPicPath, mIvVci);
        }
    }

    /**
     * 打开图片选择对话框
     *
     * @param type 1：交强险，2：商业险
     */
    private void showPhotoChooser(int type) {
        // The type goes into the dialog and comes back in each callback, so the camera or gallery
        // result stays tied to the right policy.
        PhoneCaller.showPhotoSelectDialog(this, type, new PhoneCaller.PhotoSelectListener() {
            @Override
            public void onTakePhoto(int type) {
                takePhoto(type);
            }

            @Override
            public void onSelectPhoto(int type) {
                pickFromGallery(type);
            }
        });
    }

    /**
     * Builds the gallery from uploaded URLs in fixed order, TCI then VCI, and opens it at the
     * entry equal to picPath. For example, with only the VCI uploaded, urls holds one entry and
     * index is 0. If picPath matches nothing, for instance because it is empty, no preview opens.
     */
    private void showPicturePreview(String picPath, ImageView view) {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<ImageView> imageViews = new ArrayList<>();
        if (!TextUtils.isEmpty(tciPicPath)) {
            urls.add(tciPicPath);
            imageViews.add(mIvTci);
        }
        if (!TextUtils.isEmpty(vciPicPath)) {
            urls.add(vciPicPath);
            imageViews.add(mIvVci);
        }
        if (urls.size() > 0) {
            int index = -1;
            for (int i = 0; i < urls.size(); i++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Transition names are only supported from Lollipop on; the name showView0 or
                    // showView1 follows the view's index in the list.
                    imageViews.get(i).setTransitionName("showView" + i);
                }
                if (TextUtils.equals(picPath, urls.get(i))) {
                    index = i;
                }
            }
            if (index >= 0) {
                ShowPictureActivity.startWithTransition(this, view, urls, index);
            }
        }
    }

    /**
     * 拍照
     */
    private void takePhoto(final int type) {
        // Stops after a toast when external storage is not mounted, before asking for the camera
        // permission.
        if (!isSdCardMounted()) {
            return;
        }
        requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionsListener() {
            @Override
            public void onGranted() {
                // From Nougat on, a file Uri cannot be passed to another app, so a content Uri
                // from FileProvider is used and the camera is granted read and write access to it;
                // the authority string must match the app's configured provider.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + getApplicationInfo().packageName + "/image/");
                    //如果目录不存在则创建
                    if (!mediaStorageDir.exists()) {
                        mediaStorageDir.mkdirs();
                    }
                    File mediaFile = new File(mediaStorageDir, System.currentTimeMillis() + ".jpg");
                    // Recorded before launching because the camera result carries no path; cases
                    // 17 and 18 in onActivityResult read this field.
                    tempPicPath = mediaFile.getAbsolutePath();
                    Uri fileUri = FileProvider.getUriForFile(activity, "com.fendatix.p2p.provider.fileprovider", mediaFile);//通过FileProvider创建一个content类型的Uri
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);//设置Uri
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Request code 17 is for type 1 and 18 for every other type; onActivityResult
                    // depends on this mapping.
                    startActivityForResult(intent, type == 1 ? 17 : 18);

                } else {
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    tempPicPath = PhotoPathUtils.newImageFilePath();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(tempPicPath)));
                    startActivityForResult(intent, type == 1 ? 17 : 18);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean neverAskAgain) {
                // Only a permanent denial shows a dialog; an ordinary denial does nothing.
                if (neverAskAgain) {
                    showTipDialog("相机权限已被禁止", false);
                }

            }
        });
    }

    /**
     * 检查SD卡是否可用，不可用时给出提示
     */
    private boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 内存卡是否可用
            return true;
        } else {
            showToast("SD卡不存在！");
            return false;
        }
    }

    /**
     * 打开系统相册
     */
    private void pickFromGallery(int type) {
        // 19 for type 1 and 20 otherwise, matching the gallery cases in onActivityResult.
        int requestCode = type == 1 ? 19 : 20;
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            showToast("无法打开系统相册");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be recreated while the camera is open; without this, tempPicPath would
        // be null when the camera result arrives.
        outState.putString("tempPicPath", tempPicPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when the field is still unset, so a path already assigned in this instance
        // is kept.
        if (tempPicPath == null) {
            tempPicPath = savedInstanceState.getString("tempPicPath");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped, and tempPicPath keeps its old value.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        String fileName = "";
        switch (requestCode) {
            // 拍照：交强险
            case 17:
                // Camera results use the path recorded in takePhoto, not the returned Intent.
                fileName = tempPicPath;
                compressAndUpload(fileName, 1);
                break;
            // 拍照：商业险
            case 18:
                fileName = tempPicPath;
                compressAndUpload(fileName, 2);
                break;
            // 相册：交强险
            case 19:
                // Resolves the picked content Uri to a file path. compressAndUpload then writes
                // a corrected copy of that file.
                fileName = UriUtils.getPath(this, data.getData());
                compressAndUpload(fileName, 1);
                break;
            // 相册：商业险
            case 20:
                // Same resolution as case 19, uploaded as type 2.
                fileName = UriUtils.getPath(this, data.getData());
                compressAndUpload(fileName, 2);
                break;
            default:
                break;
        }
    }

    /**
     * 提交事件
     */
    private void submit() {
        // The checks run in form order, and the first failure shows its toast and stops; picker
        // text still containing 请选择 counts as no insurer chosen.
        if (TextUtils.isEmpty(tciPicPath)) {
            showToast("请上传交强险保单照片");
            return;
        }
        if (mTvTci.getText().toString().contains("请选择")) {
            showToast("请选择交强险保险公司");
            return;
        }
        if (TextUtils.isEmpty(vciPicPath)) {
            showToast("请上传商业险保单照片");
            return;
        }
        if (mTvVci.getText().toString().contains("请选择")) {
            showToast("请选择商业险保险公司");
            return;
        }
        CarInfoSubmitBean carInfoSubmitBean = new CarInfoSubmitBean();
        carInfoSubmitBean.setStrongRiskPic(tciPicPath);
        // The id is found by matching the displayed insurer name against companies.
        carInfoSubmitBean.setStrongRiskCompany(getCompanyId(mTvTci));
        carInfoSubmitBean.setBussinessRiskPic(vciPicPath);
        carInfoSubmitBean.setBussinessRiskCompany(getCompanyId(mTvVci));
        SharePlanCarInfoActivity.start(this, carInfoSubmitBean, 0);
    }

    /**
     * Linear scan in which the last item whose name equals the text wins; 0 comes back when
     * nothing matches or the list is empty. For example, with entries (3, "A") and (7, "A") and
     * text "A", the result is 7.
     */
    private long getCompanyId(TextView textView) {
        long answer = 0;
        for (int i = 0; i < companies.size(); i++) {
            InsurancesCompanyBean.ListBean item = companies.get(i);
            if (TextUtils.equals(item.getName(), textView.getText().toString())) {
                answer = item.getId();
            }
        }
        return answer;
    }

    /**
     * Delivered on the main thread; null events are ignored and only code 25 finishes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(ResultHolder result) {
        if (result == null)
            return;
        if (25 == result.getCode()) {
            finish();
        }
    }

    public void showNotice(String msg) {

    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }

    @Override
    public void showLoading(String message) {
        // Loading is shown as an app-wide toast, and hideLoading cancels that same toast.
        App.showToast(this, message);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String errorMessage, String error) {
        showToast(errorMessage);
    }

    /**
     * picType 1 fills the TCI slot and any other value fills the VCI slot; the visibilities flip
     * even for an empty URL, which then leaves the image blank.
     */
    @Override
    public void onUploadSuccess(String picUrl, int picType) {
        ImageView iv;
        if (picType == 1) {
            tciPicPath = picUrl;
            iv = mIvTci;
            mIvTciClear.setVisibility(View.VISIBLE);
            mTvTciUpload.setVisibility(View.GONE);
            mTvTciTips.setVisibility(View.GONE);
        } else {
            vciPicPath = picUrl;
            iv = mIvVci;
            mIvVciClear.setVisibility(View.VISIBLE);
            mTvVciUpload.setVisibility(View.GONE);
            mTvVciTips.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(picUrl)) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.image_default)
                    .error(R.drawable.image_default)
                    .centerCrop();
            // Loading through the application context ties the request to the app rather than to
            // this activity's lifecycle.
            GlideApp.with(activity.getApplicationContext())
                    .load(picUrl)
                    .apply(options)
                    .into(iv);
        }
    }

    @Override
    public void onUploadFailed(String msg, int tag) {
        showToast(msg);
    }

    /**
     * Empty until showInsurances replaces it with the presenter's list; the pickers reload instead
     * of opening while it is empty.
     */
    private List<InsurancesCompanyBean.ListBean> companies = new ArrayList<>();

    @Override
    public void showInsurances(List<InsurancesCompanyBean.ListBean> items) {
        companies = items;
    }


    /**
     * 纠正图片旋转角度后另存，再上传
     */
    private void compressAndUpload(final String fileName, final int type) {
        // Runs off the main thread. The picture is rotated by its EXIF degree and saved to a new
        // file, so the source file is left as it was; degree 0 still re-saves it. A missing file
        // surfaces as the "图片保存失败" message.
        Observable.create((ObservableEmitter<String> e) -> {
            File file = new File(fileName);
            if (file.exists()) {

                int degree = BitmapUtils.readPictureDegree(fileName);
                // The bitmap is decoded at the source path; rotation applies only for a positive
                // EXIF degree.
                Bitmap photo = BitmapUtils.decodeBitmap(fileName);
                if (degree > 0) {
                    photo = BitmapUtils.rotateBitmap(photo, degree);
                }
                // The output always goes to a fresh path, so repeated uploads never overwrite the
                // picked or captured source.
                String outName = PhotoPathUtils.newImageFilePath();
                BitmapUtils.saveBitmap(outName, photo);
                // Recycled only after saving, because saveBitmap still needs the pixels.
                if (photo != null) photo.recycle();

                e.onNext(outName);
                e.onComplete();

            } else {
                e.onError(new IOException("图片保存失败"));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    File image = new File(s);
                    // The upload starts on the main thread with the corrected copy.
                    uploadPresenter.uploadImage(image, type);
                }, throwable -> showToast(throwable.getMessage()));
    }

    /**
     * Created once in initTciDialog; the chosen name becomes mTvTci's text, which submit later
     * checks and maps back to an id.
     */
    private WheelViewCommonDialog tciCompanyDialog;

    private void initTciDialog() {
        tciCompanyDialog = WheelViewCommonDialog.newInstance(0, null);
        tciCompanyDialog.setOnValueSelectListener((value, position) -> {
            mTvTci.setText(value);
        });
    }

    /**
     * With no insurers loaded, this only starts a reload and the user must tap again once
     * showInsurances has run; otherwise the name list is rebuilt from companies on every open.
     */
    private void showTciPicker() {
        if (companies.size() > 0) {
            if (tciCompanyDialog != null) {
                List<String> items = new ArrayList<>();
                for (int i = 0; i < companies.size(); i++) {
                    items.add(companies.get(i).getName());
                }
                tciCompanyDialog.show(getSupportFragmentManager(), WheelViewCommonDialog.TAG);
                tciCompanyDialog.setItems(items);
            }
        } else {
            presenter.loadInsurances();
        }
    }

    /**
     * Same as tciCompanyDialog, writing the chosen name to mTvVci.
     */
    private WheelViewCommonDialog vciCompanyDialog;

    private void initVciDialog() {
        vciCompanyDialog = WheelViewCommonDialog.newInstance(0, null);
        vciCompanyDialog.setOnValueSelectListener((value, position) -> {
            mTvVci.setText(value);
        });
    }

    /**
     * Mirror of showTciPicker for the commercial insurer.
     */
    private void showVciPicker() {
        if (companies.size() > 0) {
            if (vciCompanyDialog != null) {
                List<String> items = new ArrayList<>();
                for (int i = 0; i < companies.size(); i++) {
                    items.add(companies.get(i).getName());
                }
                vciCompanyDialog.show(getSupportFragmentManager(), WheelViewCommonDialog.TAG);
                vciCompanyDialog.setItems(items);
            }
        } else {
            presenter.loadInsurances();
        }
    }
}
