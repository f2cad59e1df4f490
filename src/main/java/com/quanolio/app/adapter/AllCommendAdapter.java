/*
 * Binds each comment to a list row and sends taps on its action label to a listener. The label
 * reads 删除 (delete) when the comment's fromUid equals the signed-in user's id and 回复 (reply)
 * otherwise. The click handler repeats that comparison to choose between onDelete and onReplay.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.utils.UserHelper;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.CommentBean;

public class AllCommendAdapter extends RecyclerAdapter<CommentBean> {

    private final OnClickReplayListener onClickReplayListener;

    /**
     * onDelete receives the comment id and the row's adapter position; onReplay receives the whole
     * comment.
     */
    public interface OnClickReplayListener {
        void onReplay(CommentBean bean);

        void onDelete(String id, int position);
    }

    public AllCommendAdapter(Context context, OnClickReplayListener onClickReplayListener) {
        super(context, R.layout.item_all_comment);
        this.onClickReplayListener = onClickReplayListener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CommentBean item, int position) {
        // The to-label and target name are visible only when replyType is 1 and gone for any other
        // value.
        helper.setImageUrlWithErr(R.id.iv_avatar, item.imageUrl, R.drawable.default_mzi_indicator, 100)
                .setText(R.id.tvComment, item.content)
                .setText(R.id.tvTime, item.createTimeStr + " · ")
                .setText(R.id.tv_replay, item.fromUid.equals(UserHelper.getInstance().getUserId()) ? "删除" : "回复")
                .setText(R.id.tv_fromName, item.nickName)
                .setText(R.id.tv_toName, item.toNickName)
                .setVisibleOrGone(R.id.tv_to, item.replyType == 1)
                .setVisibleOrGone(R.id.tv_toName, item.replyType == 1)
                .setOnClickListener(R.id.tv_replay, v -> {
                    // position is the value captured when this row was bound.
                    if (item.fromUid.equals(UserHelper.getInstance().getUserId())) {
                        onClickReplayListener.onDelete(item.id, position);
                    } else {
                        onClickReplayListener.onReplay(item);
                    }
                });
    }
}
