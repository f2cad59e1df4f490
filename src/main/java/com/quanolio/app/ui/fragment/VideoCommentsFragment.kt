/*
 * Shows one program's comments: the user's own comment, or a rating bar for writing one, above a
 * paged list of everyone's comments. The fragment sends requests through VideoCommentsPresenter,
 * and the results come back through getCommentsResult, getMyCommentResult and deleteResult. The
 * page number lives in the presenter's page field. Because results are appended, every reload must
 * reset the page and clear the list first. Writing a comment is handed to the shared
 * DetailPresenter, which is also given to the adapter.
 */
package com.quanolio.app.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.RatingBar

import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.quanolio.app.R
import com.quanolio.app.base.BaseFragment
import com.quanolio.app.bean.CommentListBean
import com.quanolio.app.bean.DeleteBean
import com.quanolio.app.bean.MyCommentBean
import com.quanolio.app.contract.main.VideoCommentsContract
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.presenter.VideoCommentsPresenter
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.ui.adapter.CommentsAdapter
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.welvanex.jupai.util.DateUtils
import kotlinx.android.synthetic.main.fragment_video_comments.*

class VideoCommentsFragment(
    private val detailPresenter: DetailPresenter,
    private val mProgramId: Int
) : BaseFragment<VideoCommentsPresenter>(), VideoCommentsContract.VideoCommentsView {

    // The adapter gets both presenters in initView, letting its rows call back into either one.
    private val mCommentsAdapter: CommentsAdapter by lazy { CommentsAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_comments
    }

    override fun initPresenter() {
        mPresenter = VideoCommentsPresenter()
        // The token is requested right after the presenter is created, before initView issues the
        // first comment requests.
        mPresenter.getToken()
    }

    override fun initView() {
        // This requests the own comment without checking the token, unlike getData, which asks
        // only when one is stored.
        mPresenter.getMyComment(mProgramId)

        mPresenter.getComments(mProgramId)

        mCommentsAdapter.detailPresenter = detailPresenter
        mCommentsAdapter.commentsPresenter = mPresenter
        rv_comments.adapter = mCommentsAdapter
        rv_comments.layoutManager = LinearLayoutManager(requireContext())

        // The page goes back to 1 and the list is cleared (and told) before fetching, because
        // getCommentsResult appends and would otherwise keep the old entries.
        refresh_layout.setOnRefreshListener {
            it.finishRefresh(500)
            mPresenter.page = 1
            mCommentsAdapter.itemList.clear()
            mCommentsAdapter.notifyDataSetChanged()
            mPresenter.getComments(mProgramId)
        }
        refresh_layout.setOnLoadMoreListener {
            // Only the page advances here. The new page is appended to the existing list by
            // getCommentsResult, so going from page 2 to 3 adds page 3's comments below.
            it.finishLoadMore(500)
            mPresenter.page = mPresenter.page + 1
            mPresenter.getComments(mProgramId)
        }

        rating_bar_comments.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                val token = SpUtil.getInstance().getString("token")
                if (token.isNullOrEmpty()) {
                    val intent =
                        Intent(requireContext(), LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    requireContext().startActivity(intent)
                } else {
                    // Programmatic resets to 0 in cancelWrite and getMyCommentResult also fire
                    // this listener. This check keeps those resets from opening the popup.
                    if (rating > 0) {
                        detailPresenter.showCommentPopup(rating)
                    }
                }
            }
    }

    // This does a full reload: the own comment only when a token is stored, then page 1 into an
    // emptied list.
    fun getData() {
        val token = SpUtil.getInstance().getString("token")
        if (!token.isNullOrEmpty()) {
            mPresenter.getMyComment(mProgramId)
        }
        mPresenter.page = 1
        mCommentsAdapter.itemList.clear()
        mCommentsAdapter.notifyDataSetChanged()
        mPresenter.getComments(mProgramId)
    }

    fun getComments() {
        mPresenter.page = mPresenter.page + 1
        mPresenter.getComments(mProgramId)
    }

    fun cancelWrite() {
        rating_bar_comments.rating = 0f
    }

    override fun getCommentsResult(bean: CommentListBean) {
        mCommentsAdapter.itemList.addAll(bean.data)
        mCommentsAdapter.notifyDataSetChanged()
    }

    override fun getMyCommentResult(bean: MyCommentBean) {
        if (bean.is_comment()) {
            card_edit_rating.visibility = View.GONE
            card_indicator_rating.visibility = View.VISIBLE
            // The score is halved for the indicator, so a score of 7 shows 3.5 stars.
            rating_indicator.rating = bean.my_comment.score.toFloat() / 2
            tv_body.text = bean.my_comment.body
            tv_time.text = DateUtils.timeStamp2Date(bean.my_comment.created_at, "yyyy.MM.dd HH:mm")
            // The click handler is replaced on each result, capturing the current comment id for
            // deletion.
            iv_close_comment.setOnClickListener {
                MaterialDialog.Builder(requireContext())
                    .content("是否删除评论？")
                    .neutralText("取消")
                    .negativeText("确定")
                    .onNegative { dialog: MaterialDialog, _: DialogAction ->
                        dialog.dismiss()
                        // Only the negative button deletes, after closing the dialog. The neutral
                        // button just dismisses it.
                        mPresenter.deleteComment(bean.my_comment.id)
                    }.show()
            }
        } else {
            rating_bar_comments.rating = 0f
            card_edit_rating.visibility = View.VISIBLE
            card_indicator_rating.visibility = View.GONE
        }
    }

    override fun deleteResult(bean: DeleteBean) {
        // Any code other than 2004 only shows the message. On 2004, the own comment is fetched
        // again, and autoRefresh runs the refresh listener, which resets to page 1.
        if (bean.code != 2004) {
            showToast(bean.message)
        } else {
            mPresenter.getMyComment(mProgramId)
            refresh_layout.autoRefresh()
        }

    }

    override fun showToast(content: String) {
        ToastUtil.showShort(requireContext(), content)
    }

}
