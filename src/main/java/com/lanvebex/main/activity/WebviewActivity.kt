/*
 * Shows the page given in the "url" extra inside the app, with the "title" extra as the toolbar
 * title. PaymentMethodActivity opens it for the vnpay page. The back icon closes it without
 * setting a result.
 */
package com.lanvebex.main.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.smedic365.android.R

class WebviewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).let {
            it.setOnClickLeftIconListener {
                finish()
            }
        }
        // A missing or empty title leaves the layout's own toolbar title in place.
        intent.getStringExtra("title")?.let {
            if (!it.isNullOrEmpty()) {
                val toolbar = findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
                toolbar.setTitle(it)
            }
        }

        val webView = findViewById<WebView>(com.lanvebex.application.R.id.webview)
        webView.run {
            webViewClient = WebViewClient() // Bắt buộc - để webview vẫn nhảy trong trang cần xem k mở up trình duyệt
            settings.run {
                // Cấu hình mặc định để load được trang web
                useWideViewPort = true
                // Wide viewport with overview mode fits a desktop-width page to the screen width.
                loadWithOverviewMode = true
                // JavaScript is enabled so pages that depend on scripts can work.
                javaScriptEnabled = true
            }
            loadUrl(intent.getStringExtra("url"))
        }
    }
}
