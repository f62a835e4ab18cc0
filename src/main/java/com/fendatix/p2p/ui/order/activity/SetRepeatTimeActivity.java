/*
 * Shows the seven weekdays as a list in which several days can be checked at the same time.
 */
package com.fendatix.p2p.ui.order.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetRepeatTimeActivity extends BaseZcActivity {
    /**
     * Labels run Monday through Sunday, in the order the rows appear.
     */
    private List<String> weekDays = new ArrayList<>(Arrays.asList(new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}));
    @BindView(R.id.listview)
    ListView mListView;

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.set_repeat_time_title);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(SetRepeatTimeActivity.this, R.layout.item_set_repeat_time_list, R.id.tv_name, weekDays);
        // Multiple-choice mode makes the ListView track each row's checked state itself, so any
        // number of days can be selected at once.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(adapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_repeat_time;
    }


    @Override
    protected void onDestroy() {
        // Only delegates to the base class.
        super.onDestroy();
    }

}
