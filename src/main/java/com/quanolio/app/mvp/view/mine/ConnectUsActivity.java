/*
 * Full-screen zoomable view of a single bundled asset image, with a back button that closes the
 * screen.
 */
package com.quanolio.app.mvp.view.mine;

import android.os.Bundle;

import com.calmeto.base.IBaseActivity;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.quanolio.app.R;
import com.quanolio.app.databinding.ActivityConnectUsBinding;

public class ConnectUsActivity extends IBaseActivity<ActivityConnectUsBinding> {
    @Override
    protected void init(Bundle savedInstanceState) {

        // SCALE_TYPE_START keeps the minimum scale large enough to fill the view in both
        // dimensions and shows the image's top-left, so a tall image opens at its start and
        // scrolls down.
        binding.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        binding.imageView.setImage(ImageSource.asset("connect.jpg"));
        binding.ivBack.setOnClickListener(v -> finishView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_us;
    }
}
