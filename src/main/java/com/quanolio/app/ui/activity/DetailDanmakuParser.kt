/*
 * Danmaku parser whose parse returns a newly created Danmakus collection without adding any items
 * to it.
 */
package com.quanolio.app.ui.activity

import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

class DetailDanmakuParser :BaseDanmakuParser() {
    override fun parse(): Danmakus {
        val danmakus = Danmakus()

        return danmakus;
    }
}
