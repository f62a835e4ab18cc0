/*
 * Takes or picks one photo for a vehicle that is not the user's own, turns it upright and uploads
 * it, then hands the uploaded URL back over the event bus. A tap on the image opens a take/select
 * dialog. The camera path records the target file in imagePath and launches request 17; the
 * gallery path launches request 18. onActivityResult sends either file to compressAndUpload, which
 * rewrites the image on an IO thread, and the AvatarPresenter then uploads it from the main
 * thread. onUploadSuccess posts the URL under code 33 and closes the screen.
 */
package com.fendatix.p2p.ui.certification.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.BitmapUtils;
import com.fendatix.lib.util.PhotoPathUtils;
import com.fendatix.lib.util.UriUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.CameraMemberRealAutBean;
import com.fendatix.p2p.bean.DrivingLicenseInBean;
import com.fendatix.p2p.event.TitleHolder;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.helper.contract.ImageSourceDialog;
import com.fendatix.p2p.helper.presenter.AvatarPresenter;
import com.fendatix.p2p.ui.certification.contract.CarAuthContract;
import com.fendatix.p2p.ui.certification.presenter.CertificationPresenter2;
import com.hyphenate.easeui.ui.PermissionsListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class BusiOtherAuthActivity extends BaseZcActivity<CertificationPresenter2> implements ImageSourceDialog.ImageSourceListener, CarAuthContract.CarAuthView {
    @BindView(R.id.iv_busi_auth)
    ImageView mIvBusiAuth;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    /**
     * Path the camera is told to write to. It is set before the capture intent starts and read
     * when request 17 returns, so it is saved in onSaveInstanceState in case the activity is
     * recreated while the camera is open.
     */
    private String imagePath;

    private String carNo;
    /**
     * Presenter used only for uploadImage in compressAndUpload. It is created and attached to this
     * activity in initViews, so it must exist before any photo result arrives.
     */
    private AvatarPresenter uploader;
    private String uploadedUrl;

    public static void start(Context context,String carNo) {
        Intent starter = new Intent(context, BusiOtherAuthActivity.class);
        starter.putExtra("carNo",carNo);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On recreation, both carNo and the pending camera path come from the bundle. Otherwise
        // carNo comes from the launching intent, and imagePath stays null until the camera is
        // opened.
        if (savedInstanceState!=null){
            carNo = savedInstanceState.getString("carNo");
            imagePath = savedInstanceState.getString("imagePath");
        }else {
            carNo = getIntent().getStringExtra("carNo");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        uploader = new AvatarPresenter();
        uploader.attachView(this);
    }

    @Override
    public void initData() {
        showCarTips();
    }

    private void showCarTips(){
        windowHelper.setTitle("身份认证");
        mTvTips.setText("检测到"+carNo+"不是您本人车辆，需验证真实车主信息");
    }


    @OnClick({R.id.iv_busi_auth})
    public void onClick(View v) {
        if(v.getId()==R.id.iv_busi_auth){
            // Request code 0 goes to the dialog. The listener ignores the code passed back and
            // routes by the user's choice: taking a photo goes to openCamera, selecting goes to
            // openGallery.
            PhoneCaller.showPhotoSelectDialog(this, 0, new PhoneCaller.PhotoSelectListener() {
                @Override
                public void onTakePhoto(int requestCode) {
                    openCamera();
                }

                @Override
                public void onSelectPhoto(int requestCode) {
                    openGallery();
                }
            });
        }
    }

    private void openCamera() {
        // Stops with a toast when external storage is not mounted, before any permission prompt is
        // shown.
        if (!checkSdCard()) {
            return;
        }
        requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionsListener() {
            @Override
            public void onGranted() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File newPath = new File(Environment.getExternalStorageDirectory()
                            + "/"
                            + getApplicationInfo().packageName
                            + "/image/");
                    if (!newPath.exists()) {
                        newPath.mkdirs();
                    }
                    // The file name is the current time in milliseconds followed by .jpg, inside
                    // the package-named image folder.
                    File newFile = new File(newPath, System.currentTimeMillis() + ".jpg");
                    // Stored before launching the camera because the capture result is not read
                    // for a path; case 17 uses this field instead.
                    imagePath = newFile.getAbsolutePath();
                    Uri photoUri = FileProvider.getUriForFile(activity, "com.fendatix.p2p.provider.fileprovider", newFile);
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(captureIntent, 17);
                } else {
                    Intent captureIntent = new Intent();
                    captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    imagePath = PhotoPathUtils.newImageFilePath();
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
                    startActivityForResult(captureIntent, 17);
                }
            }

            @Override
            public void onDenied(List<String> denyPermissions, boolean forever) {
                // Only a permanent denial shows the tip dialog; a one-time denial does nothing.
                if (forever) {
                    showTipDialog("相机权限已被禁止", false);
                }
            }
        });

    }

    private boolean checkSdCard() {
        if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            showToast("SD卡不存在！");
            return false;
        }
    }

    private void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 18 marks a gallery pick for onActivityResult.
            startActivityForResult(intent, 18);
        } catch (ActivityNotFoundException anfe) {
            showToast("无法打开系统相册");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before either request code is looked at.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 17:
                compressAndUpload(imagePath);
                break;
            case 18:
                // The gallery returns a content URI, and UriUtils turns it into a file path so
                // compressAndUpload can open it as a File.
                Uri uri = data.getData();
                // 获取绝对路径
                String path = UriUtils.getPath(this, uri);
                compressAndUpload(path);
                break;
        }
    }

    @Override
    public void showLoading(String content) {
        // The loading state is shown as an App toast rather than a dialog.
        App.showToast(this, content);
    }

    @Override
    public void hideLoading() {
        // showLoading uses the App toast, so dismissing loading cancels that toast.
        App.cancelToast();
    }

    @Override
    public void showToast(@StringRes int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(@StringRes int resId, String result) {
        FragmentToastHelper.show(this, resId, result);
    }

    @Override
    public void showError(String title, String msg) {
        // Only the title is shown to the user; msg is not displayed.
        showToast(title);
    }

    @Override
    public void onSubmitted() {

    }

    @Override
    public void onUploadSuccess(String url, int tag) {
        // Code 33 with a TitleHolder wrapping the URL is what BusiOtherSubmitActivity listens for
        // to record the licence. This screen finishes right after posting it.
        uploadedUrl = url;
        showToast("上传成功");
        EventBusUtils.post(new ResultHolder<>(33,new TitleHolder(url)));
        finish();
    }

    @Override
    public void onUploadFailed(String msg, int tag) {
        // On failure only the message is shown and the screen stays open, so the user can tap the
        // image again.
        showToast(msg);
    }

    @Override
    public void onLicenseSubmitted() {

    }

    @Override
    public void showDrivingLicenseAuth(DrivingLicenseInBean result) {

    }

    @Override
    public void showCameraMemberAuth(CameraMemberRealAutBean result) {

    }

    public void onAuthResult(String type, int sts) {

    }


    // Rotates the picture upright and writes it to a new file before uploading
    private void compressAndUpload(final String path) {
        // The source file at path is left untouched; the result goes to a new file. If
        // the file is missing, onError fires and its message "图片保存失败" is shown as a toast.
        Observable.create(emitter -> {
            File imgFile = new File(path);
            if (imgFile.exists()) {
                // The degree is read from the source file. Only a positive angle causes a
                // rotation, so a degree of 0 keeps the decoded bitmap as it is.
                int degree = BitmapUtils.readPictureDegree(path);
                Bitmap destBitmap = BitmapUtils.decodeBitmap(path);
                if (degree > 0) {
                    destBitmap = BitmapUtils.rotateBitmap(destBitmap, degree);
                }
                String outPath = PhotoPathUtils.newImageFilePath();
                BitmapUtils.saveBitmap(outPath, destBitmap);
                // The bitmap is recycled once it has been saved, which frees its memory; only the
                // output path is passed on from here.
                if (destBitmap != null) {
                    destBitmap.recycle();
                }
                emitter.onNext(outPath);
                emitter.onComplete();
            } else {
                emitter.onError(new IOException("图片保存失败"));
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> {
                // Runs on the main thread; the emitted value is the path of the rewritten copy,
                // not the original picture.
                File file = new File((String) o);
                uploader.uploadImage(file, 0);
            }, throwable -> showToast(throwable.getMessage()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both fields are written so that onCreate can read them back from the bundle on
        // recreation.
        outState.putString("carNo",carNo);
        outState.putString("imagePath",imagePath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_busi_other_auth;
    }
}
