package results

import androidx.webkit.WebViewCompat

/**
 * Facade: androidx.webkit's WebViewCompat.WebViewStartUpCallback under the name the compiled code
 * gives it; a sub-interface of the real one.
 */
interface ResultCallback : WebViewCompat.WebViewStartUpCallback
