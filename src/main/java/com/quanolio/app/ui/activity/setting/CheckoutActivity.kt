package com.quanolio.app.ui.activity.setting

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quanolio.app.bean.CheckOutBean

/**
 * 支付: pays a checkout by its client secret (CheckOutBean, from the "clientSecret" extra). No
 * payment provider is wired in, so Billing answers every payment as unpaid.
 */
class CheckoutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "支付"
        val tvStatus = TextView(this)
        tvStatus.text = "未支付"
        val btnPay = Button(this)
        btnPay.text = "支付"
        btnPay.setOnClickListener {
            // A missing extra becomes an empty secret rather than null.
            val bean = CheckOutBean(intent.getStringExtra("clientSecret") ?: "")
            // Each tap calls pay again and overwrites the status.
            tvStatus.text = if (Billing.pay(bean)) "支付完成" else "未支付"
        }
        // The views are built in code, with no layout resource.
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.addView(tvStatus)
        layout.addView(btnPay)
        setContentView(layout)
    }

    /**
     * Billing stand-in: no payment is ever made, every checkout stays unpaid.
     */
    object Billing {
        fun pay(bean: CheckOutBean): Boolean = false
    }
}
