/*
 * Binds watch-history records into item_record rows, showing poster, program name and a
 * resume-position line, plus a selection checkbox icon that appears only while the list is in edit
 * mode and reflects each record's isSelect flag.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.utils.TimeUtils;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.RecordBean;

public class RecordAdapter extends RecyclerAdapter<RecordBean> {

    public boolean isEdit;

    public RecordAdapter(Context context) {
        super(context, R.layout.item_record);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, RecordBean item, int position) {
        // A programType of 0 gets only the formatted position; any other type also names the
        // episode by its sort value, e.g. sort 3 puts "第3集" before the time.
        String progress;
        if (item.programType == 0){
            progress = String.format("上次看到 %s", TimeUtils.timeParse(item.duration));
        }else {
            progress = String.format("上次看到 第%s集 %s", item.sort,TimeUtils.timeParse(item.duration));
        }

        helper.setImageUrl(R.id.iv_image,item.hPoster)
                .setText(R.id.tv_title,item.programName)
                .setVisibleOrGone(R.id.ivSelect,isEdit)
                .setImageResource(R.id.ivSelect,item.isSelect?R.mipmap.video_check:R.mipmap.video_uncheck)
                .setText(R.id.tv_des,progress);
    }

    /**
     * Redraws every row because the checkbox visibility in each row depends on this flag.
     */
    public void setEdit(boolean isEdit){
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
