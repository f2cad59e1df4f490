/*
 * Nickname editor that UserInfoActivity opens for a result. getLaunchIntent carries the current
 * name in, and init binds it into the field. The title bar's right button hands the edited text
 * back under the same "nickname" key, so the caller, the launch intent and the result must all use
 * that one key. An empty entry never leaves the screen; it only raises a toast.
 */
package com.quanolio.app.mvp.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calmeto.base.IBaseActivity;
import com.quanolio.app.R;
import com.quanolio.app.databinding.ActivitySetNicknameBinding;

/**
 * Edits the nickname (bound into the field); the title bar's right text returns it with RESULT_OK.
 */
public class SetNicknameActivity extends IBaseActivity<ActivitySetNicknameBinding> {

    public static Intent getLaunchIntent(Context context, String nickname) {
        Intent intent = new Intent(context, SetNicknameActivity.class);
        // The value may be null (UserInfoActivity passes userBean.nickName as it is), and init
        // binds it as it comes.
        intent.putExtra("nickname", nickname);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        binding.setNickname(getIntent().getStringExtra("nickname"));
        binding.navTitle.tvRight.setOnClickListener(v -> {
            String nickname = getText(binding.etNickname);
            // TextUtils.isEmpty catches both null and "". No result is set in that case, so the
            // caller gets nothing until a name is typed or the user backs out, which returns
            // RESULT_CANCELED.
            if (TextUtils.isEmpty(nickname)) {
                showToastMessage("请输入昵称");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("nickname", nickname));
            finish();
        });
    }
}
