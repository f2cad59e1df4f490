package com.quanolio.app.ui.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.ProgramData
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.widget.OneClickListener
import java.text.DecimalFormat

class ProgramVH(itemView:View):RecyclerView.ViewHolder(itemView) {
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

    fun getContext(): Context {
        return itemView.context
    }

    fun setImageWidth(imageWidth:Int) {
        var params: ViewGroup.LayoutParams = iv_video.layoutParams
        params.width = imageWidth
        // Width is floored to a multiple of 9 before scaling: 300 gives 33*13=429.
        params.height = imageWidth/9*13
        iv_video.layoutParams = params        
    }

    fun setData(program:ProgramData) {
        Glide.with(getContext()).load(program.poster_v_small).placeholder(R.drawable.image_video_list).into(iv_video)
        Glide.with(getContext()).load(program.studio.logo_small).placeholder(R.drawable.image_company).into(iv_studio_logo)
        tv_price.text = "￥"+program.price
        tv_program_name.text = program.name
        var score = 0f
        // Only score_num is checked; the Float division keeps the fraction (9/2 gives 4.5), as the
        // detail screen's, and a zero total_score gives Infinity instead of a throw.
        if(program.score_num != 0) score = program.score_num / program.total_score.toFloat()
        // Both views are always written, so a recycled card never keeps an earlier item's rating.
        // The bar shows half the 10-point score on its five stars.
        rating_bar.rating = score / 2
        tv_rating.text = DecimalFormat("0.0").format(score)

        itemView.setOnClickListener(object :OneClickListener(){
            override fun onSingleClick(v: View?) {
                val intent: Intent =  Intent(getContext(),DetailActivity::class.java)
                intent.putExtra("programId",program.id)
                // Marks the detail screen as opened from the full program list.
                intent.putExtra("source","all")
                getContext().startActivity(intent)
            }
        })
    }
}
