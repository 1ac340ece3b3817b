package di.activity

/** The companion of [ProviderCompanion], the module of the JSON client's provider; it holds nothing. */
class ProviderModuleCompanion(@Suppress("UNUSED_PARAMETER") marker: Any?)
