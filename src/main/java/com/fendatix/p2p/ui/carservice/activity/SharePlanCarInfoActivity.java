/*
 * Runs one step of a car-sharing signup: the user attaches up to four car photos, picks
 * configuration features and rental requirements, then moves on to the rent-info step. Photo slots
 * are numbered 0 to 3 (left front, right back, central control, interior). A tap on an empty slot
 * leads to the camera or the gallery, then to a UCrop crop, then to an upload through
 * AvatarPresenter, and onUploadSuccess finally stores the returned path and shows the image. Car
 * data arrives from AddCarInfoPresenter in showAddCarInfo, which fills the two static flow-layout
 * lists. The submit method checks the photos and features, writes comma-joined strings into the
 * CarInfoSubmitBean and passes it forward. The slot and camera file of a pending capture live in
 * fields kept across recreation through the saved instance state.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.lib.util.PhotoPathUtils;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.lib.widget.NoDoubleClickTextView;
import com.fendatix.p2p.R;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.helper.contract.ImageSourceDialog;
import com.fendatix.p2p.helper.presenter.AvatarPresenter;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.AddCarInfoBean;
import com.fendatix.p2p.bean.CarInfoSubmitBean;
import com.fendatix.p2p.event.CodeHolder;
import com.fendatix.p2p.glide.GlideApp;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.presenter.AddCarInfoPresenter;
import com.fendatix.p2p.ui.carservice.contract.AddCarInfoContract;
import com.fendatix.p2p.widget.StepIndicator;
import com.hyphenate.easeui.ui.PermissionsListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SharePlanCarInfoActivity extends BaseZcActivity<AddCarInfoPresenter> implements
    ImageSourceDialog.ImageSourceListener,
    AddCarInfoContract.View2
{
    /**
     * Aliases UCrop's own request code, so the crop result lands in the REQUEST_CROP case of
     * onActivityResult.
     */
    private static final int REQUEST_CROP = UCrop.REQUEST_CROP;
    /**
     * Request codes run in slot order: camera 17 to 20 for slots 0 to 3, gallery 21 to 24 for
     * slots 0 to 3, and 25 for the feature editor. All are nonzero, because takePhoto and
     * pickPhoto treat 0 as "no matching slot". Code 25 is also matched by onEventReceived.
     */
    private static final int REQUES_CAR_FEATURE = 25;
    private static final int REQUES_SELECT_IMG_LEFT_FRONT = 21;
    private static final int REQUES_SELECT_IMG_RIGHT_BACK = 22;
    private static final int REQUES_SELECT_IMG_CENTRAL_CONTROL = 23;
    private static final int REQUES_SELECT_IMG_INSIDE = 24;
    private static final int REQUEST_IMAGE_LEFT_FRONT = 17;
    private static final int REQUEST_IMAGE_RIGHT_BACK = 18;
    private static final int REQUEST_IMAGE_CENTRAL_CONTROL = 19;
    private static final int REQUEST_IMAGE_INSIDE = 20;

    /**
     * Holds the selected feature beans, always followed by one placeholder Object. Because the
     * list is static, every instance of the activity shares it and it outlives a recreated
     * activity, so resetFlowData clears it in initData. The config adapter is bound to this same
     * list object, so it is changed in place and never reassigned.
     */
    private static List<Object> configItems = new ArrayList<>();//FlowLayout显示数据
    /**
     * Holds every requirement option with its isSelect flag, which tag clicks toggle and
     * buildCarRequires reads. It is shared and static for the same reasons as configItems.
     */
    private static List<AddCarInfoBean.FeatureRequireBean> requireItems = new ArrayList<>();//车辆要求数据

    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.iv_left_front)
    ImageView mIvLeftFront;
    @BindView(R.id.iv_left_front_clear)
    ImageView mIvLeftFrontClear;
    @BindView(R.id.iv_right_back)
    ImageView mIvRightBack;
    @BindView(R.id.iv_right_back_clear)
    ImageView mIvRightBackClear;
    @BindView(R.id.iv_central_control)
    ImageView mIvCentralControl;
    @BindView(R.id.iv_central_control_clear)
    ImageView mIvCentralControlClear;
    @BindView(R.id.iv_interior)
    ImageView mIvInterior;
    @BindView(R.id.iv_interior_clear)
    ImageView mIvInteriorClear;
    @BindView(R.id.flowlayout_config)
    TagFlowLayout mFlowLayoutConfig;
    @BindView(R.id.flowlayout_require)
    TagFlowLayout mFlowLayoutRequire;
    @BindView(R.id.step_layout)
    View mStepLayout;
    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;
    @BindView(R.id.ck_other_agreement)
    CheckBox mCkOtherAgreement;
    @BindView(R.id.et_other_input)
    EditText mEtOtherInput;

    /**
     * Stores the path for each slot as returned by the upload or taken from the preview string.
     * Null or empty means the slot is empty. onUploadSuccess sets these, the clear buttons null
     * them, and submit, buildPicPaths and showPhotoPreview read them in slot order.
     */
    private String leftFrontPath;
    private String rightBackPath;
    private String centralControlPath;
    private String interiorPath;

    /**
     * Records the slot whose crop is in progress. It is set when a camera or gallery result
     * arrives and read when the crop result arrives, since the crop result does not carry the
     * slot.
     */
    private int photoSlot;
    /**
     * Points to the camera output file. It is set before the camera starts and read when its
     * result returns, and onSaveInstanceState keeps it in case the activity is recreated in
     * between.
     */
    private String tempPhotoPath;

    /**
     * Handles the photo uploads and is created in initViews. Its results come back through
     * onUploadSuccess or onUploadFailed.
     */
    private AvatarPresenter uploadPresenter;
    /**
     * Stays null until showAddCarInfo runs. openOtherSettings, openFeatureEditor,
     * fillSelectedConfigs and onEventOtherSet all return early or skip while it is null.
     */
    private AddCarInfoBean carInfo;
    /**
     * Comes from the intent or the saved state, and showAddCarInfo replaces it with a new bean
     * when processMode is 1. submit does nothing while it is null.
     */
    private CarInfoSubmitBean submitBean;

    /**
     * With 0 the step indicator shows step 1; any other value shows step 0. A value of 1 also
     * makes showAddCarInfo start a fresh submit bean.
     */
    private int processMode = 0;

    /**
     * The extra keys used here must match the ones onCreate reads back.
     */
    public static void start(Context context, CarInfoSubmitBean bean, int processMode) {
        Intent starter = new Intent(context, SharePlanCarInfoActivity.class);
        starter.putExtra("carInfoSubmitBean", bean);
        starter.putExtra("processMode", processMode);
        context.startActivity(starter);
    }

    /**
     * Fills the fields before super.onCreate runs. Photo paths are applied only after it, because
     * restoring goes through onUploadSuccess, which writes to the bound image views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            carInfo = savedInstanceState.getParcelable("carInfoBean");
            submitBean = savedInstanceState.getParcelable("carInfoSubmitBean");
            processMode = savedInstanceState.getInt("processMode");
            photoSlot = savedInstanceState.getInt("photoSlot");
            tempPhotoPath = savedInstanceState.getString("tempPhotoPath");
        } else {
            // On a first launch the values come from the extras that start put in, and processMode
            // falls back to 0 when the extra is missing.
            submitBean = getIntent().getParcelableExtra("carInfoSubmitBean");
            processMode = getIntent().getIntExtra("processMode", 0);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The slot numbers 0 to 3 match the branches of onUploadSuccess.
            restoreSavedPhoto(savedInstanceState.getString("leftFrontPath"), 0);
            restoreSavedPhoto(savedInstanceState.getString("rightBackPath"), 1);
            restoreSavedPhoto(savedInstanceState.getString("centralControlPath"), 2);
            restoreSavedPhoto(savedInstanceState.getString("interiorPath"), 3);
        }
    }

    /**
     * Skips null and empty paths, so an empty slot keeps its placeholder drawable and its hidden
     * clear button.
     */
    private void restoreSavedPhoto(String path, int slot) {
        if (!TextUtils.isEmpty(path)) {
            onUploadSuccess(path, slot);
        }
    }

    /**
     * Empties both shared static lists and puts the lone placeholder back. The result is an empty
     * config selection that still shows the add button.
     */
    private void resetFlowData() {
        configItems.clear();
        // This placeholder must always stay the last element. The config adapter renders any
        // non-feature item as the add button, and openFeatureEditor reads the entry just before it.
        configItems.add(new Object());//添加一个无用数据，用来后续转换为添加按钮
        requireItems.clear();
    }

    @Override
    public void initViews() {
        // Both presenters get this activity as their view; the upload presenter is created fresh
        // for each activity instance.
        presenter.attachView(this);
        uploadPresenter = new AvatarPresenter();
        uploadPresenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.shareplan_title);
        // The right-hand title text opens the other-settings screen.
        windowHelper.setRightText("其他设置", v -> {
            openOtherSettings();
        });
        setupFlowLayouts();
    }

    /**
     * Needs carInfo for the current auto-order and auto-offline values, so a tap before the data
     * loads does nothing.
     */
    private void openOtherSettings() {
        if (carInfo == null) {
            return;
        }
        OtherSetActivity.start(this, carInfo.isAutoOrder(), carInfo.getAutoOffline());
    }

    /**
     * Sets up the step indicator and both tag layouts, then asks the presenter for the car data,
     * whose answer arrives in showAddCarInfo.
     */
    private void setupFlowLayouts() {
        StepIndicator stepIndicator = new StepIndicator(mStepLayout, processMode);
        if (processMode == 0) {
            stepIndicator.setCurrentStep(1);
        } else {
            stepIndicator.setCurrentStep(0);
        }
        // 配置flow
        resetFlowData();

        // Each feature bean becomes a tag, and the non-feature placeholder becomes the add button.
        mFlowLayoutConfig.setAdapter(new TagAdapter<Object>(configItems) {
            @Override
            public View getView(FlowLayout parent, int position, Object data) {
                if (data instanceof AddCarInfoBean.FeatureRequireBean) {
                    View view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.view_selected_carinfo,
                        mFlowLayoutConfig,
                        false);
                    TextView textView = (TextView) view.findViewById(R.id.text);
                    textView.setText(((AddCarInfoBean.FeatureRequireBean) data).getName());
                    return view;
                } else {
                    View view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.view_selected_carinfo_btn,
                        mFlowLayoutConfig,
                        false);
                    NoDoubleClickTextView tvAdd = view.findViewById(R.id.tv_add);
                    // The add button opens the feature editor, whose result returns as
                    // REQUES_CAR_FEATURE.
                    tvAdd.setOnClickListener(v -> openFeatureEditor());
                    return view;
                }
            }
        });

        // 配置要求flow
        mFlowLayoutRequire.setAdapter(new TagAdapter<AddCarInfoBean.FeatureRequireBean>(requireItems) {
            // Each requirement row shows a checkbox that reflects the bean's isSelect flag at bind
            // time.
            @Override
            public View getView(FlowLayout parent, int position, AddCarInfoBean.FeatureRequireBean data) {
                View view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.view_selected_carinfo_request,
                    mFlowLayoutRequire,
                    false);
                CheckBox ckAgreement = (CheckBox) view.findViewById(R.id.ck_agreement);
                ckAgreement.setChecked(data.isSelect());
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_content);
                tvTitle.setText(data.getName());
                return view;
            }
        });

        // Flips the checkbox and the bean's flag together, so the screen and the data that
        // buildCarRequires reads stay in step.
        mFlowLayoutRequire.setOnTagClickListener((view, position, parent) -> {
            CheckBox ckAgreement = (CheckBox) view.findViewById(R.id.ck_agreement);
            // The position indexes requireItems, the same list the adapter is bound to.
            AddCarInfoBean.FeatureRequireBean requireBean = requireItems.get(position);
            if (ckAgreement.isChecked()) {
                ckAgreement.setChecked(false);
                requireBean.setSelect(false);
            } else {
                ckAgreement.setChecked(true);
                requireBean.setSelect(true);
            }
            return true;
        });

        // Loads only when a stored car id is present. The id must be a decimal long, or
        // Long.parseLong throws NumberFormatException.
        String carId = PrefsHub.getReservedUserSlotB();
        if (!TextUtils.isEmpty(carId)) {
            presenter.loadCarInfo(Long.parseLong(carId));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_plan_car_info;
    }

    /**
     * Handles the four photo tiles, their four clear buttons and the submit button.
     */
    @OnClick({
        R.id.iv_left_front,
        R.id.iv_left_front_clear,
        R.id.iv_right_back,
        R.id.iv_right_back_clear,
        R.id.iv_central_control,
        R.id.iv_central_control_clear,
        R.id.iv_interior,
        R.id.iv_interior_clear,
        R.id.btn_submit
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_front://左前45图
                onPhotoSlotClicked(view.getId());
                break;
            // Clearing a slot nulls its path, restores the placeholder drawable and hides the
            // clear button. The hidden button is what marks the slot as empty for
            // onPhotoSlotClicked.
            case R.id.iv_left_front_clear:
                leftFrontPath = null;
                mIvLeftFront.setImageResource(R.drawable.icon_left_front);
                mIvLeftFrontClear.setVisibility(View.GONE);
                break;
            case R.id.iv_right_back://右后45图
                onPhotoSlotClicked(view.getId());
                break;
            case R.id.iv_right_back_clear:
                rightBackPath = null;
                mIvRightBack.setImageResource(R.drawable.icon_right_back);
                mIvRightBackClear.setVisibility(View.GONE);
                break;
            case R.id.iv_central_control://中控台
                onPhotoSlotClicked(view.getId());
                break;
            case R.id.iv_central_control_clear:
                centralControlPath = null;
                mIvCentralControl.setImageResource(R.drawable.icon_central_control);
                mIvCentralControlClear.setVisibility(View.GONE);
                break;
            case R.id.iv_interior://内饰图
                onPhotoSlotClicked(view.getId());
                break;
            case R.id.iv_interior_clear:
                interiorPath = null;
                mIvInterior.setImageResource(R.drawable.icon_interior);
                mIvInteriorClear.setVisibility(View.GONE);
                break;
            case R.id.btn_submit://提交车辆信息
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the visibility of the clear button as the "slot filled" flag: GONE opens the source
     * dialog for that slot's number, and anything else opens the preview.
     */
    private void onPhotoSlotClicked(int viewId) {
        if (viewId == R.id.iv_left_front) {//左前45图
            if (mIvLeftFrontClear.getVisibility() == View.GONE) {
                //未添加照片
                showPhotoSourceDialog(0);
            } else {
                showPhotoPreview(leftFrontPath, mIvLeftFront);
            }
        } else if (viewId == R.id.iv_right_back) {//右后45图
            if (mIvRightBackClear.getVisibility() == View.GONE) {
                showPhotoSourceDialog(1);
            } else {
                showPhotoPreview(rightBackPath, mIvRightBack);
            }
        } else if (viewId == R.id.iv_central_control) {//中控台
            if (mIvCentralControlClear.getVisibility() == View.GONE) {
                showPhotoSourceDialog(2);
            } else {
                showPhotoPreview(centralControlPath, mIvCentralControl);
            }
        } else if (viewId == R.id.iv_interior) {//内饰图
            if (mIvInteriorClear.getVisibility() == View.GONE) {
                showPhotoSourceDialog(3);
            } else {
                showPhotoPreview(interiorPath, mIvInterior);
            }
        }
    }

    /**
     * Collects the non-empty paths in slot order along with their views, then opens the viewer at
     * the tapped path's index. For example, with only slots 1 and 3 filled, a tap on the interior
     * tile gives photos [rightBack, interior] and position 1. If the path matches none of them,
     * nothing opens; if two slots hold the same path, the last one wins.
     */
    private void showPhotoPreview(String path, ImageView imgView) {
        ArrayList<String> photos = new ArrayList<>();
        ArrayList<View> ivList = new ArrayList<>();
        if (!TextUtils.isEmpty(leftFrontPath)) {
            photos.add(leftFrontPath);
            ivList.add(mIvLeftFront);
        }
        if (!TextUtils.isEmpty(rightBackPath)) {
            photos.add(rightBackPath);
            ivList.add(mIvRightBack);
        }
        if (!TextUtils.isEmpty(centralControlPath)) {
            photos.add(centralControlPath);
            ivList.add(mIvCentralControl);
        }
        if (!TextUtils.isEmpty(interiorPath)) {
            photos.add(interiorPath);
            ivList.add(mIvInterior);
        }
        if (photos.size() > 0) {
            int position = -1;
            for (int i = 0; i < photos.size(); i++) {

                // Transition names are set only on API 21 and up, where shared-element transitions
                // exist; each view is named after its index in the list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ivList.get(i).setTransitionName("showView" + i);
                }
                if (TextUtils.equals(path, photos.get(i))) {
                    position = i;
                }
            }
            if (position >= 0) {
                ShowPictureActivity.startWithTransition(SharePlanCarInfoActivity.this, imgView, photos, position);
            }
        }
    }

    /**
     * The slot goes through the dialog as its tag and comes back in whichever callback the user
     * picks.
     */
    private void showPhotoSourceDialog(final int slot) {
        PhoneCaller.showPhotoSelectDialog(this, slot, new PhoneCaller.PhotoSelectListener() {
            @Override
            public void onTakePhoto(int tag) {
                takePhoto(tag);
            }

            @Override
            public void onSelectPhoto(int tag) {
                pickPhoto(tag);
            }
        });
    }

    private void takePhoto(final int slot) {
        if (!isSdCardAvailable()) {
            return;
        }
        requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionsListener() {
            @Override
            public void onGranted() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int requestCode = 0;
                    // Creates the image folder under external storage, named after the package, if
                    // it does not exist yet.
                    File file = new File(Environment.getExternalStorageDirectory() + "/"
                        + getApplicationInfo().packageName
                        + "/image/");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The millisecond timestamp gives each capture its own file name.
                    File photo = new File(file, System.currentTimeMillis() + ".jpg");
                    // Stored before the camera starts, because onActivityResult finds the captured
                    // file only through this field.
                    tempPhotoPath = photo.getAbsolutePath();
                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    Uri photoUri = FileProvider.getUriForFile(activity,
                        "com.fendatix.p2p.provider.fileprovider",
                        photo);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // These flags let the camera app write into the content URI it receives.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (slot == 0) {
                        requestCode = REQUEST_IMAGE_LEFT_FRONT;
                    } else if (slot == 1) {
                        requestCode = REQUEST_IMAGE_RIGHT_BACK;
                    } else if (slot == 2) {
                        requestCode = REQUEST_IMAGE_CENTRAL_CONTROL;
                    } else if (slot == 3) {
                        requestCode = REQUEST_IMAGE_INSIDE;
                    }
                    // The code stays 0 for a slot outside 0 to 3, and then the camera is not
                    // started.
                    if (requestCode != 0) {
                        startActivityForResult(intent, requestCode);
                    }
                } else {
                    int requestCode = 0;
                    Intent cameraIntent = new Intent();
                    cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    tempPhotoPath = PhotoPathUtils.newImageFilePath();
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempPhotoPath)));
                    if (slot == 0) {
                        requestCode = REQUEST_IMAGE_LEFT_FRONT;
                    } else if (slot == 1) {
                        requestCode = REQUEST_IMAGE_RIGHT_BACK;
                    } else if (slot == 2) {
                        requestCode = REQUEST_IMAGE_CENTRAL_CONTROL;
                    } else if (slot == 3) {
                        requestCode = REQUEST_IMAGE_INSIDE;
                    }
                    if (requestCode != 0) {
                        startActivityForResult(cameraIntent, requestCode);
                    }
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean alwaysDenied) {
                // A plain denial is silent; only a permanent denial shows the tip dialog.
                if (alwaysDenied) {
                    showTipDialog("相机权限已被禁止", false);
                }
            }
        });
    }

    /**
     * Returns true only when the storage state is MEDIA_MOUNTED, and shows a toast otherwise.
     */
    private boolean isSdCardAvailable() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        showToast("SD卡不存在！");
        return false;
    }

    /**
     * Picks an image from the gallery, using the select code for the slot. If no app can handle
     * the pick intent, a toast appears instead of a crash.
     */
    private void pickPhoto(int slot) {
        int requestCode = 0;
        if (slot == 0) {
            requestCode = REQUES_SELECT_IMG_LEFT_FRONT;
        } else if (slot == 1) {
            requestCode = REQUES_SELECT_IMG_RIGHT_BACK;
        } else if (slot == 2) {
            requestCode = REQUES_SELECT_IMG_CENTRAL_CONTROL;
        } else if (slot == 3) {
            requestCode = REQUES_SELECT_IMG_INSIDE;
        }
        if (requestCode != 0) {
            try {
                Intent wrapperIntent = new Intent(Intent.ACTION_PICK, null);
                wrapperIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(wrapperIntent, requestCode);
            } catch (ActivityNotFoundException e) {
                showToast("无法打开系统相册");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A failed crop comes back with UCrop.RESULT_ERROR; any other result that is not
        // RESULT_OK (a cancel) is dropped here.
        if (requestCode == REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            showToast("裁剪失败");
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Each camera or gallery code sets photoSlot before the crop starts. For example, code 18
        // sets slot 1 and crops the file at tempPhotoPath, while code 22 sets slot 1 and crops the
        // URI the gallery returned.
        switch (requestCode) {
            case REQUEST_IMAGE_LEFT_FRONT:
                photoSlot = 0;
                // The captured file goes to the crop as a file URI, as a picked one does.
                startCrop(Uri.fromFile(new File(tempPhotoPath)));
                break;
            case REQUEST_IMAGE_RIGHT_BACK:
                photoSlot = 1;
                startCrop(Uri.fromFile(new File(tempPhotoPath)));
                break;
            case REQUEST_IMAGE_CENTRAL_CONTROL:
                photoSlot = 2;
                startCrop(Uri.fromFile(new File(tempPhotoPath)));
                break;
            case REQUEST_IMAGE_INSIDE:
                photoSlot = 3;
                startCrop(Uri.fromFile(new File(tempPhotoPath)));
                break;
            case REQUES_SELECT_IMG_LEFT_FRONT:
                photoSlot = 0;
                startCrop(data.getData());
                break;
            case REQUES_SELECT_IMG_RIGHT_BACK:
                photoSlot = 1;
                startCrop(data.getData());
                break;
            case REQUES_SELECT_IMG_CENTRAL_CONTROL:
                photoSlot = 2;
                startCrop(data.getData());
                break;
            case REQUES_SELECT_IMG_INSIDE:
                photoSlot = 3;
                startCrop(data.getData());
                break;

            // REQUEST_CROP is the request code that UCrop.start uses, so the cropped result is
            // routed here.
            case REQUEST_CROP:
                // Decodes the crop output and saves it as a JPEG at a new path. The file handed to
                // the upload is then separate from the fixed uCrop.jpg that the next startCrop
                // overwrites.
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    try {
                        Bitmap bmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
                        String newPath = PhotoPathUtils.newImageFilePath();
                        saveBitmap(bmp, newPath);
                        // The upload result returns through onUploadSuccess with the same slot.
                        uploadPresenter.uploadImage(new File(newPath), photoSlot);
                    } catch (Exception e) {
                        // Any failure here is only printed: no upload starts and the slot keeps
                        // its earlier content.
                        e.printStackTrace();
                    }
                }
                break;
            // Rebuilds configItems from the editor's list and puts the placeholder back last. A
            // null or empty list leaves the current selection untouched.
            case REQUES_CAR_FEATURE:
                ArrayList<AddCarInfoBean.FeatureRequireBean> featureRequire = data.getParcelableArrayListExtra("list");
                if (EmptyUtils.isNotEmpty(featureRequire)) {
                    TagAdapter adapter = mFlowLayoutConfig.getAdapter();
                    configItems.clear();
                    configItems.addAll(featureRequire);
                    configItems.add(new Object());
                    adapter.notifyDataChanged();

                    // Copies the new selection into the flags of carInfo's full config list.
                    fillSelectedConfigs(featureRequire);
                }
                break;
        }
    }

    /**
     * 同步选中的车辆配置项
     */
    private void fillSelectedConfigs(ArrayList<AddCarInfoBean.FeatureRequireBean> selectedFeatures) {
        if (carInfo == null || carInfo.getCarConfigList() == null) {
            return;
        }
        for (int i = 0; i < carInfo.getCarConfigList().size(); i++) {
            AddCarInfoBean.FeatureRequireBean config = carInfo.getCarConfigList().get(i);
            config.setSelect(false);
            for (int j = 0; j < selectedFeatures.size(); j++) {
                AddCarInfoBean.FeatureRequireBean configSelected = selectedFeatures.get(j);
                if (config.getId() == configSelected.getId()) {
                    config.setSelect(true);
                }
            }
        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        //车辆照片不得少于两张
        int picCount = 0;
        if (!TextUtils.isEmpty(leftFrontPath)) {
            picCount++;
        }
        if (!TextUtils.isEmpty(rightBackPath)) {
            picCount++;
        }
        if (!TextUtils.isEmpty(centralControlPath)) {
            picCount++;
        }
        if (!TextUtils.isEmpty(interiorPath)) {
            picCount++;
        }
        // For example, with only left front and interior filled, picCount is 2 and the check
        // passes.
        if (picCount < 2) {
            showToast("请至少上传两张车辆照片，否则无法通过审核");
            return;
        }

        if (!hasFeatureSelected()) {
            showToast("车辆特征未设置");
            return;
        }
        if (submitBean != null) {
            submitBean.setPic(buildPicPaths());
            // buildCarConfigs also writes the "other" config text into submitBean while building
            // the id string.
            submitBean.setCarConfigs(buildCarConfigs(submitBean));
            submitBean.setCarRequires(buildCarRequires());
            // 其他租车要求
            if (mCkOtherAgreement.isChecked()) {
                if (!TextUtils.isEmpty(mEtOtherInput.getText().toString())) {
                    submitBean.setOtherRequire(mEtOtherInput.getText().toString());
                }
            }
            SharePlanRentInfoActivity.startSharePlanRentInfo(SharePlanCarInfoActivity.this, carInfo, submitBean, processMode);
        }
    }

    /**
     * 拼接图片
     */
    private String buildPicPaths() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(leftFrontPath)) {
            stringBuilder.append(leftFrontPath);
            stringBuilder.append(",");
        }
        if (!TextUtils.isEmpty(rightBackPath)) {
            stringBuilder.append(rightBackPath);
            stringBuilder.append(",");
        }
        if (!TextUtils.isEmpty(centralControlPath)) {
            stringBuilder.append(centralControlPath);
            stringBuilder.append(",");
        }
        if (!TextUtils.isEmpty(interiorPath)) {
            stringBuilder.append(interiorPath);
            stringBuilder.append(",");
        }
        String result = stringBuilder.toString();
        return result.substring(0, result.length() - 1);
    }

    /**
     * 判断有无车辆特征是否为空
     *
     * @return true有设置车辆特征了，false还未设置
     */
    private boolean hasFeatureSelected() {
        boolean hasFeature = false;
        for (int i = 0; i < configItems.size(); i++) {
            if (configItems.get(i) instanceof AddCarInfoBean.FeatureRequireBean) {
                hasFeature = true;
                break;
            }
        }
        return hasFeature;
    }

    /**
     * 车辆配置
     */
    private String buildCarConfigs(CarInfoSubmitBean submitBean) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < configItems.size(); i++) {
            if (configItems.get(i) instanceof AddCarInfoBean.FeatureRequireBean) {
                AddCarInfoBean.FeatureRequireBean item = (AddCarInfoBean.FeatureRequireBean) configItems.get(i);
                if (item.getId() == FU_ITEM_ID) { // 其他车辆配置
                    submitBean.setOtherCarConfig(item.getName());
                } else {
                    stringBuilder.append(item.getId());
                    stringBuilder.append(",");
                }
            }
        }
        String result = stringBuilder.toString();
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * 拼接车辆要求请求参数
     *
     * @return 选中的车辆要求id
     */
    private String buildCarRequires() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < requireItems.size(); i++) {
            if (requireItems.get(i).isSelect()) {
                stringBuilder.append(requireItems.get(i).getId());
                stringBuilder.append(",");
            }
        }
        String result = stringBuilder.toString();
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Stores the path in the field for the slot, shows the clear button and loads the image with a
     * center crop. A slot outside 0 to 3 changes nothing, and an empty path loads no image. Glide
     * gets the application context.
     */
    @Override
    public void onUploadSuccess(String path, int slot) {
        ImageView imageView = null;
        if (slot == 0) {
            leftFrontPath = path;
            mIvLeftFrontClear.setVisibility(View.VISIBLE);
            imageView = mIvLeftFront;
        } else if (slot == 1) {
            rightBackPath = path;
            mIvRightBackClear.setVisibility(View.VISIBLE);
            imageView = mIvRightBack;
        } else if (slot == 2) {
            centralControlPath = path;
            mIvCentralControlClear.setVisibility(View.VISIBLE);
            imageView = mIvCentralControl;
        } else if (slot == 3) {
            interiorPath = path;
            mIvInteriorClear.setVisibility(View.VISIBLE);
            imageView = mIvInterior;
        }
        if (!TextUtils.isEmpty(path) && imageView != null) {
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            GlideApp.with(activity.getApplicationContext()).load(path).apply(options).into(imageView);
        }
    }

    /**
     * Receives the loaded car data. It keeps the data, starts a fresh submit bean in mode 1, and
     * fills the name, the preview photos, the configs and the requirements.
     */
    @Override
    public void showAddCarInfo(AddCarInfoBean carInfoBean) {
        this.carInfo = carInfoBean;
        if (processMode == 1) {
            submitBean = new CarInfoSubmitBean();
        }
        mTvCarName.setText(carInfo.getModelName());
        showPreviewImages(carInfo.getPreview());
        fillCarConfigs();
        fillCarRequires();
    }

    /**
     * 显示预览图片
     */
    private void showPreviewImages(String previews) {
        if (TextUtils.isEmpty(previews)) {
            return;
        }
        String[] pics = previews.split(",");
        if (EmptyUtils.isEmpty(pics)) {
            return;
        }
        for (int i = 0; i < pics.length; i++) {
            if (i >= 4) { // 最多4张图片
                break;
            }
            String picUrl = pics[i];
            onUploadSuccess(picUrl, i);
        }
    }

    /**
     * Only shows the message; the slot keeps whatever it showed before.
     */
    @Override
    public void onUploadFailed(String msg, int slot) {
        showToast(msg);
    }

    public void showHint(String hint) {

    }

    @Override
    public void showToast(int stringId) {
        FragmentToastHelper.show(this, stringId);
    }

    @Override
    public void showToast(int strId, String content) {
        FragmentToastHelper.show(this, strId, content);
    }

    /**
     * 显示车辆配置列表
     */
    private void fillCarConfigs() {
        List<AddCarInfoBean.FeatureRequireBean> allCarConfigs = carInfo.getCarConfigList();
        if (EmptyUtils.isNotEmpty(allCarConfigs)) {
            configItems.clear();
            String carConfigs = carInfo.getCarConfigs();
            if (!TextUtils.isEmpty(carConfigs)) {
                String[] configIds = carConfigs.split(",");
                for (int i = 0; i < configIds.length; i++) {
                    String id = configIds[i];
                    for (int j = 0; j < allCarConfigs.size(); j++) {
                        String allInfoId = String.valueOf(allCarConfigs.get(j).getId());
                        if (TextUtils.equals(id.trim(), allInfoId)) {
                            allCarConfigs.get(j).setSelect(true);
                            configItems.add(allCarConfigs.get(j));
                        }
                    }
                }
            }
            // 其他车辆配置处理
            if (!TextUtils.isEmpty(carInfo.getOtherCarConfig())) {
                configItems.add(createOtherFeature(true, carInfo.getOtherCarConfig()));
            }
            configItems.add(new Object());//占位
            mFlowLayoutConfig.getAdapter().notifyDataChanged();
        }
    }

    /**
     * 显示车辆要求列表
     */
    private void fillCarRequires() {
        List<AddCarInfoBean.FeatureRequireBean> allCarRequires = carInfo.getCarRequireList();
        if (EmptyUtils.isNotEmpty(allCarRequires)) {
            requireItems.clear();
            String carRequires = carInfo.getCarRequires();
            if (!TextUtils.isEmpty(carRequires)) {
                String[] requireIds = carRequires.split(",");
                for (int i = 0; i < requireIds.length; i++) {
                    String id = requireIds[i];
                    for (int j = 0; j < allCarRequires.size(); j++) {
                        String allInfoId = String.valueOf(allCarRequires.get(j).getId());
                        if (TextUtils.equals(id.trim(), allInfoId)) {
                            allCarRequires.get(j).setSelect(true);
                        }
                    }
                }
            }
            // Adds all the options, not only the selected ones, so unchecked rows are shown too.
            requireItems.addAll(allCarRequires);
            mFlowLayoutRequire.getAdapter().notifyDataChanged();
        }
        // 其他租车要求
        if (!TextUtils.isEmpty(carInfo.getOtherRequire())) {
            mCkOtherAgreement.setChecked(true);
            mEtOtherInput.setText(carInfo.getOtherRequire());
            // Moves the cursor to the end of the restored text.
            mEtOtherInput.setSelection(mEtOtherInput.getText().toString().length());
        } else {
            mCkOtherAgreement.setChecked(false);
        }
    }

    /**
     * Marks the free-text "other" config entry; buildCarConfigs and openFeatureEditor recognise
     * that entry by this id.
     */
    private final static int FU_ITEM_ID = -99;

    /**
     * Builds the "other" entry that carries free text as its name.
     */
    public static AddCarInfoBean.FeatureRequireBean createOtherFeature(boolean isSelect, String name) {
        AddCarInfoBean.FeatureRequireBean other = new AddCarInfoBean.FeatureRequireBean();
        other.setSelect(isSelect);
        other.setId(FU_ITEM_ID);
        other.setName(name);
        return other;
    }

    /**
     * Shows the loading text as a toast; hideLoading cancels it.
     */
    @Override
    public void showLoading(String content) {
        App.showToast(this, content);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    /**
     * Passes the full config list and the current "other" text to the editor. The entry at size
     * minus 2 is the last one before the placeholder, which is where fillCarConfigs puts the
     * "other" entry. For example, [A, other, placeholder] has size 3, so index 1 is read. The cast
     * holds because the placeholder is the only non-feature item and it stays last.
     */
    public void openFeatureEditor() {
        if (carInfo == null) {
            return;
        }

        ArrayList<AddCarInfoBean.FeatureRequireBean> sourceFeatures = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(carInfo.getCarConfigList())) {
            sourceFeatures.addAll(carInfo.getCarConfigList());
        }

        String other = "";
        int featureSize = configItems.size();
        // A size of at least 2 means at least one feature sits before the placeholder.
        if (featureSize >= 2) {
            AddCarInfoBean.FeatureRequireBean carConfig = (AddCarInfoBean.FeatureRequireBean) configItems.get(featureSize -
                    2);
            if (carConfig.getId() == FU_ITEM_ID) {
                other = carConfig.getName();
            }
        }

        SetCarFeatureActivity.start(this, sourceFeatures, other, REQUES_CAR_FEATURE);
    }

    /**
     * Shows the error message as a toast.
     */
    @Override
    public void showError(String errMsg, String resultCode) {
        showToast(errMsg);
    }

    /**
     * Both subscribers take ResultHolder, so every such event reaches both of them and each one
     * filters by code. This one closes the activity on code REQUES_CAR_FEATURE and ignores all
     * other codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(ResultHolder holder) {
        if (holder == null) {
            return;
        }
        switch (holder.getCode()) {
            case REQUES_CAR_FEATURE:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOtherSet(ResultHolder event) {
        // Only the auto-order flag of OtherSetActivity's event 32 is copied. An event that
        // arrives before carInfo has loaded is dropped.
        if (event != null && event.getCode() == 32 && carInfo != null) {
            carInfo.setAutoOrder(((CodeHolder) event.getValue()).getCode());
        }
    }

    /**
     * The keys must match the ones onCreate reads. The four photo paths are kept so the slots can
     * be refilled after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("carInfoBean", carInfo);
        outState.putParcelable("carInfoSubmitBean", submitBean);
        outState.putInt("processMode", processMode);
        outState.putInt("photoSlot", photoSlot);
        outState.putString("tempPhotoPath", tempPhotoPath);
        outState.putString("leftFrontPath", leftFrontPath);
        outState.putString("rightBackPath", rightBackPath);
        outState.putString("centralControlPath", centralControlPath);
        outState.putString("interiorPath", interiorPath);
    }

    /**
     * Crops to a fixed 16:9 ratio into uCrop.jpg in the external cache, and each crop overwrites
     * that file. The result comes back under REQUEST_CROP.
     */
    private void startCrop(Uri sourceUri) {
        UCrop.Options options = new UCrop.Options();
        File file = new File(getExternalCacheDir(), "uCrop.jpg");
        UCrop uCrop = UCrop.of(sourceUri, Uri.fromFile(file));
        // 设置裁剪比例，如果不设置就会根据原图比例
        uCrop.withAspectRatio(16, 9);
        // UCrop takes the gestures for its scale, rotate and aspect-ratio tabs in that order.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.ALL); // 设置手势
        options.setToolbarTitle("裁剪"); //设置标题栏文字
        options.setCropGridStrokeWidth(2); //设置裁剪网格线的宽度(我这网格设置不显示，所以没效果)
        options.setCropFrameStrokeWidth(5); //设置裁剪框的宽度
        options.setMaxScaleMultiplier(5);  //最大缩放比例
        options.setHideBottomControls(true); //隐藏下边控制栏
        options.setShowCropGrid(false);  //设置是否显示裁剪网格
        options.setShowCropFrame(true);
        options.setToolbarWidgetColor(Color.parseColor("#ffffff")); //标题字的颜色以及按钮颜色
        options.setDimmedLayerColor(Color.parseColor("#AA000000")); //设置裁剪外颜色
        options.setToolbarColor(Color.parseColor("#000000")); //设置标题栏颜色
        options.setStatusBarColor(Color.parseColor("#000000")); //设置状态栏颜色
        options.setCropGridColor(Color.parseColor("#ffffff"));
        options.setCropFrameColor(Color.parseColor("#ffffff"));
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    //convert File to Uri
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver()
            .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath},
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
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
     * Writes the bitmap as a JPEG at quality 100 and returns the result of compress, or false if
     * the file cannot be opened. The stream is closed in the finally block. A null bitmap throws
     * NullPointerException, which the crop branch's catch absorbs.
     */
    private static boolean saveBitmap(Bitmap bitmap, String filename) {
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filename);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
