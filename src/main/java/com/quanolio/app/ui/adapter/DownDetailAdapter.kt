/*
 * Lists a program's videos. Each row receives its video, its position, the presenter, and the
 * download records that match both the current user and the program.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.quanolio.app.R
import com.quanolio.app.bean.Video
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.ui.viewholder.DownDetailVH

class DownDetailAdapter : RecyclerView.Adapter<DownDetailVH>() {

    var itemList = arrayListOf<Video>()
    var presenter: DetailPresenter? = null
    var userId: Int = 0
    var programId: Int = 0
    /**
     * The full set of download records, which is filtered again on every bind.
     */
    var allDownloadMediaInfo: List<AliyunDownloadMediaInfo> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownDetailVH {
        return DownDetailVH(LayoutInflater.from(parent.context).inflate(
            R.layout.item_down_detail,
            parent,
            false
        ))
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: DownDetailVH, position: Int) {
        val downList = arrayListOf<AliyunDownloadMediaInfo>()
        // Keeps only records whose userId and progremId both match. If userId and programId are
        // left at 0, only records holding 0 for both pass. The filter does not depend on position,
        // so every row receives the same list.
        allDownloadMediaInfo.forEach {
            if (it.userId == userId && it.progremId == programId) {
                downList.add(it)
            }
        }
        holder.setData(itemList[position], presenter, position, downList)
    }

}
