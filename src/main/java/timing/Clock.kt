package timing

/**
 * The session clock: the session manager, which numbers sessions ([session.SessionManagerImpl.sessionId])
 * and tells its listeners when a new one starts.
 */
typealias Clock = session.SessionManagerImpl
