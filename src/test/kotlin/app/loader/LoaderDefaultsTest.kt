/*
 * Checks that a LoaderImpl given no content calls onFail rather than onLoad within five seconds,
 * in a scope the test owns and cancels. Also checks that printing a timestamp forces
 * TimeFormatter's lazy formatter into being a DateFormat.
 */
package app.loader

import app.runtime.TimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.DateFormat

/** LoaderDefaults' load, answered in the loader's own scope; TimeFormatter's timestamp. */
class LoaderDefaultsTest {

    @Test
    fun aLoadWithNoContentAnswersFailedInTheLoadersScope() = runBlocking {
        // With a SupervisorJob, a failing child does not cancel the scope that the test cancels at
        // the end.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val answer = CompletableDeferred<String>()
        // A CompletableDeferred completes only once, so whichever callback runs first decides the
        // answer.
        LoaderImpl(scope).load(onLoad = { answer.complete("loaded") }, onFail = { answer.complete("failed") })
        // withTimeout makes a missing answer fail the test after five seconds instead of hanging.
        assertEquals("failed", withTimeout(5_000) { answer.await() })
        scope.cancel()
    }

    @Test
    fun aTimestampIsFormattedWithTheLazyDateFormat() {
        // The argument is in milliseconds; the formatter is created only when printing needs it.
        TimeFormatter.printTimestamp(1_700_000_000_000L)
        assertTrue(TimeFormatter.formatter.isInitialized())
        assertTrue(TimeFormatter.formatter.value is DateFormat)
    }
}
