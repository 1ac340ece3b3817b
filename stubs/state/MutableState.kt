// Facade: Compose runtime's mutableStateOf under the name (package state) the compiled code gives it.
package state

import androidx.compose.runtime.MutableState

fun mutableStateOf(value: Boolean): MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(value)
