package uni.UNI27BE847

import io.dcloud.uniapp.extapi.Interceptor
import io.dcloud.uniapp.extapi.addInterceptor
import io.dcloud.uniapp.extapi.loadFontFace
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.OnLaunchOptions
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniLoadFontFace.LoadFontFaceOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The App component: on launch it installs the privacy route guard and loads the icon font.
 */
open class GenApp : BaseApp {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    companion object {
        var setup: (__props: GenApp) -> Any? = fun(__props: GenApp): Any? {
            // One interceptor per route API; each lets a call through only once the current
            // privacy policy has been agreed, except the pages that show the policy itself.
            fun privacyInterceptor(api: String): Interceptor {
                return Interceptor(invoke = fun(options: Any): Any? {
                    val url = when (options) {
                        is io.dcloud.uniapp.framework.extapi.NavigateToOptions -> options.url
                        is io.dcloud.uniapp.framework.extapi.RedirectToOptions -> options.url
                        is io.dcloud.uniapp.framework.extapi.SwitchTabOptions -> options.url
                        is io.dcloud.uniapp.framework.extapi.ReLaunchOptions -> options.url
                        else -> ""
                    }
                    return gen_isRouteAllowed_fn(api, url)
                })
            }
            val installPrivacyRouteGuard = GenAppCompanionSetup1InstallPrivacyRouteGuard1(privacyInterceptor("navigateTo"), privacyInterceptor("switchTab"), privacyInterceptor("redirectTo"), privacyInterceptor("reLaunch"))
            onLaunch(fun(_: OnLaunchOptions) {
                console.log("App Launch")
                installPrivacyRouteGuard()
                GenAppCompanionSetup1LoadIconFont1()
            })
            return null
        }

        // Routes that stay open before consent: the pages that show the policy and the SDK list,
        // and the pages that ask for the agreement themselves (the first page's privacy popup,
        // the login page's agreement box).
        private val privacyFreeRoutes = listOf("/pages/privacy/privacy", "/pages/sdk_disclosure/sdk_disclosure", "/pages/index/index", "/pages/login/login")

        fun gen_isRouteAllowed_fn(api: String, url: String): Boolean {
            if (hasCurrentPrivacyConsent()) {
                return true
            }
            val path = url.substringBefore("?")
            if (privacyFreeRoutes.contains(path)) {
                return true
            }
            console.warn("privacy guard blocked " + api + " " + url)
            showToast(ShowToastOptions(title = "请先同意隐私政策", icon = "none"))
            return false
        }

        fun gen_installPrivacyRouteGuard_fn(navigateToPrivacyInterceptor: Interceptor, switchTabPrivacyInterceptor: Interceptor, redirectToPrivacyInterceptor: Interceptor, reLaunchPrivacyInterceptor: Interceptor) {
            addInterceptor("navigateTo", navigateToPrivacyInterceptor)
            addInterceptor("switchTab", switchTabPrivacyInterceptor)
            addInterceptor("redirectTo", redirectToPrivacyInterceptor)
            addInterceptor("reLaunch", reLaunchPrivacyInterceptor)
        }

        fun gen_loadIconFont_fn() {
            loadFontFace(LoadFontFaceOptions(global = true, family = "iconfont", source = "url('/static/iconfont.ttf')", fail = fun(err: Any) {
                console.error("icon font failed to load", err)
            }))
        }
    }
}
