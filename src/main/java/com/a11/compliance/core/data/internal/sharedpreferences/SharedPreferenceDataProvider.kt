package com.a11.compliance.core.data.internal.sharedpreferences

/** The compliance preferences under their singular name; see [SharedPreferencesDataProvider]. */
typealias SharedPreferenceDataProvider = SharedPreferencesDataProvider
