/*
 * Binds one program row with its name, type list, episode count, brief and vertical poster. A
 * click checks the token stored through SpUtil and opens either the login screen or the program's
 * detail screen.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.Program
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.widget.OneClickListener

class IssuerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val iv_issuer: ImageView = itemView.findViewById(R.id.iv_issuer)
    val tv_issuer_name: TextView = itemView.findViewById(R.id.tv_issuer_name)
    val tv_issuer_type: TextView = itemView.findViewById(R.id.tv_issuer_type)
    val tv_issuer_desc: TextView = itemView.findViewById(R.id.tv_issuer_desc)

    val context: Context
        get() = itemView.context

    fun setData(program: Program) {
        tv_issuer_name.text = program.name
        val size: Int = program.types.size
        var types = ""
        // Joins the type names with "/" and leaves no trailing slash: types A, B, C give "A/B/C",
        // and an empty list leaves the string empty.
        for (i in 0 until size) {
            types += if (i < program.types.size - 1)
                program.types[i].name + "/"
            else
                program.types[i].name
        }
        // Shows the episode count taken from program.videos, e.g. "共12集", then three spaces and
        // the joined types.
        tv_issuer_type.text = "共" + program.videos.size + "集" + "   " + types
        tv_issuer_desc.text = program.brief
        Glide.with(context).load(program.poster_v_small).placeholder(R.drawable.poster_vertical).into(iv_issuer)
        itemView.setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(v: View) {
                // A null or empty token sends the user to login without the target program.
                // Otherwise the program id goes to DetailActivity under the "programId" key.
                if (SpUtil.getInstance().getString("token").isNullOrEmpty()) {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                } else {
                    val intent = Intent(context, DetailActivity::class.java).apply { putExtra("programId", program.id) }
                    context.startActivity(intent)
                }
            }
        })
    }
}
