package compliance

/** Why a compliance check answered false, where the checker tells it; a type only in this build. */
interface ComplianceFailReason
