package app.di.component

import core.CoreComponentAccess
import core.CoreComponentImpl

/** Hands out the process's graph as the [CoreComponentImpl] the activity's Java code reads. */
object AppComponentAccessor {
    @JvmStatic
    fun get(): CoreComponentImpl = CoreComponentAccess.get() as CoreComponentImpl
}
