/*
 * Inflates layoutResId against the parent for every new row and wraps the view in a
 * BaseAdapterHelper, so subclasses only write convert().
 */
package com.calmeto.utils.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calmeto.utils.adapter.BaseAdapterHelper;

/**
 * BaseRecyclerAdapter whose rows are the layout given to the constructor, held by a BaseAdapterHelper.
 */
public abstract class RecyclerAdapter<T> extends BaseRecyclerAdapter<T, BaseAdapterHelper> {

    public RecyclerAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return new BaseAdapterHelper(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }
}
