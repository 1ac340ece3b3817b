package breadcrumbs

/** The breadcrumb kind under this name; see [reporting.BreadcrumbType]. */
typealias BreadcrumbType = reporting.BreadcrumbType

/** Leaves breadcrumbs in the crash reports (reporting.ErrorReporting). */
object Breadcrumbs {
    fun leave(message: String, metadata: Map<String, Any?>, type: BreadcrumbType) {
        @Suppress("UNCHECKED_CAST")
        reporting.ErrorReporting.reportBreadcrumb(message, metadata.filterValues { it != null } as Map<String, Any>, type)
    }
}
