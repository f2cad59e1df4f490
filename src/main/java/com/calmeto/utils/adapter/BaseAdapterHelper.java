/*
 * Row holder whose getView caches each findViewById result in a SparseArray keyed by id, so a view
 * that is found is looked up only once per row. Image setters load through Glide with the row's
 * context, some through GlideRoundTransform, and every setter returns this so calls chain.
 */
package com.calmeto.utils.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calmeto.utils.GlideRoundTransform;

/**
 * View holder of RecyclerAdapter rows: finds the row's views by id (once) and sets them; each setter returns this.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Row view's context, taken once, for each Glide request.
     */
    private final Context context;

    public BaseAdapterHelper(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    /**
     * The cast is unchecked, so asking for the wrong view type throws ClassCastException where the
     * result is used.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseAdapterHelper setImageUrl(int viewId, String url) {
        // Glide's into() replaces any earlier load into the same ImageView, which keeps recycled
        // rows from showing stale images.
        Glide.with(context).load(url).into((ImageView) getView(viewId));
        return this;
    }

    /**
     * errorRes is shown when the load fails; radius is in dp.
     */
    public BaseAdapterHelper setImageUrlWithErr(int viewId, String url, int errorRes, int radius) {
        Glide.with(context).load(url).error(errorRes).transform(new GlideRoundTransform(context, radius))
                .into((ImageView) getView(viewId));
        return this;
    }

    public BaseAdapterHelper setRoundImage(int viewId, String url, int radius) {
        Glide.with(context).load(url).transform(new GlideRoundTransform(context, radius)).into((ImageView) getView(viewId));
        return this;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view takes no space in the row.
     */
    public BaseAdapterHelper setVisibleOrGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
