package com.a11.compliance.core.data.internal.persistence.model.tcf;

import java.util.Map;

/** The IAB TCF global vendor list: its version, and the purposes and vendors by id. */
public final class GlobalVendorList {
    public int vendorListVersion;
    public String lastUpdated;
    public Map<String, Object> purposes;
    public Map<String, Object> vendors;
}
