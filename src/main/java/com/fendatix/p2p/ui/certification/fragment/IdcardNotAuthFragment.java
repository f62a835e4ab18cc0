/*
 * Lets the user capture or pick an ID-card photo, corrects its rotation, uploads it, and then
 * either requests the real-name check or hands the uploaded path back. A tap on the image offers
 * camera or gallery, and each choice starts an activity whose result comes back to
 * onActivityResult under request code 0x11 or 0x12. onActivityResult turns that result into a file
 * path for uploadImage. uploadImage rewrites the image off the main thread and passes the new file
 * to the AvatarPresenter, whose onUploadSuccess branches on the myself flag. The flag and the
 * camera photo path survive recreation through the saved-instance Bundle.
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
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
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
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.helper.contract.ImageSourceDialog;
import com.fendatix.p2p.helper.presenter.AvatarPresenter;
import com.fendatix.p2p.event.CameraMemberAuthInfo;
import com.fendatix.p2p.event.TitleHolder;
import com.fendatix.p2p.ui.certification.contract.CarAuthContract;
import com.fendatix.p2p.ui.certification.presenter.CertificationPresenter2;
import com.hyphenate.easeui.ui.PermissionsListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Desc: 没有身份证认证的
 */
public class IdcardNotAuthFragment extends BaseZcFragment<CertificationPresenter2> implements ImageSourceDialog.ImageSourceListener, CarAuthContract.CarAuthView {


    @BindView(R.id.iv_idcard_not_auth)
    ImageView mIvIdcardNotAuth;
    @BindView(R.id.not_auth_layout)
    LinearLayout mNotAuthLayout;
    /**
     * Absolute path the camera is told to write into. It is set just before the capture intent
     * starts and read back in onActivityResult for request 0x11, so it must outlive recreation.
     */
    private String photoPath;
    private AvatarPresenter uploadPresenter;

    /**
     * Chooses what follows a successful upload: true calls the auth presenter, false posts the
     * path as an event and closes the activity.
     */
    private boolean myself = true;
    /**
     * Uploaded path, kept so showCameraMemberAuth can attach it to its event.
     */
    private String imagePath;

    public IdcardNotAuthFragment() {}

    public static IdcardNotAuthFragment newInstance(boolean myself) {
        IdcardNotAuthFragment fragment = new IdcardNotAuthFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMyself", myself);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes priority so a recreated fragment keeps the camera path it is waiting
        // on. On first creation getArguments() must be non-null, so create this fragment through
        // newInstance.
        if (savedInstanceState != null) {
            myself = savedInstanceState.getBoolean("isMyself");
            photoPath = savedInstanceState.getString("photoPath");
        } else {
            myself = getArguments().getBoolean("isMyself");
        }
        super.onCreate(savedInstanceState);

    }

    /**
     * presenter submits the real-name auth, while uploadPresenter only uploads the file. Both
     * report back to this view.
     */
    @Override public void initPresenter() {
        presenter.attachView(this);
        uploadPresenter = new AvatarPresenter();
        uploadPresenter.attachView(this);
    }

    @Override public void initData() {
        finishLoading();
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_idcard_not_auth;
    }

    @OnClick({ R.id.iv_idcard_not_auth })
    public void onClick(View view) {
        if (view.getId() == R.id.iv_idcard_not_auth) {
            // The dialog's requestCode is ignored by both callbacks; results are told apart only
            // by the codes given to startActivityForResult.
            PhoneCaller.showPhotoSelectDialog(getActivity(),0, new PhoneCaller.PhotoSelectListener() {
                @Override public void onTakePhoto(int requestCode) {
                    takePhoto();
                }

                @Override public void onSelectPhoto(int requestCode) {
                    pickFromGallery();
                }
            });
        }
    }

    private void takePhoto() {
        // Without mounted external storage there is nowhere to write the photo, so the camera is
        // never opened.
        if (!isStorageReady()) {
            return;
        }
        requestPermission(new String[]{ Manifest.permission.CAMERA }, new PermissionsListener() {

            @Override public void onGranted() {
                //拍照
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //应用外cache路径
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + getContext().getApplicationInfo().packageName + "/" + "image/");
                    // From Android N on, a file Uri in an intent is rejected. The photo therefore
                    // goes in a folder on external storage and is shared through the FileProvider
                    // authority, and mkdirs creates any missing folders.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The current time in milliseconds gives each capture its own file name.
                    File newFile = new File(file, System.currentTimeMillis() + ".jpg");
                    photoPath = newFile.getAbsolutePath();
                    //给抽取到不同的Uri路径
                    Uri contentUri = FileProvider.getUriForFile(activity, "com.fendatix.p2p.provider.fileprovider", newFile);
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                    // The grant flags let the camera app write through the content Uri, which it
                    // could not otherwise open.
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(takePictureIntent, 0x11);
                } else {
                    //正常打开
                    Intent takePictureIntent = new Intent();
                    takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Before N the camera receives a plain file Uri, so no FileProvider or grant
                    // flags are involved.
                    photoPath = PhotoPathUtils.newImageFilePath();
                    File file = new File(photoPath);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(takePictureIntent, 0x11);
                }
            }

            // The permission dialog is shown only when neverAsk is true. Otherwise the
            // denial passes silently.
            @Override public void onDenied(List<String> deniedPermissions, boolean neverAsk) {
                if (neverAsk) {
                    ((BaseZcActivity) getActivity()).showTipDialog("相机权限已被禁止", false);
                }
            }
        });

    }


    /**
     * 检查SD状态，存不存在SD.
     */
    private boolean isStorageReady() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        showToast("SD卡不存在！");
        return false;
    }

    /**
     * 从相册获取图片
     */
    private void pickFromGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // 0x12 marks a gallery result in onActivityResult.
            startActivityForResult(intent, 0x12);
        } catch (ActivityNotFoundException anf) {
            // A device with no app handling ACTION_PICK only gets a toast.
            showToast("无法打开系统相册");
            return;
        }

    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures and picks are dropped without any message.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0x11:
                // The camera wrote straight into photoPath, so the returned intent's data is not
                // read.
                uploadImage(photoPath);
                break;
            case 0x12:
                // The gallery returns a content Uri, and UriUtils turns it into a file path
                // because uploadImage works on files.
                Uri uri = data.getData();
                uploadImage(UriUtils.getPath(getActivity(), uri));
                break;
        }
    }


    @Override public void showLoading(String message) {
        App.showToast(getActivity(), message);
    }

    @Override public void hideLoading() {
        App.cancelToast();
    }

    @Override public void showError(String errorMsg, String message) {
        showToast(errorMsg);
    }

    @Override public void onUploadSuccess(String path, int tag) {
        // Stored before branching so showCameraMemberAuth can include it in event 35.
        imagePath = path;
        if (myself) {
            // For the user's own card, the uploaded path goes to loadCameraMemberAuth, and
            // showCameraMemberAuth is this view's callback for that result.
            presenter.loadCameraMemberAuth(path);
        } else {
            showToast("上传成功");
            //发送event
            EventBusUtils.post(new ResultHolder<TitleHolder>(33, new TitleHolder(path)));
            // Otherwise the path is posted as event 33 wrapped in a TitleHolder, and the hosting
            // activity closes right away.
            getActivity().finish();
        }
    }

    /**
     * Event 35 carries the imagePath stored in onUploadSuccess, so that upload must have completed
     * first.
     */
    @Override public void showCameraMemberAuth(CameraMemberRealAutBean bean) {
        EventBusUtils.post(new ResultHolder<CameraMemberAuthInfo>(35, new CameraMemberAuthInfo(bean, null, imagePath, 0)));
    }

    @Override public void showDrivingLicenseAuth(DrivingLicenseInBean bean) {

    }

    /**
     * Off the main thread, this applies the stored rotation to the image and writes it to a new
     * file, whether the source is the camera file or the picked one. It then emits the new path. A missing
     * file emits an IOException whose message becomes the toast. The upload itself starts on the
     * main thread.
     */
    private void uploadImage(String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                File imageFile = new File(filePath);
                if (imageFile.exists()) {
                    int degree = BitmapUtils.readPictureDegree(filePath);
                    Bitmap bitmap = BitmapUtils.decodeBitmap(filePath);
                    // Only a positive reading triggers a rotation: a reading of 90 rotates the
                    // bitmap by 90, while 0 keeps it as decoded.
                    if (degree > 0) {
                        bitmap = BitmapUtils.rotateBitmap(bitmap, degree);
                    }
                    String outPath = PhotoPathUtils.newImageFilePath();
                    BitmapUtils.saveBitmap(outPath, bitmap);
                    // recycle frees the pixel memory once the file is saved, and the null check
                    // keeps a null bitmap from crashing here.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    emitter.onNext(outPath);
                    emitter.onComplete();
                } else {
                    emitter.onError(new IOException("图片保存失败"));
                }
            }
        })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<String>() {
                      @Override public void accept(@NonNull String path) throws Exception {
                          File file = new File(path);
                          // Runs on the main thread because of observeOn, so the upload presenter
                          // is always started from the UI thread.
                          uploadPresenter.uploadImage(file, 0);
                      }
                  }, new Consumer<Throwable>() {
                      @Override public void accept(@NonNull Throwable throwable) throws Exception {
                          // Exceptions thrown inside subscribe, such as a failed decode or save,
                          // also end here and are shown as a toast with their message.
                          showToast(throwable.getMessage());
                      }
                  });
    }

    @Override
    public void onUploadFailed(String tip, int type) {

    }

    @Override
    public void onSubmitted() {

    }

    @Override
    public void onLicenseSubmitted() {

    }

    @Override public void showToast(int strRes) {
        FragmentToastHelper.show(this, strRes);
    }

    @Override public void showToast(int strRes, String args) {
        FragmentToastHelper.show(this, strRes, args);
    }

    private void finishLoading() {

    }

    /**
     * Persists the flag and the camera photo path so that onCreate restores them after recreation.
     */
    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isMyself", myself);
        outState.putString("photoPath", photoPath);
    }
}
