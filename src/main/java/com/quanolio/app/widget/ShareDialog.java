/*
 * Bottom-anchored share sheet for one video. Two buttons send the bean's link, title, text and
 * picture to WeChat through two ShareUtils methods, one opens the poster screen with the share
 * picture, and two open in-app web pages that need the user's token. Without a token, those two
 * buttons open the login screen instead. No button closes the dialog except Cancel.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.calmeto.utils.UserHelper;
import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.databinding.DialogShareBinding;
import com.quanolio.app.mvp.view.LoginActivity;
import com.quanolio.app.mvp.view.home.WebViewActivity;
import com.quanolio.app.ui.activity.main.PosterShareActivity;
import com.quanolio.app.utils.ShareUtils;
import com.quanolio.app.utils.SharedLayoutUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareDialog extends BaseDialog<DialogShareBinding> {
    /**
     * The app id passed to WXAPIFactory when the API handle is created.
     */
    private static final String WX_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Base page address for the gift button; the user's token is concatenated directly onto its
     * end.
     */
    private static final String H5_GIFT_URL = "https://h5.video.example/active&token=";
    private static final String H5_XIANJIN_URL = "https://h5.video.example/distribution&token=";

    private IWXAPI iwxapi;
    private VideoPlayBean videoPlayBean;

    public ShareDialog(Context context, VideoPlayBean videoPlayBean) {
        super(context);
        this.videoPlayBean = videoPlayBean;
    }

    @Override
    protected void initView() {
        SharedLayoutUtil.showOnly((View) binding.llWeixin.getParent(), binding.tvCancel);
        // Created each time initView runs and shared by both WeChat share clicks.
        iwxapi = WXAPIFactory.createWXAPI(context, WX_ID);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share fields are read from the bean at click time, not when the dialog is
                // built.
                ShareUtils.shareToWeiXinId(context, iwxapi, videoPlayBean.getShareUrl(), videoPlayBean.getShareTitle(), videoPlayBean.getShareContent(), videoPlayBean.getSharePic());
            }
        });
        binding.llPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareToFriendId(context, iwxapi, videoPlayBean.getShareUrl(), videoPlayBean.getShareTitle(), videoPlayBean.getShareContent(), videoPlayBean.getSharePic());
            }
        });
        binding.llHaibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share picture is handed to the poster screen.
                context.startActivity(new Intent(context, PosterShareActivity.class).putExtra("poster", videoPlayBean.getSharePic()));
            }
        });
        binding.llZl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null token opens the login screen instead of the page. The dialog
                // stays open in either case.
                if (TextUtils.isEmpty(UserHelper.getInstance().getToken())) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // The token is fetched again here rather than reused from the check, and it is
                    // appended to the base address passed to WebViewActivity with the page title.
                    context.startActivity(WebViewActivity.getLaunchIntent(context, "赠礼", H5_GIFT_URL + UserHelper.getInstance().getToken()));
                }
            }
        });
        binding.llXianjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same token gate as the gift button, but with a different title and base address.
                if (TextUtils.isEmpty(UserHelper.getInstance().getToken())) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    context.startActivity(WebViewActivity.getLaunchIntent(context, "分享赚现金", H5_XIANJIN_URL + UserHelper.getInstance().getToken()));
                }
            }
        });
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
        return R.layout.dialog_share;
    }
}
