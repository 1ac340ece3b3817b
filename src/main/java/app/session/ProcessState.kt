package app.session

import kotlinx.coroutines.flow.StateFlow

/** Whether the app's process came to the front again ([OPENED]) or is in the background. */
enum class ProcessStatus {
    OPENED,
    BACKGROUND
}

/** The process's status as it changes, or null when nothing follows it. */
class ProcessState(val status: StateFlow<ProcessStatus>?)
