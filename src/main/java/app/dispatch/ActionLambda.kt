package app.dispatch

import app.news.ui.NewsOverlayController
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * One-argument lambdas, chosen by [op], with what each captured as
 * [target]:
 * - 20: the news overlay's failure callback (app.news.ui.NewsLoadState): when its news cannot load,
 *   the overlay [target] (a [NewsOverlayController]) closes;
 * - 28: kotlinx.serialization's ObjectSerializer descriptor builder (felis.services.LazyProvider):
 *   the object's class annotations on the descriptor being built; the app's singleton serializers
 *   (kotlin.Unit's) have none.
 */
class ActionLambda(
    @JvmField val op: Int,
    @JvmField val target: Any?,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (op) {
            20 -> (target as NewsOverlayController).close()
            else -> (arg as ClassSerialDescriptorBuilder).annotations = emptyList()
        }
    }
}
