package com.ixtenix.felis.core.config.domain

/** The remote config's ads settings under the config model's name; see [app.config.AdsSettings]. */
typealias Ads = app.config.AdsSettings
