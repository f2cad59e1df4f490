/*
 * Lists the download catalogue, where an item whose tvId starts with "movie" shows its own title
 * and cover, and any other item shows its series name and cover with the iv_heji badge. Each row
 * also shows the item's number and file size, and in edit mode a selection icon driven by
 * isSelected. setEditing redraws all rows; deleteData removes one matching entry and redraws.
 */
package com.quanolio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.aliyun.vodplayerview.utils.Formatter;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;

public class DownloadCatalogueAdapter extends RecyclerAdapter<AliyunDownloadMediaInfo> {

    private boolean mIsEditing = false;

    public DownloadCatalogueAdapter(Context context) {
        super(context, R.layout.item_catalogue);
    }

    public void setEditing(boolean isEditing) {
        this.mIsEditing = isEditing;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, AliyunDownloadMediaInfo item, int position) {
        // getTvId must not be null; the badge shows exactly when the id lacks the "movie" prefix,
        // which is the same test that picks the title and cover below.
        helper.setVisibleOrGone(R.id.iv_heji,!item.getTvId().startsWith("movie"));

        if(item.getTvId().startsWith("movie")){
            helper.setText(R.id.tv_title,item.getTitle());
            helper.setImageUrl(R.id.iv_image,item.getCoverUrl());
        } else {
            helper.setText(R.id.tv_title,item.getTvName());
            helper.setImageUrl(R.id.iv_image,item.getTvCoverUrl());
        }

        // The count_size string is formatted with getNumber, then three spaces and the readable
        // file size are appended.
        helper.setText(R.id.tv_count, String.format(context.getResources().getString(R.string.count_size),item.getNumber()) + "   " + Formatter.getFileSizeDescription(item.getSize()));

        ImageView ivSelector = helper.getView(R.id.alivc_iv_selector);
        if(mIsEditing){
            ivSelector.setVisibility(View.VISIBLE);
        } else {
            ivSelector.setVisibility(View.GONE);
        }
        // The icon is set regardless of edit mode, so it is correct as soon as setEditing(true)
        // reveals it.
        if (item.isSelected()) {
            ivSelector.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.video_check));
        } else {
            ivSelector.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.video_uncheck));
        }
    }
    /**
     * Removes the first entry equal to the argument; if none is found, indexOf returns -1 and the
     * list is left untouched.
     */
    public void deleteData(AliyunDownloadMediaInfo data){
        int index = this.data.indexOf(data);
        if (index >= 0 && index < this.data.size()) {
            this.data.remove(index);
            notifyDataSetChanged();
        }
    }
}
