// Stand-in: the content loader of an outside (ads) SDK that app/loader/LoaderDefaults drives; no such
// SDK is part of this build, so there is never content to load or show.
package app.loader

import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope

/** A loader of content that LoaderDefaults' load and show start. */
interface Loader

class LoaderImpl(val externalScope: CoroutineScope) : Loader {
    /** Whether content was loaded: none is. */
    suspend fun loadContent(): Boolean = false

    /** Whether content was shown in [container]: none is. */
    suspend fun showContent(container: ViewGroup): Boolean = false
}
