// Replacement for the MVP kit's SimpleRecAdapter on the support RecyclerView, written from the app's calls.
package com.droidlover.xdroidmvp.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

/**
 * A list adapter whose rows all come from one layout; subclasses bind data.get(position).
 */
public abstract class SimpleRecAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    private RecyclerItemCallback<T, F> recItemClick;

    public SimpleRecAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract F newViewHolder(View itemView);

    @Override
    public F onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the rows; null leaves the list empty.
     */
    public void setData(List<T> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public RecyclerItemCallback<T, F> getRecItemClick() {
        return recItemClick;
    }

    public void setRecItemClick(RecyclerItemCallback<T, F> recItemClick) {
        this.recItemClick = recItemClick;
    }
}
