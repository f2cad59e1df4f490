/*
 * Shows one studio's detail screen. The studio id from the launching intent goes to the presenter,
 * whose result comes back through getData, which binds the logo, name and introduction and swaps
 * in the studio's programs as the list items.
 */
package com.quanolio.app.ui.activity.main

import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.bean.StudioDetailData
import com.quanolio.app.contract.main.IssuerContract
import com.quanolio.app.presenter.IssuerPresenter
import com.quanolio.app.ui.adapter.IssuerAdapter
import com.quanolio.app.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_issuer.*

class IssuerActivity : BaseActivity<IssuerPresenter>(), IssuerContract.IssuerView {

    // Created on first access, so the adapter attached in initView is the same instance that
    // getData later fills.
    private val mIssuerAdapter: IssuerAdapter by lazy { IssuerAdapter() }

    override fun initPresenter() {
        mPresenter = IssuerPresenter()
        mPresenter.getToken()
    }

    override fun initView() {
        // -1 is the fallback when the extra is absent, and in that case no request is made and
        // only a toast is shown.
        val studioId = intent.getIntExtra("studioId", -1)
        if (studioId != -1) {
            mPresenter.requestNetwork(studioId)
        } else {
            showToast("studioId错误")
        }

        rv_issuer.adapter = mIssuerAdapter
        rv_issuer.layoutManager = LinearLayoutManager(this)

        mPresenter.testDb()
        mPresenter.testPreference()

        bar_title.text = "发行方"
        back_btn.setOnClickListener { onBackPressed() }
    }

    override fun getData(data: StudioDetailData) {
        Glide.with(this).load(data.logo_small)
            .placeholder(R.drawable.image_company)
            .into(iv_issuer)
        tv_studio_name.text = data.name
        tv_studio_introduction.text = data.introduction
        // Assigning the list replaces the old items instead of appending. notifyDataSetChanged
        // then redraws every row because no finer change event is sent.
        mIssuerAdapter.itemList = data.programs
        mIssuerAdapter.notifyDataSetChanged()
    }

    override fun showToast(content: String) = ToastUtil.showShort(this, content)

    override fun getLayoutId(): Int = R.layout.activity_issuer
}
