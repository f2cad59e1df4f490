/*
 * Hosts five bottom tabs whose fragments share one container; a tab's fragment is added on its
 * first selection, then shown while the others are hidden, with the tab's view id as its fragment
 * tag. At start it shows a one-time agreement dialog, requests storage and audio permissions, asks
 * the presenter for a version check, and installs a player URL-rewrite callback. That callback and
 * getStsInfoResult share hlsToken and mCountDownLatch: the callback blocks on the latch until the
 * presenter's result counts it down. onNewIntent stores a requested tab in mChooseId, which
 * onResume applies once, and two back presses within two seconds close the activity.
 */
package com.quanolio.app.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.aliyun.player.AliPlayerFactory
import com.aliyun.vodplayerview.listener.LockPortraitListener
import com.quanolio.app.R
import com.quanolio.app.isNewerVersionThan
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.bean.StsInfoBean
import com.quanolio.app.bean.VersionBean
import com.quanolio.app.contract.MainPageContract
import com.quanolio.app.presenter.MainPagePresenter
import com.quanolio.app.mvp.view.mine.AgreementActivity
import com.quanolio.app.ui.fragment.DiscoverFragment
import com.quanolio.app.ui.fragment.MainPageFragment
import com.quanolio.app.ui.fragment.MineFragment
import com.quanolio.app.ui.fragment.SettingFragment
import com.quanolio.app.utils.DownPackageManager
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.OneClickListener
import com.quanolio.app.widget.dialog.VersionDialog

import kotlinx.android.synthetic.main.activity_main_page.*

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class MainPageActivity : BaseActivity<MainPagePresenter>(), MainPageContract.MainPageView {

    /**
     * True from the first back press until mHandler's message 2000 ms later; a back press in that
     * window finishes the activity.
     */
    private var isExit = false
    /**
     * Made anew for each retry in the URL callback and counted down by getStsInfoResult; while it
     * is still null, the countDown there does nothing.
     */
    private var mCountDownLatch: CountDownLatch? = null
    /**
     * Tab id taken from the last intent's "chooseId" extra, with -1 meaning nothing is pending;
     * chooseFragment also reads it to pick MineFragment(1) for the record tab.
     */
    private var mChooseId = -1
    /**
     * Kept as a field so that the listener set in initView is on the same instance that
     * chooseFragment adds to the container.
     */
    private var mDiscoverFragment = DiscoverFragment()
    /**
     * chooseFragment walks these ids to show the chosen tag and hide the others.
     */
    private val tabIds = listOf(
        R.id.main_rb,
        R.id.tv_rb,
        R.id.discover_rb,
        R.id.record_rb,
        R.id.mine_rb,
    )
    /**
     * Written by getStsInfoResult and read by the URL callback after the latch opens; it starts
     * empty.
     */
    private var hlsToken = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_main_page
    }

    override fun initPresenter() {
        mPresenter = MainPagePresenter()
        // The token request starts as soon as the presenter exists.
        mPresenter.getToken()
    }

    override fun initView() {
        LogUtil.i("MainPageActivity initView")
        // The agreement dialog appears only while the stored "isFirstRun" flag is true, and that
        // flag defaults to true.
        isFirstRun()
        resetRadioButtonImage(R.drawable.main_rb_select, main_rb)
        resetRadioButtonImage(R.drawable.main_rb_select, tv_rb)
        resetRadioButtonImage(R.drawable.discover_rb_select, discover_rb)
        resetRadioButtonImage(R.drawable.record_rb_select, record_rb)
        resetRadioButtonImage(R.drawable.mine_rb_select, mine_rb)
        //禁止旋转屏幕
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requestPermission()
        // The home tab is chosen first, so a fragment is shown before any tap.
        chooseFragment(R.id.main_rb)
        main_rb.setOnClickListener {
            chooseFragment(R.id.main_rb)
        }
        tv_rb.setOnClickListener {
            chooseFragment(R.id.tv_rb)
        }
        discover_rb.setOnClickListener {
            chooseFragment(R.id.discover_rb)
        }
        record_rb.setOnClickListener {
            chooseFragment(R.id.record_rb)
        }
        mine_rb.setOnClickListener {
            chooseFragment(R.id.mine_rb)
        }
        // The answer arrives in getVersionResult, which may open the update dialog.
        mPresenter.getVersion()
        mDiscoverFragment.listener = object : LockPortraitListener {
            override fun onLockScreenMode(type: Int) {
                // Landscape hides the bottom tab bar and its divider. Any other type shows them
                // again.
                if (type == Configuration.ORIENTATION_LANDSCAPE) {
                    fl_bottom.visibility = View.GONE
                    view_bottom.visibility = View.GONE

                } else {
                    fl_bottom.visibility = View.VISIBLE
                    view_bottom.visibility = View.VISIBLE

                }
            }

        }
        // The string returned here replaces the url the player passes in; it is rewritten only
        // when the "isRetry" or "selectTrack" flag is set, otherwise it is returned unchanged.
        AliPlayerFactory.setConvertURLCallback { url: String, _: String? ->
            var playerUrl = url
            val isRetry = SpUtil.getInstance().getBoolean("isRetry")
            val isSelect = SpUtil.getInstance().getBoolean("selectTrack")
            if (isRetry) {
                // Wait until getStsInfoResult delivers a fresh token. The latch is made before the
                // request, so an early answer still opens it; a request that fails gives up after
                // 15 s, and the last token is used.
                mCountDownLatch = CountDownLatch(1)
                mPresenter.getStsInfo()
                mCountDownLatch?.await(15, TimeUnit.SECONDS)
                // The old query string is dropped: "a/b.m3u8?x=1" with the token "T" becomes
                // "a/b.m3u8?MtsHlsUriToken=T".
                playerUrl = url.split("?")[0] + "?MtsHlsUriToken=" + hlsToken
                // The flag is cleared so that only this one conversion waits for a new token.
                SpUtil.getInstance().editBoolean("isRetry", false)
            } else {
                // A track change reuses the stored token without a request, and the flag is
                // cleared so that only this conversion is rewritten.
                if (isSelect) {
                    val token = SpUtil.getInstance().getString("MtsHlsUriToken")
                    playerUrl = url.split("?")[0] + "?MtsHlsUriToken=" + token
                    SpUtil.getInstance().editBoolean("selectTrack", false)
                }
            }
            playerUrl
        }

    }

    override fun getStsInfoResult(bean: StsInfoBean) {
        // The token is stored before countDown, so the released callback reads the new value.
        hlsToken = bean.mtsHlsUriToken
        mCountDownLatch?.countDown()
    }

    override fun getVersionResult(bean: VersionBean) {
        val packageInfo: PackageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        // The server's version is compared with versionName part by part, as numbers, as the
        // settings tab's check does.
        if (bean.version.isNewerVersionThan(packageInfo.versionName)) {
            // The dialog appears only when the server version is newer.
            val versionDialog = VersionDialog(this, R.style.recharge_pay_dialog)
            versionDialog.show()
            versionDialog.setVersion(bean.version)
            versionDialog.setOnConfirmListener(object : OneClickListener() {
                override fun onSingleClick(v: View) {

                    // Confirming starts the APK download and passes this app's package name.
                    DownPackageManager.downLodeApk(
                        this@MainPageActivity,
                        "https://updates.example/app/app-release.apk",
                        packageInfo.packageName
                    )
                }
            })
        }
    }

    override fun showToast(content: String?) {
        ToastUtil.showShort(this, content)
    }


    /**
     * 申请权限
     */
    fun requestPermission() {
        val checkStorage = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val checkAudio =
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        // If either permission is missing, both are requested together with request code 0.
        if (checkStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                ),
                0
            )
        }
        if (checkAudio != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                ),
                0
            )
        }
    }

    private fun resetRadioButtonImage(drawableId: Int, radioButton: RadioButton) {
        // The bounds give a 70×70 box shifted down by 20 pixels; setCompoundDrawables uses these
        // bounds as they are instead of the intrinsic size.
        val drawable = resources.getDrawable(drawableId)
        drawable.setBounds(0, 20, 70, 90)
        radioButton.setCompoundDrawables(null, drawable, null, null)
    }

    /**
     * Tags are the tab ids as strings, so findFragmentByTag finds an earlier fragment and each
     * tab's fragment is added once. A fragment added in this transaction is not yet committed, so
     * the loop below cannot find it; it is neither shown nor hidden, and an added fragment is
     * visible by default.
     */
    private fun chooseFragment(checkedId: Int) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val targetFragment = supportFragmentManager.findFragmentByTag(checkedId.toString())
        if (targetFragment == null) {
            when (checkedId) {
                R.id.main_rb -> {
                    fragmentTransaction.add(
                        R.id.main_page_fl,
                        MainPageFragment(),
                        "$checkedId"
                    )
                }
                R.id.mine_rb -> {
                    fragmentTransaction.add(R.id.main_page_fl, SettingFragment(), "$checkedId")

                }
                R.id.discover_rb -> {
                    fragmentTransaction.add(R.id.main_page_fl, mDiscoverFragment, "$checkedId")
                }

                R.id.record_rb -> {
                    // When onResume opens the record tab for an intent request before the tab
                    // exists, the fragment gets argument 1 instead of 0, and the request is then
                    // cleared.
                    if (mChooseId == R.id.record_rb) {
                        fragmentTransaction.add(R.id.main_page_fl, MineFragment(1), "$checkedId")
                        mChooseId = -1
                    } else {
                        fragmentTransaction.add(R.id.main_page_fl, MineFragment(0), "$checkedId")
                    }

                }
            }
        }
        tabIds.forEach {
            val fragment = supportFragmentManager.findFragmentByTag(it.toString())
            if (it == checkedId) {
                if (fragment != null) {
                    fragmentTransaction.show(fragment)
                }
            } else {
                if (fragment != null) {
                    fragmentTransaction.hide(fragment)
                }
            }
        }
        // The commit runs asynchronously, and the new tag becomes findable only after it runs.
        fragmentTransaction.commit()
    }

    private fun isFirstRun() {
        val instance = SpUtil.getInstance()
        if (instance.getBoolean("isFirstRun", true)) {
            val view =
                LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null, false)
            val tvContent = view.findViewById<TextView>(R.id.tv_content)
            val cardNotAgree = view.findViewById<CardView>(R.id.card_not_agree)
            val cardAgree = view.findViewById<CardView>(R.id.card_agree)
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append(
                "    欢迎使用新时光APP，您可以使用新时光App购买视频、观看视频、发表评论等功能。为保护您的个人信息与账户安全，请在使用前仔细阅读" +
                        "《用户隐私政策》、《用户许可协议》条款，同意后开启我们的服务。\n" +
                        "    为方便您的查阅，可在登录APP后“个人中心—隐私政策/用户许可协议”中查看完完整版政策内容。"
            )

            // The offsets 68–76 and 77–85 index into the text appended above; the first range
            // opens AgreementActivity with type 1 and the second with type 2.
            stringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent = Intent(this@MainPageActivity, AgreementActivity::class.java)
                    intent.putExtra("type", 1)
                    startActivity(intent)
                }

            }, 68, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent = Intent(this@MainPageActivity, AgreementActivity::class.java)
                    intent.putExtra("type", 2)
                    startActivity(intent)
                }
            }, 77, 85, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvContent.text = stringBuilder
            // A single colour span covers both link ranges and the character between them.
            stringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#0000FF")),
                68,
                85,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod, the ClickableSpans would not receive taps.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.text = stringBuilder
            // A tap outside the dialog does not close it, so the two cards decide the outcome.
            val dialog = MaterialDialog.Builder(this).customView(view, false)
                .canceledOnTouchOutside(false).show()
            cardNotAgree.setOnClickListener {
                dialog.dismiss()
                // Declining saves nothing, so the dialog returns on the next launch.
                finish()
            }
            cardAgree.setOnClickListener {
                // The flag is saved only on agreement, which ends the dialog for later launches.
                instance.editBoolean("isFirstRun", false)
                dialog.dismiss()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // A tab requested through onNewIntent is applied here, because onResume follows
        // onNewIntent.
        // It is applied once, so the tabs the user chooses afterwards stay.
        if (mChooseId != -1) {
            // The radio group is checked as well, so the highlighted tab matches the shown
            // fragment.
            rg_main.check(mChooseId)
            chooseFragment(mChooseId)
            mChooseId = -1
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without the extra this gives -1, and onResume then changes nothing.
        mChooseId = intent.getIntExtra("chooseId", -1)
    }

    override fun onBackPressed() {
        // super is not called, so the default back behaviour runs only through finish in exit.
        exit() // 调用退出方法
    }

    private fun exit() {
        if (!isExit) {
            isExit = true
            Toast.makeText(this, "再按一次后退键退出程序", Toast.LENGTH_SHORT).show()
            // The delayed message resets isExit, so two presses must come within 2000 ms.
            mHandler.sendEmptyMessageDelayed(0, 2000)
        } else {
            finish()
        }
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the activity, so
     * handleMessage runs on that thread.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            isExit = false //取消退出
        }
    }
}
