// Facade: Media3's SynchronousMediaCodecAdapter.Factory under the name the compiled code gives it; the
// int is the merged class's kind code, which the real factory doesn't take.
package codec;

import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

public class SynchronousCodecFactory extends SynchronousMediaCodecAdapter.Factory {
    public SynchronousCodecFactory(int kind) {
        super();
    }
}
