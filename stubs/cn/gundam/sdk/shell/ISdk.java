// Stand-in for the UC game SDK shell's SDK interface: what SdkLoader's proxy over the loaded SDK
// implements (SdkBridge's interfaces). The stand-in SDK takes no calls through it.
package cn.gundam.sdk.shell;

public interface ISdk {
}
