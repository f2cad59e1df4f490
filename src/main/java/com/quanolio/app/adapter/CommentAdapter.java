/*
 * Binds top-level comments into item_comment rows, showing avatar, nickname, text, purchase state,
 * time and a halved score, and nests up to two replies in a child list. Every tap on the
 * reply/delete button or on a child reply goes to the host's ReplayListener, which decides what
 * replying or deleting does. The button reads "删除" and deletes when the comment's fromUid equals
 * the logged-in user's id; otherwise it reads "回复" and starts a reply. When there are more than
 * two replies, a "全部N条回复>>" link opens AllCommentActivity with the whole comment.
 */
package com.quanolio.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.utils.UserHelper;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.quanolio.app.R;
import com.quanolio.app.bean.CommentBean;
import com.quanolio.app.mvp.view.home.AllCommentActivity;

public class CommentAdapter extends RecyclerAdapter<CommentBean> {
    /**
     * Receives every reply and delete tap from both the parent rows and the child rows, and is
     * called without a null check, so it must be non-null by the time a row is clicked.
     */
    private final ReplayListener replayListener;


    public CommentAdapter(Context context, ReplayListener replayListener) {
        super(context, R.layout.item_comment);
        this.replayListener = replayListener;
    }


    @Override
    protected void convert(BaseAdapterHelper helper, CommentBean item, int position) {
        // item.fromUid has equals called on it, so it must not be null; the same id comparison
        // picks both the button label and the click action below.
        helper
                .setImageUrlWithErr(R.id.iv_avatar, item.imageUrl, R.drawable.default_mzi_indicator, 100)
                .setText(R.id.tv_name, item.nickName)
                .setText(R.id.tvComment, item.content)
                .setText(R.id.tv_payState, item.userBuy ? "已购买" : "未购买")
                .setText(R.id.tv_replay, item.fromUid.equals(UserHelper.getInstance().getUserId()) ? "删除" : "回复")
                .setText(R.id.tvTime, item.createTimeStr + " · ")
                .setOnClickListener(R.id.tv_replay, (v) -> {
                    if (item.fromUid.equals(UserHelper.getInstance().getUserId())) {
                        // 删除自己的评论
                        replayListener.onClickDelete(item.id, true);
                    } else {
                        // A fromIndex of 0 and isSub false mean the reply targets the top-level
                        // comment at this row position, not one of its replies.
                        replayListener.onClickReplay(position, 0, false);
                    }

                });

        SimpleRatingBar ratingBar = helper.getView(R.id.rating);
        // The bar shows half the stored score; for example, a score of 7 shows as 3.5.
        ratingBar.setRating(item.score / 2.0f);

        // The child list and its container appear only when at least one reply exists; a null or
        // empty list hides vg_child.
        if (item.commentSonList != null && item.commentSonList.size() > 0) {
            RecyclerView recyclerView = helper.getView(R.id.recycleView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // A fresh child adapter and listener are built on every bind, so a recycled row never
            // keeps the replies or callbacks of its previous comment.
            CommentChildAdapter commentChildAdapter = new CommentChildAdapter(context);
            recyclerView.setAdapter(commentChildAdapter);
            commentChildAdapter.replaceAll(item.commentSonList);
            commentChildAdapter.setOnClickItemListener((beanSon, positionSon) -> {
                // The check is on the reply's own author, so tapping your own reply does nothing
                // here; those rows are deleted through tvDelete in CommentChildAdapter instead.
                if (!beanSon.fromUid.equals(UserHelper.getInstance().getUserId())) { // 不能回复或者删除自己的子评论
                    // position identifies the parent comment and positionSon the tapped reply
                    // within it, with isSub true.
                    replayListener.onClickReplay(position, positionSon, true);
                }
            });

            helper
                    .setVisibleOrGone(R.id.vg_child, true)
                    .setVisibleOrGone(R.id.tv_moreReplay, item.commentSonList.size() > 2)
                    .setText(R.id.tv_moreReplay, String.format("全部%s条回复>>", item.commentSonList.size()))
                    .setOnClickListener(R.id.tv_moreReplay, (v) -> context.startActivity(AllCommentActivity.getLaunchIntent(context, item)));


        } else {
            helper.setVisibleOrGone(R.id.vg_child, false);
        }
    }

    /**
     * position is the parent row, fromIndex the reply index inside it (0 for a top-level reply),
     * and isSub marks whether a child reply is involved; onClickDelete gets the comment id and the
     * same flag.
     */
    public interface ReplayListener {
        void onClickReplay(int position, int fromIndex, boolean isSub);

        void onClickDelete(String id, boolean isSub);
    }


    /**
     * Inner, not static, because its delete handler calls the enclosing adapter's replayListener.
     */
    private class CommentChildAdapter extends RecyclerAdapter<CommentBean> {

        public CommentChildAdapter(Context context) {
            super(context, R.layout.item_comment_child);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, CommentBean item, int position) {
            // 0直接评论，1回复评论
            StringBuilder fromName = new StringBuilder(String.format("<font color=\"#1e1e29\"><b>%s</b></font>", TextUtils.htmlEncode(String.valueOf(item.nickName))));
            // String.valueOf turns a null name or text into the word "null" rather than throwing,
            // and htmlEncode escapes user text so it cannot add tags to the Html.fromHtml output.
            StringBuilder replayStr = new StringBuilder("<font color=\"#aaaaaa\">&nbsp;回复&nbsp;</font>");
            StringBuilder toName = new StringBuilder(String.format("<font color=\"#1e1e29\"><b>%s</b></font>", TextUtils.htmlEncode(String.valueOf(item.toNickName))));
            StringBuilder content = new StringBuilder(String.format("<font color=\"#1e1e29\">：%s</font>", TextUtils.htmlEncode(String.valueOf(item.content))));


            TextView textView = helper.getView(R.id.tv_content);
            // replyType 0 renders "name：content"; any other value renders "name 回复
            // toName：content".
            if (item.replyType == 0) {
                textView.setText(Html.fromHtml(fromName.append(content).toString()));
            } else {
                textView.setText(Html.fromHtml(fromName.append(replayStr).append(toName).append(content).toString()));
            }

            helper.setText(R.id.tvDelete, item.fromUid.equals(UserHelper.getInstance().getUserId()) ? "删除" : "回复");

            // Only the user's own reply gets a tvDelete handler here; replies to others go through
            // the parent's item click listener.
            if (item.fromUid.equals(UserHelper.getInstance().getUserId())) {
                //评论要删除
                helper.setOnClickListener(R.id.tvDelete, (v) -> replayListener.onClickDelete(item.id, false));
            }

        }

        @Override
        public int getItemCount() {
            // Caps the visible rows at two whatever getData holds; the full list is reached
            // through the tv_moreReplay link.
            return Math.min(2, getData().size());
        }
    }

}
