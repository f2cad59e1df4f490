/*
 * Shows one program's TV page and keeps a muted, looping preview playing on it. getData asks the
 * presenter for the program summary and, when a token is stored, the watch history; the presenter
 * answers through the TvView callbacks, which fill views and adapters. getTopNewResult stores the
 * preview video id in mVidSts and, for some player states, asks for STS credentials.
 * getStsInfoResult then hands mVidSts to the player and prepares it. The buy button loads pay-page
 * data into an AllBuyDialog that leads to Alipay or WeChat, and the payment and share results end
 * in an auto-refresh that reloads the page.
 */
package com.quanolio.app.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.VidPlayerConfigGen
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.source.VidSts
import com.aliyun.vodplayerview.utils.TimeFormater
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.quanolio.app.NewVideoApp
import com.quanolio.app.R
import com.quanolio.app.base.BaseFragment
import com.quanolio.app.bean.BannerTopBean
import com.quanolio.app.bean.HistoriesData
import com.quanolio.app.bean.PayPageData
import com.quanolio.app.bean.StsInfoBean
import com.quanolio.app.bean.TitBitsBean
import com.quanolio.app.bean.TopNewBean
import com.quanolio.app.contract.TVContract
import com.quanolio.app.ioMain
import com.quanolio.app.net.Net
import com.quanolio.app.presenter.TVPresenter
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.ui.activity.setting.TicketActivity
import com.quanolio.app.ui.adapter.NewSeriesAdapter
import com.quanolio.app.ui.adapter.TrailerAdapter
import com.quanolio.app.ui.adapter.TriviaAdapter
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.OnCheckedChange
import com.quanolio.app.utils.PayResult
import com.quanolio.app.utils.ScreenUtil
import com.quanolio.app.utils.ShareUtil
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.OneClickListener
import com.quanolio.app.widget.dialog.ActivityRuleDialog
import com.quanolio.app.widget.dialog.AllBuyDialog
import com.welvanex.jupai.net.NetWork
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment for a single program's TV page: a muted, looping preview over a TextureView,
 * trailer/trivia/new-episode grids, resume-watching card, buy/invite button, share, and
 * Alipay/WeChat payment. Registers on EventBus and makes the player in initView; both are undone
 * in onDestroyView, so a page whose view the pager makes again runs initView anew.
 */
class TVFragment :  BaseFragment<TVPresenter>(), TVContract.TvView {
    /**
     * Set by setData before the view exists and read once in initView; null or empty skips
     * tinting, and any other value goes through Color.parseColor, which throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private var backColor:String? = null

    /**
     * Last state reported by the player listener; getTopNewResult reads it to decide whether to
     * fetch new STS credentials. Starts at 0, which that check treats as not yet prepared, and is
     * 0 again when the view's player is released.
     */
    private var mPlayerState = 0
    /**
     * Mirrors the last onHiddenChanged value so that onResume neither restarts playback nor
     * reloads data for a hidden fragment.
     */
    private var mHidden = false
    /**
     * Activity id taken from the summary; onGetMessage sends it to shareUnlock after a successful
     * WeChat share.
     */
    private var mAcId = 0
    /**
     * Seeded by setData, then overwritten by each summary with the server's program_id; every
     * request, order and share link uses the current value.
     */
    internal var mProgramId = 0
    /**
     * Coupon chosen in the buy dialog, 0 until one is picked; sent with the pay-page request and
     * with both payment orders.
     */
    internal var user_coupon_id = 0
    /**
     * Share title and poster stay empty until the first summary arrives, so a share before then
     * sends empty values.
     */
    internal var shareTitle = ""
    internal var sharePoster = ""
    /**
     * Image for the viewing-guide dialog; empty until a summary sets it.
     */
    internal var mRuleImg = ""
    /**
     * One source object reused for the fragment's whole life: the vid and the credentials are
     * written by different callbacks, and getStsInfoResult plays whichever vid was written last.
     */
    private val mVidSts = VidSts()
    internal var mAliPlayer: AliPlayer? = null
    /**
     * Created on the first buy click and reused after that, so coupon and pay listeners are set
     * again on the same dialog.
     */
    internal var mAllBuyDialog: AllBuyDialog? = null

    /**
     * Lazy adapters belong to the fragment, not the view, so their lists and colors outlive a
     * rebuilt view and are attached again by initView.
     */
    private val mTrailerAdapter by lazy { TrailerAdapter() }
    private val mTriviaAdapter by lazy { TriviaAdapter() }
    private val mNewSeriesAdapter by lazy { NewSeriesAdapter() }

    /**
     * Must run before initView for the color to take effect; the program id is only a seed until
     * the summary replaces it.
     */
    fun setData(program_id:Int,back_color:String?){
        mProgramId = program_id
        backColor = back_color
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tv_series
    }

    override fun initPresenter() {
        mPresenter = TVPresenter()
    }

    override fun initView() {
        EventBus.getDefault().register(this)

        // For example, a value of "#1A1A1A" tints the page root and is passed to all three
        // adapters so their items can match it.
        backColor?.let {
            if (it.isNotEmpty()){
                //设置背景色
                requireView().findViewById<FrameLayout>(R.id.fl_tv).setBackgroundColor(Color.parseColor(it))
                mTrailerAdapter.backColor = it
                mTriviaAdapter.backColor = it
                mNewSeriesAdapter.backColor = it
            }
        }

        // Makes the top area a square as wide as the screen.
        val screenWidth = ScreenUtil.getInstance().getScreenWidth(requireContext())
        var lp = requireView().findViewById<FrameLayout>(R.id.fl_top).layoutParams
        lp.height = screenWidth
        lp.width = screenWidth
        requireView().findViewById<FrameLayout>(R.id.fl_top).layoutParams = lp

        //视频界面的宽高
        lp = requireView().findViewById<TextureView>(R.id.surface_tv).layoutParams
        // The preview is the screen width minus 20 dp, at 16:9 with integer division: a width of
        // 1060 gives 1060/16 = 66 and then 66*9 = 594, not 596.
        val width = screenWidth - ScreenUtil.getInstance().dp2px(requireContext(), 20F)
        lp.width = width
        lp.height = width/16*9
        requireView().findViewById<TextureView>(R.id.surface_tv).layoutParams = lp

        //设置观影须知图片大小
        lp = requireView().findViewById<ImageView>(R.id.iv_viewing_guide).layoutParams
        lp.width = width
        // The guide image uses 15:4 in the same way: 1060/15 = 70 and then 70*4 = 280.
        lp.height = width/15*4
        requireView().findViewById<ImageView>(R.id.iv_viewing_guide).layoutParams = lp

        //预告
        requireView().findViewById<RecyclerView>(R.id.rv_trailer).layoutManager = GridLayoutManager(requireContext(),2,GridLayoutManager.VERTICAL,false)
        // Trailers, trivia and new episodes each use a two-column vertical grid.
        requireView().findViewById<RecyclerView>(R.id.rv_trailer).adapter = mTrailerAdapter

        //趣闻
        requireView().findViewById<RecyclerView>(R.id.rv_trivia).layoutManager = GridLayoutManager(requireContext(),2,GridLayoutManager.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.rv_trivia).adapter = mTriviaAdapter

        //新出
        requireView().findViewById<RecyclerView>(R.id.rv_new_series).layoutManager = GridLayoutManager(requireContext(),2,GridLayoutManager.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.rv_new_series).adapter = mNewSeriesAdapter

        // Created here and released in onDestroyView; onPause, onHiddenChanged, start and pause
        // only pause or start it.
        mAliPlayer = AliPlayerFactory.createAliPlayer(requireContext())
        // stop时清空当前帧
        mAliPlayer?.config?.mClearFrameWhenStop = true
        // Binds the player to the TextureView's surface. Redraws on size changes and frame updates
        // keep the picture in step, and the destroy callback detaches the surface so the player
        // stops drawing to it.
        requireView().findViewById<TextureView>(R.id.surface_tv).surfaceTextureListener = object : TextureView.SurfaceTextureListener{
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                mAliPlayer?.redraw()
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                mAliPlayer?.redraw()
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                if(mAliPlayer != null){
                    mAliPlayer?.setSurface(null)
                }
                return false
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // A new Surface wraps the texture each time it becomes available, because a
                // texture that was destroyed and made again needs a fresh binding.
                val surface = Surface(surface)
                if (mAliPlayer != null) {
                    mAliPlayer!!.setSurface(surface)
                    mAliPlayer!!.redraw()
                }
            }
        }

        // Records every state change so getTopNewResult can decide whether credentials are needed.
        mAliPlayer?.setOnStateChangedListener(object : IPlayer.OnStateChangedListener{
            override fun onStateChanged(state: Int) {
                mPlayerState = state
            }
        })
        mAliPlayer?.setOnErrorListener(object :IPlayer.OnErrorListener{
            override fun onError(errorInfo: ErrorInfo) {
                LogUtil.e(errorInfo.msg)
            }
        })
        // Autoplay lets prepare in getStsInfoResult start playback with no start call. Loop
        // repeats the clip, and mute keeps the preview silent until the volume icon is tapped.
        mAliPlayer?.isAutoPlay = true
        mAliPlayer?.isLoop = true
        mAliPlayer?.isMute = true

        //一些控件绑定点击事件
        requireView().findViewById<ImageView>(R.id.iv_volume).setOnClickListener(mOnClickListener)
        requireView().findViewById<CardView>(R.id.btn_buy).setOnClickListener(mOnClickListener)
        requireView().findViewById<ImageView>(R.id.iv_delete).setOnClickListener(mOnClickListener)
        requireView().findViewById<ImageView>(R.id.iv_viewing_guide).setOnClickListener(mOnClickListener)
        requireView().findViewById<CardView>(R.id.card_continue_history).setOnClickListener(mOnClickListener)//去观看
        requireView().findViewById<ImageView>(R.id.iv_share_close).setOnClickListener(mOnClickListener)
        requireView().findViewById<FrameLayout>(R.id.fl_share).setOnClickListener(mOnClickListener)

        //刷新加载监听
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object : OnRefreshListener {
            // The header closes after 300 ms whatever the network does, and getData reloads the
            // summary and history.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(300)
                getData()
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(object : OnLoadMoreListener {
            // Nothing is paged, so load-more only closes the footer.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            }
        })

        getData()
    }

    private fun getData(){
        // The summary is always requested, but history only when a token is stored; without one,
        // the resume card is hidden and no request is made.
        mPresenter.getTopNew(mProgramId)

        //是否登录
        val token = SpUtil.getInstance().getString("token")
        if(token.isNullOrEmpty()){
            requireView().findViewById<CardView>(R.id.card_continue).visibility = View.GONE
        }else{
            mPresenter.getHistory(mProgramId)
        }
    }

    override fun onPause() {
        super.onPause()
        mAliPlayer?.pause()
    }

    /**
     * Each visible resume starts the preview again and fetches fresh data, so returning from
     * payment or login shows the current buy state.
     */
    override fun onResume() {
        super.onResume()
        if(!mHidden){
            mAliPlayer?.start()
            getData()
        }
    }

    /**
     * Unregistering first stops EventBus from delivering to a fragment whose view is gone.
     * Releasing the player and resetting mPlayerState to 0 makes the next initView create a player
     * and fetch credentials again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)
        mAliPlayer?.release()
        mAliPlayer = null
        mPlayerState = 0
    }

    /**
     * start and pause toggle only the preview; they leave mHidden unchanged.
     */
    fun start(){
        mAliPlayer?.start()
    }

    fun pause(){
        mAliPlayer?.pause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Showing the fragment again resumes playback and reloads, the same as onResume.
        mHidden = hidden
        if(hidden){
            mAliPlayer?.pause()

        }else{
            mAliPlayer?.start()
            getData()
        }
    }

    private val mOnClickListener = object : OneClickListener(){
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.iv_volume -> {
                    // Unmuting also sets the volume to 50; muting leaves the volume as it is, so
                    // every unmute sets it back to 50. Glide swaps the icon to match.
                    if(mAliPlayer?.isMute!!){
                        mAliPlayer?.isMute = false
                        mAliPlayer?.setVolume(50F)
                        Glide.with(requireContext()).load(R.drawable.alivc_volume_unmute).into(requireView().findViewById<ImageView>(R.id.iv_volume))
                    }else{
                        mAliPlayer?.isMute = true

                        Glide.with(requireContext()).load(R.drawable.alivc_volume_mute).into(requireView().findViewById<ImageView>(R.id.iv_volume))
                    }
                }
                R.id.btn_buy -> {//点击按钮，看看用户是否登录了
                    val token = SpUtil.getInstance().getString("token")
                    // Without a token, a login hint dialog is shown instead of a purchase. Its
                    // login button opens LoginActivity in a new task.
                    if(token.isNullOrEmpty()){
                        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_login_hint,null,false)
                        val close = view.findViewById<FrameLayout>(R.id.fl_close)
                        val login = view.findViewById<CardView>(R.id.btn_login)
                        val dialog = MaterialDialog.Builder(requireContext())
                            .customView(view,false)
                            .show()
                        close.setOnClickListener { dialog.dismiss() }
                        login.setOnClickListener {
                            dialog.dismiss()
                            val intent = Intent(requireContext(),LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            requireContext().startActivity(intent)
                        }

                    }else{
                        //#区分是 购买还是去邀请
                        val tv_buy = requireView().findViewById<TextView>(R.id.tv_buy)
                        // Branches on the button's current label, which getTopNewResult sets from
                        // is_buy; any other label, such as the layout's own text before a summary
                        // arrives, does nothing.
                        when (tv_buy.text.toString()) {
                            "购买" -> {
                                //拉起购买
                                mPresenter.getPayPageData(mProgramId,user_coupon_id)
                                if(mAllBuyDialog == null){
                                    mAllBuyDialog = AllBuyDialog(requireContext(), R.style.recharge_pay_dialog)
                                }
                                mAllBuyDialog?.show()
                            }
                            "去邀请" -> {
                                //去邀请页面
                                requireContext().startActivity(Intent(requireContext(),TicketActivity::class.java))
                            }
                        }
                    }
                }
                // Hides the resume card only until the next history result arrives.
                R.id.iv_delete -> {//关闭观看页面
                    requireView().findViewById<CardView>(R.id.card_continue).visibility = View.GONE
                }
                R.id.iv_viewing_guide -> {//观影须知点击
                    //展示观影须知弹窗
                    val dialog = ActivityRuleDialog(requireContext(), R.style.recharge_pay_dialog)
                    dialog.show()
                    // The rule image is set after show; it is empty if no summary has arrived.
                    dialog.setRuleImg(mRuleImg)
                }
                R.id.card_continue_history -> {//去观看
                    val intent = Intent(requireContext(),DetailActivity::class.java)
                    // The resume card opens DetailActivity with source "home" and the current
                    // program id.
                    intent.putExtra("source","home")
                    intent.putExtra("programId",mProgramId)
                    requireContext().startActivity(intent)
                }
                R.id.iv_share_close ->{
                    //隐藏掉
                    requireView().findViewById<FrameLayout>(R.id.fl_share).visibility = View.GONE
                }
                // Shares a web page keyed by mProgramId, using the title and poster from the last
                // summary.
                R.id.fl_share ->{
                    //分享页面
                    ShareUtil.shareH5(requireContext(),"https://share.example/h5/detailPlay?programId=$mProgramId",
                        shareTitle,sharePoster,"",0)
                }
            }
        }
    }

    /**
     * Sets the preview vid and the header texts. Its surface click also passes the videoId, but
     * getTopNewResult replaces this listener with one that omits it, so the listener from
     * whichever result came last is the one that runs.
     */
    override fun getBannerTopResult(bean:BannerTopBean){
        mVidSts.vid = bean.videoId

        requireView().findViewById<TextView>(R.id.tv_num_time).text = "更新至${bean.num}集 每晚9:00更新"
        requireView().findViewById<TextView>(R.id.tv_score).text = "评分 ${bean.score}"

        Glide.with(requireContext()).load(bean.poster).into(requireView().findViewById<ImageView>(R.id.iv_banner_top))
        requireView().findViewById<CardView>(R.id.fl_surface).setOnClickListener(object : OneClickListener(){
            override fun onSingleClick(v: View?) {
                val intent = Intent(requireContext(),DetailActivity::class.java)
                intent.putExtra("programId",bean.program_id)
                intent.putExtra("videoId",bean.videoId)
                intent.putExtra("source","banner")
                requireContext().startActivity(intent)
            }
        })
    }

    /**
     * Copies the temporary credentials and the HLS token into the shared mVidSts, sets it as the
     * data source and prepares it; autoplay then starts the clip for the vid set most recently.
     */
    override fun getStsInfoResult(bean:StsInfoBean){
        mVidSts.accessKeyId = bean.accessKeyId
        mVidSts.accessKeySecret = bean.accessKeySecret
        mVidSts.region = bean.region
        mVidSts.securityToken = bean.securityToken
        val vidPlayerConfigGen = VidPlayerConfigGen()
        vidPlayerConfigGen.setMtsHlsUriToken(bean.mtsHlsUriToken)
        mVidSts.setPlayConfig(vidPlayerConfigGen)
        mAliPlayer?.setDataSource(mVidSts)
        // 准备加载资源
        mAliPlayer?.prepare()
    }

    /**
     * Only redraws the trailer and trivia grids with the lists they already hold.
     */
    override fun getTitbitsResult(bean:TitBitsBean) {
        mTrailerAdapter.notifyDataSetChanged()
        mTriviaAdapter.notifyDataSetChanged()
    }

    /**
     * The first summary after initView sees state 0 and asks for credentials. States above 1 other
     * than 7 skip the request, so a refresh does not reload a preview that is already set up.
     */
    override fun getTopNewResult(bean: TopNewBean) {
        //这里要处理下播放器状态：尚未准备或出错时重新获取播放凭证
        if(mPlayerState <= 1 || mPlayerState == 7){
            mPresenter.getStsInfo(bean.titbit_id)
        }
        mProgramId = bean.program_id
        shareTitle = bean.share_title
        sharePoster = bean.share_poster
        mAcId = bean.ac_id
        mRuleImg = bean.rules_img

        // The vid is set here while the credential request is still in flight, so getStsInfoResult
        // plays this clip.
        mVidSts.vid = bean.titbit_video_id
        requireView().findViewById<TextView>(R.id.tv_num_time).text = "更新至${bean.video_num}集 每晚9:00更新"
        requireView().findViewById<TextView>(R.id.tv_score).text = "评分 ${bean.score}"
        requireView().findViewById<TextView>(R.id.login_tv).text = bean.pub_words
        Glide.with(requireContext()).load(bean.poster).into(requireView().findViewById<ImageView>(R.id.iv_banner_top))
        Glide.with(requireContext()).load(bean.newest_img).placeholder(R.drawable.new_series).into(requireView().findViewById<ImageView>(R.id.iv_newest))
        Glide.with(requireContext()).load(bean.greate_img).placeholder(R.drawable.trailer).into(requireView().findViewById<ImageView>(R.id.iv_greate))
        Glide.with(requireContext()).load(bean.back_img).placeholder(R.drawable.trivia).into(requireView().findViewById<ImageView>(R.id.iv_back_img))

        // A null or empty guide image hides the view; a later non-empty image loads into it
        // without changing its visibility.
        if(bean.looker_img.isNullOrEmpty()){
            requireView().findViewById<ImageView>(R.id.iv_viewing_guide).visibility = View.GONE
        }else{
            Glide.with(requireContext()).load(bean.looker_img).placeholder(R.drawable.viewing_guide).into(requireView().findViewById<ImageView>(R.id.iv_viewing_guide))
        }
        //按钮处理 去邀请还是购买
        if(bean.is_buy){
            requireView().findViewById<TextView>(R.id.tv_buy).text = "去邀请"
        }else{
            requireView().findViewById<TextView>(R.id.tv_buy).text = "购买"
        }

        //是否显示分享
        if(bean.has_share_donate){
            requireView().findViewById<FrameLayout>(R.id.fl_share).visibility = View.VISIBLE
        }else{
            requireView().findViewById<FrameLayout>(R.id.fl_share).visibility = View.GONE
        }

        requireView().findViewById<CardView>(R.id.fl_surface).setOnClickListener(object : OneClickListener(){
            override fun onSingleClick(v: View?) {
                val intent = Intent(requireContext(),DetailActivity::class.java)
                intent.putExtra("programId",bean.program_id)
                intent.putExtra("source","banner")
                requireContext().startActivity(intent)
            }
        })

        //更新列表
        if(!bean.latest_videos.isNullOrEmpty()){
            mNewSeriesAdapter.itemList = bean.latest_videos
        }

        if(!bean.titbits.titbit.isNullOrEmpty()){
            mTriviaAdapter.itemList = bean.titbits.titbit
        }
        mNewSeriesAdapter.notifyDataSetChanged()

        if(!bean.titbits.trailer.isNullOrEmpty()){
            mTrailerAdapter.itemList = bean.titbits.trailer
        }
        mTrailerAdapter.notifyDataSetChanged()
        mTriviaAdapter.notifyDataSetChanged()
    }

    /**
     * Runs again on each coupon change, because onChange stores the coupon id and requests the pay
     * page once more; each run sets the dialog's listeners again. The buy click dismisses the
     * dialog and uses Alipay when radio_zhifubao is checked, and WeChat otherwise.
     */
    override fun getPayPageResult(bean:PayPageData) {
        var ticketIds = ""
        mAllBuyDialog?.setPayData(bean,object : OnCheckedChange {
            override fun onChange(checkId: Int) {
                user_coupon_id = checkId
                mPresenter.getPayPageData(mProgramId,checkId)
            }
        })

        mAllBuyDialog?.setOnBuyClick(object : OneClickListener(){
            override fun onSingleClick(v: View?) {
                mAllBuyDialog?.dismiss()
                //缴费逻辑
                if(mAllBuyDialog?.checkedId == R.id.radio_zhifubao){
                    aliPay(ticketIds)
                }else{
                    payWechat(ticketIds)
                }
            }
        })
    }

    override fun showToast(content: String) {
        ToastUtil.showShort(requireContext(),content)
    }

    /**
     * A null program hides the resume card. Otherwise the card shows the poster, the work name
     * with the episode number, and the last position formatted by TimeFormater.formatHMS.
     */
    override fun getHistoryResult(data: HistoriesData) {
        if(data.program == null){
            requireView().findViewById<CardView>(R.id.card_continue).visibility = View.GONE
        }else{
            requireView().findViewById<CardView>(R.id.card_continue).visibility = View.VISIBLE
            Glide.with(requireContext()).load(data.program.poster_l_small).into(requireView().findViewById<ImageView>(R.id.iv_continue))
            requireView().findViewById<TextView>(R.id.tv_history_name).text = "${data.program.info.work_name}  第${data.looked_no}集"
            requireView().findViewById<TextView>(R.id.tv_history_time).text = "上次观看至${TimeFormater.formatHMS(data.looked_time)}"
        }
    }

    /**
     * Fetches the order string from the server, then runs PayTask.payV2 on a new thread because
     * that call blocks until payment ends. The result comes back to the main thread through
     * mHandler.
     */
    private fun aliPay(ticketIds:String) {
        Net.getService().alipayUnit("", mProgramId, "app", "all", user_coupon_id).enqueue(object :Callback<String>{
            override fun onResponse(call: Call<String>, response: Response<String>) {
                val payInfo = response.body().toString() // 订单信息
                val payRunnable = Runnable {
                    val alipay = PayTask(requireActivity()) // 构造PayTask 对象
                    val result = alipay.payV2(payInfo,true) // 调用支付接口，获取支付结果
                    Log.i("msp", result.toString())
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }

                val payThread = Thread(payRunnable)
                payThread.start()

            }

            override fun onFailure(call: Call<String>, t: Throwable) {
            }
        })
    }

    /**
     * what value that marks Alipay result messages for mHandler.
     */
    internal val SDK_PAY_FLAG = 1

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, which is
     * the main thread, so handleMessage can touch views.
     */
    internal val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付完成")
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败")
                    }
                    // Whether payment succeeded or failed, the refresh runs onRefresh, which calls
                    // getData so the buy label and history reflect the server's state.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Requests a WeChat order and stores its appid in NewVideoApp.appId. When the appid is not
     * empty, it registers the app and sends a PayReq built field by field from the order. The
     * outcome arrives later as a BaseResp in onGetMessage; a failed request shows its message.
     */
    private fun payWechat(ticketIds:String) {
        NetWork.service.wechatpayUnit("", mProgramId, "app", "all", user_coupon_id)
            .ioMain()
            .subscribe({
                NewVideoApp.appId = it.appid
                val msgApi = WXAPIFactory.createWXAPI(requireContext(), null)
                // 将该app注册到微信
                if(!TextUtils.isEmpty(it.appid)){
                    msgApi.registerApp(it.appid)
                    val request = PayReq()
                    request.appId = it.appid
                    request.partnerId = it.partnerid
                    request.prepayId = it.prepayid
                    request.packageValue = it.`package`
                    request.nonceStr = it.noncestr
                    request.timeStamp = it.timestamp
                    request.sign = it.sign
                    val result: Boolean = msgApi.sendReq(request)
                    LogUtil.d("payWechat: result:$result")
                }
            },{
                showToast(it.message.toString())
            })
    }

    /**
     * Receives WeChat responses on the main thread. A pay errCode of 0 counts as success, and a
     * successful share unlocks mAcId. Every response, including types not handled here, ends with
     * an auto-refresh that reloads the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(baseResp: BaseResp) {
        when (baseResp.type) {
            ConstantsAPI.COMMAND_PAY_BY_WX -> { //微信支付
                if (baseResp.errCode == 0) {
                    showToast("支付成功")
                } else {
                    showToast("支付失败")
                }
            }
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> { //微信分享
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    mPresenter.shareUnlock(mAcId)
                } else {
                    showToast("分享失败")
                }
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }
}
