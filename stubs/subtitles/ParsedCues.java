// Facade: Media3's CuesWithTimingSubtitle (the legacy Subtitle over parsed cues) under the name the
// compiled code gives it. The real class is final, so this Subtitle hands each call on to a real one.
package subtitles;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.Subtitle;

import java.util.List;

public final class ParsedCues implements Subtitle {
    private final CuesWithTimingSubtitle subtitle;

    public ParsedCues(List<CuesWithTiming> cues) {
        subtitle = new CuesWithTimingSubtitle(cues);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return subtitle.getNextEventTimeIndex(timeUs);
    }

    @Override
    public int getEventTimeCount() {
        return subtitle.getEventTimeCount();
    }

    @Override
    public long getEventTime(int index) {
        return subtitle.getEventTime(index);
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return subtitle.getCues(timeUs);
    }
}
