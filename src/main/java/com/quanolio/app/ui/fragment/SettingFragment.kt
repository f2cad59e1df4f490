/*
 * Runs the account and settings screen: it checks for a stored token, switches between the login
 * and logout cards, and asks SettingPresenter for the profile, the server version and logout.
 * Results come back through the SettingContract.SettingView callbacks, which fill the views, write
 * profile fields to SpUtil and keep mUserBean. mUserBean is the state the screen shares: while it
 * is null, the user row and the play/download row open LoginActivity instead of their own screens.
 * getData sets it and a successful logout clears it. Every step reads views through requireView,
 * so none of it may run before the fragment's view exists or after it is destroyed.
 */
package com.quanolio.app.ui.fragment

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.isNewerVersionThan
import com.quanolio.app.base.BaseFragment
import com.quanolio.app.bean.AddImageBean
import com.quanolio.app.bean.LogoutBean
import com.quanolio.app.bean.UserBean
import com.quanolio.app.bean.VersionBean
import com.quanolio.app.contract.SettingContract
import com.quanolio.app.presenter.SettingPresenter
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.mvp.view.mine.AgreementActivity
import com.quanolio.app.mvp.view.mine.BillActivity
import com.quanolio.app.ui.activity.setting.CheckoutActivity
import com.quanolio.app.mvp.view.mine.ConnectUsActivity as ContactUsActivity
import com.quanolio.app.ui.activity.setting.ExchangeActivity
import com.quanolio.app.ui.activity.setting.PlayAndDownActivity
import com.quanolio.app.ui.activity.setting.SettingActivity
import com.quanolio.app.ui.activity.setting.TicketActivity
import com.quanolio.app.ui.activity.setting.TopUpActivity
import com.quanolio.app.utils.DownPackageManager
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.OneClickListener
import com.quanolio.app.widget.dialog.VersionDialog
import com.welvanex.jupai.net.NetWork
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import de.hdodenhof.circleimageview.CircleImageView

class SettingFragment : BaseFragment<SettingPresenter>(), SettingContract.SettingView {
    
    /**
     * Latest profile from getData. It is null before the first load and after logout, and the
     * click handlers use that null to decide whether to send the user to login.
     */
    private var mUserBean: UserBean?=null

    /**
     * When the fragment becomes visible again after being hidden, the token is rechecked with
     * openLogin true. A user without a token is therefore sent to LoginActivity each time the
     * fragment is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            checkToken(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // openLogin is false here, so a missing token only updates the cards, and a return from
        // LoginActivity does not reopen it.
        checkToken(false)
    }

    /**
     * Returns whether a token exists. With no token it swaps the cards, marks NetWork as needing
     * login, and opens LoginActivity only when openLogin is true. With a token it reloads the
     * profile through the presenter.
     */
    private fun checkToken(openLogin: Boolean): Boolean {
        val token = mPresenter.getToken()
        // A null token and an empty token are both treated as logged out.
        if (token.isNullOrEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.login_card).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.logout_card).visibility = View.GONE
            // The label gets the same text that getLogoutResult writes after logout. getData
            // replaces it once a profile loads.
            requireView().findViewById<TextView>(R.id.tv_logout).text="\u767b\u5f55"
            NetWork.isLogin = true
            if (openLogin){
                val intent = Intent(requireContext(), LoginActivity::class.java)
                // The flag is set so that starting the activity does not depend on the context
                // being an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                requireContext().startActivity(intent)
            }
            return false
        } else {
            requireView().findViewById<FrameLayout>(R.id.login_card).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.logout_card).visibility = View.VISIBLE
            // The profile arrives later through getData. Until then, mUserBean keeps whatever
            // value it held before.
            mPresenter.requestNetwork()
            return true
        }
    }
    
    override fun getLayoutId(): Int {
        return R.layout.fragment_setting
    }

    override fun initPresenter() {
        mPresenter = SettingPresenter()
    }
    
    override fun initView() {
        // The font is loaded from assets on every initView call and applied only to the coin
        // amount.
        val typeFace = Typeface.createFromAsset(requireContext().assets, "fonts/DIN-Medium.otf")
        requireView().findViewById<TextView>(R.id.tv_coin).typeface = typeFace
        // All rows share one listener, which dispatches by view id in onSingleClick.
        requireView().findViewById<FrameLayout>(R.id.play_down_fl).setOnClickListener(mClickListener)
        requireView().findViewById<FrameLayout>(R.id.contact_us_fl).setOnClickListener(mClickListener)
        requireView().findViewById<FrameLayout>(R.id.logout_card).setOnClickListener(mClickListener)
        requireView().findViewById<FrameLayout>(R.id.login_card).setOnClickListener(mClickListener)
        requireView().findViewById<FrameLayout>(R.id.fl_help).setOnClickListener(mClickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_user).setOnClickListener(mClickListener)
        requireView().findViewById<FrameLayout>(R.id.fl_check_update).setOnClickListener(mClickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_top_up).setOnClickListener(mClickListener)
        requireView().findViewById<FrameLayout>(R.id.bill_fl).setOnClickListener(mClickListener)
        requireView().findViewById<FrameLayout>(R.id.agreement_fl).setOnClickListener(mClickListener)
        requireView().findViewById<FrameLayout>(R.id.privacy_fl).setOnClickListener(mClickListener)
        requireView().findViewById<FrameLayout>(R.id.ticket_fl).setOnClickListener(mClickListener)
        requireView().findViewById<FrameLayout>(R.id.exchange_fl).setOnClickListener(mClickListener)
        requireView().findViewById<FrameLayout>(R.id.version_fl).setOnClickListener(mClickListener)
        requireView().findViewById<FrameLayout>(R.id.pay_fl).setOnClickListener(mClickListener)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(object : OnRefreshListener {
                // The spinner is closed after a fixed 500 ms delay, independent of when the
                // profile request finishes.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .finishRefresh(500)
                    mPresenter.requestNetwork()
                }
            })
        // versionName is shown as is. The update check in getVersionResult compares the server's
        // version with it.
        val pi =
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        requireView().findViewById<TextView>(R.id.tv_version).text = pi.versionName
        // The first display runs checkToken(true), so a user without a token lands on login.
        // onResume also calls checkToken, which means the profile can be requested twice when the
        // screen first appears.
        checkToken(true)
    }

    /**
     * This is a property initializer, so it runs during construction and already holds the
     * listener by the time initView attaches it.
     */
    private val mClickListener:OneClickListener=
    object : OneClickListener() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.play_down_fl -> {
                    // A null mUserBean means no profile has loaded yet. Even with a token present,
                    // the tap goes to LoginActivity until getData has run.
                    if (mUserBean==null){
                        requireContext().startActivity(
                            Intent(
                                requireContext(),
                                LoginActivity::class.java
                            )
                        )
                    }else {
                        val intent =
                            Intent(requireContext(), PlayAndDownActivity::class.java)
                        // The extras pass the same three profile values that getData also saves to
                        // SpUtil.
                        intent.putExtra("allow_gms_display",mUserBean?.allow_gms_display)
                        intent.putExtra("allow_gms_download",mUserBean?.allow_gms_download)
                        intent.putExtra("clarity",mUserBean?.clarity)
                        requireContext().startActivity(intent)
                    }
                }

                R.id.contact_us_fl->{
                    val intent = Intent(requireContext(), ContactUsActivity::class.java)
                    requireContext().startActivity(intent)
                }

                R.id.login_card -> {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            LoginActivity::class.java
                        )
                    )
                }

                R.id.ticket_fl -> {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            TicketActivity::class.java
                        )
                    )
                }

                R.id.logout_card -> {
                    // The outcome is handled in getLogoutResult, which clears the token only on a
                    // success code.
                    mPresenter.logout()
                }
                R.id.exchange_fl -> {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            ExchangeActivity::class.java
                        )
                    )
                }
                R.id.pay_fl -> {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            CheckoutActivity::class.java
                        )
                    )
                }

                R.id.ll_top_up -> {

                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            TopUpActivity::class.java
                        )
                    )
                }

                R.id.ll_user -> {
                    if (mUserBean == null) {
                        requireContext().startActivity(
                            Intent(
                                requireContext(),
                                LoginActivity::class.java
                            )
                        )
                    } else {
                        val  intent =
                            Intent(requireContext(), SettingActivity::class.java)
                        // Avatar and name come from the last getData. After getImageResult they
                        // can be older than what is shown on screen.
                        intent.putExtra("avatar",mUserBean?.avatar)
                        intent.putExtra("name",mUserBean?.name)
                        requireContext().startActivity(intent)
                    }
                }

                R.id.version_fl -> {
                    // The answer is handled in getVersionResult, which either offers the update
                    // dialog or shows a toast.
                    mPresenter.getVersion()
                }

                R.id.bill_fl -> {
                    requireContext().startActivity(Intent(requireContext(), BillActivity::class.java))
                }

                R.id.agreement_fl -> {
                    val intent = Intent(requireContext(), AgreementActivity::class.java)
                    // The same AgreementActivity serves both rows. type 2 is used for the
                    // agreement row and 1 for the privacy row.
                    intent.putExtra("type", 2)
                    requireContext().startActivity(intent)
                }

                R.id.privacy_fl -> {
                    val intent = Intent(requireContext(), AgreementActivity::class.java)
                    intent.putExtra("type", 1)
                    requireContext().startActivity(intent)
                }

                // Features not available yet: show an info dialog
                R.id.fl_help, R.id.fl_check_update -> {
                    // The layout is inflated with no parent, so the dialog's custom view gets no
                    // parent layout params. The close control is hidden and both texts are
                    // replaced.
                    val inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_timer_close, null, false)
                    val closeFl = inflate.findViewById<FrameLayout>(R.id.fl_close)
                    val cardView = inflate.findViewById<CardView>(R.id.card_view)
                    val tvContent = inflate.findViewById<TextView>(R.id.tv_content)
                    val tvCardView = inflate.findViewById<TextView>(R.id.tv_card)
                    closeFl.visibility=View.GONE
                    tvContent.text="\u8be5\u529f\u80fd\u6682\u672a\u5f00\u653e"
                    tvCardView.text="\u786e\u5b9a"
                    // Touches outside the dialog do not dismiss it. The card's click listener
                    // below dismisses the dialog instance returned by show.
                    val show = MaterialDialog.Builder(requireContext())
                        .customView(inflate, false)
                        .canceledOnTouchOutside(false)
                        .show()
                    cardView.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(p0: View?) {
                            show.dismiss()
                        }

                    })
                }

            }
        }
    }
    
    /**
     * Stores the profile, persists the id, mobile and the three play settings to SpUtil, and fills
     * the name, coin and avatar. The avatar uses head_default as a placeholder while Glide loads
     * it.
     */
    override fun getData(it: UserBean) {
        mUserBean=it
        SpUtil.getInstance().editInt("userId", it.id)
        SpUtil.getInstance().editString("mobile", it.mobile)
        SpUtil.getInstance().editBoolean("allow_gms_display",it.allow_gms_display)
        SpUtil.getInstance().editBoolean("allow_gms_download",it.allow_gms_download)
        SpUtil.getInstance().editString("clarity",it.clarity)
        requireView().findViewById<TextView>(R.id.tv_user_name).text = it.name
        requireView().findViewById<TextView>(R.id.tv_coin).text = it.coin
        Glide.with(requireContext()).load(it.avatar).placeholder(R.drawable.head_default)
            .into(requireView().findViewById<CircleImageView>(R.id.iv_user))
        // This text marks the card as the logout action. checkToken and getLogoutResult set the
        // other label.
        requireView().findViewById<TextView>(R.id.tv_logout).text="\u9000\u51fa\u767b\u5f55"

    }

    /**
     * Only the avatar view is updated here. mUserBean.avatar keeps the old value, so
     * SettingActivity still receives that value until the next getData.
     */
    override fun getImageResult(bean: AddImageBean) {
        Glide.with(requireContext()).load(bean.path).placeholder(R.drawable.head_default)
            .into(requireView().findViewById<CircleImageView>(R.id.iv_user))
    }

    override fun showToast(content: String) {
        ToastUtil.showShort(requireContext(), content)
    }

    override fun getLogoutResult(it: LogoutBean) {
        // Only code 1009 counts as success here. Any other code leaves the token, views and
        // mUserBean unchanged and shows the failure toast.
        if (it.code==1009) {
            ToastUtil.showShort(requireContext(),"\u60a8\u5df2\u9000\u51fa\u767b\u5f55")
            // Clearing both tokens makes the next checkToken call see no token and show the login
            // card. NetWork.isLogin is not changed here.
            SpUtil.getInstance().editToken(null)
            SpUtil.getInstance().editString("refresh_token",null)
            requireView().findViewById<TextView>(R.id.tv_user_name).text= ""
            requireView().findViewById<FrameLayout>(R.id.login_card).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.logout_card).visibility = View.GONE
            // The avatar is reset by loading the default drawable directly, replacing any image
            // Glide loaded earlier.
            Glide.with(requireContext()).load(R.drawable.head_default).into(requireView().findViewById<CircleImageView>(R.id.iv_user))
            requireView().findViewById<TextView>(R.id.tv_logout).text="\u767b\u5f55"
            // With mUserBean null, the user row and the play/download row go back to opening
            // LoginActivity.
            mUserBean=null
        }else{
            ToastUtil.showShort(requireContext(),"\u9000\u51fa\u767b\u5f55\u5931\u8d25")
        }
    }

    override fun getVersionResult(bean: VersionBean) {
        // Package info is read again on each result. The listener below captures it to supply the
        // package name for the download.
        val packageInfo: PackageInfo = requireContext().packageManager.getPackageInfo(
            requireContext().packageName, 0
        )
        // Server version "x.y.z" is compared with versionName part by part, as numbers
        if (bean.version.isNewerVersionThan(packageInfo.versionName)) {
            // The dialog is only shown when the server version is strictly above the installed
            // one. Equal or lower falls through to the toast.
            val updateView =VersionDialog(requireContext(),R.style.recharge_pay_dialog)
            updateView.show()
            updateView.setVersion(bean.version)
            updateView.setOnConfirmListener(object :OneClickListener(){
                override fun onSingleClick(v: View?) {
                    // The confirm listener starts the download and passes this app's own package
                    // name along with the APK location.
                    DownPackageManager.downLodeApk(
                        requireContext(),
                        "https://downloads.example/releases/app-release.apk",
                        packageInfo.packageName
                    )
                }

            })

        } else {
            // Reached when the server version is equal to or older than the installed one.
            showToast("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c")
        }
    }
}
