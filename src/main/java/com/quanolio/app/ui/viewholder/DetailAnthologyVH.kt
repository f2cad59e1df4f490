/*
 * Renders one episode tile in an anthology list, styling it from video.show and video.type. It
 * highlights the tile whose video_id equals mVideoId. "dark" tiles get grey text with every
 * overlay hidden. "ok" tiles get the normal text color, the playing background and wave when
 * current, and a corner badge chosen by type and lock state.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.Video

class DetailAnthologyVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvNum = itemView.findViewById<TextView>(R.id.tv_num)
    val playingBg = itemView.findViewById<View>(R.id.playing_bg)
    val ivAngle = itemView.findViewById<ImageView>(R.id.iv_angle)
    val audioview = itemView.findViewById<ImageView>(R.id.audioview)
    val context: Context
        get() = itemView.context

    fun setData(video: Video, mVideoId: String?) {
        // The wave drawable loads on every bind, but it is visible only on the tile that is
        // playing.
        Glide.with(context).load(R.drawable.audio_wave).into(audioview)
        // Any other show value changes nothing, so the tile keeps whatever a recycled holder last
        // displayed.
        when (video.show) {
            "dark" -> {
                tvNum.text = video.title
                tvNum.setTextColor(context.resources.getColor(R.color.color_aa))
                ivAngle.visibility = View.GONE
                playingBg.visibility = View.GONE
                audioview.visibility = View.GONE
            }
            "ok" -> {
                if (video.video_id == mVideoId) {
                    playingBg.visibility = View.VISIBLE
                    audioview.visibility = View.VISIBLE
                } else {
                    playingBg.visibility = View.GONE
                    audioview.visibility = View.GONE
                }
                tvNum.setTextColor(context.resources.getColor(R.color.color_07))
                // Types other than these two leave the title and badge from the previous bind.
                when (video.type) {
                    "video" -> {
                        tvNum.text = video.title
                        // For a video, the lock badge appears only when it is locked and not
                        // bought as a unit. Every other case hides it.
                        if (!video.unlock) {
                            if (video.is_buy_unit){
                                ivAngle.visibility = View.GONE
                            }else {
                                ivAngle.visibility = View.VISIBLE
                                Glide.with(context).load(R.drawable.angle_image).into(ivAngle)
                            }
                        } else {
                            ivAngle.visibility = View.GONE
                        }
                    }
                    "trailer" -> {
                        // Trailers always show the trailer badge, whatever their lock state.
                        tvNum.text = video.title
                        Glide.with(context).load(R.drawable.trailer_angle).into(ivAngle)
                        ivAngle.visibility = View.VISIBLE
                    }
                }
            }

        }

    }

}
