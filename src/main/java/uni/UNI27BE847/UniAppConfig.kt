/*
 * Supplies fixed app identity values (name, appid, version name and code) to the AppConfig base
 * through overrides.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.appframe.AppConfig

open class UniAppConfig: AppConfig() {
    override var name: String = "示例应用"
    override var appid: String = "__UNI__XXXXXXX"
    override var versionName: String = "1.1.6"
    override var versionCode: String = "137"
    override var uniCompilerVersion: String = "5.33"
}
