/*
 * Same name and icon shape as CategoryItem, but the properties have no initial values and are set
 * only in the constructor; it can produce a reactive wrapper of itself.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class CategoryType: UTSReactiveObject {
    @JsonNotNull
    open var name: String
    @JsonNotNull
    open var icon: String
    constructor(name: String, icon: String) : super() {
        this.name = name
        this.icon = icon
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CategoryTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
