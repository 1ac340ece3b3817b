package app.promo

/*
 * The UID recovery's events (app/uid), in the forms its calls give them: group "uid", the outcome as
 * the event id.
 */

/** The UID was recovered from the sibling [packageName] by [method], at [step] of the scan. */
fun PromoEvent(packageName: String, step: Int, method: String, isLast: Boolean) = PromoEvent(
    "uid", "from-o7-app", sessionTime = null, isCoreEvent = false, param1 = packageName, param2 = method,
    param3 = isLast.toString(), value = step.toLong(), sendImmediately = false
)

/** Asking the sibling [packageName] by [method] failed with [error] ([cause] its exception, if any). */
fun PromoEvent(packageName: String, method: String, error: String, cause: Throwable?, step: Int, isLast: Boolean) = PromoEvent(
    "uid", "from-o7-app-error", sessionTime = null, isCoreEvent = false, param1 = packageName, param2 = method,
    param3 = isLast.toString(), param4 = error, param5 = cause?.toString(), value = step.toLong(), sendImmediately = false
)

/** Event [eventId] of group [groupId]: [description] of asking [source] at [path]. */
fun PromoEvent(
    groupId: String, eventId: String, isError: Boolean, description: String, source: String, path: String, deviceInfo: String,
) = PromoEvent(
    groupId, eventId, sessionTime = null, isCoreEvent = false, param1 = source, param2 = path, param3 = deviceInfo,
    param4 = description, value = if (isError) 1L else 0L, sendImmediately = false
)
