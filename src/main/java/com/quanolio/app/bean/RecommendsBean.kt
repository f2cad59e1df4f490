package com.quanolio.app.bean

/**

保存视频详情 推荐数据 bean

 */
data class RecommendsBean(
    val `data`: List<RecommendsData>,
    val links: Links,
    val meta: Meta
)
