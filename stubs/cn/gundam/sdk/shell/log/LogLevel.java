// Stand-in for the UC game SDK shell's log levels, as the first commit's Logger picks files by them.
package cn.gundam.sdk.shell.log;

public enum LogLevel {
    DEBUG, INFO, WARN, ERROR, STAT, ANAL
}
