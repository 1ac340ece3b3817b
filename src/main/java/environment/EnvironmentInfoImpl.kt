package environment

import app.device.EnvironmentInfo
import com.ixtenix.felis.core.info.AppGameEngine

/**
 * The environment values that the game screen reads (app/dispatch casts the graph's
 * [EnvironmentInfo] to this): the display, for the screen metadata of crash reports, and the game
 * engine the app runs, read once. The graph's one is [app.device.AppSessionInfo].
 */
abstract class EnvironmentInfoImpl(
    @JvmField val displayInfo: DisplayInfo,
    @JvmField val gameEngine: Lazy<AppGameEngine>,
) : EnvironmentInfo
