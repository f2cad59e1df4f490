/*
 * Binds one related-item card with its title, intro and cover image, showing the horizontal poster
 * drawable until the cover loads.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.RelatedBeanItem
import com.quanolio.app.presenter.DetailPresenter

class RelateVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivRelated:ImageView
    val tvTitleRelated:TextView
    val tvIntroRelated:TextView

    init {
        ivRelated = itemView.findViewById(R.id.iv_related)
        tvTitleRelated = itemView.findViewById(R.id.tv_title_related)
        tvIntroRelated = itemView.findViewById(R.id.tv_intro_related)
    }

    fun getContext():Context = itemView.context

    fun setData(data:RelatedBeanItem, presenter:DetailPresenter?){
        tvTitleRelated.text = data.title
        tvIntroRelated.text = data.intro
        // A new Glide load into the same ImageView replaces any earlier request for it, so a
        // recycled card does not show a stale cover.
        Glide.with(getContext()).load(data.coverUrl).placeholder(R.drawable.poster_horizatal).into(ivRelated)
    }
}
