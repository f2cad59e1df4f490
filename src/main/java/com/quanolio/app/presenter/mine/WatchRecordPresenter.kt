/*
 * Drives the watch-history screen: it loads a page of history records and deletes selected records
 * through the network service, handing each response to the view.
 */
package com.quanolio.app.presenter.mine

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.mine.WatchRecordContract
import com.quanolio.app.ioMain
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer
import java.util.TreeMap

class WatchRecordPresenter :
    BasePresenter<WatchRecordContract.WatchRecordView>(),
    WatchRecordContract.Presenter{

    /**
     * This is the page number sent by requestNetwork. Callers set it before calling requestNetwork
     * to load another page.
     */
    var page = 1
    override fun getToken() {
    }

    override fun updateCheckMap(checkMap: TreeMap<Int, Boolean>) {
        mView.updateCheckMap(checkMap)
    }

    override fun deleteHistoryList(hids: ArrayList<Int>) {
        // Joins the ids with commas and leaves no trailing comma, so [3, 7] gives "3,7".
        var ids = ""
        for (hid in hids) {
            if(hids.indexOf(hid)<hids.size-1){
                ids += "$hid,"
            }else{
                ids+=hid
            }
        }
        NetWork.service.deleteHistoryList(ids).ioMain().subscribe(Consumer {
            mView.deleteResult(it)
        }, Consumer {
        })
    }

    override fun requestNetwork() {
        // Failures go to the empty second consumer, so the view receives no callback when a
        // request fails.
        NetWork.service.getHistories(include = "program,video", page = page).ioMain()
            .subscribe(Consumer {
                mView.getDataResult(it)
            }, Consumer {
            })
    }
}
