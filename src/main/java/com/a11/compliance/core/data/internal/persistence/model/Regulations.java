package com.a11.compliance.core.data.internal.persistence.model;

import kotlin.enums.EnumEntries;
import j.a_2;

import kotlin.enums.EnumEntriesKt;

@a_2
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
