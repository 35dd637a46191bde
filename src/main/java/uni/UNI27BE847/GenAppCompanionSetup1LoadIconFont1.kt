/*
 * A stateless no-argument callable that just runs GenApp.gen_loadIconFont_fn.
 */
package uni.UNI27BE847

internal object GenAppCompanionSetup1LoadIconFont1: () -> Unit {
    override fun invoke() {
        GenApp.`gen_loadIconFont_fn`()
    }
}
