package com.a11.compliance.core.renderer

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.insets.ContentHolder
import app.insets.EdgeToEdgeHelper
import compliance.renderer.WebViewManager
import di.ComplianceAppComponent

/**
 * Shows the preference collector: the renderer's WebView, full screen (edge to edge). The renderer
 * starts it once the web app is loaded and closes it when the web app is done.
 */
class ComplianceWebViewActivity : AppCompatActivity() {
    lateinit var webViewManager: WebViewManager
    private val holder = ContentHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = ComplianceAppComponent.instance?.webViewManager
        val webView = manager?.webView
        if (manager == null || webView == null) {
            finish()
            return
        }
        webViewManager = manager
        manager.renderActivity = this
        (webView.parent as? ViewGroup)?.removeView(webView)
        holder.contentView = FrameLayout(this).apply { addView(webView) }
        setContentView(holder.contentView)
        EdgeToEdgeHelper.applyEdgeToEdge(window, holder.contentView)
    }

    fun close() {
        holder.contentView?.removeAllViews()
        finish()
    }

    override fun onDestroy() {
        if (::webViewManager.isInitialized && webViewManager.renderActivity === this) webViewManager.renderActivity = null
        super.onDestroy()
    }
}
