/*
 * Binds one episode tile in a list: it sizes the card, loads the cover, marks the tile whose
 * video_id matches the current one, picks a corner badge from the item's type and purchase flags,
 * and on click asks the presenter to switch to that episode. Views are looked up once in the
 * holder and reused on each setData call.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.Video
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.widget.OneClickListener

class AnthologyVH(itemview: View) : RecyclerView.ViewHolder(itemview) {
    val ll_anthology = itemview.findViewById<LinearLayout>(R.id.ll_anthology)
    val card_anthology = itemview.findViewById<CardView>(R.id.card_anthology)
    val iv_video = itemview.findViewById<ImageView>(R.id.iv_video)
    val iv_angle = itemview.findViewById<ImageView>(R.id.iv_angle)
    val black_60_view = itemview.findViewById<View>(R.id.black_60_view)
    val audioview = itemview.findViewById<ImageView>(R.id.audioview)
    val tv_anthology = itemview.findViewById<TextView>(R.id.tv_anthology)

    fun setData(imageWidth: Int, mVideo: Video, mVideoId: String?, presenter: DetailPresenter?, position: Int) {
        // Height is 7/10 of the width using integer division, so the remainder is dropped first:
        // width 305 gives 305 / 10 = 30, times 7 = 210.
        card_anthology.layoutParams.let {
            it.width = imageWidth
            it.height = imageWidth / 10 * 7
            card_anthology.layoutParams = it
        }

        tv_anthology.text = mVideo.title
        Glide.with(getContext()).load(mVideo.coverUrl).placeholder(R.drawable.image_video_list).into(iv_video)
        Glide.with(getContext()).load(R.drawable.audio_wave).into(audioview)
        // The dark overlay and the wave animation show only on the item whose video_id equals
        // mVideoId, the one currently selected.
        if (mVideo.video_id == mVideoId) {
            black_60_view.visibility = View.VISIBLE
            audioview.visibility = View.VISIBLE
        } else {
            black_60_view.visibility = View.GONE
            audioview.visibility = View.GONE
        }

        when (mVideo.type) {
            "video" -> {
                // For "video" the badge shows only when the item is not free and is_buy_unit is
                // false.
                if (!mVideo.is_free) {
                    if (mVideo.is_buy_unit) {
                        iv_angle.visibility = View.GONE
                    } else {
                        iv_angle.visibility = View.VISIBLE
                        Glide.with(getContext()).load(R.drawable.angle_image).into(iv_angle)
                    }
                } else {
                    iv_angle.visibility = View.GONE
                }
            }

            "trailer" -> {
                // A "trailer" item always shows the trailer badge, whatever its free or purchase
                // flags.
                Glide.with(getContext()).load(R.drawable.trailer_angle).into(iv_angle)
                iv_angle.visibility = View.VISIBLE
            }
        }

        itemView.setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(v: View) {
                // Clicking the tile that is already current does nothing. Any other tile calls
                // prepareHistory before getStsInfo, passing its id, video_id, true and its list
                // position. If presenter is null, neither call runs.
                if (mVideo.video_id != mVideoId) {
                    presenter?.prepareHistory()
                    presenter?.getStsInfo(mVideo.id, mVideo.video_id, true, position)
                }
            }
        })
    }

    /**
     * Context of the item view, used as the Glide request owner.
     */
    fun getContext(): Context {
        return itemView.context
    }

}
