// Stand-in for the UC (Alibaba) game SDK shell's exception thrown when a call needs an activity
// and the SDK has none. The SDK is no dependency here; the exception carries only its message.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException() {
        super();
    }

    public AliLackActivityException(String message) {
        super(message);
    }
}
