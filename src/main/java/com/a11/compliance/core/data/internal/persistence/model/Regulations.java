package com.a11.compliance.core.data.internal.persistence.model;

import app.util.TypeMarker;

import za.b_2;

@TypeMarker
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
