package ui.nativedialog;

import component.NativeBridgeBase;

/**
 * Delegate API
 */
public interface NativeDialogApi extends NativeBridgeBase {

    /** Reports the event {@code event}. */
    void reportEvent(String event);

    /** Sets {@code option} to {@code value}. */
    void setOption(String option, int value);

    /** Whether these dialogs can be shown at all. */
    boolean isAvailable();

    /** Sends {@code result} for {@code request}. */
    void sendResult(int result, String request);

    /** Tells {@code listener} when the dialog shown is cancelled. */
    void addCancelListener(NativeDialogListener listener);

    /** Shows the dialog {@code dialogType}; {@code listener} hears how it ends. */
    void showDialog(String dialogType, NativeDialogListener listener);

    /** Gives the dialog {@code timeLimit} and the text {@code localizedString} to show with it. */
    void setTimeout(long timeLimit, String localizedString);
}
