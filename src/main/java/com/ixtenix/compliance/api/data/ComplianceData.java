package com.ixtenix.compliance.api.data;

/** The compliance state of the user as the app reads it: its subject data by requester, and consent. */
public interface ComplianceData {
    String getId();

    String getType();

    Boolean isEnabled();

    SubjectData getSubjectData(Requester requester);

    /** Whether the user gave consent; null while it is unknown. */
    default Boolean isConsentGiven() {
        return null;
    }

    /** The subject data kept under key; `data[SubjectDataKey.Default]` in Kotlin. */
    default SubjectData get(SubjectDataKey key) {
        return getSubjectData(key);
    }
}
