/*
 * Runs the top-up screen. Charge units load through the presenter into a three-column grid, and a
 * dialog lets the user pick Alipay or WeChat for the selected unit. Three panels are switched as
 * one state: ll_top_up and ll_bottom are shown while choosing, and ll_pay_result is shown after
 * paying. For Alipay, a raw order string is fetched and PayTask runs on a worker thread, which
 * posts its result to mHandler on the main thread. For WeChat, the order fields go to IWXAPI, and
 * the final outcome arrives as a BaseResp over EventBus, so registering in initView and
 * unregistering in onDestroy must stay paired.
 */
package com.quanolio.app.ui.activity.setting

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.alipay.sdk.app.PayTask
import com.quanolio.app.NewVideoApp
import com.quanolio.app.R
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.bean.BalanceBean
import com.quanolio.app.bean.ChargeUnitsBean
import com.quanolio.app.contract.mine.TopUpContract
import com.quanolio.app.ioMain
import com.quanolio.app.presenter.mine.TopUpPresenter
import com.quanolio.app.ui.adapter.TopUpAdapter
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.PayResult
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.OneClickListener
import com.quanolio.app.widget.dialog.AllBuyDialog
import com.welvanex.jupai.net.ApiService
import com.welvanex.jupai.net.NetWork
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_top_up.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class TopUpActivity : BaseActivity<TopUpPresenter>(), TopUpContract.TopUpView {

    /**
     * Rebuilt on every card_top_up click. checkPayWay reads its checkedId, and a null dialog leads
     * to the WeChat branch.
     */
    var mAllBuyDialog: AllBuyDialog? = null

    override fun initPresenter() {
        mPresenter = TopUpPresenter()
    }

    /**
     * checkPayWay reads both itemList and index from this adapter to decide what is being paid
     * for.
     */
    private val mTopUpAdapter by lazy { TopUpAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_top_up
    }

    override fun initView() {
        // Needed so that onGetMessage receives the BaseResp posted after a WeChat payment.
        EventBus.getDefault().register(this)
        bar_title.text = "充值中心"
        tv_right.text = "充值记录"
        ll_top_up.visibility = View.VISIBLE
        ll_bottom.visibility = View.VISIBLE
        // Starting state is choosing a unit. The back button, card_continue, mHandler and
        // onGetMessage flip these same three views.
        ll_pay_result.visibility = View.GONE
        rv_top_up.adapter = mTopUpAdapter
        val gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        rv_top_up.layoutManager = gridLayoutManager
        // The list arrives asynchronously in getChargeUnitsResult.
        mPresenter.getChargeUnits()

        back_btn.setOnClickListener {
            // While the result panel is up, back only returns to choosing. The activity is left
            // only from the choosing state.
            if (ll_pay_result.visibility == View.VISIBLE) {
                ll_top_up.visibility = View.VISIBLE
                ll_bottom.visibility = View.VISIBLE
                ll_pay_result.visibility = View.GONE
            } else
                onBackPressed()
        }
        tv_right.setOnClickListener {
            startActivity(Intent(this@TopUpActivity, TopUpRecordActivity::class.java))
        }
        tv_user_agree.setOnClickListener {
            MaterialDialog.Builder(this)
                .content(R.string.user_agree)
                .positiveText("知道了")
                .positiveColor(resources.getColor(R.color.color_4c))
                .show()
        }

        card_back.setOnClickListener {
            onBackPressed()
        }
        card_continue.setOnClickListener {
            ll_top_up.visibility = View.VISIBLE
            ll_bottom.visibility = View.VISIBLE
            ll_pay_result.visibility = View.GONE
        }

        // Each click replaces the previous dialog reference with a new dialog.
        card_top_up.setOnClickListener {
            //先选择支付方式 然后支付
            mAllBuyDialog = AllBuyDialog(this, R.style.recharge_pay_dialog)
            mAllBuyDialog?.setOnBuyClick(object : OneClickListener() {
                override fun onSingleClick(v: View?) {
                    // 判断支付方式
                    checkPayWay()
                }
            })
            mAllBuyDialog?.show()
        }

    }

    fun checkPayWay(){
        // Uses the adapter's current index to pick the charge unit. Before getChargeUnitsResult
        // has filled the list (or when its request failed) there is nothing to pay for.
        val data= mTopUpAdapter.itemList.getOrNull(mTopUpAdapter.index) ?: return
        // Any selection other than radio_zhifubao, including no selection, goes to WeChat.
        if (mAllBuyDialog != null && mAllBuyDialog!!.checkedId == R.id.radio_zhifubao) {
            //支付宝支付
            aliPay(data.money)
        } else {
            payWechat(data.money)
        }

        // Both payment calls are asynchronous, so the dialog closes once payment has started, not
        // when it ends.
        mAllBuyDialog?.dismiss() // 关闭
    }

    override fun getChargeUnitsResult(bean: ChargeUnitsBean) {
        // The whole list is replaced, and the grid is redrawn from scratch.
        mTopUpAdapter.itemList = bean.data
        mTopUpAdapter.notifyDataSetChanged()
    }

    override fun getBalanceResult(bean: BalanceBean) {
        tv_balance.text = bean.coin_amount
    }

    //支付宝支付
    private val SDK_PAY_FLAG = 1

    private fun aliPay(money:Int) {
        val retrofit = Retrofit.Builder()
            .client(NetWork.okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(NetWork.base_url)
            .build()
        // A separate Retrofit with the scalars converter is built for each call so the response
        // body comes back as the plain order string. A failed request does nothing, and no panel
        // changes.
        val service by lazy { retrofit.create(ApiService::class.java) }
        service.aliPay(money).enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<String>,
                response: Response<String>
            ) {
                val orderInfo = "${response.body()}"
                // payV2 blocks until the user finishes, so it runs on its own thread. Views are
                // only touched later in mHandler.
                val payRunnable = Runnable {
                    // 构造PayTask 对象
                    val alipay = PayTask(this@TopUpActivity)
                    // 调用支付接口，获取支付结果
                    val result = alipay.payV2(orderInfo, true)
                    Log.i("msp", result.toString())

                    // what is set to SDK_PAY_FLAG because handleMessage ignores any other value.
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }

//开线程
                val payThread = Thread(payRunnable)
                payThread.start()
            }
        })


    }

    /**
     * Created during activity construction on the main thread, so it handles messages on the main
     * looper and may update views.
     */
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // payV2 returns a map of strings, which PayResult wraps to expose
                    // resultStatus.
                    val result = msg.obj as Map<String?, String?>
                    val payResult = PayResult(result)

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    ll_top_up.visibility = View.GONE
                    ll_bottom.visibility = View.GONE
                    ll_pay_result.visibility = View.VISIBLE
                    // Only status "9000" counts as completed and reloads the charge units. Every
                    // other status shows the failure text.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        tv_pay_result.text = "支付完成"
                        mPresenter.getChargeUnits()
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        tv_pay_result.text = "支付失败"
                    }
                }
            }
        }
    }

  //微信支付
  private  fun payWechat(money:Int){
      ioMain(NetWork.service.wechatPay(money))
          .subscribe(Consumer {
              // The order's appid is stored app-wide before the request is sent.
              NewVideoApp.appId = it.appid

              val msgApi: IWXAPI = WXAPIFactory.createWXAPI(this, null)

              //将应用的appid注册到微信
              if (!TextUtils.isEmpty(it.appid)) {
                  msgApi.registerApp(it.appid)

                  val request = PayReq()

                  request.appId = it.appid
                  request.partnerId = it.partnerid
                  request.prepayId = it.prepayid
                  request.packageValue = it.`package`
                  request.nonceStr = it.noncestr
                  request.timeStamp = it.timestamp
                  request.sign = it.sign
                  // sendReq only reports whether the request was handed to WeChat. The text set
                  // below sits on the still-hidden panel until onGetMessage shows it with the real
                  // outcome.
                  val result: Boolean = msgApi.sendReq(request)
                  if (result) {
                      tv_pay_result.text = "支付完成"
                  } else {
                      tv_pay_result.text = "支付失败"
                  }
                  LogUtil.d("payWechat: result:$result")

              }
          }, Consumer { throwable ->
              showToast(throwable.message.toString())
          })
    }

    override fun showToast(content: String) {
        ToastUtil.showShort(this,content)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(baseResp: BaseResp) {
        ll_top_up.visibility = View.GONE
        ll_bottom.visibility = View.GONE
        ll_pay_result.visibility = View.VISIBLE
        if (baseResp.errCode == -1) {
            tv_pay_result.text = "支付失败"
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            tv_pay_result.text = "支付完成"
            mPresenter.getChargeUnits()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in initView so that EventBus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

}
