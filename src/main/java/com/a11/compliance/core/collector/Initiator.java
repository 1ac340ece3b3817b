/*
 * Defines five constants, each bound to a fixed hyphenated tag string that getTag returns;
 * getEntries returns a read-only list of the constants in declaration order, built once from
 * values().
 */
package com.a11.compliance.core.collector;

import app.util.TypeMarker;
import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@TypeMarker
public enum Initiator {
	PREFERENCE_SETTINGS("preference-settings"),
	INSTALL("fresh-install"),
	INCOMPLETE_COLLECTION("incomplete-collection"),
	LEGISLATION("new-legislation"),
	PREFERENCES_MIGRATION("preferences-migration");

	/**
	 * Set once per constant by the constructor and never reassigned.
	 */
	private final String tag;

	Initiator(String tag) {
		this.tag = tag;
	}

	public final String getTag() {
		return this.tag;
	}

	public static EnumEntries getEntries() {
		return entries;
	}

	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
