/*
 * Shows a member's profile (avatar, nickname, masked mobile, area, detail address and real-name
 * status) and lets the user change those parts or log out. The member bean comes from the intent
 * or saved state, is drawn by showUserInfo, and is patched in place when other screens post
 * TypedTextHolder events back through EventBus. An avatar change runs from the source dialog
 * through the camera or gallery, then UCrop, then a JPEG re-encode, then AvatarPresenter's upload,
 * and ends with MemberInfoPresenter saving the returned URL. Area data is parsed from a bundled
 * JSON asset on an IO thread into three parallel lists, and the areaLoaded flag gates the picker
 * until that parsing has finished.
 */
package com.fendatix.p2p.ui.user.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.FileUtils;
import com.fendatix.lib.util.MaskUtils;
import com.fendatix.lib.util.PhotoPathUtils;
import com.fendatix.lib.util.StoragePaths;
import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.AreaBean;
import com.fendatix.p2p.bean.MeContentBean;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.helper.contract.ImageSourceDialog;
import com.fendatix.p2p.helper.presenter.AvatarPresenter;
import com.fendatix.p2p.event.TypedTextHolder;
import com.fendatix.p2p.glide.GlideApp;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.certification.activity.AuthInfoActivity;
import com.fendatix.p2p.ui.user.contract.UserInfoView;
import com.fendatix.p2p.ui.user.profile.MemberInfoPresenter;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.ui.PermissionsListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人详情页
 */

@BindEventBus
public class UserInfoActivity extends BaseZcActivity<MemberInfoPresenter> implements ImageSourceDialog.ImageSourceListener, UserInfoView.UserInfoCallback {
    /*头像*/
    @BindView(R.id.avatar_layout)
    FrameLayout mAvatarLayout;
    /*运营推广*/
    @BindView(R.id.sb_operator)
    SwitchButton mSbOperator;
    /*昵称*/
    @BindView(R.id.nickname_layout)
    LinearLayout mNicknameLayout;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    /*认证*/
    @BindView(R.id.tv_auth_tips)
    TextView mTvAuthTips;
    /*用户名和手机号*/
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    /*地址*/
    @BindView(R.id.address_layout)
    LinearLayout mAddressLayout;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.address_detail_layout)
    RelativeLayout mAddressDetailLayout;
    @BindView(R.id.tv_detail_address)
    TextView mTvDetailAddress;

    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;
    /**
     * Edited in place by onUseInfoChangeEvent and written to the saved state, so edits survive
     * recreation.
     */
    private MeContentBean.ResultBean userInfo;      //个人详情

    /**
     * The bean travels as a Parcelable extra under the key "userInfo", the same key that initData
     * and onCreate read back.
     */
    public static void start(Context context, MeContentBean.ResultBean memberBean) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("userInfo", memberBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both fields are restored before super.onCreate runs, so they are already set by the time
        // the base class begins its own setup.
        if (savedInstanceState != null) {
            userInfo = savedInstanceState.getParcelable("userInfo");
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initViews() {
        // Two presenters share this activity as their view: MemberInfoPresenter saves the header
        // and the area, and AvatarPresenter uploads the image file.
        presenter.attachView(this);

        avatarPresenter = new AvatarPresenter();
        avatarPresenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.userinfo_title);

        // A copy restored from saved state keeps its edits; the intent extra is used otherwise.
        if (userInfo == null) {
            userInfo = getIntent().getParcelableExtra("userInfo");
        }
        showUserInfo();

        // Parsing starts here, ahead of any tap on the address row, so the picker is usually ready
        // when the user opens it.
        loadAreaData();
    }

    private void showUserInfo() {
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getHeader())) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.icon_avatar);
                options.error(R.drawable.icon_avatar);

                // The application context is used for the Glide request, and the default avatar
                // shows both while loading and on error; an empty header URL leaves the view
                // untouched.
                GlideApp.with(activity.getApplicationContext())
                        .load(userInfo.getHeader())
                        .apply(options)
                        .into(mIvAvatar);
            }

            // The username row and the nickname row both show getNickName.
            mTvUsername.setText(userInfo.getNickName());
            if (!TextUtils.isEmpty(userInfo.getMobile())) {
                mTvMobile.setText(MaskUtils.maskPhone(userInfo.getMobile()));
            }

            mTvNickname.setText(userInfo.getNickName());

            String area = userInfo.getArea();
            if (!TextUtils.isEmpty(area)) {
                // The stored area separates its levels with commas, so "A,B,C" is shown as "A B
                // C".
                mTvAddress.setText(area.replace(",", " "));
            }
            mTvDetailAddress.setText(userInfo.getDetailAdd());
            //认证状态
            showAuthStatus(userInfo.getIsRealNameAuth());
        }

        //运营推广信息初始化设置
        mSbOperator.setChecked(PrefsHub.isReservedFlagSet());
        // The listener is attached only after setChecked, so setting the initial state does not
        // write the flag back; toggling then stores "1" or "0".
        mSbOperator.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked)
                PrefsHub.setReservedFlag("1");
            else {
                PrefsHub.setReservedFlag("0");
            }
        });
    }

    /**
     * Maps "0" to not verified, "1" to success, "2" to waiting and "3" to failed; any other value,
     * null included, falls back to not verified, since TextUtils.equals handles null.
     */
    private void showAuthStatus(String isRealNameAuth) {
        if (TextUtils.equals("0", isRealNameAuth)) {
            mTvAuthTips.setText(R.string.usercenter_auth_not);
        } else if (TextUtils.equals("1", isRealNameAuth)) {
            mTvAuthTips.setText(R.string.usercenter_auth_success);
        } else if (TextUtils.equals("2", isRealNameAuth)) {
            mTvAuthTips.setText(R.string.usercenter_auth_waiting);
        } else if (TextUtils.equals("3", isRealNameAuth)) {
            mTvAuthTips.setText(R.string.usercenter_auth_fail);
        } else {
            mTvAuthTips.setText(R.string.usercenter_auth_not);
        }
    }

    @OnClick({
            R.id.avatar_layout,
            R.id.nickname_layout,
            R.id.auth_layout,
            R.id.address_layout,
            R.id.address_detail_layout,
            R.id.btn_submit
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_layout:
                showAvatarSourceDialog();
                break;
            case R.id.nickname_layout:
                openNicknameEditor();
                break;
            case R.id.auth_layout:
                openAuthInfo();
                break;
            case R.id.address_layout:
                showAreaPicker();
                break;
            case R.id.address_detail_layout:
                openAddressEditor();
                break;
            case R.id.btn_submit:
                logout();
                break;
        }
    }

    /**
     * 打开昵称编辑
     */
    private void openNicknameEditor() {
        // An empty string is passed when no bean is loaded, so the editor still opens.
        ModifyNickNameActivity.start(UserInfoActivity.this, userInfo != null ? userInfo.getNickName() : "");
    }

    /**
     * 打开地址编辑页面
     */
    private void openAddressEditor() {
        ModifyAddressActivity.start(UserInfoActivity.this, userInfo != null ? userInfo.getDetailAdd() : "");
    }

    //更新头像
    @Override
    public void onUploadSuccess(String url, int tag) {
        // The uploaded image URL is handed to the member presenter to be saved as the header; the
        // tag is not used.
        presenter.updateHeader(url);
    }

    @Override
    public void onUploadFailed(String msg, int tag) {
        showToast(msg);
    }

    @Override
    public void onHeaderSaved(String text) {
        // After the avatar is saved the cached QR code file is deleted, and event 38 with kind 2
        // is posted.
        FileUtils.deleteFile(StoragePaths.getInstance().getQrcodePath());
        showToast(text);
        EventBusUtils.post(new ResultHolder<>(38, new TypedTextHolder(2, "")));
    }

    @Override
    public void onAreaSaved(String msg) {
        showToast(msg);
        // Kind 3 under event code 38 marks a saved area, just as kind 2 marks a saved avatar.
        EventBusUtils.post(new ResultHolder<>(38, new TypedTextHolder(3, "")));
    }


    /**
     * 显示图片来源选择对话框
     */
    private void showAvatarSourceDialog() {
        // Both choices ignore the id the dialog hands back.
        PhoneCaller.showPhotoSelectDialog(UserInfoActivity.this, 0, new PhoneCaller.PhotoSelectListener() {
            @Override
            public void onTakePhoto(int id) {
                takePhoto();
            }

            @Override
            public void onSelectPhoto(int id) {
                pickFromGallery();
            }
        });
    }

    /**
     * The path the camera writes to; it is kept in the saved state so that request 17 can still
     * find the file if the activity is recreated while the camera is open.
     */
    private String cameraImagePath;

    private void takePhoto() {
        // Storage is checked before permission is asked, and the method returns without asking if
        // no card is mounted.
        if (!isExternalStorageReady())
            return;

        requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionsListener() {
            @Override
            public void onGranted() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File imageDir = new File(Environment.getExternalStorageDirectory() + "/" + UserInfoActivity.this.getApplicationInfo().packageName + "/image/");
                    if (!imageDir.exists()) {
                        imageDir.mkdirs();
                    }
                    // The file is named after the current time in milliseconds, for example
                    // 1700000000000.jpg.
                    File imageFile = new File(imageDir, System.currentTimeMillis() + ".jpg");
                    cameraImagePath = imageFile.getAbsolutePath();

                    Uri uriForFile = FileProvider.getUriForFile(activity, "com.fendatix.p2p.provider.fileprovider", imageFile);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                    // The grant flags let the camera app write through the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);   //设置权限
                    startActivityForResult(intent, 17);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

                    cameraImagePath = PhotoPathUtils.newImageFilePath();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));//将拍取的照片保存到指定URI
                    startActivityForResult(intent, 17);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean always) {
                // Only a permanent denial shows the tip dialog; a one-time denial returns
                // silently.
                if (always) {
                    showTipDialog("相机权限已被禁止", false);
                }
            }
        });
    }

    /**
     * check if external storage(sdcard) is ready
     *
     * @return true if ready. false otherwise
     */
    private boolean isExternalStorageReady() {
        // Any storage state other than MEDIA_MOUNTED counts as not ready and shows a toast.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            showToast("SD卡不存在！");
            return false;
        }
    }

    private void pickFromGallery() {
        //Select image from gallery
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // The chooser gets a null title; if no app can handle the request,
            // ActivityNotFoundException is caught and a toast is shown.
            startActivityForResult(Intent.createChooser(intent, null), 18);
        } catch (ActivityNotFoundException ex) {
            showToast("无法打开系统相册");
        }
    }

    /**
     * 头像操作
     */
    private Uri pendingImageUri;
    private AvatarPresenter avatarPresenter;
    private int avatarSize = 150;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed result from any request returns here, before the switch.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 17: //camera
                // Relies on cameraImagePath, which was set in takePhoto or restored from the saved
                // state.
                final File takenFile = new File(cameraImagePath);
                // The camera file goes to the crop as a file Uri, as a picked one does.
                startCrop(Uri.fromFile(takenFile));
                break;
            case 18:  //gallery
                // The gallery hands back a content Uri in the result intent's data.
                startCrop(intent.getData());
                break;
            case 19: //crop
                try {
                    if (pendingImageUri != null) {
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(pendingImageUri));
                        mIvAvatar.setImageBitmap(bitmap);
                        String tempPath = PhotoPathUtils.newImageFilePath();
                        saveBitmapAsJpeg(bitmap, tempPath);

                        uploadAvatarFile(tempPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UCrop.RESULT_ERROR:  //crop error
                showToast("裁剪失败");
                break;
            // UCrop returns its output Uri in the intent; the bitmap is shown at once, then
            // re-encoded as a JPEG at quality 100 to a fresh path and uploaded.
            case UCrop.REQUEST_CROP:
                final Uri resultUri = UCrop.getOutput(intent);
                if (resultUri != null) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
                        mIvAvatar.setImageBitmap(bitmap);

                        String tempPath = PhotoPathUtils.newImageFilePath();
                        saveBitmapAsJpeg(bitmap, tempPath);
                        uploadAvatarFile(tempPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Nothing is uploaded when the JPEG was not written; tag 0 marks the avatar upload.
     */
    private void uploadAvatarFile(String avatarPath) {
        File file = new File(avatarPath);
        if (file.exists()) {
            avatarPresenter.uploadImage(file, 0);
        }
    }

    /**
     * Returns the result of Bitmap.compress, or false when the file cannot be opened; the stream
     * is closed in finally on both paths.
     */
    private static boolean saveBitmapAsJpeg(Bitmap bitmap, String path) {
        boolean result = false;
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(path);
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null)
                    fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 打开认证信息
     */
    private void openAuthInfo() {
        // With no bean this does nothing; while verification is waiting ("2") the auth page is not
        // opened, and every other status opens it.
        if (userInfo == null) return;
        if (!TextUtils.equals("2", userInfo.getIsRealNameAuth()))
            AuthInfoActivity.start(UserInfoActivity.this, userInfo);
    }

    private void logout() {
        // Chat logout comes first, then local user prefs are cleared, then event 18 is posted
        // before the screen closes.
        DemoHelper.getInstance().logout(false, null);

        PrefsHub.clearUserPrefs();
        EventBusUtils.post(new ResultHolder(18));
        finish();
    }

    @Override
    public void showToast(int appMsgRes) {
        // Resource toasts go through FragmentToastHelper; string toasts go through the base class.
        FragmentToastHelper.show(this, appMsgRes);
    }

    public void showAppMsg(String msg, int appMsgRes) {

    }

    @Override
    public void showToast(int appMsgRes, String customContent) {
        FragmentToastHelper.show(this, appMsgRes, customContent);
    }


    @Override
    public void showLoading(String msg) {
        // Loading is shown as an App toast and hidden by cancelling it, so it lasts no longer than
        // a toast does.
        App.showToast(this, msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String code) {
        // Only the message is shown; the error code is not used.
        showToast(msg);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Pairs with the restore in onCreate, under the same keys.
        outState.putParcelable("userInfo", userInfo);
        outState.putString("cameraImagePath", cameraImagePath);
    }

   /*省市区数据*/

    private OptionsPickerView areaPicker;
    /**
     * Set to true on the main thread once parsing succeeds, and to false on error.
     */
    private boolean areaLoaded = false;

    //省市区信息
    private List<AreaBean.ResultBean.PlaceListBean> placeList = new ArrayList<>();
    private List<ArrayList<String>> cityNames = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();

    private void showAreaPicker() {
        // Before the data is ready, the tap only restarts loading, and the user must tap again to
        // open the picker.
        if (!areaLoaded) {
            showToast("请稍后获取数据~");
            loadAreaData();
            return;
        }

        if (areaPicker == null) {
            areaPicker = new OptionsPickerView.Builder(this, (int options1, int options2, int options3, View v) ->
            {
                // The code sent is the deepest level with a non-empty name: the district's value
                // when the city has a name and a named district, otherwise the city's value,
                // otherwise the province's value. For a selection (2,0,3) whose district text is
                // empty, the city's value is sent.
                AreaBean.ResultBean.PlaceListBean provinceBean = placeList.get(options1);
                int cityCode;
                if (provinceBean.getChildren() != null && provinceBean.getChildren().size() > 0) {
                    AreaBean.ResultBean.PlaceListBean.ChildrenBeanX cityBean = provinceBean.getChildren().get(options2);
                    if (!TextUtils.isEmpty(cityBean.getText())) {
                        if (cityBean.getChildren() != null && cityBean.getChildren().size() > 0) {
                            AreaBean.ResultBean.PlaceListBean.ChildrenBeanX.ChildrenBean distBean = cityBean.getChildren().get(options3);
                            if (!TextUtils.isEmpty(distBean.getText())) {
                                cityCode = distBean.getValue();
                            } else cityCode = cityBean.getValue();
                        } else cityCode = cityBean.getValue();
                    } else cityCode = provinceBean.getValue();
                } else cityCode = provinceBean.getValue();

                // The label is built from the name lists, where a city with no districts
                // contributes the "" padding entry, leaving a trailing space.
                String city = placeList.get(options1).getPickerViewText()
                        + " " + cityNames.get(options1).get(options2)
                        + " " + districtNames.get(options1).get(options2).get(options3);

                mTvAddress.setText(city);
                presenter.updateArea(String.valueOf(cityCode));
            })

                    .setTitleText("城市选择")
                    .setCancelColor(R.color.sel_pickview_cancel_color)
                    .setDividerColor(resolveColor(R.color.global_line_color))
                    .setTextColorCenter(resolveColor(R.color.global_content_text_color))
                    .setContentTextSize(20)
                    .build();

            // The lists are bound once, when the picker is built.
            areaPicker.setPicker(placeList, cityNames, districtNames);
        }

        areaPicker.show();
    }

    private void loadAreaData() {
        // Reading and parsing run on an IO thread and fill the list fields there; only the flag is
        // set back on the main thread. An empty asset and a failed parse both end in onError.
        Observable.create(emitter -> {
            String json = readAssetFile(getApplicationContext(), "provincelocal.json");
            if (!TextUtils.isEmpty(json)) {
                AreaBean result = parseAreaBean(json);
                if (result != null) {
                    buildAreaLists(result);

                    emitter.onNext("数据解析成功!");
                    emitter.onComplete();
                } else emitter.onError(new RuntimeException("数据解析失败!"));
            } else emitter.onError(new RuntimeException("数据解析失败!"));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> areaLoaded = true, throwable -> areaLoaded = false);
    }

    /**
     * Each province must have a non-null children list, because its size is read without a null
     * check; placeList is replaced with the parsed list, while city and district names are
     * appended.
     */
    private void buildAreaLists(AreaBean bean) {
        List<AreaBean.ResultBean.PlaceListBean> result = bean.getResult().getPlaceList();
        placeList = result;
        for (int i = 0; i < result.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < result.get(i).getChildren().size(); c++) {//遍历该省份的所有城市

                cityList.add(result.get(i).getChildren().get(c).getText());
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (result.get(i).getChildren().get(c).getChildren() == null || result.get(i).getChildren().get(c).getChildren().size() == 0) {
                    // With a single "" entry, a city with no districts still offers one
                    // third-level choice at index 0.
                    city_AreaList.add("");
                } else {

                    for (int d = 0; d < result.get(i).getChildren().get(c).getChildren().size(); d++) {//该城市对应地区所有数据
                        city_AreaList.add(result.get(i).getChildren().get(c).getChildren().get(d).getText());
                    }
                }

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            //添加城市数据
            cityNames.add(cityList);

            //添加地区数据
            districtNames.add(province_AreaList);
        }
    }

    /**
     * Any Gson exception is caught and null is returned, which loadAreaData treats as a parse
     * failure.
     */
    public AreaBean parseAreaBean(String jsonStr) {
        Gson gson = new Gson();
        AreaBean bean = null;
        try {
            bean = gson.fromJson(jsonStr, AreaBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    private String readAssetFile(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            AssetManager assets = context.getAssets();
            reader = new BufferedReader(new InputStreamReader(assets.open(fileName), "UTF-8"));
            String tempStr;
            // Lines are joined without separators, which JSON tolerates.
            while ((tempStr = reader.readLine()) != null) {
                sb.append(tempStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the partial text is dropped, so the caller gets "" and reports a
            // failure.
            sb.delete(0, sb.length());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Receive broadcast event
     *
     * @param messageHolder info changes event
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseInfoChangeEvent(ResultHolder<TypedTextHolder> messageHolder) {
        // EventBus matches on the raw ResultHolder class, so every ResultHolder posted reaches
        // here whatever its code; holders with no value, like the logout event, stop at this
        // check.
        if (messageHolder == null || messageHolder.getValue() == null) return;

        TypedTextHolder data = messageHolder.getValue();
        // Kind 0 is the auth status, kind 1 the nickname and kind 4 the detail address; kinds 2
        // and 3, which this activity posts itself, change nothing here.
        if (data.getKind() == 0) {
            if (userInfo != null)
                userInfo.setIsRealNameAuth(data.getText());
            showAuthStatus(data.getText());
        } else if (1 == data.getKind()) {
            mTvUsername.setText(data.getText());
            mTvNickname.setText(data.getText());

            if (userInfo != null)
                userInfo.setNickName(data.getText());
        } else if (4 == data.getKind()) {
            mTvDetailAddress.setText(data.getText());

            if (userInfo != null)
                userInfo.setDetailAdd(data.getText());
        }
    }


    /*UCROP*/

    private void startCrop(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        // The crop is always written to the same uCrop.jpg in the external cache dir, replacing
        // the last one, and is locked to a 1:1 ratio; the result comes back under
        // UCrop.REQUEST_CROP.
        UCrop crop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), "uCrop.jpg")));
        crop.withAspectRatio(1, 1);//比例
        /**设置UCrop各标签页可用的手势*/
        options.setAllowedGestures(
                com.yalantis.ucrop.UCropActivity.SCALE,
                com.yalantis.ucrop.UCropActivity.NONE,
                com.yalantis.ucrop.UCropActivity.ALL);
        options.setToolbarTitle("裁剪");//设置标题栏文字
        options.setCropGridStrokeWidth(2);//设置裁剪网格线的宽度(像素）
        options.setCropFrameStrokeWidth(5);//设置裁剪框的宽度(像素）
        options.setMaxScaleMultiplier(5);//最大缩放比例（原始大小的倍数）
        options.setHideBottomControls(true);//是否隐藏底部容器，默认显示
        options.setShowCropGrid(false);//设置是否显示裁剪网格
        options.setShowCropFrame(true);//设置是否显示裁剪边框(true为方形边框)
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));//设置标题字的颜色
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));//裁剪框外的背景色
        options.setToolbarColor(Color.parseColor("#000000"));//标题栏颜色
        options.setStatusBarColor(Color.parseColor("#000000"));//状态栏颜色
        options.setCropGridColor(Color.parseColor("#ffffff"));// 设置裁剪网格的颜色
        options.setCropFrameColor(Color.parseColor("#ffffff"));//设置裁剪框的颜色
        crop.withOptions(options);
        crop.start(UserInfoActivity.this);
    }

    @Override
    protected int getStatusBarColor() {
        // A color resource id is returned, not a color value.
        return R.color.userinfo_status_bar_bg;
    }
}
