package compliance

/**
 * Holds the boolean outcome of a compliance check and an optional fail reason, which is null by
 * default.
 */
data class ComplianceCheckResult(
    val value: Boolean,
    val failReason: ComplianceFailReason? = null
)
