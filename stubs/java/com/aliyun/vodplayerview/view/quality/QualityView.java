// Stand-in for the Aliyun player demo's QualityView: only its click listener type is used; the
// stand-in ControlView's quality button reports through it.
package com.aliyun.vodplayerview.view.quality;

import com.aliyun.player.nativeclass.TrackInfo;

public class QualityView {
    public interface OnQualityClickListener {
        void onQualityClick(TrackInfo info);
    }
}
