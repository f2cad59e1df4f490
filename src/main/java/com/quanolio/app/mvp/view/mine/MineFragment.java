/*
 * Profile tab: each resume asks MinePresenter for user info, and the result arrives through
 * renderUserInfo, which binds the profile and avatar, or renderUnLogin, which opens the login
 * screen. setListener wires each menu row to its destination activity and handles logout by
 * resetting stored credentials. Both logout and the not-logged-in path switch the host
 * MainActivity back to tab 0 after a 500 ms delay.
 */
package com.quanolio.app.mvp.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.calmeto.base.BaseFragment;
import com.calmeto.utils.GlideApp;
import com.calmeto.utils.GlideRoundTransform;
import com.calmeto.utils.UserHelper;
import com.quanolio.app.MainActivity;
import com.quanolio.app.R;
import com.quanolio.app.bean.UserBean;
import com.quanolio.app.databinding.FragmentMineBinding;
import com.quanolio.app.mvp.presenter.MinePresenter;
import com.quanolio.app.mvp.view.LoginActivity;
import com.quanolio.app.utils.SharedLayoutUtil;
import com.quanolio.app.utils.download.ApkUpdateUtils;
import com.quanolio.app.widget.HintDialog;

public class MineFragment extends BaseFragment<MineView, MinePresenter, FragmentMineBinding> implements MineView {

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume means changes made in screens opened from here, such as
        // UserInfoActivity, show up on return.
        presenter.getUserInfo();
    }

    @Override
    protected void setListener() {
        binding.btExit.setOnClickListener(v -> {
            // Logout runs only inside the dialog's ensure callback.
            new HintDialog(getViewContext(), "确定要退出登录吗?", new HintDialog.OnClickEnsureListener() {
                @Override
                public void onClickEnsure() {
                    // Starts login, then resets the stored token and user id to empty strings and
                    // the login flag to false.
                    startActivity(LoginActivity.getLaunchIntent(getViewContext(), true));
                    UserHelper.getInstance().saveToken("");
                    UserHelper.getInstance().saveUserId("");
                    UserHelper.getInstance().saveLogin(false);
                    // The tab switch runs 500 ms after login is launched; the cast means this
                    // fragment must be hosted by MainActivity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity) getActivity()).setTab(0);
                        }
                    }, 500);
                }
            }).show();
        });
        //我的购买
        binding.tvPurchased.setOnClickListener(v -> {
            // Each menu row opens its activity with a plain explicit intent and no extras.
            Intent intent = new Intent(getContext(), PurchasedActivity.class);
            startActivity(intent);
        });
        //账单
        binding.tvBill.setOnClickListener(view -> {
            Intent intent = new Intent(getViewContext(), BillActivity.class);
            startActivity(intent);
        });
        //设置
        binding.tvSetup.setOnClickListener(view -> {
            Intent intent = new Intent(getViewContext(), SetupActivity.class);
            startActivity(intent);
        });
        //隐私政策
        binding.tvPrivate.setOnClickListener(view -> {
            // Type 1 makes AgreementActivity load its first asset and replace the title.
            startActivity(AgreementActivity.getLaunchIntent(getContext(), 1));
        });

        //许可协议
        binding.tvAgreement.setOnClickListener(view -> {
            // Type 2 makes AgreementActivity load its second asset and keep the layout's title.
            startActivity(AgreementActivity.getLaunchIntent(getContext(), 2));
        });

        //播放记录
        binding.tvRecord.setOnClickListener(view -> {
            Intent intent = new Intent(getViewContext(), RecordActivity.class);
            startActivity(intent);
        });
        //编辑个人信息
        binding.ivAvatar.setOnClickListener(view -> {
            Intent intent = new Intent(getViewContext(), UserInfoActivity.class);
            startActivity(intent);
        });

        //联系我们
        binding.tvConnectUs.setOnClickListener(view -> {
            Intent intent = new Intent(getViewContext(), ConnectUsActivity.class);
            startActivity(intent);
        });
        //版本号显示
        binding.tvVersionName.setText(ApkUpdateUtils.getApkVersionName(getActivity()));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The avatar's parent view, not the avatar itself, is passed to SharedLayoutUtil.showOnly.
        SharedLayoutUtil.showOnly((View) binding.ivAvatar.getParent());

    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void renderUserInfo(UserBean data) {
        // Binding the bean fills the layout's data-bound fields; the avatar image is loaded
        // separately through Glide.
        binding.setUserBean(data);
        // If data.imageUrl fails to load, the default drawable is shown; loaded images pass
        // through GlideRoundTransform first.
        GlideApp.with(this)
                .load(data.imageUrl)
                .error(R.drawable.default_mzi_indicator)
                .transform(new GlideRoundTransform(getContext(), 100))
                .into(binding.ivAvatar);
    }

    @Override
    public void renderUnLogin() {
        // Same exit path as logout but with no credential reset: open login, then after 500 ms
        // switch MainActivity to tab 0.
        startActivity(LoginActivity.getLaunchIntent(getViewContext(), true));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).setTab(0);
            }
        }, 500);
    }
}
