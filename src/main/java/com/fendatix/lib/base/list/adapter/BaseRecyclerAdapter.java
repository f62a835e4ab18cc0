package com.fendatix.lib.base.list.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of one item type T: rows are inflated from the given layout (unless a
 * subclass overrides createItemViewHolder) and filled by bindItem.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    protected final Context context;
    private final int layoutId;
    /**
     * The adapter's own list. setData copies into it, so later changes to the caller's list are
     * not seen.
     */
    private final List<T> items = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, @LayoutRes int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Fills one row with its item.
     */
    protected abstract void bindItem(SmartViewHolder holder, T item, int position);

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Makes the holder of a row; by default it inflates the constructor's layout for every view
     * type.
     */
    protected SmartViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout's own params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SmartViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        // position is the position at binding time. A click reads getAdapterPosition when the tap
        // happens instead.
        bindItem(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The number of distinct values getItemViewType returns.
     */
    public int getViewTypeCount() {
        // RecyclerView never calls this. Keep it in step with any getItemViewType override.
        return 1;
    }

    /**
     * The same as getItemCount, under the ListView adapter's name.
     */
    public int getCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public T getItem(int position) {
        // A position outside 0..getCount()-1 throws.
        return items.get(position);
    }

    /**
     * Replaces the items (null clears them) and redraws the list.
     */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // A full redraw, since the old and new lists may differ at any position.
        notifyDataSetChanged();
    }

    /**
     * Holders get the listener when they are made, so set it before the list is shown.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }
}
