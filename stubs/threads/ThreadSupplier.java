// Facade: the thread supplier that Media3's AsynchronousMediaCodecAdapter.Factory makes for a track type
// (kind 4: the codec's callback thread, kind 5: its queueing thread), under the name the compiled code
// gives it. Media3 makes the threads themselves (see mediacodec.AsynchronousCodecAdapterFactory).
package threads;

public final class ThreadSupplier {
    public final int trackType;
    public final int kind;

    public ThreadSupplier(int trackType, int kind) {
        this.trackType = trackType;
        this.kind = kind;
    }
}
