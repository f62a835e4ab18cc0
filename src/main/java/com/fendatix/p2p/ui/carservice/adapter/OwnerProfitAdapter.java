/*
 * Binds owner earnings entries to rows of a list view, where each row shows an order number, car
 * number, start and end time, and the earning. The constructor and setItems copy the given entries
 * into the adapter's own list, and clear empties it. getView reuses a recycled row through a
 * holder kept in the row's tag.
 */
package com.fendatix.p2p.ui.carservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendatix.lib.util.DateUtils;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.bean.OwnerProfitBean;

import java.util.ArrayList;
import java.util.List;

public class OwnerProfitAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * The adapter's own list, which every row is read from. Entries are copied in, so later
     * changes to the caller's list appear only after setItems.
     */
    private List<OwnerProfitBean.ListBean> items = new ArrayList<>();

    public OwnerProfitAdapter(Context context, List<OwnerProfitBean.ListBean> listBeen) {
        inflater = LayoutInflater.from(context);
        // The entries are copied only when EmptyUtils judges the list not empty; otherwise the
        // adapter starts with no rows.
        if (EmptyUtils.isNotEmpty(listBeen)) {
            this.items.addAll(listBeen);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OwnerProfitHolder holder = null;
        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // once per inflated row.
        if (view == null) {
            view = inflater.inflate(R.layout.item_share_plan_today_earn_new, null);
            holder = new OwnerProfitHolder(view);
            view.setTag(holder);
        } else {
            holder = (OwnerProfitHolder) view.getTag();
        }
        OwnerProfitBean.ListBean bean = items.get(i);
        holder.orderNumber.setText(getString(R.string.shareplan_today_order_number, String.valueOf(bean.getId())));
        holder.carNo.setText(bean.getCarNo());
        holder.startTime.setText(formatDate(bean.getStartTime()));
        holder.endTime.setText(formatDate(bean.getEndTime()));
        holder.orderEarn.setText("+  ¥" + bean.getOrderEarn());
        return view;
    }

    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void setItems(List<OwnerProfitBean.ListBean> listBeen) {
        // An empty list is ignored: the old rows stay and no refresh is sent, so use clear to
        // empty the view.
        if (EmptyUtils.isNotEmpty(listBeen)) {
            items.clear();
            items.addAll(listBeen);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Reads the string through the application context, not the context given to the constructor.
     */
    protected String getString(int resId, Object... args) {
        return App.getAppContext().getResources().getString(resId, args);
    }


    public static String formatDate(String target) {
        return DateUtils.formatDateString(target, "MM月dd日 HH:mm");
    }

    private static class OwnerProfitHolder {

        TextView orderNumber;

        TextView carNo;

        TextView startTime;

        TextView endTime;

        TextView orderEarn;

        public OwnerProfitHolder(View view) {
            orderNumber = (TextView) view.findViewById(R.id.tv_order_number);
            carNo = (TextView) view.findViewById(R.id.tv_model_name);
            startTime = (TextView) view.findViewById(R.id.tv_start_time);
            endTime = (TextView) view.findViewById(R.id.tv_end_time);
            orderEarn = (TextView) view.findViewById(R.id.tv_order_earn);
        }
    }
}
