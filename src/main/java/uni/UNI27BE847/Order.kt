/*
 * Defines an order with eleven required fields marked @JsonNotNull plus an optional raw JSON
 * object, and hands the reactive system a wrapper type to build around it.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject

open class Order(
    @JsonNotNull
    open var id: Number,
    
    @JsonNotNull
    open var type: String,
    
    @JsonNotNull
    open var status: String,
    
    @JsonNotNull
    open var pickName: String,
    
    @JsonNotNull
    open var pickId: String,
    
    @JsonNotNull
    open var dropName: String,
    
    @JsonNotNull
    open var dropId: String,
    
    @JsonNotNull
    open var time: String,
    
    @JsonNotNull
    open var orderTime: Number,
    
    @JsonNotNull
    open var statusCode: Number,
  
    @JsonNotNull
    open var totalPrice: Number,
    
    open var rawData: UTSJSONObject? = null
) : UTSReactiveObject() {
    /**
     * Returns an OrderReactiveObject built from this instance and the three flags; that class's
     * constructor must take these four arguments in this order.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return OrderReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
