/*
 * Runs three server calls for a single comment thread through VideoApi. addComment posts a reply
 * and then calls getComment to fetch the thread again for renderCommentBean. deleteComment removes
 * either the whole thread or one reply row. Both write paths send REFRESH_COMMENT on RxBus before
 * they touch this screen, so other listeners hear of the change even when the Activity is about to
 * close.
 */
package com.quanolio.app.mvp.presenter;

import android.app.Activity;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.rxbus.RxBus;
import com.quanolio.app.BaseData;
import com.quanolio.app.adapter.AllCommendAdapter;
import com.quanolio.app.api.VideoApi;
import com.quanolio.app.bean.CommentBean;
import com.quanolio.app.constants.RxBusEvent;
import com.quanolio.app.mvp.view.interfaces.AllCommentView;

import java.util.HashMap;

/**
 * Presenter of a comment's reply list: adding a reply reloads the comment; deleting the comment itself
 * closes the screen, deleting a reply removes its row. Either way the comment list is told to refresh.
 */
public class AllCommentPresenter extends BasePresenter<AllCommentView> {
    /**
     * Set in onViewAttach; every request method dereferences it, so none may run before the view
     * is attached.
     */
    private VideoApi videoApi;

    @Override
    protected void onViewAttach() {
        videoApi = getApi(VideoApi.class);
    }

    /**
     * commentId is used only after success, to reload the thread; the request body is map exactly
     * as the caller built it.
     */
    public void addComment(String commentId, HashMap<String, Object> map) {
        videoApi.addComment(map).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // Sent before the reload, so listeners are told even if the following
                        // getComment request fails.
                        RxBus.getDefault().send(new RxBusEvent.REFRESH_COMMENT());
                        getComment(commentId);
                    }
                });
    }

    private void getComment(String commentId) {
        videoApi.getComment(commentId).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<CommentBean>>(view) {
                    @Override
                    public void success(BaseData<CommentBean> commentBeanBaseData) {
                        // A missing view or null data leaves the current render as it is.
                        if (view != null && commentBeanBaseData.data != null) {
                            view.renderCommentBean(commentBeanBaseData.data);
                        }
                    }
                });
    }

    /**
     * isMain picks what success does: true ends the hosting Activity, false drops the row at
     * position from adapter, so position must still index that row when the response arrives.
     */
    public void deleteComment(String id, boolean isMain, int position, AllCommendAdapter adapter) {
        videoApi.deleteComment(id).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        RxBus.getDefault().send(new RxBusEvent.REFRESH_COMMENT());
                        if (isMain) {
                            ((Activity) getContext()).finish();
                        } else {
                            adapter.remove(position);
                        }
                    }
                });
    }
}
