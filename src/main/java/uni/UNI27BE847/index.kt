/*
 * Registers the whole app with the uni-app runtime. Each page or component gets a descriptor from
 * CreateVueComponent, definePageRoutes binds the page descriptors to path strings with their meta
 * flags and styles, and defineAppConfig names the entry page and the tab bar. main runs these in a
 * fixed order: the route table first, then the config, and last it assigns the App descriptor to
 * UniApp.app. The tab bar array, the routes' tabBarIndex values and entryPagePath all refer to the
 * same path strings, so a path renamed in one place must be renamed in each of them.
 */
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
    // The route table is cleared and refilled before defineAppConfig runs, so the entry and tab
    // paths that the config names are already registered when they are set.
    definePageRoutes()
    // Sets the entry page, the tab bar and the UniAppConfig after the routes exist, so every path
    // it names matches a route pushed just before.
    defineAppConfig()
    // This assignment comes last; by then the routes and the config describe every page the App
    // component can open.
    UniApp.app = GenAppClass
}

/**
 * Descriptor of the root App component. Its options carry only type "app", an empty name and
 * setup. None of the inheritAttrs, inject, props, emits, components or styles that the page and
 * component descriptors pass is set here.
 */
val GenAppClass = CreateVueComponent(GenApp::class.java, fun(): VueComponentOptions {
    // The runtime hands setup a ComponentPublicInstance; the SetupContext argument is ignored.
    return VueComponentOptions(type = "app", name = "", setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        // The cast to GenApp matches the instance factory below, which always builds a GenApp.
        // Whatever GenApp.setup returns is passed straight back to the runtime.
        return GenApp.setup(props as GenApp)
    })
}, fun(instance, _): GenApp {
    // The App is built from the instance alone. The second factory argument, which the page
    // factories pass on as the renderer, is dropped here.
    return GenApp(instance)
})

/**
 * Descriptor of the coupon page, bound in definePageRoutes to pages/coupon/coupon among the
 * account routes. Each page descriptor below follows this same three-part shape: the class, an
 * options builder, and an instance factory.
 */
val GenPagesCouponCouponClass = CreateVueComponent(GenPagesCouponCoupon::class.java, fun(): VueComponentOptions {
    // Every static member of the page class (inheritAttrs, inject, props, propsNeedCastKeys,
    // emits, components and styles) is copied into the options. A change to the page's props or
    // styles therefore needs no edit here.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesCouponCoupon.inheritAttrs, inject = GenPagesCouponCoupon.inject, props = GenPagesCouponCoupon.props, propsNeedCastKeys = GenPagesCouponCoupon.propsNeedCastKeys, emits = GenPagesCouponCoupon.emits, components = GenPagesCouponCoupon.components, styles = GenPagesCouponCoupon.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        // Page setups take only the instance cast to its concrete class; for every page in this
        // file the SetupContext stays unused.
        return GenPagesCouponCoupon.setup(props as GenPagesCouponCoupon)
    })
}, fun(instance, renderer): GenPagesCouponCoupon {
    // Page instances are built with both the instance and the renderer, unlike the App and the
    // component descriptors, which build from the instance alone.
    return GenPagesCouponCoupon(instance, renderer)
})

// Page and component descriptors of the other areas follow, one block each.
// -- first page: index, privacy and location popups, map component
val GenPagesIndexIndexClass = CreateVueComponent(GenPagesIndexIndex::class.java, fun(): VueComponentOptions {
    // Options of the first page, bound to pages/index/index. That is the only route with isEntry
    // true, and it is tab 0.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesIndexIndex.inheritAttrs, inject = GenPagesIndexIndex.inject, props = GenPagesIndexIndex.props, propsNeedCastKeys = GenPagesIndexIndex.propsNeedCastKeys, emits = GenPagesIndexIndex.emits, components = GenPagesIndexIndex.components, styles = GenPagesIndexIndex.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        // Same cast-and-delegate setup as the other pages, with the context argument dropped.
        return GenPagesIndexIndex.setup(props as GenPagesIndexIndex)
    })
}, fun(instance, renderer): GenPagesIndexIndex {
    // Built with the renderer, as every page instance in this file is.
    return GenPagesIndexIndex(instance, renderer)
})

/**
 * Descriptor of the privacy popup. It is a component rather than a page, so no route entry refers
 * to it.
 */
val GenComponentsPrivacyPopupPrivacyPopupClass = CreateVueComponent(GenComponentsPrivacyPopupPrivacyPopup::class.java, fun(): VueComponentOptions {
    // Component setups take the SetupContext as a second argument and pass it on to the class's
    // setup; in Vue that context carries emit, attrs and slots. Page setups drop it instead.
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsPrivacyPopupPrivacyPopup.inheritAttrs, inject = GenComponentsPrivacyPopupPrivacyPopup.inject, props = GenComponentsPrivacyPopupPrivacyPopup.props, propsNeedCastKeys = GenComponentsPrivacyPopupPrivacyPopup.propsNeedCastKeys, emits = GenComponentsPrivacyPopupPrivacyPopup.emits, components = GenComponentsPrivacyPopupPrivacyPopup.components, styles = GenComponentsPrivacyPopupPrivacyPopup.styles, setup = fun(props: ComponentPublicInstance, ctx: SetupContext): Any? {
        return GenComponentsPrivacyPopupPrivacyPopup.setup(props as GenComponentsPrivacyPopupPrivacyPopup, ctx)
    })
}, fun(instance, _): GenComponentsPrivacyPopupPrivacyPopup {
    // Components are built from the instance alone; no renderer is passed in.
    return GenComponentsPrivacyPopupPrivacyPopup(instance)
})

/**
 * Descriptor of the location permission popup. It has the same component shape as the privacy
 * popup and no route.
 */
val GenComponentsLocationAuthPopupLocationAuthPopupClass = CreateVueComponent(GenComponentsLocationAuthPopupLocationAuthPopup::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsLocationAuthPopupLocationAuthPopup.inheritAttrs, inject = GenComponentsLocationAuthPopupLocationAuthPopup.inject, props = GenComponentsLocationAuthPopupLocationAuthPopup.props, propsNeedCastKeys = GenComponentsLocationAuthPopupLocationAuthPopup.propsNeedCastKeys, emits = GenComponentsLocationAuthPopupLocationAuthPopup.emits, components = GenComponentsLocationAuthPopupLocationAuthPopup.components, styles = GenComponentsLocationAuthPopupLocationAuthPopup.styles, setup = fun(props: ComponentPublicInstance, ctx: SetupContext): Any? {
        // Passes ctx on, as the other component setups do.
        return GenComponentsLocationAuthPopupLocationAuthPopup.setup(props as GenComponentsLocationAuthPopupLocationAuthPopup, ctx)
    })
}, fun(instance, _): GenComponentsLocationAuthPopupLocationAuthPopup {
    return GenComponentsLocationAuthPopupLocationAuthPopup(instance)
})

// Images of the first page: plain one-colour placeholders in assets/static/index.
val default__3 = "/static/index/logo.png"
/**
 * These paths begin with /static, which uni-app resolves from the app root. Each one therefore
 * names the same file whichever page shows it.
 */
val default__4 = "/static/index/locate.png"
val default__5 = "/static/index/safe.png"
val default__6 = "/static/index/service.png"
val default__7 = "/static/index/photo_order.png"
val default__8 = "/static/index/voice_order.png"

// -- map plug-in component
val GenUniModulesPowAmapxComponentsPowAmapxPowAmapxClass = CreateVueComponent(GenUniModulesPowAmapxComponentsPowAmapxPowAmapx::class.java, fun(): VueComponentOptions {
    // Options of the map plug-in's component from the uni_modules tree. It is registered like the
    // popups, with ctx passed through and no route.
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.inheritAttrs, inject = GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.inject, props = GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.props, propsNeedCastKeys = GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.propsNeedCastKeys, emits = GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.emits, components = GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.components, styles = GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.styles, setup = fun(props: ComponentPublicInstance, ctx: SetupContext): Any? {
        return GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.setup(props as GenUniModulesPowAmapxComponentsPowAmapxPowAmapx, ctx)
    })
}, fun(instance, _): GenUniModulesPowAmapxComponentsPowAmapxPowAmapx {
    // Built without a renderer, like the other components.
    return GenUniModulesPowAmapxComponentsPowAmapxPowAmapx(instance)
})

// -- account: login, me, setting, wallet
val GenPagesLoginLoginClass = CreateVueComponent(GenPagesLoginLogin::class.java, fun(): VueComponentOptions {
    // Login page options. Its route at pages/login/login uses navigationStyle custom, so the page
    // draws its own title area instead of the system bar.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesLoginLogin.inheritAttrs, inject = GenPagesLoginLogin.inject, props = GenPagesLoginLogin.props, propsNeedCastKeys = GenPagesLoginLogin.propsNeedCastKeys, emits = GenPagesLoginLogin.emits, components = GenPagesLoginLogin.components, styles = GenPagesLoginLogin.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesLoginLogin.setup(props as GenPagesLoginLogin)
    })
}, fun(instance, renderer): GenPagesLoginLogin {
    return GenPagesLoginLogin(instance, renderer)
})

val GenPagesForgotPasswordForgotPasswordClass = CreateVueComponent(GenPagesForgotPasswordForgotPassword::class.java, fun(): VueComponentOptions {
    // Forgot-password page. Its route keeps the system title bar, with the title 忘记密码.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesForgotPasswordForgotPassword.inheritAttrs, inject = GenPagesForgotPasswordForgotPassword.inject, props = GenPagesForgotPasswordForgotPassword.props, propsNeedCastKeys = GenPagesForgotPasswordForgotPassword.propsNeedCastKeys, emits = GenPagesForgotPasswordForgotPassword.emits, components = GenPagesForgotPasswordForgotPassword.components, styles = GenPagesForgotPasswordForgotPassword.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesForgotPasswordForgotPassword.setup(props as GenPagesForgotPasswordForgotPassword)
    })
}, fun(instance, renderer): GenPagesForgotPasswordForgotPassword {
    return GenPagesForgotPasswordForgotPassword(instance, renderer)
})

val GenPagesMeMeClass = CreateVueComponent(GenPagesMeMe::class.java, fun(): VueComponentOptions {
    // Me page. Its route sets isTabBar with tabBarIndex 2 and isQuit true, like the other two tab
    // pages.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesMeMe.inheritAttrs, inject = GenPagesMeMe.inject, props = GenPagesMeMe.props, propsNeedCastKeys = GenPagesMeMe.propsNeedCastKeys, emits = GenPagesMeMe.emits, components = GenPagesMeMe.components, styles = GenPagesMeMe.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesMeMe.setup(props as GenPagesMeMe)
    })
}, fun(instance, renderer): GenPagesMeMe {
    return GenPagesMeMe(instance, renderer)
})

val GenPagesSettingSettingClass = CreateVueComponent(GenPagesSettingSetting::class.java, fun(): VueComponentOptions {
    // Settings page, routed with the title 设置.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesSettingSetting.inheritAttrs, inject = GenPagesSettingSetting.inject, props = GenPagesSettingSetting.props, propsNeedCastKeys = GenPagesSettingSetting.propsNeedCastKeys, emits = GenPagesSettingSetting.emits, components = GenPagesSettingSetting.components, styles = GenPagesSettingSetting.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesSettingSetting.setup(props as GenPagesSettingSetting)
    })
}, fun(instance, renderer): GenPagesSettingSetting {
    return GenPagesSettingSetting(instance, renderer)
})

val GenPagesPersonalDataPersonalDataClass = CreateVueComponent(GenPagesPersonalDataPersonalData::class.java, fun(): VueComponentOptions {
    // Personal data page, routed with the title 个人资料.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesPersonalDataPersonalData.inheritAttrs, inject = GenPagesPersonalDataPersonalData.inject, props = GenPagesPersonalDataPersonalData.props, propsNeedCastKeys = GenPagesPersonalDataPersonalData.propsNeedCastKeys, emits = GenPagesPersonalDataPersonalData.emits, components = GenPagesPersonalDataPersonalData.components, styles = GenPagesPersonalDataPersonalData.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesPersonalDataPersonalData.setup(props as GenPagesPersonalDataPersonalData)
    })
}, fun(instance, renderer): GenPagesPersonalDataPersonalData {
    return GenPagesPersonalDataPersonalData(instance, renderer)
})

val GenPagesSdkDisclosureSdkDisclosureClass = CreateVueComponent(GenPagesSdkDisclosureSdkDisclosure::class.java, fun(): VueComponentOptions {
    // Page bound to pages/sdk_disclosure/sdk_disclosure, with the title 第三方SDK信息说明.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesSdkDisclosureSdkDisclosure.inheritAttrs, inject = GenPagesSdkDisclosureSdkDisclosure.inject, props = GenPagesSdkDisclosureSdkDisclosure.props, propsNeedCastKeys = GenPagesSdkDisclosureSdkDisclosure.propsNeedCastKeys, emits = GenPagesSdkDisclosureSdkDisclosure.emits, components = GenPagesSdkDisclosureSdkDisclosure.components, styles = GenPagesSdkDisclosureSdkDisclosure.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesSdkDisclosureSdkDisclosure.setup(props as GenPagesSdkDisclosureSdkDisclosure)
    })
}, fun(instance, renderer): GenPagesSdkDisclosureSdkDisclosure {
    return GenPagesSdkDisclosureSdkDisclosure(instance, renderer)
})

val GenPagesTopUpTopUpClass = CreateVueComponent(GenPagesTopUpTopUp::class.java, fun(): VueComponentOptions {
    // Top-up page, routed with the title 充值.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesTopUpTopUp.inheritAttrs, inject = GenPagesTopUpTopUp.inject, props = GenPagesTopUpTopUp.props, propsNeedCastKeys = GenPagesTopUpTopUp.propsNeedCastKeys, emits = GenPagesTopUpTopUp.emits, components = GenPagesTopUpTopUp.components, styles = GenPagesTopUpTopUp.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesTopUpTopUp.setup(props as GenPagesTopUpTopUp)
    })
}, fun(instance, renderer): GenPagesTopUpTopUp {
    return GenPagesTopUpTopUp(instance, renderer)
})

// Images of the me page: plain one-colour placeholders in assets/static/me.
val default__11 = "/static/me/coupon.png"
/**
 * Same absolute /static form as the first page's images, under the me folder.
 */
val default__12 = "/static/me/wallet.png"
val default__13 = "/static/me/banner.png"
val default__14 = "/static/me/order.png"
val default__15 = "/static/me/address.png"

// -- addresses

val GenPagesChooseAddressChooseAddressClass = CreateVueComponent(GenPagesChooseAddressChooseAddress::class.java, fun(): VueComponentOptions {
    // Choose-address page, the first of five address routes. Each of the five passes isQuit =
    // false explicitly to its meta.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesChooseAddressChooseAddress.inheritAttrs, inject = GenPagesChooseAddressChooseAddress.inject, props = GenPagesChooseAddressChooseAddress.props, propsNeedCastKeys = GenPagesChooseAddressChooseAddress.propsNeedCastKeys, emits = GenPagesChooseAddressChooseAddress.emits, components = GenPagesChooseAddressChooseAddress.components, styles = GenPagesChooseAddressChooseAddress.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesChooseAddressChooseAddress.setup(props as GenPagesChooseAddressChooseAddress)
    })
}, fun(instance, renderer): GenPagesChooseAddressChooseAddress {
    return GenPagesChooseAddressChooseAddress(instance, renderer)
})

val GenPagesSearchAddressSearchAddressClass = CreateVueComponent(GenPagesSearchAddressSearchAddress::class.java, fun(): VueComponentOptions {
    // Search-address page, titled 搜索地址.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesSearchAddressSearchAddress.inheritAttrs, inject = GenPagesSearchAddressSearchAddress.inject, props = GenPagesSearchAddressSearchAddress.props, propsNeedCastKeys = GenPagesSearchAddressSearchAddress.propsNeedCastKeys, emits = GenPagesSearchAddressSearchAddress.emits, components = GenPagesSearchAddressSearchAddress.components, styles = GenPagesSearchAddressSearchAddress.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesSearchAddressSearchAddress.setup(props as GenPagesSearchAddressSearchAddress)
    })
}, fun(instance, renderer): GenPagesSearchAddressSearchAddress {
    return GenPagesSearchAddressSearchAddress(instance, renderer)
})

val GenPagesChooseMapChooseMapClass = CreateVueComponent(GenPagesChooseMapChooseMap::class.java, fun(): VueComponentOptions {
    // Map point-picking page, titled 地图选点.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesChooseMapChooseMap.inheritAttrs, inject = GenPagesChooseMapChooseMap.inject, props = GenPagesChooseMapChooseMap.props, propsNeedCastKeys = GenPagesChooseMapChooseMap.propsNeedCastKeys, emits = GenPagesChooseMapChooseMap.emits, components = GenPagesChooseMapChooseMap.components, styles = GenPagesChooseMapChooseMap.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesChooseMapChooseMap.setup(props as GenPagesChooseMapChooseMap)
    })
}, fun(instance, renderer): GenPagesChooseMapChooseMap {
    return GenPagesChooseMapChooseMap(instance, renderer)
})

val GenPagesAddAddressAddAddressClass = CreateVueComponent(GenPagesAddAddressAddAddress::class.java, fun(): VueComponentOptions {
    // Add-address page. Its route title, 地址信息, is the same as edit_order_address's, so the two
    // pages look alike in the title bar.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAddAddressAddAddress.inheritAttrs, inject = GenPagesAddAddressAddAddress.inject, props = GenPagesAddAddressAddAddress.props, propsNeedCastKeys = GenPagesAddAddressAddAddress.propsNeedCastKeys, emits = GenPagesAddAddressAddAddress.emits, components = GenPagesAddAddressAddAddress.components, styles = GenPagesAddAddressAddAddress.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesAddAddressAddAddress.setup(props as GenPagesAddAddressAddAddress)
    })
}, fun(instance, renderer): GenPagesAddAddressAddAddress {
    return GenPagesAddAddressAddAddress(instance, renderer)
})

val GenPagesEditOrderAddressEditOrderAddressClass = CreateVueComponent(GenPagesEditOrderAddressEditOrderAddress::class.java, fun(): VueComponentOptions {
    // Bound to pages/edit_order_address/edit_order_address, with its own descriptor although it
    // shares its title with add_address.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesEditOrderAddressEditOrderAddress.inheritAttrs, inject = GenPagesEditOrderAddressEditOrderAddress.inject, props = GenPagesEditOrderAddressEditOrderAddress.props, propsNeedCastKeys = GenPagesEditOrderAddressEditOrderAddress.propsNeedCastKeys, emits = GenPagesEditOrderAddressEditOrderAddress.emits, components = GenPagesEditOrderAddressEditOrderAddress.components, styles = GenPagesEditOrderAddressEditOrderAddress.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesEditOrderAddressEditOrderAddress.setup(props as GenPagesEditOrderAddressEditOrderAddress)
    })
}, fun(instance, renderer): GenPagesEditOrderAddressEditOrderAddress {
    return GenPagesEditOrderAddressEditOrderAddress(instance, renderer)
})

// -- placing orders
val GenPagesInfoReadyInfoReadyClass = CreateVueComponent(GenPagesInfoReadyInfoReady::class.java, fun(): VueComponentOptions {
    // Order confirmation page, titled 确认订单.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesInfoReadyInfoReady.inheritAttrs, inject = GenPagesInfoReadyInfoReady.inject, props = GenPagesInfoReadyInfoReady.props, propsNeedCastKeys = GenPagesInfoReadyInfoReady.propsNeedCastKeys, emits = GenPagesInfoReadyInfoReady.emits, components = GenPagesInfoReadyInfoReady.components, styles = GenPagesInfoReadyInfoReady.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesInfoReadyInfoReady.setup(props as GenPagesInfoReadyInfoReady)
    })
}, fun(instance, renderer): GenPagesInfoReadyInfoReady {
    return GenPagesInfoReadyInfoReady(instance, renderer)
})

val GenPagesBuyMeBuyMeClass = CreateVueComponent(GenPagesBuyMeBuyMe::class.java, fun(): VueComponentOptions {
    // Buy-for-me page. Its route sets both a title and the custom navigation style.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesBuyMeBuyMe.inheritAttrs, inject = GenPagesBuyMeBuyMe.inject, props = GenPagesBuyMeBuyMe.props, propsNeedCastKeys = GenPagesBuyMeBuyMe.propsNeedCastKeys, emits = GenPagesBuyMeBuyMe.emits, components = GenPagesBuyMeBuyMe.components, styles = GenPagesBuyMeBuyMe.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesBuyMeBuyMe.setup(props as GenPagesBuyMeBuyMe)
    })
}, fun(instance, renderer): GenPagesBuyMeBuyMe {
    return GenPagesBuyMeBuyMe(instance, renderer)
})

val GenPagesBuyMeDefaultBuyMeDefaultClass = CreateVueComponent(GenPagesBuyMeDefaultBuyMeDefault::class.java, fun(): VueComponentOptions {
    // Second buy-for-me page. It has the same title, 帮我买, but keeps the system title bar.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesBuyMeDefaultBuyMeDefault.inheritAttrs, inject = GenPagesBuyMeDefaultBuyMeDefault.inject, props = GenPagesBuyMeDefaultBuyMeDefault.props, propsNeedCastKeys = GenPagesBuyMeDefaultBuyMeDefault.propsNeedCastKeys, emits = GenPagesBuyMeDefaultBuyMeDefault.emits, components = GenPagesBuyMeDefaultBuyMeDefault.components, styles = GenPagesBuyMeDefaultBuyMeDefault.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesBuyMeDefaultBuyMeDefault.setup(props as GenPagesBuyMeDefaultBuyMeDefault)
    })
}, fun(instance, renderer): GenPagesBuyMeDefaultBuyMeDefault {
    return GenPagesBuyMeDefaultBuyMeDefault(instance, renderer)
})

// -- orders and meal damage
val GenPagesOrderOrderClass = CreateVueComponent(GenPagesOrderOrder::class.java, fun(): VueComponentOptions {
    // Order list, the second tab. Its route turns on pull-down refresh.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesOrderOrder.inheritAttrs, inject = GenPagesOrderOrder.inject, props = GenPagesOrderOrder.props, propsNeedCastKeys = GenPagesOrderOrder.propsNeedCastKeys, emits = GenPagesOrderOrder.emits, components = GenPagesOrderOrder.components, styles = GenPagesOrderOrder.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesOrderOrder.setup(props as GenPagesOrderOrder)
    })
}, fun(instance, renderer): GenPagesOrderOrder {
    return GenPagesOrderOrder(instance, renderer)
})

val GenPagesOrderDetailOrderDetailClass = CreateVueComponent(GenPagesOrderDetailOrderDetail::class.java, fun(): VueComponentOptions {
    // Order detail page, routed with isQuit = false.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesOrderDetailOrderDetail.inheritAttrs, inject = GenPagesOrderDetailOrderDetail.inject, props = GenPagesOrderDetailOrderDetail.props, propsNeedCastKeys = GenPagesOrderDetailOrderDetail.propsNeedCastKeys, emits = GenPagesOrderDetailOrderDetail.emits, components = GenPagesOrderDetailOrderDetail.components, styles = GenPagesOrderDetailOrderDetail.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesOrderDetailOrderDetail.setup(props as GenPagesOrderDetailOrderDetail)
    })
}, fun(instance, renderer): GenPagesOrderDetailOrderDetail {
    return GenPagesOrderDetailOrderDetail(instance, renderer)
})

val GenPagesMealDmageMealDmageClass = CreateVueComponent(GenPagesMealDmageMealDmage::class.java, fun(): VueComponentOptions {
    // Bound to pages/meal_dmage/meal_dmage, titled 餐损赔付. The class name and the route path must
    // keep the same spelling, since the route refers to this descriptor by that path.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesMealDmageMealDmage.inheritAttrs, inject = GenPagesMealDmageMealDmage.inject, props = GenPagesMealDmageMealDmage.props, propsNeedCastKeys = GenPagesMealDmageMealDmage.propsNeedCastKeys, emits = GenPagesMealDmageMealDmage.emits, components = GenPagesMealDmageMealDmage.components, styles = GenPagesMealDmageMealDmage.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesMealDmageMealDmage.setup(props as GenPagesMealDmageMealDmage)
    })
}, fun(instance, renderer): GenPagesMealDmageMealDmage {
    return GenPagesMealDmageMealDmage(instance, renderer)
})

val GenPagesMealDamageListMealDamageListClass = CreateVueComponent(GenPagesMealDamageListMealDamageList::class.java, fun(): VueComponentOptions {
    // Meal-damage record list, titled 餐损记录.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesMealDamageListMealDamageList.inheritAttrs, inject = GenPagesMealDamageListMealDamageList.inject, props = GenPagesMealDamageListMealDamageList.props, propsNeedCastKeys = GenPagesMealDamageListMealDamageList.propsNeedCastKeys, emits = GenPagesMealDamageListMealDamageList.emits, components = GenPagesMealDamageListMealDamageList.components, styles = GenPagesMealDamageListMealDamageList.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesMealDamageListMealDamageList.setup(props as GenPagesMealDamageListMealDamageList)
    })
}, fun(instance, renderer): GenPagesMealDamageListMealDamageList {
    return GenPagesMealDamageListMealDamageList(instance, renderer)
})

// -- invoices and messages
val GenPagesInvoiceInvoiceClass = CreateVueComponent(GenPagesInvoiceInvoice::class.java, fun(): VueComponentOptions {
    // Invoice application page. Its route turns on pull-down refresh.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesInvoiceInvoice.inheritAttrs, inject = GenPagesInvoiceInvoice.inject, props = GenPagesInvoiceInvoice.props, propsNeedCastKeys = GenPagesInvoiceInvoice.propsNeedCastKeys, emits = GenPagesInvoiceInvoice.emits, components = GenPagesInvoiceInvoice.components, styles = GenPagesInvoiceInvoice.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesInvoiceInvoice.setup(props as GenPagesInvoiceInvoice)
    })
}, fun(instance, renderer): GenPagesInvoiceInvoice {
    return GenPagesInvoiceInvoice(instance, renderer)
})
/**
 * Invoice title management page. It lives in the invoice folder, so its path is
 * pages/invoice/title_manage rather than a folder named after the page.
 */
val GenPagesInvoiceTitleManageClass = CreateVueComponent(GenPagesInvoiceTitleManage::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesInvoiceTitleManage.inheritAttrs, inject = GenPagesInvoiceTitleManage.inject, props = GenPagesInvoiceTitleManage.props, propsNeedCastKeys = GenPagesInvoiceTitleManage.propsNeedCastKeys, emits = GenPagesInvoiceTitleManage.emits, components = GenPagesInvoiceTitleManage.components, styles = GenPagesInvoiceTitleManage.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesInvoiceTitleManage.setup(props as GenPagesInvoiceTitleManage)
    })
}, fun(instance, renderer): GenPagesInvoiceTitleManage {
    return GenPagesInvoiceTitleManage(instance, renderer)
})
/**
 * Page for adding an invoice title. It sits beside title_manage in pages/invoice and shares its
 * title text and custom navigation.
 */
val GenPagesInvoiceTitleAddClass = CreateVueComponent(GenPagesInvoiceTitleAdd::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesInvoiceTitleAdd.inheritAttrs, inject = GenPagesInvoiceTitleAdd.inject, props = GenPagesInvoiceTitleAdd.props, propsNeedCastKeys = GenPagesInvoiceTitleAdd.propsNeedCastKeys, emits = GenPagesInvoiceTitleAdd.emits, components = GenPagesInvoiceTitleAdd.components, styles = GenPagesInvoiceTitleAdd.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesInvoiceTitleAdd.setup(props as GenPagesInvoiceTitleAdd)
    })
}, fun(instance, renderer): GenPagesInvoiceTitleAdd {
    return GenPagesInvoiceTitleAdd(instance, renderer)
})
/**
 * Message centre. Its route turns on pull-down refresh.
 */
val GenPagesMessageMessageClass = CreateVueComponent(GenPagesMessageMessage::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesMessageMessage.inheritAttrs, inject = GenPagesMessageMessage.inject, props = GenPagesMessageMessage.props, propsNeedCastKeys = GenPagesMessageMessage.propsNeedCastKeys, emits = GenPagesMessageMessage.emits, components = GenPagesMessageMessage.components, styles = GenPagesMessageMessage.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesMessageMessage.setup(props as GenPagesMessageMessage)
    })
}, fun(instance, renderer): GenPagesMessageMessage {
    return GenPagesMessageMessage(instance, renderer)
})
/**
 * Message detail page, titled 消息详情.
 */
val GenPagesMessageDetailMessageDetailClass = CreateVueComponent(GenPagesMessageDetailMessageDetail::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesMessageDetailMessageDetail.inheritAttrs, inject = GenPagesMessageDetailMessageDetail.inject, props = GenPagesMessageDetailMessageDetail.props, propsNeedCastKeys = GenPagesMessageDetailMessageDetail.propsNeedCastKeys, emits = GenPagesMessageDetailMessageDetail.emits, components = GenPagesMessageDetailMessageDetail.components, styles = GenPagesMessageDetailMessageDetail.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesMessageDetailMessageDetail.setup(props as GenPagesMessageDetailMessageDetail)
    })
}, fun(instance, renderer): GenPagesMessageDetailMessageDetail {
    return GenPagesMessageDetailMessageDetail(instance, renderer)
})

// -- merchant
val GenPagesMyShopMyShopClass = CreateVueComponent(GenPagesMyShopMyShop::class.java, fun(): VueComponentOptions {
    // Shop management page. It is the last route pushed and has pull-down refresh.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesMyShopMyShop.inheritAttrs, inject = GenPagesMyShopMyShop.inject, props = GenPagesMyShopMyShop.props, propsNeedCastKeys = GenPagesMyShopMyShop.propsNeedCastKeys, emits = GenPagesMyShopMyShop.emits, components = GenPagesMyShopMyShop.components, styles = GenPagesMyShopMyShop.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenPagesMyShopMyShop.setup(props as GenPagesMyShopMyShop)
    })
}, fun(instance, renderer): GenPagesMyShopMyShop {
    return GenPagesMyShopMyShop(instance, renderer)
})

// -- update check
val GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopupClass = CreateVueComponent(GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup::class.java, fun(): VueComponentOptions {
    // Upgrade popup from the upgrade-center module. Unlike the other popups it is registered as a
    // page, so it gets its own route, pushed right after the entry page.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.inheritAttrs, inject = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.inject, props = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.props, propsNeedCastKeys = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.propsNeedCastKeys, emits = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.emits, components = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.components, styles = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.styles, setup = fun(props: ComponentPublicInstance, _: SetupContext): Any? {
        return GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.setup(props as GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup)
    })
}, fun(instance, renderer): GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup {
    return GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup(instance, renderer)
})

/** The upgrade-center module's check-update (a stand-in in stubs/). */
val default__10 = ::upgradeCenterCheckUpdate

/**
 * Builds the route table. Each entry pairs a path with a descriptor, a UniPageMeta and a style map
 * whose keys follow uni-app's pages.json: navigationStyle custom hides the system bar,
 * navigationBarTitleText sets its title, and enablePullDownRefresh turns on the pull gesture.
 */
fun definePageRoutes() {
    // Clearing first means a second call leaves one entry per path rather than duplicates.
    UniApp.routes.clear()
    // -- first page
    UniApp.routes.push(UniPageRoute(path = "pages/index/index", component = GenPagesIndexIndexClass, meta = UniPageMeta(isQuit = true, isEntry = true, isTabBar = true, tabBarIndex = 0), style = _uM("navigationStyle" to "custom")))
    // A UniPageMeta built with no arguments takes the defaults. Only the routes that pass isQuit,
    // isEntry, isTabBar or tabBarIndex differ from it.
    UniApp.routes.push(UniPageRoute(path = "uni_modules/uni-upgrade-center-app/pages/uni-app-x/upgrade-popup", component = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopupClass, meta = UniPageMeta(), style = _uM("navigationStyle" to "custom")))
    // -- account
    UniApp.routes.push(UniPageRoute(path = "pages/login/login", component = GenPagesLoginLoginClass, meta = UniPageMeta(), style = _uM("navigationStyle" to "custom")))
    UniApp.routes.push(UniPageRoute(path = "pages/forgotPassword/forgotPassword", component = GenPagesForgotPasswordForgotPasswordClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "忘记密码")))
    // Me is tab 2, the third item in __uniTabBar. Each tabBarIndex must equal its page's position
    // in that array, as index (0) and order (1) also do.
    UniApp.routes.push(UniPageRoute(path = "pages/me/me", component = GenPagesMeMeClass, meta = UniPageMeta(isQuit = true, isTabBar = true, tabBarIndex = 2), style = _uM("navigationStyle" to "custom")))
    UniApp.routes.push(UniPageRoute(path = "pages/setting/setting", component = GenPagesSettingSettingClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "设置")))
    UniApp.routes.push(UniPageRoute(path = "pages/personal_data/personal_data", component = GenPagesPersonalDataPersonalDataClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "个人资料")))
    UniApp.routes.push(UniPageRoute(path = "pages/sdk_disclosure/sdk_disclosure", component = GenPagesSdkDisclosureSdkDisclosureClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "第三方SDK信息说明")))
    UniApp.routes.push(UniPageRoute(path = "pages/top_up/top_up", component = GenPagesTopUpTopUpClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "充值")))
    // The coupon route sits with the account pages although its descriptor is declared before all
    // others. Declaration order of the descriptors has no bearing on route order.
    UniApp.routes.push(UniPageRoute(path = "pages/coupon/coupon", component = GenPagesCouponCouponClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "优惠券")))
    // -- addresses
    UniApp.routes.push(UniPageRoute(path = "pages/choose_address/choose_address", component = GenPagesChooseAddressChooseAddressClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "选择我的地址")))
    UniApp.routes.push(UniPageRoute(path = "pages/search_address/search_address", component = GenPagesSearchAddressSearchAddressClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "搜索地址")))
    UniApp.routes.push(UniPageRoute(path = "pages/choose_map/choose_map", component = GenPagesChooseMapChooseMapClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "地图选点")))
    UniApp.routes.push(UniPageRoute(path = "pages/add_address/add_address", component = GenPagesAddAddressAddAddressClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "地址信息")))
    // Shares the title 地址信息 with add_address just above.
    UniApp.routes.push(UniPageRoute(path = "pages/edit_order_address/edit_order_address", component = GenPagesEditOrderAddressEditOrderAddressClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "地址信息")))
    // -- placing orders
    UniApp.routes.push(UniPageRoute(path = "pages/info_ready/info_ready", component = GenPagesInfoReadyInfoReadyClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "确认订单")))
    // Sets a title and the custom style together. With navigationStyle custom the system bar is
    // hidden, so the title text is not shown in a bar.
    UniApp.routes.push(UniPageRoute(path = "pages/buy_me/buy_me", component = GenPagesBuyMeBuyMeClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "帮我买", "navigationStyle" to "custom")))
    UniApp.routes.push(UniPageRoute(path = "pages/buy_me_default/buy_me_default", component = GenPagesBuyMeDefaultBuyMeDefaultClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "帮我买")))
    // -- orders and meal damage
    UniApp.routes.push(UniPageRoute(path = "pages/order/order", component = GenPagesOrderOrderClass, meta = UniPageMeta(isQuit = true, isTabBar = true, tabBarIndex = 1), style = _uM("navigationBarTitleText" to "订单", "enablePullDownRefresh" to true)))
    // The order tab just above has tabBarIndex 1 and pull-down refresh. Of the three tab routes,
    // it is the only one that keeps the system title bar; index and me use the custom style.
    UniApp.routes.push(UniPageRoute(path = "pages/order_detail/order_detail", component = GenPagesOrderDetailOrderDetailClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "订单详情")))
    UniApp.routes.push(UniPageRoute(path = "pages/meal_dmage/meal_dmage", component = GenPagesMealDmageMealDmageClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "餐损赔付")))
    UniApp.routes.push(UniPageRoute(path = "pages/meal_damage_list/meal_damage_list", component = GenPagesMealDamageListMealDamageListClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "餐损记录")))
    // -- invoices and messages
    UniApp.routes.push(UniPageRoute(path = "pages/invoice/invoice", component = GenPagesInvoiceInvoiceClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "申请开票", "enablePullDownRefresh" to true)))
    // Both invoice title pages draw their own bar and share the title 发票抬头.
    UniApp.routes.push(UniPageRoute(path = "pages/invoice/title_manage", component = GenPagesInvoiceTitleManageClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "发票抬头", "navigationStyle" to "custom")))
    UniApp.routes.push(UniPageRoute(path = "pages/invoice/title_add", component = GenPagesInvoiceTitleAddClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "发票抬头", "navigationStyle" to "custom")))
    UniApp.routes.push(UniPageRoute(path = "pages/message/message", component = GenPagesMessageMessageClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "消息中心", "enablePullDownRefresh" to true)))
    // Message detail has no refresh flag, unlike the message centre above it.
    UniApp.routes.push(UniPageRoute(path = "pages/message_detail/message_detail", component = GenPagesMessageDetailMessageDetailClass, meta = UniPageMeta(), style = _uM("navigationBarTitleText" to "消息详情")))
    // -- merchant
    UniApp.routes.push(UniPageRoute(path = "pages/my_shop/my_shop", component = GenPagesMyShopMyShopClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "店铺管理", "enablePullDownRefresh" to true)))
}

/**
 * Tab bar items in display order. A page's position here must equal the tabBarIndex in its route:
 * pages/order/order is item 1 here and has tabBarIndex 1. Each pagePath must also be a path that
 * definePageRoutes pushes with isTabBar true.
 */
val __uniTabBar: io.dcloud.uts.UTSArray<Map<String, Any?>> = _uA(
    // -- first page
    _uM("pagePath" to "pages/index/index", "text" to "首页"),
    _uM("pagePath" to "pages/order/order", "text" to "订单"),
    // -- account
    _uM("pagePath" to "pages/me/me", "text" to "我的")
)

/**
 * Sets the entry path and the tab bar from this file, and the rest of the config from
 * UniAppConfig.
 */
fun defineAppConfig() {
    // Names the one route whose meta sets isEntry true, so the app opens on the first tab.
    UniApp.entryPagePath = "pages/index/index"
    // Hands over the __uniTabBar array itself; its three items line up with the routes'
    // tabBarIndex values 0, 1 and 2.
    UniApp.tabBar = __uniTabBar
    // Each call replaces any earlier config with a fresh UniAppConfig.
    UniApp.config = UniAppConfig()
}
