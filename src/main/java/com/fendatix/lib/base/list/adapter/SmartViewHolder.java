package com.fendatix.lib.base.list.adapter;

import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of {@link BaseRecyclerAdapter}: finds the row's views by id (caching them) and
 * reports a tap on the row to the item click listener.
 */
public class SmartViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps id to view. A missing view is stored as null, and SparseArray.get returns null for it,
     * so a missing id is looked up again each time.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener onItemClickListener) {
        super(itemView);
        // Without a listener the row is left unclickable.
        if (onItemClickListener != null) {
            itemView.setOnClickListener(v -> {
                // Read at tap time, since the row may have moved since binding. The position is
                // NO_POSITION while the row is removed or the data is redrawn, and such taps are
                // dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // There is no AdapterView, so the parent argument is null. The id is NO_ID
                    // unless the adapter has stable ids.
                    onItemClickListener.onItemClick(null, v, position, getItemId());
                }
            });
        }
    }

    /**
     * The view with this id in the row, or null.
     */
    public View findView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ImageView findImageView(@IdRes int id) {
        // Throws ClassCastException when the view with this id is not an ImageView. A missing id
        // gives null.
        return (ImageView) findView(id);
    }

    public TextView getTextView(@IdRes int id) {
        return (TextView) findView(id);
    }

    public void setText(@IdRes int id, CharSequence text) {
        // Throws NullPointerException when the row has no view with this id.
        getTextView(id).setText(text);
    }

    /**
     * @param color a colour string such as "#3D4D54"
     */
    public void setTextColor(@IdRes int id, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        getTextView(id).setTextColor(Color.parseColor(color));
    }

    public void setTextColorRes(@IdRes int id, @ColorRes int colorRes) {
        getTextView(id).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    /**
     * Sets the background colour of the view.
     */
    public void setColorRes(@IdRes int id, @ColorRes int colorRes) {
        findView(id).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    public void setImageResource(@IdRes int id, @DrawableRes int resId) {
        findImageView(id).setImageResource(resId);
    }

    /**
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    public void setVisibility(@IdRes int id, int visibility) {
        findView(id).setVisibility(visibility);
    }
}
