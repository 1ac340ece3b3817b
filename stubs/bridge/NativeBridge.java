// Stand-in for the game-services SDK's native dialogs, the delegate that ui.nativedialog's
// NativeDialogBridge hands each dialog call to while game services are connected
// (NativeBridgeHolder.dialogBridge). This build ships no game-services SDK: the dialogs are not
// available and every call does nothing.
package bridge;

import ui.nativedialog.NativeDialogApi;
import ui.nativedialog.NativeDialogListener;

/** The game-services SDK's native dialogs: none in this build. */
public class NativeBridge implements NativeDialogApi {

    @Override
    public void load(Object arg) {
    }

    @Override
    public void reportEvent(String e) {
    }

    @Override
    public void setOption(String option, int value) {
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void sendResult(int result, String request) {
    }

    @Override
    public void addCancelListener(NativeDialogListener l) {
    }

    @Override
    public void showDialog(String dialogType, NativeDialogListener l) {
    }

    @Override
    public void setTimeout(long timeLimit, String localizedString) {
    }
}
