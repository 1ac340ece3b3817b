/*
 * Adds callback-style load and show extensions to Loader: each casts to LoaderImpl, launches in
 * its externalScope, and picks the success or failure callback from the Boolean result.
 */
package app.loader

import android.view.ViewGroup
import kotlinx.coroutines.launch

fun Loader.load(
    onLoad: () -> Unit = {},
    onFail: () -> Unit = {}
) {
    val loaderImpl = this as LoaderImpl
    loaderImpl.externalScope.launch {
        if (loaderImpl.loadContent()) {
            onLoad()
        } else {
            onFail()
        }
    }
}

fun Loader.show(
    container: ViewGroup,
    onShow: () -> Unit = {},
    onShowFail: () -> Unit = {}
) {
    val loaderImpl = this as LoaderImpl
    loaderImpl.externalScope.launch {
        if (loaderImpl.showContent(container)) {
            onShow()
        } else {
            onShowFail()
        }
    }
}
