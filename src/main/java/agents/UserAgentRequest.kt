package agents

import androidx.webkit.WebViewStartUpConfig

/**
 * Facade: androidx.webkit's WebViewStartUpConfig under the name the compiled code gives it. The real
 * class is final, so a request is made over a real config ([config]), which is what goes to the
 * library.
 */
open class UserAgentRequest(@JvmField val config: WebViewStartUpConfig)
