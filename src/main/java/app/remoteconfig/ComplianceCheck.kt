package app.remoteconfig

import app.device.AppInfoProvider

/** The compliance check that the installed-apps lookup makes when asked, over [source]. */
class ComplianceCheck(val source: AppInfoProvider)
