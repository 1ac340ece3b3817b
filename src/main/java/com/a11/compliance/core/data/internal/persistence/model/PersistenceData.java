package com.a11.compliance.core.data.internal.persistence.model;

import com.a11.compliance.core.data.internal.persistence.model.tcf.GlobalVendorList;

/** Everything the compliance module keeps on disk. */
public final class PersistenceData {
    public SubjectPreferences subjectPreferences = new SubjectPreferences();
    public GlobalVendorList globalVendorList;
}
