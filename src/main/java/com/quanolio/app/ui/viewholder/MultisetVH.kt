/*
 * Binds one episode chip in an episode picker, choosing its background and text color from the
 * item's unlock flag and the holder's own selection flag.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quanolio.app.R
import com.quanolio.app.bean.MultisetBeanItem

class MultisetVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tv_multiset:TextView
    val fl_multiset:FrameLayout
    /**
     * Selection state is set from outside, and setData only reads it, so it must be set before
     * each bind; an unlocked item ignores it.
     */
    var isChecked:Boolean = false
    init {
        tv_multiset = itemView.findViewById(R.id.tv_multiset)
        fl_multiset = itemView.findViewById(R.id.fl_multiset)
    }

    fun getContext():Context = itemView.context

    /**
     * Every path sets both the background and the color, so a reused chip is fully restyled, and
     * unlocked wins over selected.
     */
    fun setData(multisetBeanItem:MultisetBeanItem){
        tv_multiset.text = multisetBeanItem.title
        if(multisetBeanItem.unlock){//多集已解锁
            fl_multiset.background = getContext().resources.getDrawable(R.drawable.shape_multiset_ee)
            tv_multiset.setTextColor(getContext().resources.getColor(R.color.color_aa))
        }else{//未解锁
            if(isChecked){//选中
                fl_multiset.background = getContext().resources.getDrawable(R.drawable.shape_multiset_checked)
                tv_multiset.setTextColor(getContext().resources.getColor(R.color.color_4c))
            }else{//未选中
                fl_multiset.background = getContext().resources.getDrawable(R.drawable.shape_multiset_uncheck)
                tv_multiset.setTextColor(getContext().resources.getColor(R.color.color_07))
            }
        }
    }
}
