/*
 * Fills one creator row with the actor's name, the role name taken from actorole and the actor
 * image. Glide shows a placeholder drawable until the image loads.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.Actorable

class CreatorVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iv_creator = itemView.findViewById<ImageView>(R.id.iv_creator)
    val tv_name = itemView.findViewById<TextView>(R.id.tv_name)
    val tv_content = itemView.findViewById<TextView>(R.id.tv_content)
    val context: Context
        get() = itemView.context

    /**
     * actor.actor and actor.actorole are read without null checks, so both must be present.
     */
    fun setData(actor: Actorable) {
        tv_name.text = actor.actor.name
        tv_content.text = actor.actorole.name
        Glide.with(context).load(actor.actor.image_url)
                .placeholder(R.drawable.none_9_13)
                .into(iv_creator)
    }

}
