package com.a11.compliance.core.data.internal.persistence.model;

/** A preference collector the compliance config offers: its web bundle's version and where to get it. */
public final class SubjectPreferenceCollector {
    public String id;
    public String version;
    public String url;
}
