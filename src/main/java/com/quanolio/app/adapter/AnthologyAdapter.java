/*
 * Binds each episode to a row showing its sort number through the this_gather format string and
 * its cover image. An animated playing indicator runs only on items whose isPlayer flag is set.
 */
package com.quanolio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.calmeto.utils.ImageLoadUtils;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.widget.VoisePlayingIcon;

public class AnthologyAdapter extends RecyclerAdapter<VideoPlayBean.VideoListBean> {

    public AnthologyAdapter(Context context) {
        super(context, R.layout.item_antholohy);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, VideoPlayBean.VideoListBean item, int position) {
        helper.setText(R.id.tv_name, String.format(context.getResources().getString(R.string.this_gather), item.getSort()));
        ImageLoadUtils.getInstance().loadImage(context, item.getCoverUrl(), helper.getView(R.id.iv_image));
        VoisePlayingIcon voisePlayingIcon = helper.getView(R.id.voise_icon);
        // The colour is applied on every bind, before the playing state is checked.
        voisePlayingIcon.setPointerColor(Color.parseColor("#4BA5F5"));
        // Both branches set animation and visibility, because a recycled row may still show a
        // previous item's running indicator.
        if (item.isPlayer()) {
            voisePlayingIcon.start();
            voisePlayingIcon.setVisibility(View.VISIBLE);
        } else {
            voisePlayingIcon.stop();
            voisePlayingIcon.setVisibility(View.GONE);
        }
    }
}
