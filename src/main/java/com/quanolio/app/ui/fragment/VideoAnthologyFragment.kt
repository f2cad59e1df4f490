/*
 * Shows a program's episodes in a five-column grid, using one adapter created on first use. The
 * host can hand over episodes and the selected video id at any point. Each setter re-attaches the
 * adapter before changing it, so data given before or after the view exists ends up on the same
 * adapter.
 */
package com.quanolio.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.quanolio.app.R
import com.quanolio.app.bean.ProgramDetailData
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.ui.adapter.DetailAnthologyAdapter
import kotlinx.android.synthetic.main.fragment_video_anthology.*

class VideoAnthologyFragment : Fragment() {

    // A single lazily created adapter holds the presenter, episode list and selected id, so values
    // set early survive later re-attachment.
    private val mAnthologyAdapter: DetailAnthologyAdapter by lazy { DetailAnthologyAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_anthology, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachAdapter()
    }

    /**
     * 设置剧集数据
     * */
    fun setVideos(data: ProgramDetailData, presenter: DetailPresenter) {
        attachAdapter()
        mAnthologyAdapter.presenter = presenter
        mAnthologyAdapter.itemList = data.videos
    }

    fun setVideoId(videoId: String) {
        attachAdapter()
        mAnthologyAdapter.mVideoId = videoId
        mAnthologyAdapter.notifyDataSetChanged()
    }

    // This is skipped while the fragment is not added. When it runs, each call rebinds the same
    // adapter and builds a fresh five-span GridLayoutManager.
    private fun attachAdapter() {
        if (isAdded) {
            rv_anthology.adapter = mAnthologyAdapter
            rv_anthology.layoutManager = GridLayoutManager(this.requireContext(), 5)
        }
    }

}
