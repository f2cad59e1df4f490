/*
 * Binds one unlock-page item: its title goes into tv_num, and its lock_status picks the frame
 * background and decides whether the angle icon and the unlock_bg overlay show.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quanolio.app.R
import com.quanolio.app.bean.UnlockPageItem

/**
 * description: 解锁item
 */
class UnLockVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context
        get() = itemView.context
    val fl_unlock: FrameLayout = itemView.findViewById(R.id.fl_unlock)
    val tv_num: TextView = itemView.findViewById(R.id.tv_num)
    val unlock_bg: View = itemView.findViewById(R.id.unlock_bg)
    val iv_angle: ImageView = itemView.findViewById(R.id.iv_angle)

    fun setData(unlockPageItem: UnlockPageItem) {
        tv_num.text = unlockPageItem.title
        // Statuses -1 and 1 share the shape_f26_radius5 background and differ only in the angle
        // icon; 0 uses the checked background with the overlay. Each branch sets both
        // visibilities, because recycled rows keep the previous item's state.
        when (unlockPageItem.lock_status) {
            -1 -> {
                fl_unlock.setBackground(context.getResources().getDrawable(R.drawable.shape_f26_radius5))
                iv_angle.visibility = View.GONE
                unlock_bg.visibility = View.GONE
            }

            0 -> {
                //选中
                fl_unlock.setBackground(context.getResources().getDrawable(R.drawable.shape_unlock_checked))
                iv_angle.visibility = View.GONE
                unlock_bg.visibility = View.VISIBLE
            }

            1 -> {
                fl_unlock.setBackground(context.getResources().getDrawable(R.drawable.shape_f26_radius5))
                iv_angle.visibility = View.VISIBLE
                unlock_bg.visibility = View.GONE
            }
        }
    }
}
