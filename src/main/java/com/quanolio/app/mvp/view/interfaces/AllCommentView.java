/*
 * Presenter callback that hands one CommentBean to the screen for display.
 */
package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BaseView;
import com.quanolio.app.bean.CommentBean;

public interface AllCommentView extends BaseView {
    void renderCommentBean(CommentBean commentBean);

}
