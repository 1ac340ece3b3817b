package com.ixtenix.compliance.api.data;

import compliance.ComplianceFailReason;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The answer of one compliance check: value is the outcome, failReason stays null unless one is
 * given. A Java class, since the checkers call the compiled default-argument constructor.
 */
public final class ComplianceCheckResult {
    public final boolean value;
    public final ComplianceFailReason failReason;

    public ComplianceCheckResult(boolean value, ComplianceFailReason failReason) {
        this.value = value;
        this.failReason = failReason;
    }

    /** The default-argument constructor: bit 0x2 of mask leaves failReason at its default, null. */
    public ComplianceCheckResult(boolean value, ComplianceFailReason failReason, int mask, DefaultConstructorMarker marker) {
        this(value, (mask & 0x2) != 0 ? null : failReason);
    }

    public boolean getValue() {
        return value;
    }

    public ComplianceFailReason getFailReason() {
        return failReason;
    }
}
