/*
 * Consent dialog that cannot be cancelled. It shows the privacy notice with two clickable ranges
 * that open the agreement screen with type 1 or 2. Ensure records agreement in preferences, and
 * Cancel exits the whole app. Because setCancelable is false, the back key and outside touches do
 * not close it, so the user must press one of the two buttons.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calmeto.common.AppManager;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.constants.Constants;
import com.quanolio.app.databinding.DialogPrivateBinding;
import com.quanolio.app.mvp.view.mine.AgreementActivity;

public class PrivateDialog extends BaseDialog<DialogPrivateBinding> {

    public PrivateDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setCancelable(false);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span offsets below are fixed, end-exclusive character positions in exactly this
        // text. Any change to the wording must move both offset pairs, or the links will cover the
        // wrong characters.
        builder.append("　　欢迎使用新时光APP，您可以使用新时光App购买视频、观看视频发表评论等功能。为保护您的个人信息与账户安全，请在使用前仔细阅读《用户隐私政策》、《用户许可协议》条款，同意后开启我们的服务。\n" +
                "　　为方便您的查阅，可在登录APP后“个人中心一隐私政策/用户许可协议”中查看完完整版政策内");
        // 65-73 为《用户隐私政策》，74-82 为《用户许可协议》
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(AgreementActivity.getLaunchIntent(getContext(), 1));
            }

            // Calls super first so the default link styling is applied, then overrides it with a
            // blue color and no underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color_4D82EE));
                ds.setUnderlineText(false);

            }
        }, 65, 73, 0);
        // Same styling as the first span; only the agreement type passed to the launch intent (2)
        // differs.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(AgreementActivity.getLaunchIntent(getContext(), 2));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color_4D82EE));
                ds.setUnderlineText(false);

            }
        }, 74, 82, 0);
        binding.tvContent.setText(builder, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod routes taps on the text to the ClickableSpans. Without it the links
        // are drawn but do not respond.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            // Refusing dismisses the dialog and then ends the app through the shared app manager,
            // rather than returning to any screen.
            AppManager.getAppManager().appExit();
        });
        binding.tvEnsure.setOnClickListener(v -> {
            // Stores true under Constants.AGREE before dismissing. Nothing here writes false, so
            // Cancel leaves the flag as it was.
            PreferencesHelper.saveBooleanData(Constants.AGREE, true);
            dismiss();
        });
    }

    @Override
    protected void getDialogWindows(Window window) {
        super.getDialogWindows(window);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_private;
    }
}
