/*
 * Declares the backend's HTTP endpoints for Retrofit. NetWork.service implements it over NetWork's
 * OkHttp client, so each call carries the Accept and bearer Authorization headers and goes through
 * its 401 refresh-and-retry. Most methods return an RxJava Observable that sends its request when
 * subscribed. The Call-returning methods are run by the caller with execute or enqueue. Bodies
 * arrive as prebuilt RequestBody values whose field layout callers decide. Paths starting with a
 * slash resolve from the host root, and the rest resolve from the base URL's path.
 */
package com.welvanex.jupai.net

import com.quanolio.app.bean.AddImageBean
import com.quanolio.app.bean.BalanceBean
import com.quanolio.app.bean.BannerBean
import com.quanolio.app.bean.BannerTopBean
import com.quanolio.app.bean.BillBean
import com.quanolio.app.bean.BulletScreenBean
import com.quanolio.app.bean.BulletScreenData
import com.quanolio.app.bean.BuyBean
import com.quanolio.app.bean.BuyedBean
import com.quanolio.app.bean.ChargeUnitsBean
import com.quanolio.app.bean.ChildrenBean
import com.quanolio.app.bean.CommentListBean
import com.quanolio.app.bean.ContactBean
import com.quanolio.app.bean.DeleteBean
import com.quanolio.app.bean.DiscoverBean
import com.quanolio.app.bean.HistoriesBean
import com.quanolio.app.bean.HistoriesData
import com.quanolio.app.bean.HomeStudioBean
import com.quanolio.app.bean.HotBean
import com.quanolio.app.bean.IsBuyBean
import com.quanolio.app.bean.LoginResultBean
import com.quanolio.app.bean.LogoutBean
import com.quanolio.app.bean.ModuleBean
import com.quanolio.app.bean.MultisetBean
import com.quanolio.app.bean.MyCommentBean
import com.quanolio.app.bean.PayBean
import com.quanolio.app.bean.PayPageBean
import com.quanolio.app.bean.PayPageData
import com.quanolio.app.bean.PayWayBean
import com.quanolio.app.bean.PlayAuthBean
import com.quanolio.app.bean.PlayDateBean
import com.quanolio.app.bean.ProgramBean
import com.quanolio.app.bean.ProgramDetailBean
import com.quanolio.app.bean.RecommendsBean
import com.quanolio.app.bean.RelatedBean
import com.quanolio.app.bean.SendCommentBean
import com.quanolio.app.bean.StsInfoBean
import com.quanolio.app.bean.StudioDetailData
import com.quanolio.app.bean.StudiosBean
import com.quanolio.app.bean.TicketsBean
import com.quanolio.app.bean.TitBitsBean
import com.quanolio.app.bean.ToggleBean
import com.quanolio.app.bean.TopListBean
import com.quanolio.app.bean.TopNewBean
import com.quanolio.app.bean.TopUpRecordBean
import com.quanolio.app.bean.UnitPayBean
import com.quanolio.app.bean.UnlockPageBean
import com.quanolio.app.bean.UserBean
import com.quanolio.app.bean.VerificationCodeBean
import com.quanolio.app.bean.VersionBean
import com.quanolio.app.bean.VideoUrlBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit parses each method's annotations the first time that method is invoked, so a malformed
 * annotation or an unsupported return type surfaces as an exception from that call, not when
 * NetWork.service is created.
 */
interface ApiService {

    /**
     * 图片上传
     * @param file
     */
    @POST("api/v1/images")
    fun addImage(@Body file: RequestBody): Observable<AddImageBean>

    @POST("/api/v2/videos/list/select")
    fun getMultiset(@Query("program_id") program_id: Int): Observable<MultisetBean>

    /**
     * 获取购买失败类型
     */
    @POST("api/v1/orders/isbuy")
    fun isBuy(@Body body: RequestBody): Observable<IsBuyBean>

    /**
     * 短视频专题 banner 图(点击跳转到该视频)
     *
     */
    @GET("api/v1/banners")
    fun getBanners(): Observable<BannerBean>

    @POST("/api/v2/select/pay/way")
    fun getPayWay(@Body body: RequestBody): Observable<PayWayBean>

    /**
     * Retrofit drops a query parameter whose value is null, so a null include sends only page.
     */
    @GET("api/v1/trailers")
    fun getTrailers(@Query("include") include: String?, @Query("page") page: Int): Observable<DiscoverBean>

    /**
     * 0首页热播趋势
     *
     */
    @GET("/api/v1/trailers/short/videos")
    fun getShortVideos(@Query("page") page: Int): Observable<DiscoverBean>

    /**
     * 顶部banner
     */
    @GET("api/v1/banner/top")
    fun getBannerTop(): Observable<BannerTopBean>

    /**
     * 1首页热播推荐
     *
     */
    @GET("api/v1/hots")
    fun getHots(): Observable<HotBean>

    /**
     * 2首页短剧系列
     *
     */
    @GET("api/v1/programs")
    fun getPrograms(
        @Query("include") include: String?,
        @Query("page") page: Int,
        @Query("filter[search]") search: String?
    )
            : Observable<ProgramBean>

    /**
     * 3首页高清看点
     *
     */
    @GET("api/v1/titbits")
    fun getTitbits(): Observable<TitBitsBean>

    /**
     * 注册
     */
    @POST("api/v1/users")
    fun register(@Body registerBean: RequestBody?): Observable<LoginResultBean>

    /**
     * 获取验证码
     */
    @POST("api/v1/verificationCodes")
    fun verificationCodes(@Body verifyCodeBean: RequestBody?): Observable<VerificationCodeBean>

    /**
     * 验证码登录
     */
    @POST("api/v1/users/code/verify")
    fun codeVerify(@Body codeVerifyBody: RequestBody?): Observable<LoginResultBean>

    /**
     * 退出
     */
    @DELETE("api/v1/authorizations/current")
    fun logout(): Observable<LogoutBean>

    /**
     * Takes no id. The user is identified by the Authorization header that NetWork's interceptor
     * adds from the stored token, and editUser patches this same path.
     */
    @GET("api/v1/user")
    fun getUser(): Observable<UserBean>

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @PATCH("api/v1/user")
    fun editUser(@Field("key") key: String, @Field("value") value: String): Observable<UserBean>

    @GET("api/v1/studios")
    fun getStudios(
        @Query("include") include: String?,
        @Query("page") page: Int
    ): Observable<StudiosBean>

    /**
     * 获取弹幕
     * @param id
     */
    @GET("api/v1/bullet-screen/{id}/list")
    fun getBulletScreen(@Path("id") id: Int)
            : Observable<BulletScreenBean>

    /**
     * 相关推荐
     * @param id
     */
    @GET("api/v1/program/recommends/{id}")
    fun getRecommends(@Path("id") id: Int): Observable<RecommendsBean>

    /**
     * 专辑作品集
     * @param id
     */
    @GET("api/v1/program/{id}/titbits")
    fun getRelated(@Path("id") id: Int): Observable<RelatedBean>

    /**
     * 发送弹幕
     */
    @POST("api/v1/bullet-screen/store")
    fun sendBulletScreen(@Body sendBulletScreenBody: RequestBody): Observable<BulletScreenData>

    /**
     * videoId is a String placed in the path. Retrofit percent-encodes path values by default, so
     * a slash inside it is sent as %2F instead of adding a segment.
     */
    @GET("api/v1/video/{videoId}/origin")
    fun getVideoUrl(@Path("videoId") videoId: String): Observable<VideoUrlBean>

    @GET("api/v1/studios/{id}")
    fun getStudioDetail(
        @Path("id") id: Int,
        @Query("include") include: String?
    ): Observable<StudioDetailData>

    /**
     * include, source and from are each omitted when null, so getProgramDetail(5, null, "x", null)
     * requests programs/5?source=x.
     */
    @GET("api/v1/programs/{id}")
    fun getProgramDetail(
        @Path("id") id: Int,
        @Query("include") include: String?,
        @Query("source") source: String?,
        @Query("from") from: String?
    )
            : Observable<ProgramDetailBean>

    /**
     * Unlike the other include parameters, this one is non-null, so it is always sent, as include=
     * when the string is empty.
     */
    @GET("api/v1/histories")
    fun getHistories(
        @Query("include") include: String,
        @Query("page") page: Int
    ): Observable<HistoriesBean>

    /**
     * Uses the same path as getHistories, but as a POST with a body, and is typed to return the
     * same HistoriesBean.
     */
    @POST("api/v1/histories")
    fun saveHistories(@Body historiesBody: RequestBody): Observable<HistoriesBean>

    @DELETE("api/v1/histories/{id}")
    fun deleteHistory(@Path("id") id: Int): Observable<DeleteBean>

    /**
     * 支付宝充值
     */
    @GET("api/v1/orders/alipay/charge")
    fun aliPay(@Query("money") money: Int): Call<String>

    /**
     * 微信充值
     */
    @GET("api/v1/orders/wechat/charge")
    fun wechatPay(@Query("money") money: Int): Observable<PayBean>


    /**
     * 直接购买 由后台计算支付金额 （单集购买，tickets 为空）
     * @param id
     */
    @GET("api/v1/pay/alipay/purchase")
    fun alibuy(
        @Query("program_id") id: Int,
        @Query("pay_method") pay_method: String,
        @Query("from") type: String,
        @Query("ticket_ids") tickets: String
    ): Call<String>

    /**
     * 直接购买 由后台计算支付金额 （单集购买，tickets 为空）
     * @param id
     */
    @GET("api/v1/pay/wechatpay/purchase")
    fun wechatBuy(
        @Query("program_id") id: Int,
        @Query("pay_method") pay_method: String,
        @Query("from") type: String,
        @Query("ticket_ids") tickets: String
    ): Observable<PayBean>

    /**
     * 单集购买 都通过此接口 (购买单集是次 ticket 应为 null) 购买全集 （参数中die）
     * @param id
     */
    @GET("api/v1/orders/unit/alipay")
    fun alipayUnit(
        @Query("video_ids") id: String,
        @Query("program_id") pid: Int,
        @Query("pay_method") pay_method: String,
        @Query("buy_type") type: String,
        @Query("user_coupon_id") user_coupon_id: Int?
    ): Call<String>

    /**
     * 单集购买 都通过此接口 (购买单集是次 ticket 应为 null) 购买全集 （参数中die）
     * @param id
     */
    @POST("api/v1/orders/unit/wechatpay")
    fun wechatpayUnit(
        @Query("video_ids") id: String,
        @Query("program_id") pid: Int,
        @Query("pay_method") pay_method: String,
        @Query("buy_type") type: String,
        @Query("user_coupon_id") user_coupon_id: Int?
    ): Observable<PayBean>
    /**
     * 充值单位
     */
    @GET("api/v1/charge-units")
    fun getChargeUnits(): Observable<ChargeUnitsBean>

    /**
     * type is always sent. program_id is nullable and dropped from the query when null, so callers
     * can ask with or without a program.
     */
    @GET("api/v1/account/user/balance")
    fun getBalance(
        @Query("type") type: String,
        @Query("program_id") program_id: Int?
    ): Observable<BalanceBean>

    @POST("/api/v1/reminders/toggle")
    fun toggle(@Body body: RequestBody): Observable<ToggleBean>

    @GET("api/v1/modules")
    fun getModules(): Observable<ModuleBean>

    @GET("api/v1/user/transactions/list")
    fun getBillList(@Query("page") page: Int): Observable<BillBean>

    /**
     * Has no page parameter, unlike getBillList and getOrders, so the client asks for this list in
     * a single request.
     */
    @GET("api/v1/user/orders/list")
    fun getOrdersList(): Observable<TopUpRecordBean>

    /**
     * Calls the settings endpoint but deserializes the reply as ContactBean, so Gson reads only
     * the fields that class declares.
     */
    @GET("api/v1/settings")
    fun getContact(): Observable<ContactBean>

    @GET("api/v1/banner/top/list")
    fun getTopList(): Observable<TopListBean>

    @GET("api/v1/banner/top/new")
    fun getTopNew(@Query("program_id") id: Int): Observable<TopNewBean>

    /**
     * 保存免密期内弹不出登录页
     *
     * value:true关闭，false打开
     */
    @POST("api/v1/users/period/store")
    fun saveAutoJump(@Body body: RequestBody): Observable<LoginResultBean>


    /**
     * Posts to the v1 page-data path and maps the reply to PayPageBean. payPageData posts to the
     * v2 path and maps to PayPageData, so the two are not interchangeable.
     */
    @POST("api/v1/pay/page/data")
    fun getPayPageData(@Body body: RequestBody): Observable<PayPageBean>



    /**
     * Returns a Call so NetWork.refreshToken can execute it synchronously inside the interceptor.
     * The interceptor replaces this Accept with an identical value and attaches the expired bearer
     * token. A 401 here comes back unchanged because the refreshing thread already holds the
     * interceptor's lock. logout uses this same path with DELETE.
     */
    @POST("api/v1/authorizations/current")
    fun refreshToken(
        @Header("Accept") accept: String,
        @Body body: RequestBody
    ): Call<LoginResultBean>

    @POST("api/v1/ticket/donate")
    fun donate(@Body body: RequestBody): Observable<BuyBean>


    @POST("api/v1/tickets/list")
    fun getTickets(): Observable<TicketsBean>


    @POST("/api/v2/video/in/date")
    fun getPlayDate(@Query("video_id") id: Int): Observable<PlayDateBean>

    @POST("api/v1/orders/unit/pay/data")
    fun getUnitPay(@Body body: RequestBody): Observable<UnitPayBean>

    /**
     * buyByUnit and buyByCoin differ only in path, and both map to BuyBean.
     */
    @POST("api/v1/orders/buy/by/coin/unit")
    fun buyByUnit(@Body body: RequestBody): Observable<BuyBean>

    @POST("api/v1/orders/buy/by/coin")
    fun buyByCoin(@Body body: RequestBody): Observable<BuyBean>

    /**
     * Coupon verification also maps to BuyBean, so its outcome is read through the same fields as
     * a purchase.
     */
    @POST("api/v1/cdk/coupon/verify")
    fun couponVerify(@Body body: RequestBody): Observable<BuyBean>

    @POST("/api/v2/pay/page/data")
    fun payPageData(@Body body: RequestBody): Observable<PayPageData>

    @POST("api/v1/tickets/unlock")
    fun getUnlockPageData(@Body body: RequestBody): Observable<UnlockPageBean>

    @POST("api/v1/activity/share/unlock")
    fun shareUnlock(@Body body: RequestBody): Observable<BuyBean>

    /**
     * getStsInfo and getStsCall hit the same endpoint. This one posts a caller-built body and
     * returns an Observable.
     */
    @POST("api/v1/sts/info")
    fun getStsInfo(@Body body: RequestBody): Observable<StsInfoBean>

    @POST("api/v1/sts/info")
    fun getStsCall(): Call<StsInfoBean>

    /**
     * The Kotlin parameter is named platform, but the query key is from.
     */
    @POST("/api/v2/platform/version")
    fun getVersion(@Query("from") platform: String): Observable<VersionBean>

    @POST("api/v1/videos/playAuth/access")
    fun getPlayAuth(@Body body: RequestBody): Observable<PlayAuthBean>

    /**
     * program_id and perPage fill path segments while page is a query value, so getComments(7, 20,
     * "x", 2) requests comments/7/20?include=x&page=2.
     */
    @GET("api/v1/comments/{program_id}/{perPage}")
    fun getComments(
        @Path("program_id") id: Int,
        @Path("perPage") perPage: Int,
        @Query("include") include: String,
        @Query("page") page: Int
    ): Observable<CommentListBean>

    @GET("api/v1/orders/programs")
    fun getOrders(@Query("page") page: Int): Observable<BuyedBean>


    @POST("api/v1/comments")
    fun sendComment(@Body body: RequestBody): Observable<SendCommentBean>

    @GET("api/v1/comments/{program_id}/top/select")
    fun getSelectComment(@Path("program_id") id: Int): Observable<CommentListBean>

    /**
     * The path variable is named comment while the Kotlin parameter is id.
     */
    @DELETE("api/v1/comments/{comment}")
    fun deleteComment(@Path("comment") id: Int): Observable<DeleteBean>

    @GET("api/v1/studios/home/list")
    fun getHomeStudios(): Observable<HomeStudioBean>

    /**
     * Returns ChildrenBean rather than SendCommentBean, so a reply's response is read as a
     * different type from a new comment's.
     */
    @POST("api/v1/comments/reply/store")
    fun replyComment(@Body body: RequestBody): Observable<ChildrenBean>

    @POST("api/v1/comments/by/me")
    fun getMyComment(@Body body: RequestBody): Observable<MyCommentBean>

    @HTTP(method = "DELETE", path = "api/v1/histories/all/del", hasBody = true)
    fun deleteHistoryList(@Query("hids") hids: String): Observable<DeleteBean>

    /**
     * Posts to banner/history, not to the histories endpoints, and maps the reply to
     * HistoriesData.
     */
    @POST("api/v1/banner/history")
    fun getHistory(@Body body: RequestBody): Observable<HistoriesData>

}
