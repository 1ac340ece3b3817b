// Facade: Media3's SubtitleParser (androidx.media3.extractor.text) under the name the compiled code
// gives it. A sub-interface of the real one; the four-argument parse is the real parse with every cue
// (OutputOptions.allCues()).
package subtitles;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;

public interface CueParser extends SubtitleParser {

    default void parse(byte[] data, int offset, int length, Consumer<CuesWithTiming> output) {
        parse(data, offset, length, SubtitleParser.OutputOptions.allCues(), output);
    }
}
