/*
 * Holds a photo's id, path, url and status. __v_create wraps this instance in an
 * EvidencePhotoReactiveObject that keeps it as the raw object.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class EvidencePhoto (
    @JsonNotNull
    open var id: Number,
    @JsonNotNull
    open var path: String,
    @JsonNotNull
    open var url: String,
    @JsonNotNull
    open var status: String,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return EvidencePhotoReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
