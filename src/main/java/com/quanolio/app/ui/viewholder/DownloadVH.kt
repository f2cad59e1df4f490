/*
 * Binds one row of the download list, where each row stands for a group of downloads whose first
 * entry supplies the title, cover, category and status. A category_id of 2 is shown as a single
 * title with its own progress and state icon; any other category is shown as a series with an
 * episode count and the summed size. Each bind installs a new click listener that captures the
 * current bind's arguments. Depending on selection mode, category and status, the listener toggles
 * the checkbox, starts or stops the download through the presenter, checks validity online before
 * local playback, or opens the episode list.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.ioMain
import com.quanolio.app.presenter.mine.MyDownloadPresenter
import com.quanolio.app.ui.activity.setting.DownRankActivity
import com.quanolio.app.ui.activity.setting.LocalPlayActivity
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.bean.PlayDateBean
import com.quanolio.app.widget.CircularProgressView
import com.quanolio.app.widget.OneClickListener
import com.welvanex.jupai.net.NetWork

import io.reactivex.functions.Consumer

class DownloadVH(itemView: View) :RecyclerView.ViewHolder(itemView){
    val cb_my_download:CheckBox=itemView.findViewById(R.id.cb_my_download)
    val iv_my_download:ImageView=itemView.findViewById(R.id.iv_my_download)
    val iv_series:ImageView=itemView.findViewById(R.id.iv_series)
    val tv_program_name:TextView=itemView.findViewById(R.id.tv_program_name)
    val tv_file_size:TextView=itemView.findViewById(R.id.tv_file_size)
    val fl_progress:FrameLayout=itemView.findViewById(R.id.fl_progress)
    val iv_download_state:ImageView=itemView.findViewById(R.id.iv_download_state)
    val progress_bar:CircularProgressView=itemView.findViewById(R.id.progress_bar)
    val context:Context get() = itemView.context
    /**
     * The list must be non-empty, since element 0 is read as the row's representative. The size
     * shown is the sum of every entry's size.
     */
    fun setData(presenter: MyDownloadPresenter?, isCbDisplay:Boolean, isCbChecked:Boolean, mediaInfoList:List<AliyunDownloadMediaInfo>){
        if(isCbDisplay) cb_my_download.visibility=View.VISIBLE else cb_my_download.visibility=View.GONE
        cb_my_download.isChecked=isCbChecked
        val info=mediaInfoList[0]
        var size:Long=0
        for (i in mediaInfoList){
            size+=i.size
        }
        //分类2为单片，其余按剧集显示
        if(info.category_id==2){
            iv_series.visibility=View.GONE
            fl_progress.visibility=View.VISIBLE
            tv_file_size.text = getSizeStr(size)
            // In single-title mode, the progress and state icon come from the first entry only.
            progress_bar.setProgress(info.progress)

            when(info.status){
                AliyunDownloadMediaInfo.Status.Start->{
                    Glide.with(context).load(R.drawable.downloading).into(iv_download_state)
                }
                AliyunDownloadMediaInfo.Status.Stop->{
                    Glide.with(context).load(R.drawable.download_pause).into(iv_download_state)
                }
                AliyunDownloadMediaInfo.Status.Complete->{
                    fl_progress.visibility=View.GONE
                }
                else->{}

            }
        }else{
            iv_series.visibility=View.VISIBLE
            fl_progress.visibility=View.GONE
            tv_file_size.text = "共${mediaInfoList.size}集   "+getSizeStr(size)
        }
        // The listener is replaced on each bind, so isCbDisplay, info and presenter always reflect
        // the latest data bound to this holder.
        itemView.setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(v: View?) {
                // In selection mode a tap only flips the checkbox and triggers no download or
                // navigation.
                if(isCbDisplay) {
                    cb_my_download.isChecked=!cb_my_download.isChecked
                }else{
                    if(info.category_id==2){
                        // Tapping acts on the status: Prepare and Stop start the download, Start
                        // stops it, and Complete checks playability. Any other status does
                        // nothing.
                        when(info.status){
                            AliyunDownloadMediaInfo.Status.Prepare->{ presenter?.startDownload(info) }
                            AliyunDownloadMediaInfo.Status.Start->{ presenter?.stopDownload(info) }
                            AliyunDownloadMediaInfo.Status.Stop->{ presenter?.startDownload(info) }
                            AliyunDownloadMediaInfo.Status.Complete->{
                                // Before local playback the server is asked for the play date of
                                // video_id. Playback of the file at savePath opens only when
                                // in_date is true; otherwise, or on a request error, a toast is
                                // shown.
                                NetWork.service.getPlayDate(info.video_id).ioMain().subscribe(Consumer<PlayDateBean> {
                                    if(it.in_date){
                                        val intent=Intent(context, LocalPlayActivity::class.java)
                                        intent.putExtra("savePath",info.savePath)
                                        context.startActivity(intent)
                                    }else ToastUtil.showShort(context,"视频已过期，请重新购买")
                                }, Consumer<Throwable> { e -> ToastUtil.showException(context,e) })
                            }
                            else->{}
                        }
                    }else{
                        // For a series, the episode list screen is opened with the program id and
                        // title as extras under the keys "progremId" and "title".
                        val intent=Intent(context, DownRankActivity::class.java)
                        intent.putExtra("progremId",info.progremId)
                        intent.putExtra("title",info.title)
                        context.startActivity(intent)
                    }
                }
            }
        })
        tv_program_name.text = info.title
        Glide.with(context).load(info.coverUrl).placeholder(R.drawable.poster_horizatal).into(iv_my_download)
    }
    /**
     * 转换文件大小
     */
    private fun getSizeStr(size:Long):String{
        // Bytes are floored to whole KB. At 1024 KB and above, the MB value is written with
        // Float.toString, with no fixed decimals, unlike the two-place format in DownloadSeriesVH.
        // For example, 1,572,864 B is 1536 KB, which gives "1.5MB".
        val sizeKb=(size/1024F).toInt()
        return if(sizeKb<1024) "${sizeKb}KB" else (sizeKb/1024F).toString()+"MB"
    }
}
