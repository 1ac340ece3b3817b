package com.ixtenix.compliance.api.data

/** Who asks [ComplianceData.getSubjectData] for subject data; [SubjectDataKey] names the keys. */
interface Requester
