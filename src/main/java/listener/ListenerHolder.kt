package listener

/** What the compliance controller tells its listeners. */
interface ComplianceCallback {
    /** The preference collector can be shown now. */
    fun onCollectionReady()

    /** These compliance checks changed their answer. */
    fun onPreferencesChanged(changes: List<*>)

    fun onCollectionFinished()
}

/** One listener registered with the compliance controller. */
class ListenerHolder(val callback: ComplianceCallback)
