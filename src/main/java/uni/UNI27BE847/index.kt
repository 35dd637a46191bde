package uni.UNI27BE847

import io.dcloud.uniapp.appframe.UniApp
import io.dcloud.uniapp.appframe.UniPageMeta
import io.dcloud.uniapp.appframe.UniPageRoute
import io.dcloud.uniapp.vue.ComponentPublicInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * The app's entry, which the launcher activity calls: the route table, the tab bar and the app
 * config, then the App component.
 */
fun main() {
    definePageRoutes()
    defineAppConfig()
    UniApp.app = GenAppClass
}

val GenAppClass = CreateVueComponent(GenApp::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "app", name = "", setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenApp.setup(props as GenApp)
    })
}, fun(instance, _): GenApp {
    return GenApp(instance)
})

val GenPagesCouponCouponClass = CreateVueComponent(GenPagesCouponCoupon::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesCouponCoupon.inheritAttrs, inject = GenPagesCouponCoupon.inject, props = GenPagesCouponCoupon.props, propsNeedCastKeys = GenPagesCouponCoupon.propsNeedCastKeys, emits = GenPagesCouponCoupon.emits, components = GenPagesCouponCoupon.components, styles = GenPagesCouponCoupon.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesCouponCoupon.setup(props as GenPagesCouponCoupon)
    })
}, fun(instance, renderer): GenPagesCouponCoupon {
    return GenPagesCouponCoupon(instance, renderer)
})

// Page and component descriptors of the other areas follow, one block each.
// -- first page: index, privacy and location popups, map component
val GenComponentsPrivacyPopupPrivacyPopupClass = CreateVueComponent(GenComponentsPrivacyPopupPrivacyPopup::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsPrivacyPopupPrivacyPopup.inheritAttrs, inject = GenComponentsPrivacyPopupPrivacyPopup.inject, props = GenComponentsPrivacyPopupPrivacyPopup.props, propsNeedCastKeys = GenComponentsPrivacyPopupPrivacyPopup.propsNeedCastKeys, emits = GenComponentsPrivacyPopupPrivacyPopup.emits, components = GenComponentsPrivacyPopupPrivacyPopup.components, styles = GenComponentsPrivacyPopupPrivacyPopup.styles, setup = fun(props: ComponentPublicInstance, ctx: SetupContext): Any? {
        return GenComponentsPrivacyPopupPrivacyPopup.setup(props as GenComponentsPrivacyPopupPrivacyPopup, ctx)
    })
}, fun(instance, _): GenComponentsPrivacyPopupPrivacyPopup {
    return GenComponentsPrivacyPopupPrivacyPopup(instance)
})

val GenComponentsLocationAuthPopupLocationAuthPopupClass = CreateVueComponent(GenComponentsLocationAuthPopupLocationAuthPopup::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsLocationAuthPopupLocationAuthPopup.inheritAttrs, inject = GenComponentsLocationAuthPopupLocationAuthPopup.inject, props = GenComponentsLocationAuthPopupLocationAuthPopup.props, propsNeedCastKeys = GenComponentsLocationAuthPopupLocationAuthPopup.propsNeedCastKeys, emits = GenComponentsLocationAuthPopupLocationAuthPopup.emits, components = GenComponentsLocationAuthPopupLocationAuthPopup.components, styles = GenComponentsLocationAuthPopupLocationAuthPopup.styles, setup = fun(props: ComponentPublicInstance, ctx: SetupContext): Any? {
        return GenComponentsLocationAuthPopupLocationAuthPopup.setup(props as GenComponentsLocationAuthPopupLocationAuthPopup, ctx)
    })
}, fun(instance, _): GenComponentsLocationAuthPopupLocationAuthPopup {
    return GenComponentsLocationAuthPopupLocationAuthPopup(instance)
})

// Images of the first page: plain one-colour placeholders in assets/static/index.
val default__3 = "/static/index/logo.png"
val default__4 = "/static/index/locate.png"
val default__5 = "/static/index/safe.png"
val default__6 = "/static/index/service.png"
val default__7 = "/static/index/photo_order.png"
val default__8 = "/static/index/voice_order.png"

// -- map plug-in component

// -- account: login, me, setting, wallet

// -- addresses

// -- placing orders

// -- orders and meal damage

// -- invoices and messages

// -- merchant

// -- update check
val GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopupClass = CreateVueComponent(GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.inheritAttrs, inject = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.inject, props = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.props, propsNeedCastKeys = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.propsNeedCastKeys, emits = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.emits, components = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.components, styles = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.setup(props as GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup)
    })
}, fun(instance, renderer): GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup {
    return GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup(instance, renderer)
})

/** The upgrade-center module's check-update (a stand-in in stubs/). */
val default__10 = ::upgradeCenterCheckUpdate

fun definePageRoutes() {
    UniApp.routes.clear()
    // -- first page
    UniApp.routes.push(UniPageRoute(path = "uni_modules/uni-upgrade-center-app/pages/uni-app-x/upgrade-popup", component = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopupClass, meta = UniPageMeta(), style = _uM("navigationStyle" to "custom")))
    // -- account
    UniApp.routes.push(UniPageRoute(path = "pages/coupon/coupon", component = GenPagesCouponCouponClass, meta = UniPageMeta(isQuit = true, isEntry = true), style = _uM("navigationBarTitleText" to "优惠券")))
    // -- addresses
    // -- placing orders
    // -- orders and meal damage
    // -- invoices and messages
    // -- merchant
}

val __uniTabBar: io.dcloud.uts.UTSArray<Map<String, Any?>> = _uA()

fun defineAppConfig() {
    UniApp.entryPagePath = "pages/coupon/coupon"
    UniApp.tabBar = __uniTabBar
    UniApp.config = UniAppConfig()
}
