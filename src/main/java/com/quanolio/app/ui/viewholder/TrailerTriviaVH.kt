/*
 * Binds three kinds of video card (TrailerNew, TitbitNew, LatestVideo) into one shared row layout,
 * and binds a bare title for the no-network case. Each full bind sizes the cover frame from the
 * screen width, fills in the duration, title and optional intro text, loads the cover with Glide,
 * and installs a click listener that opens DetailActivity with the item's program id, video id and
 * a source tag.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aliyun.vodplayerview.utils.TimeFormater
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.LatestVideo
import com.quanolio.app.bean.TitbitNew
import com.quanolio.app.bean.TrailerNew
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.utils.ScreenUtil

class TrailerTriviaVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ll_trailer: LinearLayout = itemView.findViewById(R.id.ll_trailer)
    val fl_image: FrameLayout = itemView.findViewById(R.id.fl_image)
    /**
     * Read from itemView on each access rather than stored in a field.
     */
    val context: Context
        get() = itemView.context
    val iv_trailer: ImageView = itemView.findViewById(R.id.iv_trailer)
    val tv_time: TextView = itemView.findViewById(R.id.tv_time)
    val tv_desc: TextView = itemView.findViewById(R.id.tv_desc)
    val tv_trivia: TextView = itemView.findViewById(R.id.tv_trivia)

    fun setTrailerData(trailer: TrailerNew) {
        // The intro line shows for trailers and new series and is hidden for trivia and the
        // no-network row, so every bind sets it explicitly; a recycled holder would otherwise keep
        // the previous visibility.
        tv_trivia.visibility = View.VISIBLE
        ScreenUtil.getInstance().apply {
            // Half of the screen width minus 15 * 2 passed through dp2px; the result is an Int, so
            // the 16:9 height divides first and truncates. Example: a 1080 px screen with a 90 px
            // margin gives (1080 - 90) / 2 = 495, and 495 / 16 * 9 = 30 * 9 = 270.
            val imageWidth = (getScreenWidth(context) - dp2px(context, 15 * 2F)) / 2
            val layoutParams = fl_image.layoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageWidth / 16 * 9
            // Assigning layoutParams back is what makes the view request a new layout with the
            // changed size.
            fl_image.layoutParams = layoutParams
        }
        tv_time.text = TimeFormater.formatMs(trailer.duration)
        tv_desc.text = trailer.title
        tv_trivia.text = trailer.intro
        Glide.with(context).load(trailer.coverUrl).into(iv_trailer)
        // A View holds one click listener, so this replaces the one from any earlier bind; the
        // anonymous object captures this trailer, so a tap opens the item bound last.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, DetailActivity::class.java)
                intent.putExtra("programId", trailer.program_id)
                intent.putExtra("videoId", trailer.videoId)
                intent.putExtra("source", "trailer")
                context.startActivity(intent)
            }
        })
    }

    fun setTriviaData(titbit: TitbitNew) {
        tv_trivia.visibility = View.GONE
        ScreenUtil.getInstance().apply {
            val imageWidth = (getScreenWidth(context) - dp2px(context, 15 * 2F)) / 2
            val layoutParams = fl_image.layoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageWidth / 16 * 9
            fl_image.layoutParams = layoutParams
        }
        tv_time.text = TimeFormater.formatMs(titbit.duration)
        tv_desc.text = titbit.title
        Glide.with(context).load(titbit.coverUrl).into(iv_trailer)
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, DetailActivity::class.java)
                intent.putExtra("programId", titbit.program_id)
                intent.putExtra("videoId", titbit.videoId)
                intent.putExtra("source", "titbit")
                context.startActivity(intent)
            }
        })
    }

    fun setNewSeriesData(data: LatestVideo) {
        tv_trivia.visibility = View.VISIBLE
        ScreenUtil.getInstance().apply {
            val imageWidth = (getScreenWidth(context) - dp2px(context, 15 * 2F)) / 2
            val layoutParams = fl_image.layoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageWidth / 16 * 9
            fl_image.layoutParams = layoutParams
        }
        tv_time.text = TimeFormater.formatMs(data.duration)
        tv_desc.text = data.title
        tv_trivia.text = data.brief
        Glide.with(context).load(data.coverUrl).into(iv_trailer)
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, DetailActivity::class.java)
                intent.putExtra("programId", data.program_id)
                // LatestVideo exposes its id as video_id rather than videoId, but the extra key
                // stays videoId.
                intent.putExtra("videoId", data.video_id)
                intent.putExtra("source", "home")
                context.startActivity(intent)
            }
        })
    }

    fun setNoNetData(title: String) {
        // Only the title and the intro visibility change here; cover size, image, duration and
        // click listener keep whatever an earlier bind on this holder set.
        tv_trivia.visibility = View.GONE
        tv_desc.text = title
    }

}
