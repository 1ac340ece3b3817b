/*
 * Defines four constants with no data; getEntries returns them as a read-only list in declaration
 * order, built once from values().
 */
package com.a11.compliance.core.data.internal.persistence.model;

import app.util.TypeMarker;
import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@TypeMarker
public enum Evaluators {
	AGE,
	TCF_VENDOR_CONSENT,
	CCPA_PRIVACY,
	GADSME_INIT;

	public static EnumEntries getEntries() {
		return entries;
	}

	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
