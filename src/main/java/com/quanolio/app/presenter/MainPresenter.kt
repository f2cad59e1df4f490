/*
 * Loads the home feed. requestNetwork issues separate requests for banners, hot items, modules and
 * home studios, then a programs request, and each success goes to its own view method. A failed
 * request is logged, and the view gets nothing for that section.
 */
package com.quanolio.app.presenter

import android.annotation.SuppressLint
import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.MainContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.LogUtil
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer

class MainPresenter : BasePresenter<MainContract.MainView>(), MainContract.Presenter {
    /**
     * The page getPrograms sends. Nothing here changes it, so each call asks for the same page
     * until another object sets this field.
     */
    var page = 1;
    fun getPrograms(){
        ioMain(
            NetWork.service.getPrograms("category,studio,actorables,types,videos",page,null))
            .subscribe(Consumer {
                mView.getPrograms(it)
            }, Consumer {
                LogUtil.e(it.message.toString())
            })

    }

    override fun testDb() {
        mDataManager.testDb()
    }

    override fun testGetPresenter() {

    }

    /**
     * The five requests run at once and may finish in any order; a failed one is only logged.
     */
    @SuppressLint("CheckResult")
    override fun requestNetwork() {
        ioMain(NetWork.service.getBanners())
            .subscribe(Consumer {
                mView.getBanner(it)
            }, Consumer {
                LogUtil.e(it.message.toString())
            })
        ioMain(NetWork.service.getHots())
            .subscribe(Consumer {
                mView.getHot(it)
            }, Consumer {
                LogUtil.e(it.message.toString())
            })
        ioMain(NetWork.service.getModules())
            .subscribe(Consumer {
                mView.getModules(it)
            }, Consumer {
                LogUtil.e(it.message.toString())
            })
        ioMain(NetWork.service.getHomeStudios())
            .subscribe(Consumer {
                mView.getHomeStudios(it)
            }, Consumer {
                LogUtil.e(it.message.toString())
            })

        getPrograms()

    }
    override fun testPreference() {
        mDataManager.testPreference()
    }
}
