package com.a11.compliance.core.data.internal.persistence.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The collectors offered (from the config) and the preferences gathered, by collector id. */
public final class SubjectPreferences {
    public List<SubjectPreferenceCollector> collectors;
    public Map<String, SubjectPreference> preferences = new LinkedHashMap<>();
}
