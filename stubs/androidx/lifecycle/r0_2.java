// Facade: androidx.lifecycle.ViewModelProvider.Factory under its obfuscated name. A sub-interface of the
// real one; c is create(modelClass, extras), for the factories whose models are n0_2s.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface r0_2 extends ViewModelProvider.Factory {

    /** create(modelClass, extras) */
    default n0_2 c(Class<?> modelClass, CreationExtras extras) {
        @SuppressWarnings("unchecked")
        Class<n0_2> viewModelClass = (Class<n0_2>) modelClass;
        return create(viewModelClass, extras);
    }
}
