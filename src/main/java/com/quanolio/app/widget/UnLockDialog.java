/*
 * Shows a bottom sheet that lists episodes to unlock in a five-column grid, with a banner image
 * and cancel and unlock buttons. onCreate binds the views and creates the adapter, so setImage,
 * setList and setClickListener must be called after the dialog is shown; the first two return this
 * for chaining. Close and cancel dismiss the dialog, while the unlock button does whatever the
 * caller's listener does.
 */
package com.quanolio.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quanolio.app.R;
import com.quanolio.app.bean.UnlockPageBean;
import com.quanolio.app.ui.adapter.UnLockAdapter;
import com.quanolio.app.utils.ScreenUtil;

//解锁所有剧集
public class UnLockDialog extends Dialog implements View.OnClickListener {

    private ImageView ivClose, iv_unlock;
    private RecyclerView rv_unlock;
    private CardView card_cancel, card_unlock;
    private UnLockAdapter mUnLockAdapter;
    private OneClickListener mClickListener;

    public UnLockDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unlock);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 0;
        window.setAttributes(lp);
        ivClose = findViewById(R.id.unlock_close);
        iv_unlock = findViewById(R.id.iv_unlock);
        rv_unlock = findViewById(R.id.rv_unlock);
        card_cancel = findViewById(R.id.card_cancel);
        card_unlock = findViewById(R.id.card_unlock);
        ivClose.setOnClickListener(this::onClick);
        card_cancel.setOnClickListener(this::onClick);
        // The adapter is created here but attached only when setList runs.
        mUnLockAdapter = new UnLockAdapter();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon and the cancel card are wired to this handler, so any call just
        // dismisses.
        dismiss();
    }

    public UnLockDialog setImage() {
        ViewGroup.LayoutParams lp1 = iv_unlock.getLayoutParams();
        ScreenUtil instance = ScreenUtil.getInstance();
        // Banner width is the screen width minus 30dp. Height keeps an 8/23 ratio using integer
        // division, so a width of 990 gives 990 / 23 = 43, then 43 * 8 = 344.
        lp1.width = instance.getScreenWidth(getContext()) - instance.dp2px(getContext(), 30.0F);
        lp1.height = lp1.width / 23 * 8;
        iv_unlock.setLayoutParams(lp1);
        Glide.with(getContext()).load(R.drawable.unlock_image).into(iv_unlock);
        return this;
    }

    public UnLockDialog setList(UnlockPageBean unlockPageBean) {
        // Every call sets the data, the adapter and a new vertical five-column grid manager.
        mUnLockAdapter.setItemList(unlockPageBean);
        rv_unlock.setAdapter(mUnLockAdapter);
        rv_unlock.setLayoutManager(new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false));
        return this;
    }

    public void setClickListener(OneClickListener oneClickListener) {
        this.mClickListener = oneClickListener;
        // Attaches the caller's listener directly to the unlock card; this dialog does not dismiss
        // on that tap.
        card_unlock.setOnClickListener(mClickListener);
    }
}
