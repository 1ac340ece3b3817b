/*
 * Defines thirteen constants that carry no data of their own; getEntries returns a read-only list
 * of them in declaration order, built once from values() when the class initializes, so the list
 * order and the ordinals both follow the listing below.
 */
package com.a11.compliance.core.data.internal.persistence.model;

import app.util.TypeMarker;
import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@TypeMarker
public enum ComplianceChecks {
	INTEREST_BASED_ADS,
	IN_APP_PURCHASES,
	RATE_APP,
	THIRD_PARTY_ANALYTICS,
	CONVERSION_TRACKING,
	NON_KIDS_CONTENT,
	THIRD_PARTY_USER_ACCOUNT,
	INTERNAL_USER_DATA_SHARING,
	AGE_LIMIT_PASSED,
	VENDOR_INITIALISATION,
	EXTERNAL_APP_REDIRECTION,
	ADVERTISING_ID_SHARING_ALLOWED,
	SCREEN_RECORDING;

	public static EnumEntries getEntries() {
		return entries;
	}

	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
