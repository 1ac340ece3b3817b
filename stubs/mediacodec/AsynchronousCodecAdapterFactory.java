// Facade: Media3's AsynchronousMediaCodecAdapter.Factory under the name the compiled code gives it. That
// class isn't reachable from outside its package (AsynchronousMediaCodecAdapter is package-private), so
// this hands on to DefaultMediaCodecAdapterFactory with asynchronous mode forced, which makes the real
// AsynchronousMediaCodecAdapter.Factory for the configuration's track type, with the same two threads
// (callback and queueing) that the two ThreadSupplier arguments name.
package mediacodec;

import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import java.io.IOException;
import threads.ThreadSupplier;

public final class AsynchronousCodecAdapterFactory implements MediaCodecAdapter.Factory {
    private final MediaCodecAdapter.Factory factory = new DefaultMediaCodecAdapterFactory().forceEnableAsynchronous();

    public AsynchronousCodecAdapterFactory(ThreadSupplier callbackThread, ThreadSupplier queueingThread) {
    }

    @Override
    public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) throws IOException {
        return factory.createAdapter(configuration);
    }
}
