package com.ixtenix.felis

import app.splash.SplashScreenBase

/**
 * The launcher activity: the splash screen ([SplashScreenBase]), which then starts [MainActivity].
 */
class SplashActivity : SplashScreenBase()
