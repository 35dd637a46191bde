/*
 * Holds one rider's display data, with counts kept as Number and the other fields as non-null
 * strings; it can be wrapped in a reactive proxy.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_ANONYMOUS_PARAMETER")
open class RiderType(
  @JsonNotNull
  open var name: String,
  @JsonNotNull
  open var phone: String,
  @JsonNotNull
  open var tags: String,
  @JsonNotNull
  open var orders: Number,
  @JsonNotNull
  open var rating: String,
  @JsonNotNull
  open var avatar: String,
) : UTSReactiveObject() {
    /**
     * Makes a proxy whose raw target is this instance, so its writes land on these fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RiderTypeReactiveObject(__v_raw = this, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip) as UTSReactiveObject
    }
}
