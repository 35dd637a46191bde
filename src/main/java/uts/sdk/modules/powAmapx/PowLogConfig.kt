package uts.sdk.modules.powAmapx

/**
 * 插件日志开关（单例）
 * Read by every log helper and by the printStackTrace guards; PowAmapUtils.setLogEnabled writes it
 * together with Index.kt's _powLogEnabled, so logging is on by default like that flag.
 */
object PowLogConfig {
    @Volatile
    var enabled: Boolean = true
}
