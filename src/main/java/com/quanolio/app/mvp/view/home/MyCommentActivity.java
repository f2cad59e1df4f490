/*
 * Reads programId from the launch Intent, checks the text on send and passes the score and text to
 * MyCommentPresenter; on success it returns RESULT_OK and closes.
 */
package com.quanolio.app.mvp.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calmeto.base.BaseActivity;
import com.quanolio.app.R;
import com.quanolio.app.databinding.ActivityMyCommentBinding;
import com.quanolio.app.mvp.presenter.MyCommentPresenter;
import com.quanolio.app.mvp.view.interfaces.MyCommentView;

/**
 * Writes the viewer's comment on a program: a star rating (sent doubled, as the server scores out of
 * ten) and a text; RESULT_OK tells CommentActivity to reload.
 */
public class MyCommentActivity extends BaseActivity<MyCommentView, MyCommentPresenter, ActivityMyCommentBinding> implements MyCommentView {
    private String programId;

    /**
     * programId is stored under the "programId" extra, which init reads back.
     */
    public static Intent getLaunchIntent(Context context, String programId) {
        Intent intent = new Intent(context, MyCommentActivity.class);
        intent.putExtra("programId", programId);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        programId = getIntent().getStringExtra("programId");
        binding.tvSend.setOnClickListener(v -> {
            String content = getText(binding.etContent);
            // Only empty text blocks sending; a rating of 0 is still sent.
            if (TextUtils.isEmpty(content)) {
                showToastMessage("请输入内容");
                return;
            }
            // Math.round of twice the rating: 3.5 stars gives 7 and 4 stars give 8.
            presenter.addComment(programId, Math.round(binding.rating.getRating() * 2), content);
        });
    }

    @Override
    public void addSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected MyCommentPresenter createPresenter() {
        return new MyCommentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comment;
    }
}
