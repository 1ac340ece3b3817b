package com.ixtenix.engine.exception

/**
 * An error the engine reported, with the engine's own stack trace in place of the Java one, so
 * crash reporting shows where in the game it happened.
 */
class EngineException(message: String) : Exception(message) {

    companion object {
        private val LOCATION = Regex("""^(.*?)\s*\(at (.+):(\d+)\)$""")

        /**
         * Builds the exception for [message]; each non-blank line of [stackTrace] becomes one
         * frame, top frame first. A line reads `Class:Method (args) (at File.cs:12)` or
         * `Class.Method (args)`; what cannot be split stays whole as the frame's class.
         */
        @JvmStatic
        fun of(message: String, stackTrace: Array<String>): EngineException {
            val exception = EngineException(message)
            exception.stackTrace = stackTrace
                .map { it.trim().removePrefix("at ").trim() }
                .filter { it.isNotEmpty() }
                .map(::toFrame)
                .toTypedArray()
            return exception
        }

        private fun toFrame(line: String): StackTraceElement {
            val location = LOCATION.find(line)
            val call = location?.groupValues?.get(1) ?: line
            val file = location?.groupValues?.get(2)
            val lineNumber = location?.groupValues?.get(3)?.toIntOrNull() ?: -1
            val name = call.substringBefore('(').trim()
            val split = name.lastIndexOf(':').takeIf { it > 0 } ?: name.lastIndexOf('.')
            return if (split > 0 && split < name.length - 1) {
                StackTraceElement(name.substring(0, split), name.substring(split + 1), file, lineNumber)
            } else {
                StackTraceElement(line, "", file, lineNumber)
            }
        }
    }
}
