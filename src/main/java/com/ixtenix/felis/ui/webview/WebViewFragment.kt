package com.ixtenix.felis.ui.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.dispatch.RunnableTask
import extensions.findNavigation

/**
 * A web page over the game (the engine's native HTML pages, shown by activity.NativeHtmlRunnable):
 * the page, a progress bar while it loads, and a close button. When the page fails to load, the error
 * state of app.dispatch.RunnableTask op 1 shows and webview.WebViewRetryJob reloads the page once the
 * device is online again. While it shows, the activity takes the orientation the page was opened with.
 * It is also the nav graph's web page (app.deeplink.WebViewHandler's), which answers the screen that
 * opened it when it closes.
 */
class WebViewFragment : Fragment() {

    /** The fragment's views while it has them. */
    class Binding(@JvmField val root: FrameLayout, @JvmField val webView: WebView)

    @JvmField
    var binding: Binding? = null

    lateinit var errorView: TextView
    lateinit var closeButton: ImageButton
    lateinit var progressBar: ProgressBar

    /** The activity's orientation before the page, given back when it closes. */
    private var previousOrientation: Int? = null

    val url: String get() = requireArguments().getString(ARG_URL).orEmpty()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        root.isClickable = true
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        root.addView(webView, FrameLayout.LayoutParams(MATCH, MATCH))
        progressBar = ProgressBar(context)
        root.addView(progressBar, FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER))
        errorView = TextView(context)
        errorView.text = "No connection. The page will load again when you are back online."
        errorView.gravity = Gravity.CENTER
        errorView.visibility = View.GONE
        root.addView(errorView, FrameLayout.LayoutParams(MATCH, WRAP, Gravity.CENTER))
        closeButton = ImageButton(context)
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        closeButton.contentDescription = "Close"
        closeButton.setOnClickListener { close() }
        root.addView(closeButton, FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP or Gravity.END))
        binding = Binding(root, webView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = binding!!.webView
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                progressBar.visibility = View.INVISIBLE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    showError()
                }
            }
        }
        webView.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        if (previousOrientation == null) {
            previousOrientation = activity.requestedOrientation
        }
        activity.requestedOrientation = requireArguments().getInt(ARG_ORIENTATION, activity.requestedOrientation)
        if (parentFragment is NavHostFragment) findNavigation().setResult(android.app.Activity.RESULT_CANCELED)
    }

    override fun onDestroyView() {
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        previousOrientation?.let { activity?.requestedOrientation = it }
        super.onDestroy()
    }

    /** The error state: the page hidden, the message and the close button shown, a retry started. */
    fun showError() {
        RunnableTask(this, 1, requireActivity()).invoke()
    }

    /** Closes the page. */
    fun close() {
        if (parentFragment is NavHostFragment) findNavigation().close()
        else parentFragmentManager.popBackStack(TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    companion object {
        const val TAG = "WebViewFragment"
        private const val ARG_URL = "url"
        private const val ARG_ORIENTATION = "orientation"
        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT

        /** A fragment that shows [url] in the [orientation] (an ActivityInfo screen orientation). */
        @JvmStatic
        fun newInstance(url: String, orientation: Int): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_URL, url)
                putInt(ARG_ORIENTATION, orientation)
            }
            return fragment
        }
    }
}
