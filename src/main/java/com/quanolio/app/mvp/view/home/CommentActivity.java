/*
 * Lists the top-level comments of one program with pull-to-refresh and automatic load-more, and
 * shows the user's own comment, or an entry to write one, above the list. The program id from the
 * launch intent drives every presenter call. getMyComment feeds renderMyComment, and
 * getCommentList feeds renderCommentList, which replaces rows on refresh and appends them on
 * load-more. The list is reloaded on a user pull, on a REFRESH_COMMENT bus event, and after
 * MyCommentActivity returns RESULT_OK.
 */
package com.quanolio.app.mvp.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calmeto.base.BaseActivity;
import com.calmeto.subscriber.RxBusSubscriber;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.quanolio.app.R;
import com.quanolio.app.adapter.CommentAdapter;
import com.quanolio.app.bean.CommentBean;
import com.quanolio.app.bean.MyCommentBean;
import com.quanolio.app.constants.RxBusEvent;
import com.quanolio.app.databinding.ActivityCommentBinding;
import com.quanolio.app.mvp.presenter.CommentPresent;
import com.quanolio.app.mvp.view.interfaces.CommentView;
import com.quanolio.app.widget.HintDialog;
import com.quanolio.app.widget.InputTextMsgDialog;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.util.HashMap;
import java.util.List;

public class CommentActivity extends BaseActivity<CommentView, CommentPresent, ActivityCommentBinding> implements CommentView {
    /**
     * Program id from the "id" extra; it keys both the list and own-comment queries and is sent as
     * programId in replies.
     */
    private String id;
    private CommentAdapter commentAdapter;
    /**
     * Id of the user's own comment, set in renderMyComment; the delete button passes it to the
     * presenter as a top-level comment.
     */
    private String myCommentId;
    @Override
    protected void init(Bundle savedInstanceState) {
        UltimateBarX.with(this)
                .fitWindow(false)
                .light(true)
                .applyStatusBar();
        id=getIntent().getStringExtra("id");
        presenter.getMyComment(id);
        // true requests the first page, matching the refresh flag renderCommentList receives.
        presenter.getCommentList(true,id);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(this, new CommentAdapter.ReplayListener() {
            @Override
            public void onClickReplay(int outPosition,int innerPosition,boolean clickInner) {
                new InputTextMsgDialog(
                        getViewContext(),
                        content -> {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("programId", id);
                            map.put("content", content);
                            // The row at outPosition is a top-level comment, and commentId is
                            // always its id, whether the tap was on it or on one of its replies.
                            CommentBean commentBean = commentAdapter.getItem(outPosition);
                            map.put("commentId",commentBean.id);
                            map.put("replyType",clickInner?1:0);
                            // For a tap on an inner reply, innerPosition must be a valid index
                            // into commentSonList, or get throws. replyId is then the child's id.
                            map.put("replyId",clickInner?commentBean.commentSonList.get(innerPosition).id:commentBean.id);
                            // toUid follows the same choice as replyId: the child's author for an
                            // inner tap, otherwise the top comment's author.
                            map.put("toUid",clickInner?commentBean.commentSonList.get(innerPosition).fromUid:commentBean.fromUid);
                            presenter.addComment(id,map);
                        }).show();
            }

            @Override
            public void onClickDelete(String id,boolean mainComment) {
                // mainComment tells the presenter whether the id belongs to a top-level comment or
                // to a reply.
                new HintDialog(getViewContext(), "确认要删除该评论吗?", () -> presenter.deleteComment(id,mainComment)).show();
            }
        });
        binding.recycleView.setAdapter(commentAdapter);
    }
    @Override
    protected CommentPresent createPresenter() {
        return new CommentPresent();
    }
    @Override
    protected void setListener() {
        // Request code 10010 is matched in onActivityResult to reload after the user writes a
        // comment.
        binding.vgGoComment.setOnClickListener(v -> startActivityForResult(MyCommentActivity.getLaunchIntent(this, id),10010));
        binding.tvDelete.setOnClickListener(v -> {
            new HintDialog(this, "确认要删除该评论吗?", () -> presenter.deleteComment(myCommentId,true)).show();
        });
        binding.ptrLayout.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getCommentList(false,id);
            }
            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // A refresh restarts paging, so load-more is turned back on in case
                // onAllPageLoaded had disabled it.
                binding.ptrLayout.enableLoading();
                // Auto-refresh does not request the list here; a user pull does.
                if (!frame.isAutoRefresh()) {
                    presenter.getCommentList(true,id);
                }
            }
        });
        // bindToLifecycle ties the subscription to the activity's lifecycle, so events stop
        // reaching the presenter once that binding ends.
        RxBus.getDefault().toObservable(RxBusEvent.REFRESH_COMMENT.class)
                .compose(this.bindToLifecycle())
                .subscribe(new RxBusSubscriber<RxBusEvent.REFRESH_COMMENT>() {
                    @Override
                    public void receive(RxBusEvent.REFRESH_COMMENT data) {
                        presenter.getCommentList(true,id);
                    }
                });
    }


    @Override
    public void renderMyComment(MyCommentBean data,boolean refresh) {
        // A null result means the user has no comment yet: the write-comment entry shows and the
        // own-comment block hides.
        binding.vgGoComment.setVisibility(data == null ? View.VISIBLE : View.GONE);
        binding.vgMyComment.setVisibility(data == null ? View.GONE : View.VISIBLE);
        if (data != null) {
            myCommentId=data.id;
            // Score halved for stars, e.g. 9 gives 4.5.
            binding.rating.setRating(data.score / 2.0F);
            binding.tvComment.setText(data.content);
            binding.tvTime.setText(data.createTime + " · ");
        }else if(refresh){
            presenter.getCommentList(true,id);
        }

    }

    @Override
    public void renderCommentList(boolean refresh, List<CommentBean> data) {
        // refresh swaps the whole list; otherwise the page is appended after the existing rows.
        if(refresh){
            commentAdapter.replaceAll(data);
        }else {
            commentAdapter.addAll(data);
        }
    }

    @Override
    public void showEmptyHint() {
        // An empty result clears the rows so earlier comments do not stay on screen.
        commentAdapter.clear();
    }

    public static Intent getLaunchIntent(Context context, String id) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the write-comment screen reloads the own comment and the list; any
        // other result leaves both as they are.
        if(requestCode==10010&&resultCode==RESULT_OK){
            presenter.getMyComment(id);
            presenter.getCommentList(true,id);
        }
    }

    @Override
    public void onLoadingCompleted() {
        binding.ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops load-more after the last page; onRefreshing turns it back on.
        binding.ptrLayout.disableLoading();
    }
    @Override
    public void showLoading() {
        // showLoading drives the refresh indicator, and hideLoading and onLoadingCompleted both
        // end it the same way.
        binding.ptrLayout.setRefreshing();
    }

    @Override
    public void hideLoading() {
        binding.ptrLayout.complete();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }
}
