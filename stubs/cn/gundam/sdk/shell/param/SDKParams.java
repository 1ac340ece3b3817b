// Stand-in for the UC game SDK's call parameters (a map of named values, such as the game's id).
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
