// Stand-in for Google Play's In-App Review manager (ReviewManagerFactory.create), an outside
// service that is not on this machine: a review flow is never available here.
package review

import android.content.Context

/** The review manager of the app. */
class ReviewClient private constructor(val context: Context) {
    companion object {
        @JvmStatic
        fun create(context: Context): ReviewClient = ReviewClient(context.applicationContext ?: context)
    }
}
