package com.a11.compliance.core.data.internal.persistence.model;

import java.util.Map;

/** What the preference collector gathered: each compliance check's name with the user's answer. */
public final class PreferenceCollectorPayload {
    public Map<String, Object> result;
}
