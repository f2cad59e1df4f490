/*
 * Shows one top-level comment in a header (avatar, name, text, time, purchase state, rating) and
 * its child replies in a list. It lets the user reply to, or delete, either the top comment or a
 * child. The comment arrives as a serialized extra set by getLaunchIntent. init builds the adapter
 * and fills the header through setView, and renderCommentBean runs setView again when the
 * presenter delivers fresh data. Replies and deletions go through AllCommentPresenter, which is
 * handed the adapter on deletion so it can update the rows.
 */
package com.quanolio.app.mvp.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calmeto.base.BaseActivity;
import com.calmeto.utils.GlideApp;
import com.calmeto.utils.GlideRoundTransform;
import com.calmeto.utils.UserHelper;
import com.quanolio.app.R;
import com.quanolio.app.adapter.AllCommendAdapter;
import com.quanolio.app.bean.CommentBean;
import com.quanolio.app.databinding.ActivityAllCommentBinding;
import com.quanolio.app.mvp.presenter.AllCommentPresenter;
import com.quanolio.app.mvp.view.interfaces.AllCommentView;
import com.quanolio.app.widget.HintDialog;
import com.quanolio.app.widget.InputTextMsgDialog;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.util.HashMap;

public class AllCommentActivity extends BaseActivity<AllCommentView, AllCommentPresenter, ActivityAllCommentBinding> implements AllCommentView {
    /**
     * Adapter for the child replies; its two callbacks send reply and delete taps on a row back to
     * the presenter.
     */
    private AllCommendAdapter allCommendAdapter;

    /**
     * The top-level comment on screen; when the extra is missing it stays null, the header is left
     * unfilled and the header button does nothing.
     */
    private CommentBean commentBean;

    @Override
    protected void init(Bundle savedInstanceState) {
        UltimateBarX.with(this)
                .fitWindow(false)
                .light(true)
                .applyStatusBar();
        commentBean = (CommentBean) getIntent().getSerializableExtra("commentBean");

        allCommendAdapter = new AllCommendAdapter(this, new AllCommendAdapter.OnClickReplayListener() {
            @Override
            public void onReplay(CommentBean item) {
                new InputTextMsgDialog(
                        getViewContext(),
                        content -> {
                            // Reply to a child: replyType 1, replyId is the child's id and toUid
                            // its author, while commentId stays the top comment's id so the reply
                            // is filed under this thread.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("programId", commentBean.programId);
                            map.put("content", content);
                            map.put("commentId",commentBean.id);
                            map.put("replyType",1);
                            map.put("replyId",item.id);
                            map.put("toUid",item.fromUid);
                            presenter.addComment(commentBean.id,map);
                        }).show();
            }

            @Override
            public void onDelete(String id, int position) {
                // The false flag and the row position tell the presenter this is a child reply, to
                // be removed from the adapter at that position.
                new HintDialog(getViewContext(), "确认要删除该评论吗?", () -> presenter.deleteComment(id,false,position,allCommendAdapter)).show();
            }
        });

        binding.recycleView.setAdapter(allCommendAdapter);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        // setView dereferences commentBean, so it only runs when the extra was supplied.
        if(commentBean!=null){
            setView();
        }
    }

    /**
     * Fills the header from commentBean and replaces the adapter's rows with commentSonList; it is
     * called from init and again from renderCommentBean, so repeated calls simply redraw.
     */
    private void setView() {
        GlideApp.with(this).load(commentBean.imageUrl)
                .transform(new GlideRoundTransform(this, 100))
                .error(R.drawable.default_mzi_indicator)
                .into(binding.ivAvatar);
        binding.tvName.setText(commentBean.nickName);
        binding.tvComment.setText(commentBean.content);
        binding.tvTime.setText(String.format("%s · ", commentBean.createTimeStr));
        binding.tvPayState.setText(commentBean.userBuy ? "已购买" : "未购买");
        // The one button reads "delete" when the current user wrote the comment and "reply"
        // otherwise; setListener repeats the same check to choose the action.
        binding.tvReplay.setText(commentBean.fromUid.equals(UserHelper.getInstance().getUserId()) ? "删除" : "回复");
        // Score is halved for the star widget, e.g. a score of 7 shows 3.5 stars.
        binding.rating.setRating(commentBean.score / 2.0F);
        allCommendAdapter.replaceAll(commentBean.commentSonList);
    }

    @Override
    protected void setListener() {
        binding.tvReplay.setOnClickListener(v -> {
            if(commentBean==null){
                return;
            }
            if (commentBean.fromUid.equals(UserHelper.getInstance().getUserId())) {
                // true marks the top-level comment; position 0 is passed because the top comment
                // has no row in the adapter.
                new HintDialog(getViewContext(), "确认要删除该评论吗?", () -> presenter.deleteComment(commentBean.id,true,0,allCommendAdapter)).show();
            } else {
                new InputTextMsgDialog(
                        getViewContext(),
                        content -> {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("programId", commentBean.programId);
                            map.put("content", content);
                            map.put("commentId",commentBean.id);
                            // Reply to the top comment itself: replyType 0, with both commentId
                            // and replyId set to the top comment's id and toUid to its author.
                            map.put("replyType",0);
                            map.put("replyId",commentBean.id);
                            map.put("toUid",commentBean.fromUid);
                            CommentBean commentBean1 = new CommentBean();
                            presenter.addComment(commentBean1.id, map);
                        }).show();
            }
        });
    }

    @Override
    protected AllCommentPresenter createPresenter() {
        return new AllCommentPresenter();
    }

    public static Intent getLaunchIntent(Context context, CommentBean commentBean) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        intent.putExtra("commentBean", commentBean);
        return intent;
    }

    @Override
    public void renderCommentBean(CommentBean data) {
        // Stores the refreshed comment so later reply and delete handlers read it, then redraws
        // the header and the list.
        this.commentBean=data;
        setView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_comment;
    }

}
