package com.ixtenix.felis.core.info

/** The kind of build the app is: a debuggable build is a development one. */
enum class AppBuildType { DEBUG, RELEASE }
