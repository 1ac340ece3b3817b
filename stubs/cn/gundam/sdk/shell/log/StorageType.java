// Stand-in for the UC game SDK shell's log storage places: external storage or the app's files.
package cn.gundam.sdk.shell.log;

public enum StorageType {
    SDCARD, INTERNAL
}
