/*
 * Holds one point of interest: names, coordinates, distance text and region strings, all non-null,
 * and it can be wrapped in a reactive proxy.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_ANONYMOUS_PARAMETER")
open class PoiItem(
  @JsonNotNull
  open var name: String,
  @JsonNotNull
  open var address: String,
  @JsonNotNull
  open var lat: Number,
  @JsonNotNull
  open var lng: Number,
  @JsonNotNull
  open var distance: String,
  @JsonNotNull
  open var poiId: String,
  @JsonNotNull
  open var province: String,
  @JsonNotNull
  open var district: String,
) : UTSReactiveObject() {
    /**
     * Wraps this instance as the wrapper's raw target, so writes through the wrapper change this
     * object's fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PoiItemReactiveObject(__v_raw = this, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip) as UTSReactiveObject
    }
}
