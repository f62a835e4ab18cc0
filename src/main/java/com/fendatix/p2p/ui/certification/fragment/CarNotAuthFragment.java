/*
 * Lets the user photograph a licence or pick an image from the gallery, then turns that image into
 * licence data for the rest of the app. Tapping the image opens a choice dialog, and the camera or
 * gallery result comes back through onActivityResult. compressAndUpload then rotates and re-saves
 * the file off the main thread and hands it to the upload presenter. onUploadSuccess asks the
 * certification presenter to read the licence from the returned URL. A result that has both a car
 * number and an engine number is posted on the event bus together with the stored photo URL.
 */
package com.fendatix.p2p.ui.certification.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.BitmapUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.PhotoPathUtils;
import com.fendatix.lib.util.UriUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.CameraMemberRealAutBean;
import com.fendatix.p2p.bean.DrivingLicenseInBean;
import com.fendatix.p2p.event.DrivingLicenseAuthInfo;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.helper.contract.ImageSourceDialog;
import com.fendatix.p2p.helper.presenter.AvatarPresenter;
import com.fendatix.p2p.ui.certification.contract.CarAuthContract;
import com.fendatix.p2p.ui.certification.presenter.CertificationPresenter2;
import com.hyphenate.easeui.ui.PermissionsListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Serves as the view for both CertificationPresenter2 and the upload presenter, so callbacks from
 * either request land in this class.
 */
public class CarNotAuthFragment extends BaseZcFragment<CertificationPresenter2> implements ImageSourceDialog.ImageSourceListener, CarAuthContract.CarAuthView {

    public CarNotAuthFragment() {
        // Required empty public constructor
    }

    /**
     * photoUrl holds the URL returned by the last upload. imagePath holds the camera output file
     * and must survive until the camera result arrives.
     */
    private String photoUrl;
    private String imagePath;
    /**
     * 图片上传帮助类
     */
    private AvatarPresenter uploadPresenter;
    @BindView(R.id.iv_car_not_auth)
    ImageView mIvCarNotAuth;
    @BindView(R.id.not_auth_layout)
    LinearLayout mNotAuthLayout;

    /**
     * Attaches an empty Bundle so that arguments are set before the fragment is added.
     */
    public static CarNotAuthFragment newInstance() {
        CarNotAuthFragment fragment = new CarNotAuthFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_not_auth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path. Without it, a camera result that arrives after the
        // fragment was re-created would have no path to process.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void initPresenter() {
        // presenter is inherited from the base fragment. Attaching this fragment lets
        // loadDrivingLicense report back through showDrivingLicenseAuth.
        presenter.attachView(this);
        // 创建图片上传辅助类，并设置回调
        uploadPresenter = new AvatarPresenter();
        uploadPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        finishLoading();
    }

    private void finishLoading() {

    }

    @OnClick(R.id.iv_car_not_auth)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_car_not_auth:
                //选择拍照或者从相册选取
                PhoneCaller.showPhotoSelectDialog(getActivity(), 0, new PhoneCaller.PhotoSelectListener() {
                    @Override
                    public void onTakePhoto(int position) {
                        takePhoto();
                    }

                    @Override
                    public void onSelectPhoto(int position) {
                        pickPhoto();
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Checks external storage and asks for the camera permission. Only after the permission is
     * granted does it create the output file and launch the camera with request code 0x11.
     */
    private void takePhoto() {
        //检测SD卡
        if (!hasSdCard())
            return;
        //权限申请
        requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionsListener() {
            @Override
            public void onGranted() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/" +
                            getContext().getApplicationInfo().packageName + "/image/");
                    if (!mediaStorageDir.exists()) {
                        mediaStorageDir.mkdirs();
                    }
                    // The file name is the current time in milliseconds plus .jpg, placed under
                    // the package-named image folder on external storage.
                    File file = new File(mediaStorageDir, System.currentTimeMillis() + ".jpg");
                    // Recorded before the camera starts because the camera writes to the
                    // EXTRA_OUTPUT location. The Intent it returns is not read for request 0x11,
                    // so this field is the only record of the photo's location.
                    imagePath = file.getAbsolutePath();
                    // The authority string must match a FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri imageUri = FileProvider.getUriForFile(activity, "com.fendatix.p2p.provider.fileprovider", file); //通过FileProvider创建一个content类型的Uri
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, 0x11);
                } else {
                    Intent intent = new Intent();
                    // 指定开启系统相机的Action
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 根据文件地址创建文件
                    imagePath = PhotoPathUtils.newImageFilePath();
                    File file = new File(imagePath);
                    // 把文件地址转换成Uri格式
                    Uri uri = Uri.fromFile(file);
                    // 设置系统相机拍摄照片完成后图片文件的存放地址
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 0x11);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean neverAsk) {
                // The tip dialog appears only when neverAsk is true; otherwise the denial is
                // silent. The cast requires the host activity to be a BaseZcActivity.
                if (neverAsk) {
                    ((BaseZcActivity) getActivity()).showTipDialog("相机权限已被禁止", false);
                }
            }
        });
    }

    /**
     * Returns true only when the external storage state is MEDIA_MOUNTED. Any other state, such as
     * read-only or removed, shows a toast and stops takePhoto.
     */
    private boolean hasSdCard() {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            showToast("SD卡不存在！");
            return false;
        }
        return true;
    }

    /**
     * Request code 0x12 marks the gallery path. If no app can handle ACTION_PICK, a toast is shown
     * instead of letting the exception escape.
     */
    private void pickPhoto() {
        try {
            //选择相册
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 0x12);
        } catch (ActivityNotFoundException anf) {
            showToast("无法打开系统相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so imagePath keeps its last value until the
        // next capture.
        if (resultCode != Activity.RESULT_OK) return;
        //拍照或相册选取的回调
        switch (requestCode) {
            case 0x11:
                // Uses the stored path, because the camera wrote the photo to the file given in
                // EXTRA_OUTPUT.
                compressAndUpload(imagePath);
                break;
            case 0x12:
                Uri uri = data.getData();
                // The picked content Uri is resolved to a file-system path so compressAndUpload
                // can open it as a File.
                String photoPath = UriUtils.getPath(getActivity(), uri);
                compressAndUpload(photoPath);

                break;

        }
    }


    @Override
    public void showLoading(String message) {
        App.showLoading(getActivity(), message);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    /**
     * errorCode is not used; only the message is shown as a toast.
     */
    @Override
    public void showError(String message, String errorCode) {
        showToast(message);
    }

    /**
     * The returned URL is kept so it can be posted together with the licence lookup result.
     */
    @Override
    public void onUploadSuccess(String url, int tag) {
        // compressAndUpload always uploads with tag 0, and the tag is not read here.
        photoUrl = url;
        presenter.loadDrivingLicense(url);
    }

    @Override
    public void showToast(int msgResId) {
        FragmentToastHelper.show(this, msgResId);

    }

    @Override
    public void onUploadFailed(String msg, int tag) {

    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }

    @Override
    public void showDrivingLicenseAuth(DrivingLicenseInBean bean) {
        // Both the car number and the engine number must be non-empty. Otherwise the user is asked
        // to scan again and nothing is posted.
        if (TextUtils.isEmpty(bean.getCarNo()) || TextUtils.isEmpty(bean.getEngineNo())) {
            showToast("请重新扫描~");
            return;
        }
        // Wraps the bean and the stored upload URL in a DrivingLicenseAuthInfo inside a
        // ResultHolder tagged 36. The other two constructor arguments are null and 0.
        EventBusUtils.post(new ResultHolder(36, new DrivingLicenseAuthInfo(bean, null, photoUrl, 0)));
    }

    @Override
    public void showCameraMemberAuth(CameraMemberRealAutBean bean) {

    }

    @Override
    public void onSubmitted() {

    }

    @Override
    public void onLicenseSubmitted() {

    }

    /**
     * Writes a copy of the photo with its EXIF rotation applied, off the main thread, then
     * uploads the copy on the main thread. A missing file ends in onError, and its IOException message is
     * shown.
     */
    private void compressAndUpload(String photoPath) {
        //按拍摄角度旋转校正并另存，之后上传
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (new File(photoPath).exists()) {
                // The degree read from the file drives the rotate step; for example, a reading of
                // 90 makes rotateBitmap turn the decoded bitmap by 90 before it is saved.
                int rotation = BitmapUtils.readPictureDegree(photoPath);
                Bitmap bitmap = BitmapUtils.decodeBitmap(photoPath);
                // A rotation of 0 skips the rotate step, but the decoded bitmap is saved either
                // way.
                if (rotation > 0) {

                    bitmap = BitmapUtils.rotateBitmap(bitmap, rotation);
                }
                // The corrected image is written to a path from newImageFilePath instead of over
                // photoPath.
                String outPath = PhotoPathUtils.newImageFilePath();
                BitmapUtils.saveBitmap(outPath, bitmap);
                // Recycled once it is saved, since only the saved path travels on to the upload.
                if (null != bitmap) bitmap.recycle();
                emitter.onNext(outPath);
                emitter.onComplete();
            } else {
                emitter.onError(new IOException("图片保存失败"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                               @Override
                               public void accept(String imagePath) throws Exception {
                                   // This imagePath parameter shadows the field: it is the rotated
                                   // copy, not the camera output file.
                                   File file = new File(imagePath);
                                   uploadPresenter.uploadImage(file, 0);
                               }
                           },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showToast(throwable.getMessage());
                            }
                        });
    }

}
