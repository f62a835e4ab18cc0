package com.fendatix.lib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over its own copy of the given items; subclasses make and bind the
 * holders.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Null when the adapter was made without a context.
     */
    protected final LayoutInflater inflater;
    protected final ArrayList<T> items;

    /**
     * The items are copied, so adding or removing here leaves the caller's list as it was; a null
     * list starts empty.
     */
    public BaseRecyclerViewAdapter(Context context, List<T> items) {
        this.inflater = context != null ? LayoutInflater.from(context) : null;
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
    }

    /**
     * The adapter's own list (an ArrayList), not a copy.
     */
    public List<T> getData() {
        // Changes made through this list need a notify call to show.
        return items;
    }

    public void addItem(T item) {
        items.add(item);
        // The new item is last, so adding to 2 items notifies position 2.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Redraws every row, since rows may show their position.
     */
    public void removeItem(int position) {
        // Removes by index even when T is Integer. A position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
