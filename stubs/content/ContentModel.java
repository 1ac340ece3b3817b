// Facade: Lottie's ContentModel (com.airbnb.lottie.model.content) in the form app/animation's copy
// of AnimatableTransform implements: the model's content for a drawable, composition and layer,
// under the names the copies give those.
package content;

import app.shadow.DrawableBase;
import layer.LayerContext;
import layer.LayerOptions;
import model.ContentResult;

public interface ContentModel {
    ContentResult createContent(LayerContext layerContext, LayerOptions layerOptions, DrawableBase drawableBase);
}
