/*
 * Reports fixed compliance data: no id, type DEFAULT, disabled, and no subject data for any
 * requester.
 */
package app.compliance;

import kotlin.jvm.internal.Intrinsics;

import com.ixtenix.compliance.api.data.ComplianceData;
import com.ixtenix.compliance.api.data.Requester;
import com.ixtenix.compliance.api.data.SubjectData;

public final class DefaultComplianceData implements ComplianceData {
    @Override
    public final String getId() {
        return null;
    }

    @Override
    public final String getType() {
        return "DEFAULT";
    }

    @Override
    public final Boolean isEnabled() {
        return Boolean.FALSE;
    }

    @Override
    public final SubjectData getSubjectData(Requester requester) {
        // The requester must be non-null even though the result is null regardless.
        Intrinsics.checkNotNullParameter(requester, "requester");
        return null;
    }
}
