/*
 * Lists episodes for a purchase picker and lets the user toggle the ones that need buying and are
 * not yet bought. Selection lives in selectMap keyed by episode id. Each tap updates the map,
 * hands that same map to the SelectEpisodeListener and redraws the whole list so cell colors
 * follow the map.
 */
package com.quanolio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.calmeto.views.shape.RoundTextView;
import com.quanolio.app.R;
import com.quanolio.app.bean.VideoPlayBean;

import java.util.Map;

public class SelectBuyEpisodeAdapter extends RecyclerAdapter<VideoPlayBean.VideoListBean> {
    private final SelectEpisodeListener selectEpisodeListener;
    /**
     * Presence of an id means selected; the stored value is always true, so callers should test
     * for a key rather than read the value.
     */
    private Map<String, Boolean> selectMap = new ArrayMap<>();

    public SelectBuyEpisodeAdapter(Context context, SelectEpisodeListener selectEpisodeListener) {
        super(context, R.layout.item_select_episode);
        this.selectEpisodeListener = selectEpisodeListener;
    }

    /**
     * Returns the live map rather than a copy, so changes made by the caller show on the next
     * redraw.
     */
    public Map<String, Boolean> getSelectMap() {
        return selectMap;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, VideoPlayBean.VideoListBean item, int position) {
        helper.setText(R.id.tv_index, item.getSort() + "")
                .setVisibleOrGone(R.id.iv_needBuy, false)
                .setVisibleOrGone(R.id.rl_player, false);

        RoundTextView tvIndex = helper.getView(R.id.tv_index);
        // Only episodes that require purchase and that the user hasn't bought are enabled; a
        // disabled view does not deliver clicks, so other episodes can't be toggled by tapping.
        if (!item.isUserBuy() && item.isVideoBuy()) {
            tvIndex.setEnabled(true);
            tvIndex.getDelegate().setBackgroundColor(Color.parseColor(selectMap.get(item.getId()) != null ? "#4CAAF1" : "#F8F9FD"));
            tvIndex.setTextColor(Color.parseColor(selectMap.get(item.getId()) != null ? "#FFFFFF" : "#070707"));
        } else {
            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#EEEEEE"));
            tvIndex.setTextColor(Color.parseColor("#AAAAAA"));
            tvIndex.setEnabled(false);
        }
        tvIndex.setOnClickListener(v -> {
            if (selectMap.get(item.getId()) != null) {
                selectMap.remove(item.getId());
            } else {
                selectMap.put(item.getId(), true);
            }
            selectEpisodeListener.onSelect(selectMap);
            notifyDataSetChanged();
        });
    }

    public interface SelectEpisodeListener {
        void onSelect(Map<String, Boolean> selectMap);
    }
}
