package di.activity;

import core.CoreComponent;
import core.CoreComponentAccess;

import json.JsonParser;

/**
 * Returns the JsonParser from the shared core component; no settings object is built here.
 */
public final class SettingsProvider implements pa.c_2 {
    @Override
    public Object get() {
        ActivityModule.Companion.getClass();
        CoreComponent.Companion.getClass();
        JsonParser jsonParser = CoreComponentAccess.get().jsonParser();
        g0.j_2.g(jsonParser);
        return jsonParser;
    }
}
