@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
// Facades: kotlinx.coroutines' job internals under the names app/coroutines' copies give them: a
// job's incomplete state and its handler list, the node by which a child is attached, the list of an
// incomplete state (getNodeList) and an object's hex address.
package app.coroutines

import kotlinx.coroutines.hexAddress

internal typealias Incomplete = kotlinx.coroutines.Incomplete

internal typealias NodeList = kotlinx.coroutines.NodeList

internal typealias ChildHandleNode = kotlinx.coroutines.ChildHandleNode

internal fun Incomplete.getNodeList(): NodeList? = list

internal fun Any.toAddressString(): String = hexAddress

/** A node's part in a job's state: the list it heads, if any (JobNode heads none). */
internal interface JobStatus {
    fun getNodeList(): NodeList?
}
