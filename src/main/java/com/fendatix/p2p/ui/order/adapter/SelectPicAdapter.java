/*
 * Shows a grid of square cells backed by the pics list. Type 1 entries are chosen pictures and get
 * a delete button; a type 0 entry is the add-photo slot. getPics returns the list field itself, so
 * callers change entries through it and then notify the adapter. Binding loads each URL with Glide
 * and wires the delete and item-click handlers. Deleting removes the file and the entry, then
 * makes sure an add slot exists again.
 */
package com.fendatix.p2p.ui.order.adapter;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.util.FileUtils;
import com.fendatix.lib.util.StringUtil;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.SelectPicBean;
import com.fendatix.p2p.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class SelectPicAdapter extends RecyclerView.Adapter<SelectPicAdapter.ViewHolder> {

    private FragmentActivity activity;

    private List<SelectPicBean> pics = new ArrayList<>();

    private OnPicClickListener clickListener;

    public SelectPicAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_upload_pic, parent, false);
        // Each cell is square; its side is the w_140 dimension in pixels, truncated to an int.
        int w = (int) activity.getResources().getDimension(R.dimen.w_140);
        view.setLayoutParams(new RecyclerView.LayoutParams(w, w));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SelectPicBean bean = pics.get(position);

        // type 0 is the "add photo" placeholder, type 1 a selected picture
        switch (bean.getType()) {
            case 0:
                holder.mIvDelete.setVisibility(View.GONE);
                holder.mIvPic.setImageResource(R.drawable.icon_add_photo);
                break;
            // Type 1 sets no image here; its picture comes only from the URL load below.
            case 1:
                holder.mIvDelete.setVisibility(View.VISIBLE);
                break;
        }

        // Entries with an empty URL keep the image the switch set, which for type 0 is the
        // add-photo drawable.
        if (!StringUtil.isEmpty(bean.getUrl())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 on, each cell gets a transition name built from its position, e.g.
                // "showView2" for the third cell.
                holder.mIvPic.setTransitionName("showView" + position);
            }

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.image_default)
                    .error(R.drawable.image_default)
                    .centerCrop();
            GlideApp.with(activity)
                    .load(bean.getUrl())
                    .apply(options)
                    .into(holder.mIvPic);
        }

        // The click reads the URL from the list at click time rather than from bean, then passes
        // it with the position to removePic.
        holder.mIvDelete.setOnClickListener(v -> removePic(position, pics.get(position).getUrl()));

        if (clickListener != null) {
            // Rows bound before a listener is set get no item-click handler.
            holder.itemView.setOnClickListener(v -> clickListener.onItemClick(v, position));
        }
    }

    /**
     * The file at url is deleted before the entry is dropped. When no type 0 add-photo slot is
     * left (the grid was full), a fresh one is appended.
     */
    private void removePic(int position, String url) {
        FileUtils.deleteFile(url);
        pics.remove(position);
        // Every remaining entry is scanned. Example: three type 1 entries and no add slot;
        // removing one leaves two, the scan finds no type 0, and one add slot is appended.
        boolean hasAddSlot = false;
        for (SelectPicBean pic : pics) {
            hasAddSlot |= pic.getType() == 0;
        }
        if (!hasAddSlot) {
            pics.add(new SelectPicBean("", 0));
        }
        // A full refresh is used because the removal shifts the positions of all later cells and
        // may append a cell at the end.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it show after the caller
     * notifies the adapter.
     */
    public List<SelectPicBean> getPics() {
        return pics;
    }

    public void setOnPicClickListener(OnPicClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnPicClickListener {
        void onItemClick(View v, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
