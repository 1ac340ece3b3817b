/*
 * Dagger factory that returns the core component's JsonParser. If the core returns null,
 * checkNotNullFromProvides throws a NullPointerException.
 */
package di.activity;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import core.CoreComponent;
import core.CoreComponentAccess;

import json.JsonParser;

public final class SettingsProvider implements Factory {
    @Override
    public Object get() {
        ActivityModule.Companion.getClass();
        CoreComponent.Companion.getClass();
        JsonParser jsonParser = CoreComponentAccess.get().jsonParser();
        Preconditions.checkNotNullFromProvides(jsonParser);
        return jsonParser;
    }
}
