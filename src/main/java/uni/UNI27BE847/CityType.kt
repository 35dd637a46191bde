/*
 * Holds one city record as a reactive data object: id, name and fullName are non-null and marked
 * @JsonNotNull, while the other five fields may be omitted and default to null.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class CityType(
    @JsonNotNull
    public open var id: Number,
    @JsonNotNull
    public open var name: String,
    @JsonNotNull
    public open var fullName: String,
    public open var firstLetter: String? = null,
    public open var levelName: String? = null,
    public open var isHot: Number? = null,
    public open var status: Number? = null,
    public open var createTime: Number? = null
) : UTSReactiveObject() {

    /**
     * Wraps this instance in a CityTypeReactiveObject that reads and writes through to it, using
     * the given readonly, shallow and skip flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CityTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
