package compliance.utils

/** A part of a dotted version "major.minor.patch". */
enum class VersionLevel(val index: Int) { MAJOR(0), MINOR(1), PATCH(2), NONE(-1) }

/** How a version part compares with another. */
enum class ComparisonResult { LOWER, EQUAL, HIGHER }

/** Compares dotted numeric versions ("4.5.2" < "4.10.0"); a missing part counts as 0. */
class VersionComparator : Comparator<String> {

    override fun compare(first: String, second: String): Int {
        val a = first.split('.')
        val b = second.split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            val result = part(a, i).compareTo(part(b, i))
            if (result != 0) return result
        }
        return 0
    }

    /** Compares [first] with [second] at [level] only (NONE: EQUAL). */
    fun comparePart(level: VersionLevel, first: List<String>, second: List<String>): ComparisonResult {
        if (level == VersionLevel.NONE) return ComparisonResult.EQUAL
        val result = part(first, level.index).compareTo(part(second, level.index))
        return when {
            result > 0 -> ComparisonResult.HIGHER
            result < 0 -> ComparisonResult.LOWER
            else -> ComparisonResult.EQUAL
        }
    }

    private fun part(parts: List<String>, index: Int): Int = parts.getOrNull(index)?.trim()?.toIntOrNull() ?: 0
}
