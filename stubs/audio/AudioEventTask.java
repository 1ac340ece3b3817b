// Facade: the Runnable that Media3's AudioRendererEventListener.EventDispatcher posts for an event, under
// the name the compiled code gives it; kind 7 is audioSinkError, which hands the exception to the real
// listener's onAudioSinkError.
package audio;

public final class AudioEventTask implements Runnable {
    private final AudioRenderer.EventDispatcher dispatcher;
    private final Exception exception;
    private final int kind;

    public AudioEventTask(AudioRenderer.EventDispatcher dispatcher, Exception exception, int kind) {
        this.dispatcher = dispatcher;
        this.exception = exception;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            dispatcher.listener.onAudioSinkError(exception);
        }
    }
}
