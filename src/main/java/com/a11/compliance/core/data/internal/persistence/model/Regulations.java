package com.a11.compliance.core.data.internal.persistence.model;

import j.a_2;

import za.b_2;

@a_2
public enum Regulations {
	PIPL,
	GDPR,
	LGPD,
	COPPA,
	CCPA,
	ROTW,
	DEFAULT;

	public static za.a_2 getEntries() {
		return entries;
	}

	/**
	 * Built once from values(), so it follows declaration order.
	 */
	private static final za.a_2 entries = b_2.a(values());
}
