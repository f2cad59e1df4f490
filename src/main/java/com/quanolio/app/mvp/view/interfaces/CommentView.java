/*
 * Paged comment view: a MyCommentBean and a CommentBean list arrive through separate callbacks,
 * each with its own isRefresh flag.
 */
package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BasePaginationView;
import com.quanolio.app.bean.CommentBean;
import com.quanolio.app.bean.MyCommentBean;

import java.util.List;

public interface CommentView extends BasePaginationView {

    void renderMyComment(MyCommentBean data, boolean isRefresh);

    void renderCommentList(boolean isRefresh, List<CommentBean> data);


}
