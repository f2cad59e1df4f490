/*
 * Lists downloads that are still in progress through DownloadingAdapter. An edit icon switches the
 * adapter's edit mode, and a back button closes the screen.
 */
package com.quanolio.app.mvp.view.download;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calmeto.base.IBaseActivity;
import com.quanolio.app.R;
import com.quanolio.app.adapter.DownloadingAdapter;
import com.quanolio.app.databinding.ActivityDownloadingBinding;

public class DownloadingActivity extends IBaseActivity<ActivityDownloadingBinding> {

    private boolean isEdit;

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusBar(binding.stateView);

        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        DownloadingAdapter downloadingAdapter = new DownloadingAdapter(this);
        binding.recycleView.setAdapter(downloadingAdapter);

        binding.ivEdit.setOnClickListener(v -> {
            // Each tap flips the flag and passes it on, so taps alternate between entering and
            // leaving edit mode.
            isEdit = !isEdit;
            downloadingAdapter.setEdit(isEdit);
        });

        binding.ivBack.setOnClickListener(v -> finishView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloading;
    }
}
