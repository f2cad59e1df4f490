/*
 * Shows a full-width bottom sheet with a banner image and a five-column grid filled from an
 * UnlockPageBean. The close icon and the cancel card both dismiss it, and the unlock card calls
 * the listener passed to setClickListener. setImage and setList return the dialog for chaining.
 * Like setClickListener, they use views found in onCreate, so they must be called after show().
 */
package com.quanolio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quanolio.app.R;
import com.quanolio.app.bean.UnlockPageBean;
import com.quanolio.app.ui.adapter.UnLockAdapter;
import com.quanolio.app.utils.ScreenUtil;
import com.quanolio.app.widget.OneClickListener;

public class UnLockDialog extends Dialog implements View.OnClickListener {

    private ImageView ivClose;
    private ImageView iv_unlock;
    private RecyclerView rv_unlock;
    private CardView card_cancel;
    private CardView card_unlock;

    private UnLockAdapter mUnLockAdapter;

    private OneClickListener mClickListener;

    public UnLockDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unlock);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lays = window.getAttributes();
        lays.width = WindowManager.LayoutParams.MATCH_PARENT;
        lays.y = 0;
        window.setAttributes(lays);

        ivClose = findViewById(R.id.unlock_close);
        iv_unlock = findViewById(R.id.iv_unlock);
        rv_unlock = findViewById(R.id.rv_unlock);
        card_cancel = findViewById(R.id.card_cancel);
        card_unlock = findViewById(R.id.card_unlock);

        // Close and cancel both go through onClick, which dismisses no matter which view was
        // tapped.
        ivClose.setOnClickListener(v -> {
            onClick(v);
        });

        card_cancel.setOnClickListener(v -> {
            onClick(v);
        });

        // The adapter is created here with no data; setList later supplies the items and attaches
        // it to the grid.
        mUnLockAdapter = new UnLockAdapter();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public UnLockDialog setImage(){
        ViewGroup.LayoutParams layoutParams = iv_unlock.getLayoutParams();
        ScreenUtil screenUtil = ScreenUtil.getInstance();
        int screenWidth = screenUtil.getScreenWidth(getContext()) - screenUtil.dp2px(getContext(), 30);
        layoutParams.width = screenWidth;
        // The banner is the screen width minus 30dp, and its height keeps a 23:8 ratio after
        // integer division. For a width of 990px, 990/23 = 43 and 43*8 = 344.
        layoutParams.height = screenWidth / 23 * 8;

        iv_unlock.setLayoutParams(layoutParams);

        Glide.with(getContext())
                .load(R.drawable.unlock_image)
                .into(iv_unlock);

        return this;
    }

    public UnLockDialog setList(UnlockPageBean unlockPageBean){
        mUnLockAdapter.setItemList(unlockPageBean);
        rv_unlock.setAdapter(mUnLockAdapter);
        // Each call sets a new five-column vertical grid layout manager and attaches the adapter
        // again.
        rv_unlock.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
        return this;
    }

    public void setClickListener(OneClickListener clickListener){
        this.mClickListener = clickListener;
        // The listener is attached straight to the unlock card, so the dialog does not dismiss on
        // unlock unless the listener does so.
        card_unlock.setOnClickListener(mClickListener);
    }


}
