package compliance

/** Where the compliance state of this install is kept; see [com.a11.compliance.core.data.internal.sharedpreferences.SharedPreferencesDataProvider]. */
typealias ComplianceRepository = com.a11.compliance.core.data.internal.sharedpreferences.SharedPreferencesDataProvider
