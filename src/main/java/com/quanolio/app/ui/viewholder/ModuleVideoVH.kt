/*
 * Binds one program card in a module's horizontal list: cover, studio logo, price, name, and a
 * star rating with its number. setImageWidth sizes the cover from a width the caller supplies.
 * setData fills the views and wires a click that goes to login when no token is stored, or else to
 * the detail screen marked with source "module".
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.Program
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.widget.OneClickListener
import java.text.DecimalFormat

class ModuleVideoVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val iv_video: ImageView
    val iv_studio_logo: ImageView
    val tv_price: TextView
    val tv_program_name: TextView
    val rating_bar: RatingBar
    val tv_rating: TextView

    init {
        iv_video = itemView.findViewById(R.id.iv_video)
        iv_studio_logo = itemView.findViewById(R.id.iv_studio_logo)
        tv_price = itemView.findViewById(R.id.tv_price)
        tv_program_name = itemView.findViewById(R.id.tv_program_name)
        rating_bar = itemView.findViewById(R.id.rating_bar)
        tv_rating = itemView.findViewById(R.id.tv_rating)
    }


    val context: Context
        get() = itemView.context


    /**
     * The height comes from integer division before multiplying, so the remainder is dropped: a
     * width of 100 gives 100 / 9 = 11, then 11 * 13 = 143.
     */
    fun setImageWidth(imageWidth: Int) {
        val layoutParams = iv_video.layoutParams
        layoutParams.width = imageWidth
        // 竖版封面宽高比为 9:13
        layoutParams.height = (imageWidth / 9) * 13
        iv_video.layoutParams = layoutParams
    }


    fun setData(program: Program) {
        Glide.with(context).load(program.poster_v_small).placeholder(R.drawable.image_video_list).into(iv_video)
        Glide.with(context).load(program.studio.logo_small).placeholder(R.drawable.image_company).into(iv_studio_logo)
        tv_price.text = "￥" + program.price
        tv_program_name.text = program.name
        // A zero in either count means the program is unrated: the bar is emptied and the text
        // reads "暂无", so a zero total_score never reaches the division.
        if (program.score_num == 0 || program.total_score == 0) {
            rating_bar.rating = 0f
            tv_rating.text = "暂无"
        } else {
            // A Float division, as the detail screen's: 17/2 gives 8.5, written with one decimal as there. The
            // bar shows half the 10-point average on its five stars, as the detail screen's does.
            val rating = program.score_num / program.total_score.toFloat()
            // With score_num 27 and total_score 3 the average is 9.0, so the bar shows 4.5 stars
            // and the text reads "9.0".
            rating_bar.rating = rating / 2
            tv_rating.text = DecimalFormat("0.0").format(rating)
        }
        itemView.setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(v: View) {
                if (SpUtil.getInstance().getString("token").isNullOrEmpty()) {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                } else {
                    val intent = Intent(context, DetailActivity::class.java).apply {
                        putExtra("programId", program.id)
                        // Besides the program id, the detail screen is told that the card came
                        // from a module list.
                        putExtra("source", "module")
                    }
                    context.startActivity(intent)
                }
            }
        })
    }

}
