/*
 * Profile screen that edits one UserBean in place. The presenter delivers it through
 * renderUserInfo. The name and gender rows then change one field of that same object, rebind it
 * and send the whole bean to presenter.updateUserInfo. Until renderUserInfo has run, both rows do
 * nothing because userBean is still null. The name edit comes back through onActivityResult, and
 * renderCityData only keeps the city lists in cityData.
 */
package com.quanolio.app.mvp.view.mine;

import android.content.Intent;
import android.os.Bundle;

import com.calmeto.base.BaseActivity;
import com.calmeto.utils.GlideApp;
import com.calmeto.utils.GlideRoundTransform;
import com.quanolio.app.R;
import com.quanolio.app.bean.SelectCityBean;
import com.quanolio.app.bean.UserBean;
import com.quanolio.app.databinding.ActivityUserInfoBinding;
import com.quanolio.app.mvp.presenter.UserInfoPresenter;
import com.quanolio.app.widget.SelectGenderDialog;

/**
 * The user's profile (name, gender, area bound from the UserBean); the name is edited in
 * SetNicknameActivity and the gender in SelectGenderDialog, each change saved at once.
 */
public class UserInfoActivity extends BaseActivity<UserInfoView, UserInfoPresenter, ActivityUserInfoBinding> implements UserInfoView {
    /**
     * Request code that matches SetNicknameActivity's result to this screen in onActivityResult.
     */
    private static final int REQUEST_NICKNAME = 1;
    /**
     * Null until renderUserInfo runs. Every click handler and onActivityResult checks it, because
     * each edit mutates this object directly.
     */
    private UserBean userBean;
    private SelectCityBean cityData;

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        binding.vgName.setOnClickListener(v -> {
            if (userBean != null) {
                startActivityForResult(SetNicknameActivity.getLaunchIntent(this, userBean.nickName), REQUEST_NICKNAME);
            }
        });
        binding.vgGender.setOnClickListener(v -> {
            if (userBean != null) {
                new SelectGenderDialog(this, (gender, genderType) -> {
                    userBean.sex = genderType;
                    binding.setUserBean(userBean);
                    presenter.updateUserInfo(userBean);
                }).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each check guards a case. A cancelled edit, a result without data, or a result that
        // arrives before the profile has loaded would otherwise write a null name or dereference a
        // null bean.
        if (requestCode == REQUEST_NICKNAME && resultCode == RESULT_OK && data != null && userBean != null) {
            userBean.nickName = data.getStringExtra("nickname");
            // The screen shows the new name before the update request is sent; nothing here rolls
            // it back.
            binding.setUserBean(userBean);
            presenter.updateUserInfo(userBean);
        }
    }

    @Override
    public void renderCityData(SelectCityBean data) {
        cityData = data;
    }

    @Override
    public void renderUserInfo(UserBean data) {
        userBean = data;
        binding.setUserBean(data);
        // Draws the avatar through GlideRoundTransform with 100 as its argument. A failed load
        // shows the default_mzi_indicator drawable instead.
        GlideApp.with(this).load(data.imageUrl).error(R.drawable.default_mzi_indicator)
                .transform(new GlideRoundTransform(this, 100)).into(binding.ivAvatar);
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }
}
