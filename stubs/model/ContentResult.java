// Facade: Lottie's Content (com.airbnb.lottie.animation.content) under the name app/animation's
// copies give it.
package model;

import com.airbnb.lottie.animation.content.Content;

public interface ContentResult extends Content {
}
