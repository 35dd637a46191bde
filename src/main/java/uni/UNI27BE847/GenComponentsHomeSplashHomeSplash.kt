/*
 * Defines a full-screen splash component that counts down from 3 after mounting and emits one
 * finish event, either when the countdown runs out or when the skip button is tapped. setup keeps
 * the interval handle and a finished flag in local variables captured by the closures. finish sets
 * the flag, clears the interval and emits the event, and onUnmounted also clears the interval. The
 * render function reads the reactive countDown, so the skip label changes with each decrement.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.setInterval

open class GenComponentsHomeSplashHomeSplash: VueComponent {
    constructor(instance: ComponentInternalInstance): super(instance) {}
    companion object {
        var setup = fun(__props: GenComponentsHomeSplashHomeSplash): Any {
            val _ctx = getCurrentInstance()!!.proxy!! as GenComponentsHomeSplashHomeSplash
            val __ins = getCurrentInstance()!!;
            val __renderCache = getCurrentInstance()!!.renderCache;
            // Starts at 3 and is decremented by the interval; it never drops below 1, because the
            // tick that sees 1 calls finish instead.
            val countDown = ref<Number>(3);
            var timer: Number? = null;
            // Guards finish so the event is emitted at most once, even if a skip tap and the last
            // tick both arrive.
            var finished = false;
            val clearTimer = fun(){
                if (timer != null) {
                    clearInterval(timer as Number);
                }
                // Reset even when it is already null, so a later call is a no-op.
                timer = null;
            }
            ;
            val finish = fun(){
                if (finished) {
                    return;
                }
                finished = true;
                clearTimer();
                emitEvent(__ins, "finish");
            }
            ;
            onMounted(fun(){
                timer = setInterval(fun(){
                    // Example: the ticks at 1s and 2s take the value from 3 to 2 to 1, and the
                    // third tick at about 3s sees 1 and finishes. The label therefore shows 3s,
                    // 2s, 1s before the event.
                    if ((countDown.value > 1)) {
                        countDown.value = countDown.value - 1;
                    } else {
                        finish();
                    }
                }
                , 1000);
            }
            );
            // Stops the interval if the component is removed before the countdown ends; finish is
            // not called, so no event is emitted in that case.
            onUnmounted(fun(){
                clearTimer();
            }
            );
            return fun(): Any? {
                return _cE("view", _uM("class" to "splash-container"), _uA(
                    _cE("image", _uM("class" to "splash-bg", "src" to "https://assets.example/frontend/splash-bg.jpg", "mode" to "aspectFill"), null),
                    _cE("view", _uM("class" to "skip-btn", "onClick" to finish), _uA(
                        _cE("text", _uM("class" to "skip-text"), "跳过 " + _tD(unref(countDown)) + "s", 1)
                    ))
                ));
            }
        }
        ;
        /**
         * Built on first access by passing styles0 to _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                var result = _uM("splash-container" to _pS(_uM("position" to "fixed", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "zIndex" to 99998, "backgroundColor" to "#ffffff")), "splash-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "100%", "height" to "100%")), "skip-btn" to _pS(_uM("position" to "absolute", "top" to "100rpx", "right" to "40rpx", "zIndex" to 1, "paddingTop" to "10rpx", "paddingRight" to "24rpx", "paddingBottom" to "10rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "backgroundColor" to "rgba(0,0,0,0.4)")), "skip-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff")));
                return result;
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        /**
         * Declares finish as the only event this component emits, matching the emitEvent call in
         * finish.
         */
        var emits: Map<String, Any?> = _uM("finish" to null)
        var props = _nP(_uM())
        var propsNeedCastKeys = _uA<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        private fun emitEvent(instance: ComponentInternalInstance, name: String, vararg args: Any?) {
            instance.emit(name, *args);
        }
    }
}
