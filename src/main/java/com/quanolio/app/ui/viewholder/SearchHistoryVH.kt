/*
 * Holds one search-history row and shows the given string in its text view, with no click handling
 * of its own.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quanolio.app.R

/**
 * Function:搜索界面
 */
class SearchHistoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tv_search_history=itemView.findViewById<TextView>(R.id.tv_search_history)
    val context: Context
        get() = itemView.context

    fun setData(s: String) {
        tv_search_history.text=s
    }
}
