/*
 * Bottom sheet that lists quality names in a vertical RecyclerView through SelectQualityAdapter,
 * which is given the current name so it can mark it. Item taps are relayed to an optional
 * OnClickItem set through setOnClickItemListener. Cancel closes the dialog.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.adapter.SelectQualityAdapter;
import com.quanolio.app.databinding.DialogDownloadBinding;

import java.util.List;

/**
 * Bottom sheet listing the download qualities, the current one marked; a tap goes to the listener.
 */
public class DownLoadDialog extends BaseDialog<DialogDownloadBinding> {
    private final List<String> qualities;
    private final String current;
    /**
     * Not final and read only at tap time, so it may be set before or after the dialog is shown.
     * While it is null, taps are ignored.
     */
    private OnClickItem onClickItem;

    public DownLoadDialog(Context context, List<String> qualities, String current) {
        super(context);
        this.qualities = qualities;
        this.current = current;
    }

    @Override
    protected void initView() {
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        SelectQualityAdapter adapter = new SelectQualityAdapter(context, current);
        binding.recyclerview.setAdapter(adapter);
        adapter.replaceAll(qualities);
        // Forwards the name and position unchanged. This handler does not dismiss the dialog, so
        // the listener must close it if needed.
        adapter.setOnClickItemListener((item, position) -> {
            if (onClickItem != null) {
                onClickItem.onClickItems(item, position);
            }
        });
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }

    public void setOnClickItemListener(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    protected void getDialogWindows(Window window) {
        super.getDialogWindows(window);
        if (window != null) {
            // The base window setup runs first, and then the sheet is pinned to the bottom edge.
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_download;
    }

    public interface OnClickItem {
        void onClickItems(String name, int position);
    }
}
