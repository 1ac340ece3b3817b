package com.a11.compliance.core.data.internal.persistence.model;

import app.util.TypeMarker;
import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@TypeMarker
public enum Regulations {
	PIPL,
	GDPR,
	LGPD,
	COPPA,
	CCPA,
	ROTW,
	DEFAULT;

	public static EnumEntries getEntries() {
		return entries;
	}

	/**
	 * Built once from values(), so it follows declaration order.
	 */
	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
