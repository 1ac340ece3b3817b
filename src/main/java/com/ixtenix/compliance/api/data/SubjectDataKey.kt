package com.ixtenix.compliance.api.data

/** The key that subject data is kept under in [ComplianceData]; the app asks for the default one. */
enum class SubjectDataKey : Requester {
    Default
}
