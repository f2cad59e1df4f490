/*
 * Binds each UnlockPageItem to an item_unlock row through UnLockVH. There is one row per entry and
 * no placeholders.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.UnlockPageItem
import com.quanolio.app.ui.viewholder.UnLockVH

class UnLockAdapter : RecyclerView.Adapter<UnLockVH>() {
    /**
     * Replacing this list does not refresh the RecyclerView by itself.
     */
    var itemList: List<UnlockPageItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnLockVH {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_unlock, parent, false)
        return UnLockVH(itemView)
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: UnLockVH, position: Int) {
        holder.setData(itemList[position])
    }
}
