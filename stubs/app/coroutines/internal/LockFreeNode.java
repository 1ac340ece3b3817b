// Facade: kotlinx.coroutines' LockFreeLinkedListNode (the node of a job's handler list) under the name
// app/coroutines' copies of its internals give it.
package app.coroutines.internal;

public class LockFreeNode extends kotlinx.coroutines.internal.LockFreeLinkedListNode {
}
