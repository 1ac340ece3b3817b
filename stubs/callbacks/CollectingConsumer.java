// Facade: the compiled code's merged consumer lambda that adds each parsed cue to an ImmutableList builder
// (Media3's SubtitleParser.parseToLegacySubtitle passes builder::add). A real Media3 Consumer; mode 1 is
// that lambda, the only one merged here.
package callbacks;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;

import collect.ExecutorBuilder;

public final class CollectingConsumer implements Consumer<CuesWithTiming> {
    public final int mode;
    public final ExecutorBuilder<CuesWithTiming> builder;

    public CollectingConsumer(int mode, ExecutorBuilder<CuesWithTiming> builder) {
        this.mode = mode;
        this.builder = builder;
    }

    @Override
    public void accept(CuesWithTiming cues) {
        builder.add(cues);
    }
}
