package com.quanolio.app.mvp.view.interfaces;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.calmeto.base.BaseView;

/**
 * View for the download list; the presenter calls back once STS info has been fetched, passing the
 * encrypted STS data, the media info and a download flag.
 */
public interface AliyunPlayerDownloadListView extends BaseView {


    //获取sts信息成功
    void getStsInfoSuccess(String encryptedSts, AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int downloadSuccess);


}
