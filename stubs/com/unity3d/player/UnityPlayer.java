// Stand-in for the Unity engine's player (the Unity export's unityLibrary, not served by any
// registry): the view the engine would draw into. It draws nothing; it knows whether it is paused,
// and it keeps every message sent to the engine, in order, so that a run can read them.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** The messages sent to the engine: game object, method and argument of each. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<>());

    private boolean paused = true;

    public UnityPlayer(Context context) {
        super(context);
    }

    /** Sends the engine a message for the named method of the named game object. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[] {gameObject, method, message});
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Whether the engine is paused: until the first resume, and after each pause. */
    public boolean isPaused() {
        return paused;
    }
}
