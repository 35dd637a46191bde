/*
 * Reactive wrapper for EvidencePhoto: the four properties pass reads to _tRG and writes to _tRS
 * against the wrapped instance in __v_raw. Each setter first asks __v_canSet and drops the write
 * if refused. Otherwise it stores the new value in the raw object before passing the old and new
 * value on.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class EvidencePhotoReactiveObject(override var __v_raw: EvidencePhoto, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : EvidencePhoto(__v_raw.id, __v_raw.path, __v_raw.url, __v_raw.status), IUTSReactive<EvidencePhoto> {
    /**
     * Clones share __v_raw, so only the readonly, shallow and skip flags differ between them.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): EvidencePhotoReactiveObject {
        return EvidencePhotoReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: Number
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(newValue) {
            // A refused id write leaves the raw id, and every other wrapper's view of it,
            // unchanged.
            if (!__v_canSet("id")) {
                return
            }
            // oldValue is taken before the raw write. Reading it afterwards would give _tRS the
            // same value twice.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = newValue
            _tRS(this.__v_raw, "id", oldValue, newValue)
        }
    override var path: String
        get() {
            return _tRG(this.__v_raw, "path", this.__v_raw.path, this.__v_isReadonly, this.__v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("path")) {
                return
            }
            val oldValue = this.__v_raw.path
            this.__v_raw.path = newValue
            _tRS(this.__v_raw, "path", oldValue, newValue)
        }
    override var url: String
        get() {
            return _tRG(this.__v_raw, "url", this.__v_raw.url, this.__v_isReadonly, this.__v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("url")) {
                return
            }
            val oldValue = this.__v_raw.url
            this.__v_raw.url = newValue
            _tRS(this.__v_raw, "url", oldValue, newValue)
        }
    override var status: String
        get() {
            return _tRG(this.__v_raw, "status", this.__v_raw.status, this.__v_isReadonly, this.__v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("status")) {
                return
            }
            val oldValue = this.__v_raw.status
            this.__v_raw.status = newValue
            _tRS(this.__v_raw, "status", oldValue, newValue)
        }
}
