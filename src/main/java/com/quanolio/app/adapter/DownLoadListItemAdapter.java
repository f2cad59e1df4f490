/*
 * Lists downloaded media with cover, title, file size and watch percentage, plus a selection icon
 * per row that shows only in edit mode and reflects each item's isSelected flag. Callers switch
 * modes with setEditing and remove single entries with deleteData, and both redraw the whole list.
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

public class DownLoadListItemAdapter extends RecyclerAdapter<AliyunDownloadMediaInfo> {


    /**
     * One flag shared by all rows, written only by setEditing.
     */
    private boolean mIsEditing = false;

    public DownLoadListItemAdapter(Context context) {
        super(context, R.layout.item_download_list_item);
    }

    public void setEditing(boolean isEditing) {
        this.mIsEditing = isEditing;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, AliyunDownloadMediaInfo item, int position) {
        helper.setImageUrl(R.id.iv_image,item.getCoverUrl());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_count, Formatter.getFileSizeDescription(item.getSize()));
        // The 观看至 string is used as a format with the watch percent and a "%" sign, so 45 becomes
        // "45%".
        helper.setText(R.id.tv_look,String.format(context.getResources().getString(R.string.观看至),item.getWatchPercent()+"%"));
        ImageView ivSelector = helper.getView(R.id.alivc_iv_selector);
        if(mIsEditing){
            ivSelector.setVisibility(View.VISIBLE);
        } else {
            ivSelector.setVisibility(View.GONE);
        }
        // The check icon is chosen even while hidden, so it already matches isSelected when edit
        // mode is turned on.
        if (item.isSelected()) {
            ivSelector.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.video_check));
        } else {
            ivSelector.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.video_uncheck));
        }
    }
    /**
     * Finds the entry with indexOf, so matching depends on AliyunDownloadMediaInfo's equals; an
     * item that is not in the list gives -1 and nothing changes.
     */
    public void deleteData(AliyunDownloadMediaInfo data){
        int index = this.data.indexOf(data);
        if (index >= 0 && index < this.data.size()) {
            this.data.remove(index);
            notifyDataSetChanged();
        }
    }
}
