package messaging

/** Another name of [EngineMessenger], as the activity's Java code casts it. */
interface EventSink : EngineMessenger
