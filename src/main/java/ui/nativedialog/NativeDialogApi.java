package ui.nativedialog;

import component.NativeBridgeBase;

/**
 * Delegate API
 */
public interface NativeDialogApi extends NativeBridgeBase {

    /** Reports the event {@code e}. */
    void reportEvent(String e);

    /** Sets {@code option} to {@code value}. */
    void setOption(String option, int value);

    /** Whether these dialogs can be shown at all. */
    boolean isAvailable();

    /** Sends {@code result} for {@code request}. */
    void sendResult(int result, String request);

    /** Tells {@code l} when the dialog shown is cancelled. */
    void addCancelListener(NativeDialogListener l);

    /** Shows the dialog {@code dialogType}; {@code l} hears how it ends. */
    void showDialog(String dialogType, NativeDialogListener l);

    /** Gives the dialog {@code timeLimit} and the text {@code localizedString} to show with it. */
    void setTimeout(long timeLimit, String localizedString);
}
