/*
 * Binds one downloaded episode of a series to a list row: a checkbox for selection mode, the
 * cover, title with episode number, the downloaded/total size, a circular progress indicator and a
 * status label chosen from the download's status. Visibilities are reset on every bind and then
 * adjusted per status, because RecyclerView reuses holders across rows. getSizeStr turns byte
 * counts into KB or MB text for the size label.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.presenter.mine.DownRankPresenter
import com.quanolio.app.widget.CircularProgressView

import java.util.TreeMap

class DownloadSeriesVH(itemView: View) :RecyclerView.ViewHolder(itemView){
    val cb_my_download:CheckBox=itemView.findViewById(R.id.cb_my_download)
    val iv_my_download:ImageView=itemView.findViewById(R.id.iv_my_download)
    val iv_series:ImageView=itemView.findViewById(R.id.iv_series)
    val tv_program_name:TextView=itemView.findViewById(R.id.tv_program_name)
    val tv_file_size:TextView=itemView.findViewById(R.id.tv_file_size)
    val tv_down_state:TextView=itemView.findViewById(R.id.tv_down_state)
    val fl_progress:FrameLayout=itemView.findViewById(R.id.fl_progress)
    val iv_download_state:ImageView=itemView.findViewById(R.id.iv_download_state)
    val progress_bar:CircularProgressView=itemView.findViewById(R.id.progress_bar)
    val context:Context get() = itemView.context
    fun setData(presenter:DownRankPresenter?,isCbDisplay:Boolean,isCbChecked:Boolean,mediaInfo: AliyunDownloadMediaInfo, checkMap: TreeMap<String,Boolean>){
        // The checkbox is shown only in selection mode, but its checked state is applied on every
        // bind so a reused holder never keeps another row's tick.
        if(isCbDisplay) cb_my_download.visibility=View.VISIBLE else cb_my_download.visibility=View.GONE
        cb_my_download.isChecked=isCbChecked

        // These three visibilities are restored on every bind because the Complete branch below
        // hides the label and progress frame, and a recycled holder would otherwise keep them
        // hidden.
        iv_series.visibility=View.GONE
        fl_progress.visibility=View.VISIBLE
        tv_down_state.visibility=View.VISIBLE
        // The size is divided by 100 before multiplying, so the whole-byte division truncates
        // first: size 250,050 at progress 40 gives 2,500 × 40 = 100,000 bytes.
        val downloadSize=(mediaInfo.size/100*mediaInfo.progress) //已下载多少B
        tv_file_size.text = getSizeStr(downloadSize)+"/"+mediaInfo.sizeStr
        progress_bar.setProgress(mediaInfo.progress)

        // Each status sets the label text; only Start and Stop also swap the state icon. Complete
        // replaces the "downloaded/total" text with the total alone and hides both the label and
        // the progress frame.
        when(mediaInfo.status){
            AliyunDownloadMediaInfo.Status.Idle -> {
                tv_down_state.text="准备中"
            }
            AliyunDownloadMediaInfo.Status.Wait,AliyunDownloadMediaInfo.Status.Prepare -> {
                tv_down_state.text="等待下载"
            }
            AliyunDownloadMediaInfo.Status.Start->{
                tv_down_state.text="正在下载"
                Glide.with(context).load(R.drawable.downloading).into(iv_download_state)
            }
            AliyunDownloadMediaInfo.Status.Stop->{
                tv_down_state.text="已暂停"
                Glide.with(context).load(R.drawable.download_pause).into(iv_download_state)
            }
            AliyunDownloadMediaInfo.Status.Complete->{
                tv_down_state.text="已完成"
                tv_file_size.text = mediaInfo.sizeStr

                tv_down_state.visibility=View.GONE
                fl_progress.visibility=View.GONE
            }
            AliyunDownloadMediaInfo.Status.Error->{
                tv_down_state.text="下载出错： "+mediaInfo.errorMsg
            }
        }
        // The title is followed by the episode number taken from rank.
        tv_program_name.text=mediaInfo.title+"  第${mediaInfo.rank}集"
        Glide.with(context).load(mediaInfo.coverUrl).placeholder(R.drawable.poster_horizatal).into(iv_my_download)
    }
    /**
     * 转换文件大小
     */
    fun getSizeStr(size:Long):String{
        // Bytes are floored to whole KB. Below 1024 KB the text is the integer KB; otherwise it is
        // MB to two decimals. For example, 500,000 B gives 488 KB and "488KB", and 2,621,440 B
        // gives 2560 KB, so "2.50MB".
        val sizeKb=(size/1024F).toInt()
        return if(sizeKb<1024) "${sizeKb}KB" else String.format("%.2f", sizeKb/1024F)+"MB"
    }
}
