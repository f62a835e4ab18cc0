/*
 * Shows a car log list that mixes day summary rows and trip detail rows, chosen by each
 * CarLogBean's type. getItemViewType maps type 1 to a detail row and every other type to a summary
 * row. createItemViewHolder inflates the matching layout and holder class, and bindItem picks
 * which fields to fill by that holder class. Two private helpers shorten the date and time strings
 * before they are shown.
 */
package com.fendatix.p2p.ui.carservice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fendatix.lib.base.list.adapter.BaseRecyclerAdapter;
import com.fendatix.lib.base.list.adapter.SmartViewHolder;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.CarLogBean;

public class CarLogAdapter extends BaseRecyclerAdapter<CarLogBean> {
    public CarLogAdapter(Context context) {
        super(context, R.layout.item_placeholder);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 and any value other than 1 give view type 0, so an unknown type is shown as a day
        // summary row.
        if (getItem(position).getType() == 0) {
            return 0;
        }else if (1 == getItem(position).getType()) {
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public SmartViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout and holder class; bindItem relies on the holder class
        // to pick the fields.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carlog_day_total, parent, false);
            return new DayTotalViewHolder(view, getOnItemClickListener());
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carlog_day_detail, parent, false);
            return new DayDetailViewHolder(view, getOnItemClickListener());
        } else {
            // Not reached through getItemViewType above, which returns only 0 or 1.
            throw new IllegalArgumentException("The type is illegal, please check!");
        }
    }


    @Override
    protected void bindItem(SmartViewHolder holder, CarLogBean data, int position) {
        if (holder instanceof DayTotalViewHolder){
            DayTotalViewHolder day = (DayTotalViewHolder) holder;
            day.setText(R.id.tv_day, formatDay(data.getTime()));
            // The week value is shown after 周; mileage and carbon get km and kg appended as plain
            // text.
            day.setText(R.id.tv_week, "周"+data.getWeek());
            day.setText(R.id.tv_mail, data.getSumMileage()+"km");
            day.setText(R.id.tv_save_kg, data.getSumCarbon()+"kg");
        }else if (holder instanceof DayDetailViewHolder){
            DayDetailViewHolder details = (DayDetailViewHolder) holder;
            // Role 0 hides the tenant tag and any other role shows it; both branches set
            // visibility because holders are reused between rows.
            if (data.getRecordsBean().getRole() == 0){
                details.findView(R.id.tv_tenant_type).setVisibility(View.GONE);
            }else {
                details.findView(R.id.tv_tenant_type).setVisibility(View.VISIBLE);
            }
            details.setText(R.id.tv_start_time, formatTime(data.getRecordsBean().getStarTime()));
            details.setText(R.id.tv_finish_time, formatTime(data.getRecordsBean().getEndTime()));
            details.setText(R.id.tv_mail, data.getRecordsBean().getMileage()+"km");
            details.setText(R.id.tv_save_kg, data.getRecordsBean().getCarbon()+"kg");
        }
    }

    /**
     * Drops everything up to and including the first hyphen, so "ab-cd-ef" becomes "cd-ef"; null
     * or empty input is returned as is, and a string with no hyphen comes back only trimmed.
     */
    private String formatDay(String day) {
        if (TextUtils.isEmpty(day)) {
            return day;
        }else {
           day = day.trim();
           int index = day.indexOf("-");
           if (index > 0) {
               day = day.substring(index + 1, day.length());
           }
           return day;
        }
    }

    private String formatTime(String time) { // keeps the part after the space, without the last three characters
        if (TextUtils.isEmpty(time)) {
            return time;
        }else {
            time = time.trim();
            // With "d 10:30:00" this keeps "10:30"; with no space the trimmed string is returned
            // whole, and a tail shorter than three characters is not cut.
            int index = time.indexOf(" ");
            if (index > 0) {
                time = time.substring(index + 1);
                if (time.length() >= 3) {
                    time = time.substring(0,time.length()-3);
                }
            }
            return time;
        }
    }


    /**
     * Has no members of its own; the separate class lets bindItem tell summary rows from detail
     * rows with instanceof.
     */
    public static class DayTotalViewHolder extends SmartViewHolder {

        public DayTotalViewHolder(View itemView, AdapterView.OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }
    }

    public static class DayDetailViewHolder extends SmartViewHolder {

        public DayDetailViewHolder(View itemView, AdapterView.OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }
    }
}
