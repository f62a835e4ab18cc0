/*
 * Shows the compensation request form for one order, where the user ticks reasons, attaches up to
 * nine photos and enters an amount, then sends it through the compensation presenter. The order id
 * comes from the launching intent and is kept across recreation together with the pending camera
 * file path. Each photo comes from the camera or the gallery, has its rotation corrected and is
 * re-saved on a background thread. It is then uploaded by a second presenter, whose success
 * callback inserts the returned URL into the picture grid. On submit, the checked reason names and
 * the photo URLs are each joined with commas and passed to the presenter with the parsed amount.
 */
package com.fendatix.p2p.ui.order.activity;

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
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.BitmapUtils;
import com.fendatix.lib.util.PhotoPathUtils;
import com.fendatix.lib.util.UriUtils;
import com.fendatix.lib.widget.ScrollListView;
import com.fendatix.p2p.R;
import com.fendatix.p2p.helper.contract.ImageSourceDialog;
import com.fendatix.p2p.helper.presenter.AvatarPresenter;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.bean.CompensationReasonBean;
import com.fendatix.p2p.bean.SelectPicBean;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.ui.carservice.activity.ShowPictureActivity;
import com.fendatix.p2p.ui.order.adapter.RecyclerItemDecoration;
import com.fendatix.p2p.ui.order.adapter.SelectPicAdapter;
import com.fendatix.p2p.ui.order.contract.CompensationContract;
import com.fendatix.p2p.ui.order.presenter.CompensationPresenter;
import com.hyphenate.easeui.ui.PermissionsListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 赔偿金处理页面
 */
public class CompensationHandleActivity extends BaseZcActivity<CompensationPresenter> implements CompensationContract.View2, ImageSourceDialog.ImageSourceListener {
    @BindView(R.id.listview)
    ScrollListView mListView;
    @BindView(R.id.recycler_img)
    RecyclerView mRecyclerImg;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.ck_reason_other)
    CheckBox mCkReasonOther;
    @BindView(R.id.et_other)
    EditText mEtOther;
    @BindView(R.id.et_sum)
    EditText mEtSum;
    @BindView(R.id.tv_standard)
    TextView mTvStandard;
    /**
     * Id of the order being compensated; 0 when the intent carries no extra.
     */
    private long orderId;

    //原因列表
    private List<CompensationReasonBean.ListBean> reasons = new ArrayList<>();
    private ArrayAdapter<CompensationReasonBean.ListBean> reasonAdapter;

    private SelectPicAdapter picAdapter;

    /**
     * Absolute path the camera app is told to write to; read back when the camera result arrives.
     */
    private String photoPath;
    private SelectPicBean selectedPic;
    /**
     * Grid position that opened the picker; passed with the upload so the callback gets it back.
     */
    private int clickedPosition;
    /**
     * Separate presenter that performs photo uploads and reports through onUploadSuccess.
     */
    private AvatarPresenter uploadPresenter;

    public static void start(Context context, long orderId) {
        Intent starter = new Intent(context, CompensationHandleActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        uploadPresenter = new AvatarPresenter();
        uploadPresenter.attachView(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both values are restored before super.onCreate runs; photoPath has to survive recreation
        // because the camera result is delivered after the user returns from the camera app.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getLong("orderId");
            photoPath = savedInstanceState.getString("photoPath");
        } else {
            orderId = getIntent().getLongExtra("orderId", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        windowHelper.setTitle("赔偿金处理");
        reasonAdapter = new ArrayAdapter<CompensationReasonBean.ListBean>(this, R.layout.item_compensation_reason_list, R.id.tv_name, reasons);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(reasonAdapter);
        //屏蔽列表自身的滑动
        mListView.setOnTouchListener((v, event) -> {
            // Consuming only move events stops the list from scrolling inside the page while taps
            // still reach it to toggle rows.
            return event.getAction() == MotionEvent.ACTION_MOVE;
        });
        picAdapter = new SelectPicAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        mRecyclerImg.setNestedScrollingEnabled(false);
        mRecyclerImg.setLayoutManager(layoutManager);
        mRecyclerImg.addItemDecoration(new RecyclerItemDecoration(6, 3));
        mRecyclerImg.setAdapter(picAdapter);
        //最后一项为添加图片的占位项
        picAdapter.getPics().add(new SelectPicBean("", 0));
        picAdapter.setOnPicClickListener((v, position) -> {
            selectedPic = picAdapter.getPics().get(position);
            if (selectedPic.getType() == 0) {
                //最多上传9张图片
                if (picAdapter.getPics().size() - 1 == 9) {
                    showToast("已超过图片上传个数");
                } else {
                    clickedPosition = position;
                    showImageSourceDialog();
                }
            } else {
                // Collects only real photo URLs; because the add tile is last, a tapped photo's
                // grid position is also its index in this list.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < picAdapter.getPics().size(); i++) {
                    if (picAdapter.getPics().get(i).getType() != 0) {
                        list.add(picAdapter.getPics().get(i).getUrl());
                    }
                }
                View pic = v.findViewById(R.id.iv_pic);
                ShowPictureActivity.startWithTransition(activity, pic, list, position);
            }
        });
        presenter.loadCompensationReasons();
    }
    /**
     * 展示图片选择源对话框
     */
    private void showImageSourceDialog() {
        PhoneCaller.showPhotoSelectDialog(this, 0, new PhoneCaller.PhotoSelectListener() {
            @Override
            public void onTakePhoto(int dialogType) {
                openCamera();
            }

            @Override
            public void onSelectPhoto(int dialogType) {
                openGallery();
            }
        });
    }
    /**
     * 打开相机
     */
    private void openCamera() {
        // Stops before asking for permission when external storage is not mounted.
        if (!isSdCardMounted()) return;
        requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionsListener() {

            @Override
            public void onGranted() {
                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + getApplicationInfo().packageName + "/image/");
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    File mPhotoFile = new File(file, System.currentTimeMillis() + ".jpg");
                    photoPath = mPhotoFile.getAbsolutePath();

                    Uri cameraUri = FileProvider.getUriForFile(activity, "com.fendatix.p2p.provider.fileprovider", mPhotoFile);
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    // Without these grants the camera app could not write the image to the content
                    // URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                } else {
                    intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    photoPath = PhotoPathUtils.newImageFilePath();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                }
                // Request code 17 is handled as a camera result in onActivityResult.
                startActivityForResult(intent, 17);
            }

            @Override
            public void onDenied(List<String> list, boolean neverAsk) {
                if (neverAsk) {
                    // A denial is reported only when the user has chosen never to be asked again;
                    // a plain denial just returns.
                    showTipDialog("相机权限已被禁止", false);
                }
            }
        });
    }

    /**
     * 判断SD卡是否有效
     */
    private boolean isSdCardMounted() {
        String state = Environment.getExternalStorageState();
        boolean isMounted = state.equals(Environment.MEDIA_MOUNTED);
        if (!isMounted) showToast("SD卡不存在！");
        return isMounted;
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 18 is handled as a gallery result in onActivityResult.
            startActivityForResult(intent, 18);
        } catch (ActivityNotFoundException e) {
            showToast("无法打开系统相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or gallery screen is ignored, so nothing is uploaded.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 17:
                // The camera returns no data here; the image is at the path chosen before
                // launching it.
                uploadImage(photoPath);
                break;
            case 18:
                // The gallery returns a content URI, which is resolved to a file path before
                // upload.
                String picPath = UriUtils.getPath(this, data.getData());
                uploadImage(picPath);
                break;
        }
    }
    /**
     * 上传图片
     */
    private void uploadImage(String path) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            File orgFile = new File(path);
            if (orgFile.exists()) {
                // The degree is read from the photo's metadata; only a positive value triggers a
                // rotation, so an upright photo is re-saved unchanged.
                int degree = BitmapUtils.readPictureDegree(path);
                Bitmap srcBitmap = BitmapUtils.decodeBitmap(path);
                if (degree > 0) {
                    srcBitmap = BitmapUtils.rotateBitmap(srcBitmap, degree);
                }
                //矫正照片的旋转并另存以供上传
                String outPath = PhotoPathUtils.newImageFilePath();
                BitmapUtils.saveBitmap(outPath, srcBitmap);
                // The bitmap is released once saved, since only the new file path is passed on.
                if (srcBitmap != null)
                    srcBitmap.recycle();
                emitter.onNext(outPath);
                emitter.onComplete();
            } else {
                // A missing source file becomes an error whose message is shown as a toast by the
                // error handler.
                emitter.onError(new IOException("图片保存失败"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedPath -> {
                    File file = new File(savedPath);
                    // Runs on the main thread; the upload result arrives later through
                    // onUploadSuccess or onUploadFailed.
                    uploadPresenter.uploadImage(file, clickedPosition);
                }, error -> {
                    showToast(error.getMessage());
                });
    }

    @OnClick({R.id.tv_standard, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_standard:
                SimpleWebActivity.start(this, "赔偿金参考标准", App.getConfig().compensationStandardUrl);
                break;
            case R.id.btn_submit:
                submitCompensation();
                break;
        }
    }

    /**
     * 提交赔偿申请
     */
    private void submitCompensation() {
        // Checks run in order (reasons, photos, amount text, parsed amount), and the first failure
        // shows a toast and stops the submission.
        String selectedReasons = getSelectedReasons();
        if (TextUtils.isEmpty(selectedReasons)) {
            showToast("请选择赔偿原因");
            return;
        }
        // Only the ticked reasons are required; the free-text reason may be empty.
        String otherReason = getOtherReason();
        //跳过添加图片的占位项
        List<SelectPicBean> pics = new ArrayList<>();
        for (SelectPicBean pic : picAdapter.getPics()) {
            if (pic.getType() != 0) {
                pics.add(pic);
            }
        }
        if (EmptyUtils.isEmpty(pics)) {
            showToast("请上传至少一张图片");
            return;
        }

        int amount = 0;
        String sum = mEtSum.getText().toString();
        if (TextUtils.isEmpty(sum)) {
            showToast("请输入申请赔偿金额");
            return;
        }
        // An amount of 0, or one that does not parse as an int, is refused; any other value is sent.
        try {
            amount = Integer.parseInt(sum);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount == 0) {
            showToast("请输入合法申请赔偿金额");
            return;
        }
        //上传的图片数组
        StringBuilder sb = new StringBuilder();
        // Each URL is followed by a comma and the trailing one is cut off, so URLs "a" and "b"
        // become "a,b".
        for (int i = 0; i < pics.size(); i++) {
            sb.append(pics.get(i).getUrl());
            sb.append(",");
        }
        String urls = sb.toString();
        String photoArray;
        if (!TextUtils.isEmpty(urls)) {
            photoArray = urls.substring(0, urls.length() - 1);
        } else {
            photoArray = urls;
        }
        presenter.applyCompensation(orderId, selectedReasons, otherReason, photoArray, amount);
    }

    /**
     * 获取所选原因
     */
    private String getSelectedReasons() {
        StringBuilder sb = new StringBuilder();
        // The array can also hold rows that were checked and then unchecked, with value false, so
        // each entry's value is tested and not just its key.
        SparseBooleanArray array = mListView.getCheckedItemPositions();
        for (int i = 0; i < array.size(); i++) {
            int key = array.keyAt(i);
            if (array.get(key)) {
                // Positions index into the adapter's backing list, so row 2 maps to
                // reasons.get(2); rows 0 and 2 checked give "name0,name2".
                sb.append(String.valueOf(reasons.get(key).getName()));
                sb.append(",");
            }
        }
        String reason = sb.toString();
        if (!TextUtils.isEmpty(reason)) {
            reason = reason.substring(0, reason.length() - 1);
        }
        return reason;
    }

    /**
     * 获取其它原因
     */
    private String getOtherReason() {
        String other = "";
        // The typed text is used only while the checkbox is ticked, and whitespace-only input
        // counts as empty.
        if (mCkReasonOther.isChecked())//选中状态
        {
            String reason = mEtOther.getText().toString().trim();
            if (!TextUtils.isEmpty(reason)) {
                other = reason;
            }
        }
        return other;
    }

    @Override
    public void showCompensationReasons(List<CompensationReasonBean.ListBean> list) {
        // ArrayAdapter.addAll appends to the list passed to its constructor, which is reasons,
        // keeping rows and reasons aligned.
        reasonAdapter.addAll(list);
        reasonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitted() {
        showToast("申请赔偿提交成功");
        // The ResultHolder event with code 23 is posted after finishing, so subscribers elsewhere
        // can react to the successful submission.
        finish();
        EventBusUtils.post(new ResultHolder(23));
    }

    @Override
    public void onReasonsEmpty() {
    }

    @Override
    public void onUploadFailed(String msg, int tag) {
    }

    @Override
    public void onUploadSuccess(String url, int pos) {
        // The position passed back is not used; the new photo always goes just before the last
        // entry, the add tile.
        List<SelectPicBean> pics = picAdapter.getPics();
        SelectPicBean spb = new SelectPicBean(url, 1);
        pics.add(pics.size() - 1, spb);
        // After the ninth photo the list holds nine photos plus the tile, ten entries, so the tile
        // is dropped and no further add is possible.
        if (pics.size() >= 10) {
            pics.remove(pics.size() - 1);
        }
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String msg) {
        // Loading is shown as an application toast, and hideLoading cancels it.
        App.showToast(this,msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String tag) {
        if (TextUtils.equals("uploadPic", tag)) {
            showToast(msg);
        } else {
            showToast(msg);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_compensation_handle;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreate reads back from the saved state.
        outState.putLong("orderId", orderId);
        outState.putString("photoPath", photoPath);
    }
    @Override
    public void showToast( int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }
}
