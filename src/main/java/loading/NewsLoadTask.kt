package loading

import android.graphics.BitmapFactory
import app.news.ui.NewsOverlayController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Loads the news creatives of [state]: the pictures in the promocreatives folder are decoded in
 * the state's scope and kept in [NewsLoadState.images] and the overlays' shared cache. When there
 * is none, the state's failure callback runs (the overlay closes).
 */
class NewsLoadTask(private val state: NewsLoadState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val directory = File(state.owner.filesDir, "promocreatives")
        val loaded = withContext(state.scope.coroutineContext) {
            directory.listFiles().orEmpty().filter { it.isFile }.mapNotNull { file ->
                BitmapFactory.decodeFile(file.path)?.let { file.name to it }
            }
        }
        loaded.forEach { (name, bitmap) ->
            state.images[name] = bitmap
            NewsOverlayController.bitmapCache?.put(name, bitmap)
        }
        if (loaded.isEmpty() && directory.listFiles().orEmpty().none { it.isFile }) {
            state.onFailure(null)
        }
    }
}
