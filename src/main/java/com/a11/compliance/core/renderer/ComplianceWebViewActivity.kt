package com.a11.compliance.core.renderer

import androidx.appcompat.app.AppCompatActivity

/**
 * The compliance preference collector's activity, as app/insets (ContentHolder) names it; its web
 * view and bridge come with the compliance UI.
 */
open class ComplianceWebViewActivity : AppCompatActivity()
