package com.a11.compliance.core.data.internal.persistence.model;

import app.util.TypeMarker;

import za.b_2;

/**
 * Type of the required "id" value in EvaluatorInfoJsonAdapter.
 */
@TypeMarker
public enum Evaluators {
	AGE,
	TCF_VENDOR_CONSENT,
	CCPA_PRIVACY,
	GADSME_INIT;

	public static za.a_2 getEntries() {
		return entries;
	}

	private static final za.a_2 entries = b_2.a(values());
}
