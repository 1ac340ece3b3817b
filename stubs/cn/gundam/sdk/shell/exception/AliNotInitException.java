// Stand-in for the UC (Alibaba) game SDK shell's exception thrown when a call comes before the SDK
// was initialized. The SDK is no dependency here; the exception carries only its message.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException() {
        super();
    }

    public AliNotInitException(String message) {
        super(message);
    }
}
