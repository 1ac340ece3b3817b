/*
 * Sends the session trigger request at most once per session, as a coroutine on the provided
 * scope. startTrigger launches a job only when started is true and no job is held, and records the
 * session it began in. onStop cancels a held job whose session has since changed, then tries to
 * start again. job and lastTrigger are changed under the instance lock, and a finished job clears
 * them only while it is still the stored job.
 */
package app.session2

import inject.RestApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import session.SessionListener
import session.SessionManager
import uid.UidRetriever

class SessionTrigger(
    private val session: SessionManager,
    private val uidRetriever: UidRetriever,
    private val request: RequestSender,
    private val repository: SessionRepository,
    private val scope: RestApiProvider<CoroutineScope>
) : TriggerListener, SessionListener {

    /**
     * startTrigger does nothing until a caller sets this to true.
     */
    var started: Boolean = false
    private var job: Job? = null
    private var lastTrigger: Long? = null

    // The request is sent only if it was not yet sent for the current session
    private suspend fun shouldTrigger(): Boolean {
        val lastAttempted = repository.lastTriggeredSession()
        // Example: last triggered 5 with current 5 gives false, while a null record, or last 4
        // with current 5, gives true.
        return !(lastAttempted != null && lastAttempted >= session.currentSession())
    }

    override fun onStop() {
        synchronized(this) {
            val triggeredSession = this.lastTrigger
            if (triggeredSession != null) {
                val currentSession = session.currentSession()
                if (triggeredSession != currentSession) {
                    val runningJob = job
                    if (runningJob != null) {
                        runningJob.cancel()
                        job = null
                    }
                }
            }
        }

        // Called outside the lock, since startTrigger takes the lock itself.
        startTrigger()
    }

    fun startTrigger() {
        if (!started) return
        synchronized(this) {
            if (job == null) {
                lastTrigger = session.currentSession()
                job = scope.get().launch {
                    if (shouldTrigger()) {
                        request.sendRequest()
                        // The session is saved only when the job was not cancelled during the
                        // request.
                        if (isActive) {
                            repository.saveTriggeredSession(session.currentSession())
                        }
                    }
                    // A cancelled job leaves job and lastTrigger alone, since onStop has already
                    // cleared them and a newer job may be stored there (also after this check).
                    if (isActive) synchronized(this@SessionTrigger) {
                        if (job === coroutineContext.job) {
                            lastTrigger = null
                            job = null
                        }
                    }
                }
            }
        }
    }

}
