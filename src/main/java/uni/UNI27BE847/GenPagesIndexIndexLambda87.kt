/*
 * Packs two refs and three blocks into a no-argument function; each call passes them unchanged to
 * a static helper and returns its result.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref

class GenPagesIndexIndexLambda87 (
    private val ref0: Ref<*>,
    private val ref1: Ref<*>,
    private val block0: () -> Any?,
    private val block1: () -> Any?,
    private val block2: () -> Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        return GenPagesIndexIndex.`$r8$lambda$oHAnCE_I8WKnUg5hyDVpxXKuJk4`(ref0, ref1, block0, block1, block2)
    }
}
