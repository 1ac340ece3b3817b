// Facade: Lottie's BaseAnimatableValue (package-private in com.airbnb.lottie.model.animatable) under
// the name app/animation's copies give it: [value] is the list of Lottie keyframes; [type] tells the
// merged subclasses apart in the compiled form. Static when it has no keyframes or one static one,
// as Lottie's.
package values;

import app.animation.Keyframes;
import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public abstract class BaseKeyframes implements Keyframes {
    public final int type;
    public final Object value;

    protected BaseKeyframes(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public boolean isStatic() {
        List<?> keyframes = (List<?>) value;
        return keyframes.isEmpty() || (keyframes.size() == 1 && ((Keyframe<?>) keyframes.get(0)).isStatic());
    }
}
