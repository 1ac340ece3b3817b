package app.lifecycle

/** The breadcrumb kind under the crash reporter's name; see [reporting.BreadcrumbType]. */
typealias BreadcrumbType = reporting.BreadcrumbType
