/*
 * Settings screen backed by PreferencesHelper. init copies the stored values into the views, and
 * setListener writes each change straight back, so the stored preference, not the view, is what
 * the next open shows. The quality row builds a DownLoadDialog over the R.array.quality entries
 * and passes it the stored value. Picking an entry saves it, updates the label and closes the
 * dialog. The profile row opens UserInfoActivity.
 */
package com.quanolio.app.mvp.view.mine;

import android.content.Intent;
import android.os.Bundle;

import com.calmeto.base.IBaseActivity;
import com.calmeto.utils.PreferencesHelper;
import com.quanolio.app.R;
import com.quanolio.app.databinding.ActivitySetupBinding;
import com.quanolio.app.utils.download.ApkUpdateUtils;
import com.quanolio.app.widget.DownLoadDialog;

import java.util.Arrays;

/**
 * Settings of the Java version: the download quality ("QUALITY"), playing on mobile networks
 * ("NETWORK_PLAYER"), the profile and the version.
 */
public class SetupActivity extends IBaseActivity<ActivitySetupBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        binding.tvQuality.setText(PreferencesHelper.getData("QUALITY"));
        // A key that was never saved reads as true, so mobile-network playback starts out enabled.
        binding.switchButton.setChecked(PreferencesHelper.getBooleanData("NETWORK_PLAYER", true));
        binding.tvVersionName.setText(ApkUpdateUtils.getApkVersionName(this));
    }

    @Override
    protected void setListener() {
        binding.rlQuality.setOnClickListener(v -> {
            DownLoadDialog dialog = new DownLoadDialog(this, Arrays.asList(getResources().getStringArray(R.array.quality)),
                    PreferencesHelper.getData("QUALITY"));
            dialog.setOnClickItemListener((name, position) -> {
                // The entry's text is stored, not its position, so "QUALITY" holds whatever
                // wording R.array.quality has at the moment it is picked.
                PreferencesHelper.saveData("QUALITY", name);
                binding.tvQuality.setText(name);
                dialog.dismiss();
            });
            dialog.show();
        });
        binding.switchButton.setOnCheckedChangeListener((view, isChecked) ->
                PreferencesHelper.saveBooleanData("NETWORK_PLAYER", isChecked));
        binding.tvUserInfo.setOnClickListener(v -> startActivity(new Intent(this, UserInfoActivity.class)));
    }
}
