/*
 * Pairs a compliance web-view activity with its content frame; contentView is assigned after
 * construction and read later by InsetsListener.
 */
package app.insets;

import android.widget.FrameLayout;

import com.a11.compliance.core.renderer.ComplianceWebViewActivity;

public final class ContentHolder {
    public FrameLayout contentView;
    public final ComplianceWebViewActivity activity;

    public ContentHolder(ComplianceWebViewActivity activity) {
        this.activity = activity;
    }
}
