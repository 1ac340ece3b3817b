// Facade: androidx.lifecycle.viewmodel.CreationExtras under the name the compiled code gives it. A
// subclass of the real one, so ViewModelExtras go wherever the library takes CreationExtras; made over
// real extras, whose values it hands on.
package viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelExtras extends CreationExtras {
    private final CreationExtras extras;

    public ViewModelExtras(CreationExtras extras) {
        this.extras = extras;
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return extras.get(key);
    }
}
