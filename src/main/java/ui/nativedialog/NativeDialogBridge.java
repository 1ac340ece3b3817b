/*
 * Wraps another NativeDialogApi and forwards each call to it only while the game services
 * singleton reports a connection, checked afresh on every call. isAvailable and load always reach
 * the delegate. When disconnected, reportEvent, setOption, sendResult and setTimeout do nothing,
 * while addCancelListener and showDialog instead send a dialog-cancelled event at once, so a
 * caller waiting on a dialog still gets an ending.
 */
package ui.nativedialog;

import android.app.Activity;

import app.util.CapturingListener;

import dialog.DialogHost;

import events.EventSink;

import app.gameservices.GameServicesDelegate;

/**
 * Forwards native dialog calls to a delegate while game services are connected.
 */

public final class NativeDialogBridge implements NativeDialogApi {

    public final NativeDialogApi delegate;

    public NativeDialogBridge(NativeDialogApi delegate) {
        // Reading the instance makes sure the game services class is initialised.
        GameServicesDelegate gameServices = GameServicesDelegate.instance;
        this.delegate = delegate;
    }

    public final void reportEvent(String event) {
        // Connection state is read per call, so a disconnect between calls drops later events
        // without error.
        if (GameServicesDelegate.instance.isConnected()) {
            delegate.reportEvent(event);
        }
    }

    public final void setOption(String option, int value) {
        if (GameServicesDelegate.instance.isConnected()) {
            delegate.setOption(option, value);
        }
    }

    /**
     * Not gated on the connection, so callers can still ask about availability while disconnected.
     */
    public final boolean isAvailable() {
        return delegate.isAvailable();
    }

    public final void sendResult(int result, String request) {
        if (GameServicesDelegate.instance.isConnected()) {
            delegate.sendResult(result, request);
        }
    }

    @Override
    public void load(Object host) {
        // The host must be an Activity; any other type fails the cast before the delegate is
        // reached.
        Activity activity = (Activity) host;
        delegate.load(activity);
    }

    public final void addCancelListener(NativeDialogListener listener) {
        if (GameServicesDelegate.instance.isConnected()) {
            delegate.addCancelListener(listener);
        } else {
            // When disconnected, the listener gets a cancel event at once. It must be a CapturingListener whose
            // field a holds a DialogHost.
            CapturingListener capturingListener = (CapturingListener) listener;
            DialogHost dialogHost = (DialogHost) capturingListener.a;
            ((EventSink) dialogHost.eventSink).sendEvent("NativeInterface",
                    "_NativeDialogCancelled", "");
        }
    }

    public final void showDialog(String dialogType, NativeDialogListener listener) {
        if (GameServicesDelegate.instance.isConnected()) {
            delegate.showDialog(dialogType, listener);
        } else {
            // Same rule as in addCancelListener: the listener must be a CapturingListener holding
            // a DialogHost, and the requested dialog type is ignored while disconnected.
            CapturingListener capturingListener = (CapturingListener) listener;
            DialogHost dialogHost = (DialogHost) capturingListener.a;
            ((EventSink) dialogHost.eventSink).sendEvent("NativeInterface",
                    "_NativeDialogCancelled", "");
        }
    }

    public final void setTimeout(long timeLimit, String localizedString) {
        // While disconnected the time limit and its text are dropped rather than stored for later.
        if (GameServicesDelegate.instance.isConnected()) {
            delegate.setTimeout(timeLimit, localizedString);
        }
    }

}
