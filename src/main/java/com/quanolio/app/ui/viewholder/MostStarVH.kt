/*
 * Binds one program card in a poster grid, from either a hot-list entry or a recommendation:
 * poster, price, name and a ten-point score shown as stars and as text. The adapter may size the
 * poster with setImageWidth, then calls one bind method per item. Each bind sets a new click
 * listener on the whole card that opens DetailActivity with the program id and a source tag. The
 * recommendation path first needs a stored token, and without one it opens LoginActivity instead.
 */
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
import com.quanolio.app.bean.HotData
import com.quanolio.app.bean.Program
import com.quanolio.app.bean.RecommendsData
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.widget.OneClickListener
import java.text.DecimalFormat

class MostStarVH(itemView:View):RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up once in init and reused each time the holder is rebound.
     */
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

    fun getContext():Context {
        return itemView.context
    }

    fun setImageWidth(imageWidth:Int) {
        var params: ViewGroup.LayoutParams = iv_video.layoutParams
        params.width = imageWidth
        // Integer division runs before the multiply, so the 9:13 ratio is rounded down: a width of
        // 100 gives 100/9 = 11, then 143, not 144.
        params.height = imageWidth/9*13
        iv_video.layoutParams = params
    }

    fun setData(hotData:HotData) {
        // Throws NullPointerException when the hot entry has no program.
        val program: Program = hotData.program!!
        Glide.with(getContext()).load(program.poster_v_small).placeholder(R.drawable.image_video_list).into(iv_video)
        Glide.with(getContext()).load(program.studio.logo_small).placeholder(R.drawable.image_company).into(iv_studio_logo)
        tv_price.text ="￥"+ program.price
        tv_program_name.text = program.name
        if(program.score_num != 0&&program.total_score != 0){
            // A Float division, as the detail screen's: 7/2 shows 3.5; the bar shows half of it on five stars.
            val score = program.score_num/program.total_score.toFloat()
            rating_bar.rating = score / 2
            tv_rating.text = DecimalFormat("0.0").format(score)
        }else{
            rating_bar.rating = 0f
            tv_rating.text = "暂无"
        }
        // Replaces any listener from an earlier bind, and the program it captures is this bind's.
        itemView.setOnClickListener(object :OneClickListener(){
            override fun onSingleClick(v: View?) {
                val intent: Intent =  Intent(getContext(), DetailActivity::class.java)
                intent.putExtra("programId",program.id)
                intent.putExtra("source","hot")
                getContext().startActivity(intent)
            }
        })
    }

    fun  setRecommendsData(program: RecommendsData){
        Glide.with(getContext()).load(program.poster_v_small).placeholder(R.drawable.image_video_list).into(iv_video)
        tv_price.text ="￥"+ program.price
        tv_program_name.text = program.name
        if(program.score_num != 0&&program.total_score != 0){
            // Same rule as setData: 17 over 2 gives 8.5, so the bar shows 4.25 stars and the text
            // reads 8.5.
            val score = program.score_num/program.total_score.toFloat()
            rating_bar.rating = score / 2
            tv_rating.text = DecimalFormat("0.0").format(score)
        }else{
            rating_bar.rating = 0f
            tv_rating.text = "暂无"
        }
        itemView.setOnClickListener(object :OneClickListener(){
            override fun onSingleClick(v: View?) {
                val token: String? = SpUtil.getInstance().getString("token")
                // A missing or empty token sends the user to login instead of the detail screen.
                if(token == null || token.isEmpty()){
                   getContext().startActivity(Intent(getContext(),LoginActivity::class.java))
                }else{
                    val intent: Intent =  Intent(getContext(), DetailActivity::class.java)
                    intent.putExtra("programId",program.id)
                    intent.putExtra("source","recommend")
                    getContext().startActivity(intent)
                }

            }
        })
    }
}
