/*
 * Drives a program's comment screen. getMyComment fetches the viewer's own comment, getCommentList
 * pages through all comments, and the two write methods reload after success. getCommentList
 * stores programId in a field that deleteComment later reuses, so a delete reloads the right
 * program only after the list has been loaded at least once. Paging state lives in
 * ListPagePresenter; doPagination gates each list request and PaginationSubscriber reports page
 * results back to it.
 */
package com.quanolio.app.mvp.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.ListPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.VideoApi;
import com.quanolio.app.bean.CommentBean;
import com.quanolio.app.bean.ListData;
import com.quanolio.app.bean.MyCommentBean;
import com.quanolio.app.mvp.view.interfaces.CommentView;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter of a program's comments: the viewer's own comment and the paged list; adding or deleting a
 * comment reloads them.
 */
public class CommentPresent extends ListPagePresenter<CommentView> {
    private VideoApi videoApi;
    /**
     * The last program passed to getCommentList; deleteComment reads it because it takes no
     * program id of its own.
     */
    private String programId;

    @Override
    protected void onViewAttach() {
        videoApi = getApi(VideoApi.class);
    }

    public void getMyComment(String programId) {
        videoApi.getMyComment(programId).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<MyCommentBean>>(null) {
                    @Override
                    public void success(BaseData<MyCommentBean> myCommentBeanBaseData) {
                        if (view != null) {
                            // The data is passed even when null, so the view must handle a viewer
                            // with no comment yet; the false flag is fixed on this path.
                            view.renderMyComment(myCommentBeanBaseData.data, false);
                        }
                    }
                });
    }

    public void getCommentList(boolean refresh, String programId) {
        // Stored before the pagination check, so the field updates even when doPagination blocks
        // the request.
        this.programId = programId;
        if (!doPagination(refresh))
            return;
        videoApi.getCommentList(programId, getPageNo(), getPageSize()).compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new PaginationSubscriber<BaseData<ListData<CommentBean>>>(view, this, refresh) {
                    @Override
                    protected void onDataNotNull(BaseData<ListData<CommentBean>> listBaseData) {
                        view.renderCommentList(refresh, listBaseData.data.list);
                    }

                    @Override
                    protected Object getCondition(BaseData<ListData<CommentBean>> listBaseData, boolean dataNotNull) {
                        // A missing data object counts as no data; the null check must come before
                        // reading list.
                        return listBaseData.data == null ? null : listBaseData.data.list;
                    }

                    @Override
                    protected List getListResult(BaseData<ListData<CommentBean>> listBaseData, boolean dataNotNull) {
                        return dataNotNull ? listBaseData.data.list : null;
                    }
                });
    }

    /**
     * programId is used only to reload page one after success; the request body is map.
     */
    public void addComment(String programId, HashMap<String, Object> map) {
        videoApi.addComment(map).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        getCommentList(true, programId);
                    }
                });
    }

    public void deleteComment(String id, boolean mainComment) {
        videoApi.deleteComment(id).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // Deleting the main comment also refreshes the viewer's own comment; page
                        // one of the list is reloaded in both cases.
                        if (mainComment) {
                            getMyComment(programId);
                        }
                        getCommentList(true, programId);
                    }
                });
    }
}
