/*
 * Keeps the rows in one list that each change method edits in place and then rebinds in full with
 * notifyDataSetChanged(). Binding sets a new click listener on the row before handing the row to
 * convert(). On a tap, the listener looks up the row's current position and passes the item there
 * to the OnClickItemListener, if one is set.
 */
package com.calmeto.utils.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over an ArrayList of items: convert() binds a row, a tap on a row goes to the
 * OnClickItemListener with its item and position.
 */
public abstract class BaseRecyclerAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected final int layoutResId;
    private OnClickItemListener<T> onClickItemListener;

    public BaseRecyclerAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(H helper, T item, int position);

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        T item = getItem(position);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, not from the bound position. After notifyDataSetChanged() this is
            // NO_POSITION until the next layout, and such taps are ignored.
            int current = holder.getAdapterPosition();
            if (onClickItemListener != null && current != RecyclerView.NO_POSITION) {
                onClickItemListener.onClickItem(getItem(current), current);
            }
        });
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public void replaceAll(List<T> list) {
        // If the caller passes this adapter's own list, clearing it first would empty it before
        // the copy, so it is only rebound. A null list just empties the adapter.
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size-1.
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener<T> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener<T> {
        void onClickItem(T item, int position);
    }
}
