/*
 * Shows a centred multi-choice list of the seven weekday labels and pre-checks the days named in
 * the string passed to newInstance. On the accomplish tap it reports the checked days to the
 * select listener as one space-separated string, then dismisses. The view is inflated and bound
 * and the list filled from the arguments in onCreateView, and the window is sized in onStart once
 * the dialog is showing. Cancel calls the cancel listener if one is set, then dismisses. The
 * output format matches what the pre-check searches for, so a result fed back into newInstance
 * restores the same checks.
 */
package com.fendatix.p2p.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatix.p2p.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetRepeatTimeDialog extends DialogFragment {

    public static final String TAG = "SetRepeatTimeDialog";

    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_accomplish)
    TextView mTvAccomplish;
    @BindView(R.id.divider)
    View mDivider;

    /**
     * List positions 0 to 6 follow this order, and initWeekList and getSelectedWeeks both
     * hard-code that mapping, so reordering these labels breaks both.
     */
    private List<String> weekDays = new ArrayList<>(Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日"));
    private boolean cancelable;
    private OnWeekSelectListener selectListener;
    private OnRepeatCancelListener cancelListener;

    /**
     * The string goes into the arguments so it survives fragment re-creation; a null or empty
     * value means no day starts checked.
     */
    public static SetRepeatTimeDialog newInstance(String weeks) {
        SetRepeatTimeDialog setRepeatTimeDialog = new SetRepeatTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("weeks", weeks);
        setRepeatTimeDialog.setArguments(bundle);
        return setRepeatTimeDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no Dialog, the fragment is switched to non-dialog mode so later steps treat it as a
        // plain fragment.
        if (getDialog() == null)
            setShowsDialog(false);
    }

    public interface OnWeekSelectListener {
        void onWeekSelected(String weeks);
    }

    public interface OnRepeatCancelListener {
        void onCancel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content view is set, which the framework does after this
        // view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_set_repeat_time, container, false);
        ButterKnife.bind(this, view);

        initWeekList();
        return view;
    }

    private void setupWindow() {
        getDialog().setCancelable(cancelable);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is 70% of the screen, e.g. 756 px on a 1080 px wide display; the height keeps the
        // window's current value.
        getDialog().getWindow().setLayout((int) (metrics.widthPixels * 0.7),
                getDialog().getWindow().getAttributes().height);
    }

    private void initWeekList() {
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(),
                R.layout.item_set_repeat_time_list, R.id.tv_name, weekDays);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(arrayAdapter);

        String weeks = getArguments().getString("weeks");
        // Matching is by substring, so any text containing a label checks that day; "周一 周五" checks
        // positions 0 and 4.
        if (!TextUtils.isEmpty(weeks)) {
            if (weeks.contains("周一"))
                mListView.setItemChecked(0, true);
            if (weeks.contains("周二"))
                mListView.setItemChecked(1, true);
            if (weeks.contains("周三"))
                mListView.setItemChecked(2, true);
            if (weeks.contains("周四"))
                mListView.setItemChecked(3, true);
            if (weeks.contains("周五"))
                mListView.setItemChecked(4, true);
            if (weeks.contains("周六"))
                mListView.setItemChecked(5, true);
            if (weeks.contains("周日"))
                mListView.setItemChecked(6, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, so these settings apply to the live
        // window.
        setupWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_accomplish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null)
                    cancelListener.onCancel();
                dismiss();
                break;
            case R.id.tv_accomplish:
                if (selectListener != null)
                    selectListener.onWeekSelected(getSelectedWeeks());
                dismiss();
                break;
        }
    }

    private String getSelectedWeeks() {
        // The array keeps an entry for every position ever toggled, including ones unchecked
        // again, so the value must be tested and not just the key; keys come back in ascending
        // order, which keeps the labels in week order.
        SparseBooleanArray booleanArray = mListView.getCheckedItemPositions();
        StringBuilder selectedWeeks = new StringBuilder();
        for (int i = 0; i < booleanArray.size(); i++) {
            int key = booleanArray.keyAt(i);
            if (booleanArray.get(key)) {
                if (key == 0)
                    selectedWeeks.append("周一");
                else if (key == 1)
                    selectedWeeks.append("周二");
                else if (key == 2)
                    selectedWeeks.append("周三");
                else if (key == 3)
                    selectedWeeks.append("周四");
                else if (key == 4)
                    selectedWeeks.append("周五");
                else if (key == 5)
                    selectedWeeks.append("周六");
                else if (key == 6)
                    selectedWeeks.append("周日");
                // Every label is followed by a space: positions 0 and 4 give "周一 周五 ", and the
                // trailing space is cut below to return "周一 周五".
                selectedWeeks.append(" ");
            }
        }
        String weeksStr = selectedWeeks.toString();
        // With nothing checked the builder is empty, and returning early keeps substring from
        // getting an end index of -1.
        if (TextUtils.isEmpty(weeksStr))
            return "";
        return weeksStr.substring(0, weeksStr.length() - 1);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committed allowing state loss, so showing after the host saved its state does not throw,
        // though the added dialog may then be lost on restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public SetRepeatTimeDialog setOnWeekSelectListener(OnWeekSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }
}
