/*
 * Refreshes the download count badge once a second while the fl_down panel is visible. Each tick
 * reloads the stored records into the adapter and shows the size of the download manager's
 * downloading list in tv_down_num, hiding the badge when the size is 0. The runnable reposts
 * itself only inside the visibility check, so the loop stops at the first tick after the panel is
 * hidden.
 */
package com.quanolio.app.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.quanolio.app.R

class DownNumRunnable(val activity:DetailActivity):Runnable {
    override fun run() {
        val fl_down=activity.findViewById<FrameLayout>(R.id.fl_down)
        if(fl_down.visibility==View.VISIBLE){
            activity.downloadDataProvider?.restoreMediaInfo(DownNumRestoreListener(this))
            val size=activity.downloadManager?.downloadingList?.size
            if(size!=0){
                activity.findViewById<TextView>(R.id.tv_down_num)?.visibility=View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_down_num)?.text=size.toString()
            }else{
                activity.findViewById<TextView>(R.id.tv_down_num)?.visibility=View.GONE
            }
            activity.mDownNumHandler.postDelayed(this,1000)
        }
    }
}
