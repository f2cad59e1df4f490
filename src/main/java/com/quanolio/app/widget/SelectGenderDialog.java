/*
 * Bottom-anchored gender picker. Each choice reports a display label and a numeric code to the
 * listener and then closes the dialog. Cancel closes without reporting anything.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.databinding.DialogSelectGenderBinding;

public class SelectGenderDialog extends BaseDialog<DialogSelectGenderBinding> {

    /**
     * Required, because both choice buttons call it without a null check.
     */
    protected SelectGenderListener selectGenderListener;


    public SelectGenderDialog(Context context, SelectGenderListener selectGenderListener) {
        super(context);
        this.selectGenderListener = selectGenderListener;
    }

    @Override
    protected void initView() {

        binding.tvMan.setOnClickListener(v -> {
            // The label and code travel together: the tvMan button reports code 1 and the tvWomen
            // button reports code 2.
            selectGenderListener.onSelectGender("男", 1);
            dismiss();
        });

        binding.tvWomen.setOnClickListener(v -> {
            selectGenderListener.onSelectGender("女", 2);
            dismiss();
        });

        binding.tvCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void getDialogWindows(Window window) {
        super.getDialogWindows(window);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_select_gender;
    }


    public interface SelectGenderListener {
        void onSelectGender(String gender, int genderType);
    }
}
