/*
 * Shows a multiple-choice list of car features and returns the checked ones to the calling
 * activity. The caller passes the feature list and a free-text "other" configuration. An extra
 * "other" item is appended at the end, checked when that text is non-empty, and a footer under the
 * list holds a text field and the submit button. On submit, each checked position maps back to its
 * feature. The last item is replaced by a new other-feature built from the footer's trimmed text,
 * or it is dropped when that text is blank.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.AddCarInfoBean;

import java.util.ArrayList;

public class SetCarFeatureActivity extends BaseZcActivity implements View.OnClickListener {

    @BindView(R.id.listview) ListView mListView;

    /**
     * The last element is always the appended "other" item.
     */
    private ArrayList<AddCarInfoBean.FeatureRequireBean> features;

    private View footerView;
    private EditText otherConfigInput;
    private NoDoubleClickButton submitButton;
    private String otherConfig;

    /**
     * The result comes back to the caller's onActivityResult with requestCode, and the checked
     * features are under "list".
     */
    public static void start(Activity activity, ArrayList<AddCarInfoBean.FeatureRequireBean> list,
            String otherCarConfig, int requestCode) {
        Intent intent = new Intent(activity, SetCarFeatureActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("otherCarConfig", otherCarConfig);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            features = savedInstanceState.getParcelableArrayList("list");
            otherConfig = savedInstanceState.getString("otherCarConfig");
        } else {
            features = getIntent().getParcelableArrayListExtra("list");
            otherConfig = getIntent().getStringExtra("otherCarConfig");
        }
        // 保存的列表已带有“其它功能”项，恢复时不再追加
        if (savedInstanceState == null) {
            // The "other" item starts checked only when the incoming text is non-empty.
            boolean isOtherSelected = !TextUtils.isEmpty(otherConfig);
            features.add(SharePlanCarInfoActivity.createOtherFeature(isOtherSelected,"其它功能"));
        }

        // super.onCreate runs after features is filled, so the list and the extra item already
        // exist before the superclass starts its creation work.
        super.onCreate(savedInstanceState);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_set_car_feature;
    }

    @Override public void initViews() {

    }

    @Override public void initData() {
        windowHelper.setTitle("车辆特征");

        ArrayAdapter<AddCarInfoBean.FeatureRequireBean> adapter =
                new ArrayAdapter<>(this, R.layout.item_set_car_feature_list, R.id.tv_name,
                        features);
        // Multiple-choice mode makes the list track every checked position, and
        // collectCheckedFeatures reads those positions.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(adapter);
        // The initial checks mirror each bean's isSelect flag, including the appended "other"
        // item.
        for (int i = 0; i < features.size(); i++) {
            AddCarInfoBean.FeatureRequireBean bean = features.get(i);
            mListView.setItemChecked(i,bean.isSelect());
        }

        // The footer is inflated against the list for its layout parameters but is not attached;
        // addFooterView attaches it below.
        footerView = LayoutInflater.from(this)
                .inflate(R.layout.include_footer_set_car_feature, mListView,
                        false);
        otherConfigInput = (EditText) footerView.findViewById(R.id.et_other);
        if (!TextUtils.isEmpty(otherConfig)) {
            otherConfigInput.setText(otherConfig);
            otherConfigInput.setSelection(otherConfig.length());
        }
        submitButton = (NoDoubleClickButton) footerView.findViewById(R.id.btn_submit);
        // The footer takes the position right after the last feature, so it is never one of the
        // checked feature positions.
        mListView.addFooterView(footerView);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(true);
    }

    /**
     * The checked-positions array can hold positions that were checked and then cleared, with the
     * value false, so each one is tested before use. For example, with four items where 0 and 3
     * are checked and the footer reads "  abc ", the result is feature 0 followed by a new
     * other-feature "abc".
     */
    private ArrayList<AddCarInfoBean.FeatureRequireBean> collectCheckedFeatures() {
        ArrayList<AddCarInfoBean.FeatureRequireBean> featureRequires = new ArrayList<>();
        SparseBooleanArray checkedItemPositions = mListView.getCheckedItemPositions();
        for (int i = 0; i < checkedItemPositions.size(); i++) {
            int position = checkedItemPositions.keyAt(i);
            if (checkedItemPositions.get(position)) {
                AddCarInfoBean.FeatureRequireBean item = features.get(position);

                // 当选择最后一项时
                if (position == features.size() - 1) {
                    // The text is trimmed, so input made only of spaces counts as empty and adds
                    // nothing.
                    String configValue = otherConfigInput.getText().toString().trim();
                    if(!TextUtils.isEmpty(configValue)){
                        featureRequires.add(SharePlanCarInfoActivity.createOtherFeature(true, configValue));
                    }
                }else {
                    featureRequires.add(item);
                }
            }
        }
        return featureRequires;
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved list already holds the appended "other" item, and that is why onCreate does
        // not add it again on restore.
        outState.putParcelableArrayList("list", features);
        outState.putString("otherCarConfig", otherConfig);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only the footer's submit button uses this listener, so every click returns the current
     * selection with RESULT_OK and closes the screen.
     */
    @Override public void onClick(View v) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("list", collectCheckedFeatures());
        setResult(RESULT_OK, intent);
        finish();
    }
}
