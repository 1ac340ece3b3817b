// Stand-in for the task of Google Play's In-App Review (requestReviewFlow and its Task): Play is
// not on this machine, so each request completes at once with no review info (null).
package review

import inappreview.ReviewRequest
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

object ReviewTasks {
    /** Runs [request]; its result is null, as no review flow is available. */
    @JvmStatic
    fun submit(request: ReviewRequest): Future<Any?> = CompletableFuture.completedFuture(null)
}
