package ui.nativedialog;

import component.NativeBridgeBase;

/**
 * Delegate API
 */
public interface NativeDialogApi extends NativeBridgeBase {

}
