/*
 * Bundles the four route interceptors into a no-argument callable that, when invoked, forwards
 * them in a fixed order to GenApp.gen_installPrivacyRouteGuard_fn.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.Interceptor

internal class GenAppCompanionSetup1InstallPrivacyRouteGuard1(private val `navigateToPrivacyInterceptor`: Interceptor, private val `switchTabPrivacyInterceptor`: Interceptor, private val `redirectToPrivacyInterceptor`: Interceptor, private val `reLaunchPrivacyInterceptor`: Interceptor): () -> Unit {
    override fun invoke() {
        GenApp.`gen_installPrivacyRouteGuard_fn`(`navigateToPrivacyInterceptor`, `switchTabPrivacyInterceptor`, `redirectToPrivacyInterceptor`, `reLaunchPrivacyInterceptor`);
    }
}
