// Stand-in for the up-icon component of a third-party UI uni_module (outside code that no registry
// serves): on the phone it draws the named glyph of an icon font; here it shows the icon's name
// as its text, so the screen prints it and a tap can reach it.
package uni.UNI27BE847

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComponentPublicInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cE
import io.dcloud.uts._uM

open class GenUniModulesUviewUltraComponentsUpIconUpIcon(__ins: ComponentInternalInstance) : VueComponent(__ins) {
    companion object {
        val props = _uM<String, io.dcloud.uts.Map<String, Any?>>(
            "name" to _uM("type" to "String", "default" to ""),
            "size" to _uM("type" to "Any", "default" to 16),
            "color" to _uM("type" to "String", "default" to "")
        )
        val setup = fun(__props: GenUniModulesUviewUltraComponentsUpIconUpIcon): Any? {
            return fun(): Any? {
                return _cE("text", _uM("class" to "up-icon"), __props.`$props`["name"] as? String ?: "")
            }
        }
    }
}

val GenUniModulesUviewUltraComponentsUpIconUpIconClass = CreateVueComponent(GenUniModulesUviewUltraComponentsUpIconUpIcon::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "up-icon", props = GenUniModulesUviewUltraComponentsUpIconUpIcon.props, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenUniModulesUviewUltraComponentsUpIconUpIcon.setup(props as GenUniModulesUviewUltraComponentsUpIconUpIcon)
    })
}, fun(instance, _): GenUniModulesUviewUltraComponentsUpIconUpIcon {
    return GenUniModulesUviewUltraComponentsUpIconUpIcon(instance)
})
