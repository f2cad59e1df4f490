/*
 * Builds a comment request from the program id, the score and the text, posts it through
 * VideoApi.addComment and tells the view on success.
 */
package com.quanolio.app.mvp.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.VideoApi;
import com.quanolio.app.mvp.view.interfaces.MyCommentView;

import java.util.HashMap;

/**
 * Presenter of the write-a-comment screen.
 */
public class MyCommentPresenter extends BasePresenter<MyCommentView> {
    private VideoApi videoApi;

    @Override
    protected void onViewAttach() {
        videoApi = getApi(VideoApi.class);
    }

    public void addComment(String programId, int score, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("programId", programId);
        // score arrives already scaled by MyCommentActivity, e.g. 3.5 stars arrive as 7.
        map.put("score", score);
        map.put("content", content);
        // replyType is always 0 from this screen, while the other comment presenters post a map
        // built by their callers.
        map.put("replyType", 0);
        videoApi.addComment(map).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        if (view != null) {
                            view.addSuccess();
                        }
                    }
                });
    }
}
