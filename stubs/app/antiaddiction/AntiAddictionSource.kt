// Stand-in for the anti-addiction (real-name) service of China builds, which this build does not
// have: it holds no anti-addiction data, so the config request sends none.
package app.antiaddiction

/** The user's anti-addiction data; there is none here. */
class AntiAddictionSource {
    suspend fun loadData(): Any? = null
}
