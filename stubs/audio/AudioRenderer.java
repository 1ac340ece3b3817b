// Facade: Media3's MediaCodecAudioRenderer as far as its audio-sink listener reads it: the renderer's event
// dispatcher (AudioRendererEventListener.EventDispatcher, final there with a private handler), holding the
// handler and the real listener that the renderer was given.
package audio;

import android.os.Handler;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public class AudioRenderer {
    public final EventDispatcher eventDispatcher;

    public AudioRenderer(Handler eventHandler, AudioRendererEventListener eventListener) {
        eventDispatcher = new EventDispatcher(eventHandler, eventListener);
    }

    /** AudioRendererEventListener.EventDispatcher: events go to the listener on the handler's thread. */
    public static final class EventDispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        public EventDispatcher(Handler handler, AudioRendererEventListener listener) {
            // Without a listener no event is posted, so the handler is dropped.
            this.handler = listener != null ? handler : null;
            this.listener = listener;
        }
    }
}
