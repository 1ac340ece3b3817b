// Facade: Media3's Log (androidx.media3.common.util.Log) under the name the compiled code gives it, with
// the tags of its two callers' originals: DefaultMediaCodecAdapterFactory (debug) and
// MediaCodecAudioRenderer (error).
package mediautil;

import androidx.media3.common.util.Log;

public final class MediaLog {
    private MediaLog() {}

    public static void debug(String message) {
        Log.d("DMCodecAdapterFactory", message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e("MediaCodecAudioRenderer", message, throwable);
    }
}
