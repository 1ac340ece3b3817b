package app.device

/** The packages that the installed-apps lookup always looks for (besides the config's). */
object PaidUserCheckerImpl {
    /** None are known in this build. */
    val defaultFilters: List<String> = emptyList()

    /** With Tencent's: WeChat and QQ. */
    val extendedFilters: List<String> = defaultFilters + listOf("com.tencent.mm", "com.tencent.mobileqq")
}
