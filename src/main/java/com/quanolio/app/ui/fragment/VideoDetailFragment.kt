/*
 * Shows one programme's detail page (title, brief, poster, scores, a buy-or-reserve button,
 * creators, and lists of recommended, related and selected comment items) and runs its purchase
 * and share flows. The host passes in a DetailPresenter that handles reloading the programme,
 * downloads and adapter item actions, while this fragment's own VideoDetailPresenter fetches the
 * lists, pay page data, reminder toggles and share unlocks and answers through the VideoDetailView
 * callbacks below. setData stores the programme in mData and fills the view, and most click, pay
 * and result paths read mData with !!, so they rely on setData having run. Alipay results come
 * back through mHandler, WeChat results arrive as an EventBus BaseResp in onGetMessage, and on
 * success both ask the shared presenter to reload the programme.
 */
package com.quanolio.app.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.quanolio.app.NewVideoApp
import com.quanolio.app.R
import com.quanolio.app.base.BaseFragment
import com.quanolio.app.bean.BuyBean
import com.quanolio.app.bean.CommentListBean
import com.quanolio.app.bean.PayPageData
import com.quanolio.app.bean.ProgramDetailData
import com.quanolio.app.bean.RecommendsBean
import com.quanolio.app.bean.RelatedBean
import com.quanolio.app.bean.ToggleBean
import com.quanolio.app.contract.main.VideoDetailContract
import com.quanolio.app.ioMain
import com.quanolio.app.net.Net
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.presenter.VideoDetailPresenter
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.ui.activity.main.PosterShareActivity
import com.quanolio.app.ui.activity.setting.ExchangeActivity
import com.quanolio.app.ui.adapter.CreatorAdapter
import com.quanolio.app.ui.adapter.DetailCommentsAdapter
import com.quanolio.app.ui.adapter.DetailHotAdapter
import com.quanolio.app.ui.adapter.RelatedAdapter
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.OnCheckedChange
import com.quanolio.app.utils.PayResult
import com.quanolio.app.utils.ScreenUtil
import com.quanolio.app.utils.ShareUtil
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.ExpandableTextView
import com.quanolio.app.widget.OneClickListener
import com.quanolio.app.widget.WrapHeightGridView
import com.quanolio.app.widget.dialog.AllBuyDialog
import com.quanolio.app.widget.dialog.ShareDialog
import com.welvanex.jupai.net.NetWork
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import io.reactivex.functions.Consumer
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor's presenter is kept as detailPresenter and given to the comment and related
 * adapters, so actions inside those lists go to the host's presenter rather than to mPresenter.
 */
class VideoDetailFragment(presenter: DetailPresenter) : BaseFragment<VideoDetailPresenter>(),VideoDetailContract.VideoDetailView {


    /**
     * Null until setData is first called; it stays set across view recreation so initView can
     * refill the page, and toggleResult edits its reminder in place.
     */
    private var mData : ProgramDetailData? = null

    private val detailPresenter = presenter
    /**
     * Each adapter is built once per fragment, so a remade view gets the same instances back,
     * still holding their last item lists.
     */
    private val mDetailCommentsAdapter by lazy { DetailCommentsAdapter() }
    private val mCreatorAdapter by lazy { CreatorAdapter() }

    /**
     * Lazy because it needs requireContext, which only works once the fragment is attached; first
     * touched in initView.
     */
    private val mDetailHotAdapter : DetailHotAdapter by lazy { DetailHotAdapter(requireContext()) }
    private val mRelatedAdapter by lazy { RelatedAdapter() }

    override fun getLayoutId(): Int =R.layout.fragmentl_video_detai

    override fun initPresenter() {
        mPresenter = VideoDetailPresenter()
    }

    /**
     * Wires the three tappable views to the one shared click listener, then sets up the comments
     * list and the three-column recommendation grid before any data arrives.
     */
    override fun initView() {
        // The pager can drop and remake this page's view while the fragment lives on, and the
        // registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //购买
        requireView().findViewById<View>(R.id.card_buy).setOnClickListener(mOnClickListener)
        //下载
        requireView().findViewById<View>(R.id.iv_download).setOnClickListener(mOnClickListener)
        //分享
        requireView().findViewById<View>(R.id.iv_share).setOnClickListener(mOnClickListener)

        // Set before the adapter is attached so rows bound from the first layout pass already have
        // the presenter.
        mDetailCommentsAdapter.detailPresenter = detailPresenter
        requireView().findViewById<RecyclerView>(R.id.rv_detail_comments).run {
            adapter = mDetailCommentsAdapter
            layoutManager =LinearLayoutManager(requireContext())
        }
        // Screen width less a 45dp margin, split three ways for the grid cells; for example a 1080
        // px width with dp2px returning 135 leaves 945, giving an imageWidth of 315.
        val screenWidth = ScreenUtil.getInstance()
            .getScreenWidth(requireActivity())-ScreenUtil.getInstance().dp2px(requireContext(), 45f)
        mDetailHotAdapter.imageWidth = screenWidth/3
        requireView().findViewById<WrapHeightGridView>(R.id.gv_recommend).run {
            // Must stay in step with the division by 3 above, or cells and images will not match
            // in width.
            numColumns = 3
            adapter = mDetailHotAdapter
        }
        // A remade view is filled again from the programme already set.
        mData?.let { setData(it) }



    }


    /**
     * Must be called while the view exists, since requireView throws otherwise; mData is stored
     * first so that a later initView can repeat the fill. Each call also fires the three list
     * requests again.
     */
    fun setData(data: ProgramDetailData) {

        mData = data

          // The page is only filled when the brief view is found in the current layout; otherwise
          // only mData is updated.
          if(requireView().findViewById<ExpandableTextView>(R.id.tv_detail_brief) != null ){
              requireView().findViewById<ExpandableTextView>(R.id.tv_detail_brief).run {
                  text = data.brief
              }
              requireView().findViewById<TextView>(R.id.tv_detail_title).run {
                  text = data.name
              }
              // subscribe picks the button's role: 0 is a purchase button, 1 a reservation button;
              // any other value leaves the button as it was.
              when(data.subscribe){
                  //购买
                  0 ->{
                      // A bought programme gets the greyed look (color_aa card, color_ee text);
                      // unbought shows the price on the color_4c card with white text.
                      if(data.is_buy){
                          requireView().findViewById<TextView>(R.id.tv_buy).run {
                              text = ("已购买")
                          }
                          requireView().findViewById<CardView>(R.id.card_buy).run {
                              setCardBackgroundColor(requireContext().resources.getColor(R.color.color_aa))
                          }
                          requireView().findViewById<TextView>(R.id.tv_buy).run {
                              setTextColor(requireContext().resources.getColor(R.color.color_ee))
                          }
                      }else{
                         requireView().findViewById<TextView>(R.id.tv_buy).run {
                              // The price is appended as is, with no formatting.
                              text = ("全集 ￥" + data.price)
                          }
                          requireView().findViewById<CardView>(R.id.card_buy).run {
                              setCardBackgroundColor(requireContext().resources.getColor(R.color.color_4c))
                          }
                          requireView().findViewById<TextView>(R.id.tv_buy).run {
                              setTextColor(requireContext().resources.getColor(R.color.color_white))
                          }
                      }
                  }
                  //预约
                  1 ->{
                      // reminder 0 or 1 chooses between the same two looks used for purchase;
                      // toggleResult repeats these exact styles when the state flips, so changes
                      // must be made in both places.
                      when(data.reminder){
                          //未预约
                          0 ->{
                              requireView().findViewById<TextView>(R.id.tv_buy).run {
                                  text = ("预约")
                              }
                              requireView().findViewById<CardView>(R.id.card_buy).run {
                                  setCardBackgroundColor(requireContext().resources.getColor(R.color.color_4c))
                              }
                              requireView().findViewById<TextView>(R.id.tv_buy).run {
                                  setTextColor(requireContext().resources.getColor(R.color.color_white))
                              }
                          }
                          //已预约
                          1 ->{
                              requireView().findViewById<TextView>(R.id.tv_buy).run {
                                  text = ("已预约")
                              }
                              requireView().findViewById<CardView>(R.id.card_buy).run {
                                  setCardBackgroundColor(requireContext().resources.getColor(R.color.color_aa))
                              }
                              requireView().findViewById<TextView>(R.id.tv_buy).run {
                                  setTextColor(requireContext().resources.getColor(R.color.color_ee))
                              }
                          }
                      }
                  }
              }


              // The placeholder shows until the vertical poster loads.
              Glide.with(requireContext()).load(data.poster_v).placeholder(R.drawable.image_video_list).into(requireView().findViewById<ImageView>(R.id.iv_detail))

              requireView().findViewById<TextView>(R.id.tv_desc).run {
                  text = data.videos_num
              }

              // "#.0" gives one decimal place with no forced leading zero, so 8.56 becomes "8.6"
              // and 0.5 becomes ".5".
              val decimalFormat = DecimalFormat("#.0")
              val f: Float
              // A zero score_num skips the division and shows the no-rating text with an empty
              // bar.
              if(data.score_num != 0){
                  // score_num over total_score, as the home cards read them. The result is on a
                  // 10-point scale.
                  f = data.score_num/data.total_score
                  val format = decimalFormat.format(f)
                  // The bar gets half the 10-point value, so 8.0 fills 4 stars.
                  requireView().findViewById<RatingBar>(R.id.rating_bar_detail).setRating(f/2)
                  requireView().findViewById<TextView>(R.id.tv_rating_detail).text = format
              }else{
                  requireView().findViewById<RatingBar>(R.id.rating_bar_detail).setRating(0f)
                  requireView().findViewById<TextView>(R.id.tv_rating_detail).text = "暂无评分"
              }

              // A recommendation of exactly 0 is treated as having no rating rather than a score
              // of zero.
              if(data.recommendation != 0f){
                  requireView().findViewById<TextView>(R.id.tv_rating_juju).text = decimalFormat.format(data.recommendation)
              }else{
                  requireView().findViewById<TextView>(R.id.tv_rating_juju).text = "暂无评分"
                }

              // Three independent requests; their answers come back in getRecommendsResult,
              // getSelectCommentResult and getRelatedResult in no fixed order.
              mPresenter.getRecommends(data.id)
              mPresenter.getSelectComment(data.id)
              mPresenter.getRelated(data.id)

              // The creator row is only attached when the list has entries; with none it keeps
              // whatever it showed before.
              if(!data.actorables.isNullOrEmpty()){
                  mCreatorAdapter.itemList = data.actorables
                  requireView().findViewById<RecyclerView>(R.id.rv_creator).run {
                      adapter = mCreatorAdapter
                      layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
                  }
              }
              mRelatedAdapter.presenter = detailPresenter
              requireView().findViewById<RecyclerView>(R.id.rv_related).run {
                  adapter = mRelatedAdapter
                  layoutManager =LinearLayoutManager(requireContext())
              }

          }




    }

    /**
     * Called with pay page data, both for the first buy tap and again after each coupon change,
     * since the coupon listener re-requests into this same method. The dialog is created once and
     * reused, and each call refreshes its data and replaces its listeners.
     */
    override fun getPayPageResult(bean: PayPageData) {

        if (mAllBuyDialog == null){
            mAllBuyDialog = AllBuyDialog(requireContext(),R.style.recharge_pay_dialog)
        }
        mAllBuyDialog?.show()
        mAllBuyDialog?.setPayData(bean, object :OnCheckedChange{
            override fun onChange(checkId: Int) {
                // Remembered so the buy button and any later getPayPageData use the coupon last
                // chosen.
                user_coupon_id = checkId
                mPresenter.getPayPageData(mData!!.id,checkId,"all")
            }
        })
        mAllBuyDialog?.setOnBuyClick(object : OneClickListener(){
            override fun onSingleClick(v: View?) {
                mAllBuyDialog?.dismiss()
                // The checked radio picks the route: Alipay, WeChat, or otherwise the exchange
                // screen. Both payment calls pass an empty videoId and buy type "all".
                if(mAllBuyDialog != null && mAllBuyDialog!!.checkedId == R.id.radio_zhifubao){
                    alipayUnit("","all",user_coupon_id)
                }else if(mAllBuyDialog != null && mAllBuyDialog!!.checkedId == R.id.radio_wechat){
                    wechatpayUnit("","all",user_coupon_id)
                }else{
                    startActivity(Intent(requireContext(), ExchangeActivity::class.java))
                }
            }

        })
    }

    /**
     * Each result replaces the whole list and redraws it.
     */
    override fun getRecommendsResult(bean: RecommendsBean) {
        mDetailHotAdapter.itemList = bean.data
        mDetailHotAdapter.notifyDataSetChanged()
    }

    override fun getRelatedResult(bean: RelatedBean) {
        mRelatedAdapter.itemList = bean
        mRelatedAdapter.notifyDataSetChanged()
    }

    override fun getSelectCommentResult(bean: CommentListBean) {
        mDetailCommentsAdapter.itemList = bean.data
        mDetailCommentsAdapter.notifyDataSetChanged()
    }

    /**
     * Answers the reservation toggle: "create" marks it reserved and "cancel" clears it, with
     * mData.reminder updated so a later setData draws the same state; any other status changes
     * nothing.
     */
    override fun toggleResult(bean: ToggleBean) {
        when(bean.status){
            //预约
            "create" ->{

                mData?.reminder = 1
                requireView().findViewById<TextView>(R.id.tv_buy).run {
                    text = "已预约"
                }
                requireView().findViewById<CardView>(R.id.card_buy).run {
                    setCardBackgroundColor(requireContext().resources.getColor(R.color.color_aa))
                }
                requireView().findViewById<TextView>(R.id.tv_buy).run {
                    setTextColor(requireContext().resources.getColor(R.color.color_ee))
                }

            }
            //取消预约
            "cancel" ->{
                mData?.reminder = 0
                requireView().findViewById<TextView>(R.id.tv_buy).run {
                    text = "预约"
                }
                requireView().findViewById<CardView>(R.id.card_buy).run {
                    setCardBackgroundColor(requireContext().resources.getColor(R.color.color_4c))
                }
                requireView().findViewById<TextView>(R.id.tv_buy).run {
                    setTextColor(requireContext().resources.getColor(R.color.color_white))
                }
            }
        }
    }

    /**
     * A successful share unlock reloads the programme through the shared presenter so the page
     * reflects the new state.
     */
    override fun shareUnlockResult(bean: BuyBean) {
        detailPresenter.getProgramDetail(mData!!.id,"")
    }

    override fun showToast(content: String) {
        ToastUtil.showShort(requireContext(),content)
    }



    /**
     * One listener serves the buy card, download and share views, told apart by view id.
     */
    private val mOnClickListener: OneClickListener = object : OneClickListener() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.card_buy -> {
                    // Purchase mode goes through the login check in getPayPageData; reservation
                    // mode toggles directly with no login check here.
                    when(mData!!.subscribe){
                        //购买
                        0 ->{
                            getPayPageData()
                        }
                        //预约
                        1 ->{
                            mPresenter.toggle(mData!!.id)
                        }
                    }
                }

                R.id.iv_download -> {
                    // checkToken shows the login prompt and returns false when not logged in, so
                    // the action is simply skipped.
                    if(checkToken()){
                        detailPresenter.download()
                    }
                }

                R.id.iv_share -> {
                    if(checkToken()){
                        // The stored user id goes into the shared link so the share can be traced
                        // to the sender.
                        val userId = SpUtil.getInstance().getInt("userId")
                        val mShareDialog =
                            ShareDialog(requireContext(), R.style.recharge_pay_dialog)
                        mShareDialog.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                mShareDialog.dismiss()
                                when (v.id) {
                                    //海报
                                    R.id.ll_create_poster -> {
                                        val intent = Intent(requireContext(), PosterShareActivity::class.java)
                                        // PosterShareActivity receives the poster and ac_id,
                                        // either of which may be null if mData is.
                                        intent.putExtra("poster", mData?.poster)
                                        intent.putExtra("ac_id", mData?.ac_id)
                                        startActivity(intent)
                                    }
                                    //小程序
                                    R.id.ll_mini_session -> {
                                        // Shares a web page link built from the user id and
                                        // programme id with the programme's share title, image and
                                        // text.
                                        ShareUtil.shareH5(
                                            requireContext(), "https://www.shortvideo.example/h5/detailPlay?ticket_id=null&from_user_id=" + userId + "&programId="+ mData?.id,
                                            mData!!.share_title, mData!!.share_img, mData!!.share_content, 0
                                        )
                                    }
                                    //朋友圈
                                    R.id.ll_poster_timeline -> {

                                        // The poster is fetched as a bitmap and shared only once
                                        // Glide delivers it; if loading fails nothing is shared
                                        // and no message is shown.
                                        Glide.with(requireContext())
                                            .asBitmap()
                                            .load(mData?.poster)
                                            .into(object : SimpleTarget<Bitmap>() {
                                                override fun onResourceReady(
                                                    resource: Bitmap,
                                                    transition: Transition<in Bitmap>?
                                                ) {
                                                    ShareUtil.shareImage(requireContext(), resource, 1)
                                                }

                                            })
                                    }
                                    else -> {

                                    }
                                }
                            }
                        })

                        mShareDialog.show()
                    }

                }
            }

        }

    }

    /**
     * Created on the first pay page result and kept for the fragment's life.
     */
    private var mAllBuyDialog: AllBuyDialog? = null

    /**
     * Starts at 0 and holds the coupon id last picked in the buy dialog.
     */
    private var user_coupon_id = 0
    /**
     * Requires login, then refuses with a toast if already bought; otherwise requests pay page
     * data, whose answer opens the dialog in getPayPageResult.
     */
    fun getPayPageData(){
        if(checkToken()){
            if(mData!!.is_buy){
                showToast("您已购买该剧集")
            }else{
                mPresenter.getPayPageData(mData!!.id,user_coupon_id,"all")
            }
        }
    }

    /**
     * Returns true when a non-empty token is stored. Otherwise it shows a login hint dialog, whose
     * close button dismisses it and whose login card opens LoginActivity, and returns false at
     * once without waiting for the user.
     */
    fun checkToken():Boolean{
        var token = SpUtil.getInstance().getString("token")
        if(token.isNullOrEmpty()){
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_login_hint, null, false)
            val closeView = view.findViewById<FrameLayout>(R.id.fl_close)
            val cardLogin = view.findViewById<CardView>(R.id.card_login)
            val mDialog = MaterialDialog.Builder(requireContext()).customView(view, false).show()
            closeView.setOnClickListener {
                mDialog.dismiss()
            }
            cardLogin.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mDialog.dismiss()
                    val intent = Intent(requireContext(), LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    requireContext().startActivity(intent)
                }

            })


            return false
        }
        return true
    }

    /**
     * The message code shared by the Alipay worker thread and mHandler.
     */
    private val SDK_PAY_FLAG = 1


    /**
     * Asks the server for an Alipay order string for the whole programme and hands it to the
     * Alipay SDK; a null body becomes the text "null" through the string template.
     */
    fun alipayUnit(videoId : String,buy_type: String,user_coupon_id:Int?) {
        val service = Net.getService()
        service.alipayUnit(videoId,mData!!.id,"app",buy_type,user_coupon_id)
            .enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    var orderInfo = "${response.body()}"
                    // payV2 blocks until the user finishes in the Alipay flow, so it runs on its
                    // own thread, and the result is posted to mHandler to be handled on that
                    // handler's thread.
                    Thread(Runnable {
                        val result= PayTask(requireActivity()).payV2(orderInfo,true)
                        Log.i("msp", result.toString())
                        val msg = Message()
                        msg.what = SDK_PAY_FLAG
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }).start()
                }

                override fun onFailure(call: Call<String>, t: Throwable) {

                }
            })
    }

    private fun aliPay(ticketIds: String) {
        val service = Net.getService()
        service.alibuy(mData!!.id, "app", "other", ticketIds)
            .enqueue(object : Callback<String>{
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    var orderInfo = "${response.body()}"
                    Thread(Runnable {
                        val result= PayTask(requireActivity()).payV2(orderInfo,true)
                        Log.i("msp", result.toString())
                        val msg = Message()
                        msg.what = SDK_PAY_FLAG
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }).start()
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                }

            })
    }

    /**
     * Fetches WeChat pay parameters and sends a PayReq to WeChat; the sendReq result is only
     * logged, and the payment outcome arrives later as a BaseResp in onGetMessage.
     */
    fun wechatpayUnit(videoId: String,buy_type: String,user_coupon_id:Int){
        ioMain(NetWork.service.wechatpayUnit(videoId,mData!!.id,"app",buy_type,user_coupon_id))
            .subscribe(Consumer {
                // The app id is stored globally before the empty check, so it is overwritten even
                // when no request is sent.
                NewVideoApp.appId = it.appid
                val api = WXAPIFactory.createWXAPI(requireContext(), null)
                if (!TextUtils.isEmpty(it.appid)) {
                    api.registerApp(it.appid)
                    val request = PayReq().apply {
                        appId = it.appid
                        partnerId = it.partnerid
                        prepayId = it.prepayid
                        packageValue = it.`package`
                        nonceStr = it.noncestr
                        timeStamp = it.timestamp
                        sign = it.sign
                    }
                    val result = api.sendReq(request)
                    LogUtil.d("payWechat: result:$result")
                }
            },
            Consumer {
                // Any error from the request is shown as a toast with its message.
                showToast("${it.message}")
            }
            )
    }

    /**
     * Built with the no-argument Handler, so it is bound to the looper of the thread constructing
     * the fragment; it turns Alipay results into toasts and a reload.
     */
    @SuppressLint("HandlerLeak")
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the map returned by payV2; PayResult reads the status and result
                    // text from it.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付完成")
                        // The shared presenter's isPaySuccess flag is set before it is asked to
                        // reload the programme.
                        detailPresenter.isPaySuccess = true
                        detailPresenter.getProgramDetail(mData!!.id,"")

                    } else {
                        showToast("支付失败")
                    }
                }
            }
        }
    }

    private fun payWechat(ticketIds: String) {
        ioMain(NetWork.service.wechatBuy(mData!!.id, "app", "other", ticketIds))
            .subscribe(Consumer {
                NewVideoApp.appId = it.appid
                val api = WXAPIFactory.createWXAPI(requireContext(), null)
                if (!TextUtils.isEmpty(it.appid)) {
                    api.registerApp(it.appid)
                    val request = PayReq().apply {
                        appId = it.appid
                        partnerId = it.partnerid
                        prepayId = it.prepayid
                        packageValue = it.`package`
                        nonceStr = it.noncestr
                        timeStamp = it.timestamp
                        sign = it.sign
                    }
                    val result = api.sendReq(request)
                    LogUtil.d("payWechat: result:$result")
                }
            },
                Consumer {
                    showToast("${it.message}")
                }
            )
    }

    /**
     * Receives any BaseResp posted to the default EventBus while this fragment is registered,
     * delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(baseResp: BaseResp) {
        when (baseResp.type) {
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                //微信分享
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // A successful share only triggers an unlock request when the programme has
                    // has_share_donate set and an ac_id; the answer arrives in shareUnlockResult.
                    if (mData?.has_share_donate!! && mData?.ac_id != null) {
                        mPresenter.shareUnlock(mData?.ac_id)
                    }
                } else {
                    showToast("分享失败")
                }
            }
            5 -> {
                //微信支付  errCode == 0 为支付成功
                if (baseResp.errCode == 0) {
                    detailPresenter.getProgramDetail(mData!!.id,"")
                } else {
                    showToast("支付失败")
                }
            }
        }
    }

    private fun getHtmlData(bodyHTML: String): String {
        val head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
        return head + bodyHTML + "</body></html>"
    }

    /**
     * Paired with the once-per-fragment register in initView, so BaseResp events stop arriving
     * only when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
