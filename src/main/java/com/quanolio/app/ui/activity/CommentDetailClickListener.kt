package com.quanolio.app.ui.activity

import android.view.View
import com.quanolio.app.R
import com.quanolio.app.bean.CommentListData
import com.quanolio.app.widget.dialog.InputTextMsgDialog

/**
 * "Write a reply" under a comment's detail: asks for the text and sends it as a reply to that
 * comment.
 */
class CommentDetailClickListener(private val activity: DetailActivity, private val data: CommentListData) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = InputTextMsgDialog(activity, R.style.dialog_center)
        // The hint names the user being replied to.
        dialog.setHint("回复：" + data.user.name)
        dialog.setmOnTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
            override fun onTextSend(msg: String) {
                // The reply goes to the comment shown, identified by its data.id.
                activity.mPresenter.replyComment(msg, data.id)
            }
        })
        // Kept on the activity, replacing any dialog stored there before.
        activity.mInputTextMsgDialog = dialog
        dialog.show()
    }
}
