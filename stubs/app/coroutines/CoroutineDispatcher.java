// Facade: kotlinx.coroutines.CoroutineDispatcher under the name that app/dispatch's Java code gives it
// (the dispatcher AppInfoHolder keeps for the screen-metadata tasks). Another name of Ua.D_2: made over a
// real dispatcher, each dispatch is handed on to it.
package app.coroutines;

public class CoroutineDispatcher extends Ua.D_2 {
    public CoroutineDispatcher(kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        super(dispatcher);
    }
}
