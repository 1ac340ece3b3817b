// Stand-in for the UC game SDK shell's bridge, which the loaded SDK gets and whose interfaces
// SdkLoader's proxy implements.
package cn.uc.gamesdk;

import cn.gundam.sdk.shell.ISdk;

public class SdkBridge implements ISdk {
}
