package routing;

/** A condition checked before a step runs (app.navigation.StartedStateGate). */
public interface Condition {
    boolean check();
}
