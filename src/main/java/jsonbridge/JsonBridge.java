package jsonbridge;

import jsonbridgedi.JsonBridgeComponent;
import jsonbridgedi.JsonBridgeModule;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The JSON bridge's graph: one component for the process, made on first use. Java, so that the
 * accessor the compiled callers name ({@code access$getComponent$delegate$cp}) can be declared.
 */
public final class JsonBridge {
    public static final JsonBridgeCompanion Companion = new JsonBridgeCompanion();

    private static final Lazy<JsonBridgeComponent> component$delegate =
            LazyKt.lazy(() -> new JsonBridgeComponent(new JsonBridgeModule()));

    private JsonBridge() {
    }

    public static Lazy<JsonBridgeComponent> access$getComponent$delegate$cp() {
        return component$delegate;
    }
}
