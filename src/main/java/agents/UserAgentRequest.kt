package agents

import androidx.webkit.WebViewStartUpConfig

/**
 * A WebView start-up request: androidx.webkit's WebViewStartUpConfig. The real class is final, so a
 * request is made over a real config ([config]), which is what goes to the library.
 */
open class UserAgentRequest(@JvmField val config: WebViewStartUpConfig)
