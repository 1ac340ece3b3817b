package com.a11.compliance.api.data

/** The user's compliance preferences as the API hands them out; the controller only holds a slot for them. */
interface CompliancePreferences
