/*
 * Displays one of two asset text files chosen by an int "type" extra, which getLaunchIntent stores
 * and init reads back to pick both the file and the title.
 */
package com.quanolio.app.mvp.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calmeto.base.IBaseActivity;
import com.quanolio.app.R;
import com.quanolio.app.databinding.ActivityAgreementBinding;
import com.quanolio.app.utils.AssetsTool;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

public class AgreementActivity extends IBaseActivity<ActivityAgreementBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //状态栏设置
        UltimateBarX.with(this)
                .fitWindow(false)
                .light(true)
                .applyStatusBar();
        // A missing extra defaults to 1, so a launch without it takes the first asset and the
        // title override below.
        int type = getIntent().getIntExtra("type", 1);
        // Any type other than 1, such as 2 or 0, loads the other asset file.
        String content = AssetsTool.getString(this, type == 1 ? "隐私保护指引.txt" : "许可协议.txt");
        binding.tvContent.setText(content);
        // Only type 1 replaces the title; every other type keeps the title set in the layout.
        if (type == 1) {
            binding.navTitle.setTitle("隐私政策");
        }

    }

    public static Intent getLaunchIntent(Context context, int type) {
        Intent launchIntent = new Intent(context, AgreementActivity.class);
        launchIntent.putExtra("type", type);
        return launchIntent;
    }

}
