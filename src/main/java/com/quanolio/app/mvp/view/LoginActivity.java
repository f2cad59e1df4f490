/*
 * Builds a phone-number login screen: the user enters a mobile number, asks for a code and logs
 * in, and both actions reach LoginPresenter only while the agreement checkbox is ticked.
 * initAgreement turns the agreement text into two clickable spans that open AgreementActivity with
 * different arguments, and it also wires the back button. The back button reads the isExit extra
 * written by getLaunchIntent. The LoginView callbacks countDown and countDownComplete switch the
 * send-code button between a disabled gray countdown state and an enabled white state.
 */
package com.quanolio.app.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calmeto.base.BaseActivity;
import com.quanolio.app.MainActivity;
import com.quanolio.app.R;
import com.quanolio.app.databinding.ActivityLoginBinding;
import com.quanolio.app.mvp.presenter.LoginPresenter;
import com.quanolio.app.mvp.view.interfaces.LoginView;
import com.quanolio.app.mvp.view.mine.AgreementActivity;
import com.quanolio.app.utils.SharedLayoutUtil;

public class LoginActivity extends BaseActivity<LoginView, LoginPresenter, ActivityLoginBinding> implements LoginView {

    @Override
    protected void init(Bundle savedInstanceState) {
        SharedLayoutUtil.showOnly((View) binding.ivBack.getParent());
        initAgreement();

        // Both click handlers share the same gate: with the checkbox unticked they show a toast
        // and return before any presenter call, so no code request or login happens.
        binding.tvSendCode.setOnClickListener(v -> {
            if (!binding.checkBox.isChecked()) {
                showToastMessage(R.string.请勾选协议);
                return;
            }
            presenter.sendCode(getText(binding.etMobile));
        });
        binding.btLogin.setOnClickListener(v -> {
            if (!binding.checkBox.isChecked()) {
                showToastMessage(R.string.请勾选协议);
                return;
            }
            presenter.postLogin(getText(binding.etMobile),getText(binding.etCode));
        });
    }

    private void initAgreement() {
        String str = getResString(R.string.agreement);

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(str);

        // The first span starts at the first 《 and covers eight characters, so the resource text
        // must contain 《 with at least eight characters from it, or setSpan rejects the range.
        int start = str.indexOf("《");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(AgreementActivity.getLaunchIntent(getViewContext(), 2));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the link colour set by super with white.
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(false);  //去掉下划线
            }
        }, start, start + 8, 0);

        // lastIndexOf finds the last 《; if the text held only one, both spans would cover the same
        // range.
        int end = str.lastIndexOf("《");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(AgreementActivity.getLaunchIntent(getViewContext(), 1));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(false);  //去掉下划线
            }
        }, end, end + 8, 0);

        binding.tvAgreement.setText(spannable, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        binding.ivBack.setOnClickListener(view -> {
            // isExit defaults to false, so an intent without the extra just closes this screen;
            // with true, MainActivity is started with 0 before finishing.
            if(getIntent().getBooleanExtra("isExit",false)){
                startActivity(MainActivity.getLaunchIntent(this,0));
            }
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * @param isExit 返回时是否打开主界面
     * **/
    public static Intent getLaunchIntent(Context mContext, boolean isExit) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("isExit", isExit);
        return intent;
    }

    @Override
    public void countDown(long second) {
        // Disables the button and puts the remaining seconds in place of %s, so second 5 shows 5s
        // followed by the rest of the format text, with gray text and background.
        binding.tvSendCode.setEnabled(false);
        binding.tvSendCode.setText(String.format("%ss后重试", second));
        binding.tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.color_AAAAAA));
        binding.tvSendCode.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.s_gray_circular_angle_20dp));
    }

    @Override
    public void countDownComplete() {
        // Reverses every change countDown made: re-enables the button and restores its label, text
        // colour and white background.
        binding.tvSendCode.setEnabled(true);
        binding.tvSendCode.setText(R.string.发送验证码);
        binding.tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.color_1E1E29));
        binding.tvSendCode.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.s_white_circular_angle_20dp));
    }
}
