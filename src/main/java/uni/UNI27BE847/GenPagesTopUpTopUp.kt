/*
 * Builds a recharge page that shows the wallet balance, offers preset or typed amounts and a
 * choice of payment method, and submits the recharge. The setup function creates reactive state:
 * the selected amount, the typed text, the chosen method, a submitting flag and the balance
 * string. Both the event handlers and the returned render closure read that state, so any change
 * re-renders the page. On load the balance is fetched. The bottom button runs handleRecharge,
 * which asks the backend for payment parameters through goPay and passes them to the platform
 * payment API for the chosen provider. Success refreshes the balance and clears the typed amount.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getProviderSync as uni_getProviderSync
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.requestPayment as uni_requestPayment
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.*
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.JSON
import uts.sdk.modules.DCloudUniGetProvider.*
import uts.sdk.modules.DCloudUniPayment.*
import uts.sdk.modules.DCloudUniPrompt.*

open class GenPagesTopUpTopUp : Page {
    // Passes the component instance and renderer straight to Page and adds no state of its own,
    // because all page state lives inside the setup closure.
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    // Holds setup, the style table and the component options in one shared object, used by every
    // instance of this page.
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesTopUpTopUp) -> Any? = fun(__props): Any? {
            // The !! makes this throw if there is no current component instance, so setup must
            // only be called by the framework while it is setting up the component.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesTopUpTopUp;
            val _cache = __ins.renderCache;
            // When true, the card shows the balance. When false, it shows a fixed mask, and
            // toggleBalanceVisibility flips it.
            val showBalance = ref(true);
            // Holds 0 when nothing is chosen, a preset value, or -1 for the custom entry. With 0,
            // finalRechargeAmount is 0, so the button asks for an amount and handleRecharge
            // refuses to submit.
            val selectedAmount = ref<Number>(0);
            // Raw text from the custom input. It is parsed only inside finalRechargeAmount, so it
            // may hold any string the input produced.
            val customAmount = ref("");
            // Guards against double submission. It is set before the backend request and cleared
            // on every failure branch or in the payment callbacks' complete handler.
            val isSubmitting = ref(false);
            // Kept as a preformatted string with two decimals, so the template can show it without
            // formatting. It stays at its initial text until a fetch succeeds.
            val balance = ref("0.00");
            val userInfo = ref(_uO("developerId" to "", "timestamp" to "", "version" to "", "carrierShopId" to "", "deviceType" to "", "sign" to ""));
            // Seven preset values plus a final -1 entry. The grid lays these eight cells out three
            // per row, so the custom cell sits in the third row.
            val amountItems = ref<UTSArray<AmountItem>>(_uA(AmountItem(value = 100), AmountItem(value = 200), AmountItem(value = 500), AmountItem(value = 1000), AmountItem(value = 2000), AmountItem(value = 3000), AmountItem(value = 5000), AmountItem(value = -1, label = "其他金额")));
            // Wraps the suspend block in a promise so onLoad and the payment success callbacks can
            // fire it without awaiting. The balance changes only when the response code is 200 and
            // data is a number; for example, data 12.5 becomes "12.50".
            val getuserAmount = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        val res = await(getWallentAmount()) as CustomResponse;
                        if (numberEquals(res.code as Number, 200)) {
                            val data = res.data as Number?;
                            // The null check and the typeof check together skip responses whose
                            // data is missing or is not numeric, leaving the previous balance in
                            // place.
                            if (data != null && UTSAndroid.`typeof`(data) == "number") {
                                balance.value = data.toFixed(2)
                            }
                        }
                    } catch (err: Throwable) {
                        // Errors are logged and swallowed, so the returned promise still resolves
                        // and callers never need to catch it.
                        console.error(err, "获取余额报错")
                    }
                })
            }
            // These ids are the exact strings that handleRecharge compares against to pick a
            // payment branch, so renaming an id here means changing those comparisons too.
            val paymentMethods = ref<UTSArray<PaymentMethod>>(_uA(PaymentMethod(id = "wechat_v2", name = "微信支付", desc = "亿万用户的选择", icon = "https://static.example/frontend/2026/07/30/3cc664ab-b40a-497f-801b-b47180c9cb7a.png"), PaymentMethod(id = "alipay", name = "支付宝", desc = "安全快捷支付", icon = "https://static.example/frontend/2026/07/30/014f3db1-3be2-4158-a5b5-162b735da691.png")));
            // Preselects the entry whose id is "alipay", so a user who never taps a row pays
            // through that branch.
            val selectedPayment = ref("alipay");
            // Only flips the flag. The render closure reads showBalance for both the amount text
            // and the eye icon name, so both update together.
            val toggleBalanceVisibility = fun() {
                showBalance.value = !showBalance.value
            }
            // Opens the recharge and refund explanation page by route path; it does not touch any
            // recharge state.
            val navigateToDesc = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/top_up_desc/top_up_desc"))
            }
            // -1 marks the custom amount entry
            val finalRechargeAmount = computed(fun(): Number {
                if (numberEquals(selectedAmount.value, -1)) {
                    val numCustom = parseFloat(customAmount.value);
                    return if (isNaN(numCustom)) {
                        0;
                    } else {
                        numCustom;
                    }
                }
                return selectedAmount.value;
            }
            );
            // The submitting state takes priority over the amount, so the label shows progress
            // during a payment. Otherwise amount 100 shows the confirm text with "¥100.00", and an
            // amount of 0 or less prompts the user to choose.
            val submitButtonText = computed(fun(): String {
                if (isSubmitting.value) {
                    return "安全支付中...";
                }
                val amount = finalRechargeAmount.value;
                if (amount > 0) {
                    return "确认支付 ¥" + amount.toFixed(2);
                }
                return "选择充值金额";
            }
            );
            // Picking a preset clears the typed text, so switching back to the custom cell starts
            // with an empty input. Picking -1 keeps any text already typed.
            val selectAmountItem = fun(value: Number) {
                selectedAmount.value = value
                if (!numberEquals(value, -1)) {
                    customAmount.value = ""
                }
            }
            // Passes the backend order string unchanged as orderInfo. The complete callback runs
            // after both success and failure, so it alone resets isSubmitting for this path.
            val invokeAlipay = fun(orderStr: String) {
                // On success the balance is fetched again rather than computed locally, so the
                // shown value comes from the server.
                uni_requestPayment(RequestPaymentOptions(provider = "alipay", orderInfo = orderStr, success = fun(result: RequestPaymentSuccess){
                    console.log("支付宝充值成功", result)
                    uni_showToast(ShowToastOptions(title = "充值成功", icon = "success"))
                    getuserAmount()
                    customAmount.value = ""
                }
                , fail = fun(err: IRequestPaymentFail){
                    console.error("支付宝充值失败", err)
                    // A failure whose errMsg contains "cancel" is treated as the user cancelling,
                    // and gets a distinct toast from other failures.
                    if (err.errMsg.includes("cancel")) {
                        uni_showToast(ShowToastOptions(title = "您取消了充值", icon = "none"))
                    } else {
                        uni_showToast(ShowToastOptions(title = "充值失败", icon = "none"))
                    }
                }
                , complete = fun(_: Any){
                    isSubmitting.value = false
                }
                ))
            }
            // Serializes the normalized fields into a JSON string because orderInfo takes a
            // string. The provider passed is "wxpay" even though the method id selected on the
            // page is "wechat_v2".
            val invokeWeChat = fun(params: wechatType) {
                val orderInfo = JSON.stringify(_uO("appid" to params.appid, "noncestr" to params.noncestr, "package" to params.`package`, "partnerid" to params.partnerid, "prepayid" to params.prepayid, "timestamp" to params.timestamp, "sign" to params.sign));
                uni_requestPayment(RequestPaymentOptions(provider = "wxpay", orderInfo = orderInfo, success = fun(result: RequestPaymentSuccess){
                    console.log("微信充值成功", result)
                    uni_showToast(ShowToastOptions(title = "充值成功", icon = "success"))
                    getuserAmount()
                    customAmount.value = ""
                }
                , fail = fun(err: IRequestPaymentFail){
                    console.error("微信充值失败", err)
                    // Unlike the alipay path, every failure here shows the same toast, including
                    // cancellation.
                    uni_showToast(ShowToastOptions(title = "充值失败", icon = "none"))
                }
                , complete = fun(_: Any){
                    isSubmitting.value = false
                }
                ))
            }
            // Validates the amount, requests parameters from goPay, then branches on
            // selectedPayment. Each branch either hands off to a payment invoker, whose complete
            // callback clears isSubmitting, or shows a toast and clears isSubmitting itself.
            val handleRecharge = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // A second tap while a request or payment is still running returns at once
                    // without another toast.
                    if (isSubmitting.value) {
                        return@w
                    }
                    val amount = finalRechargeAmount.value;
                    // Zero or below also covers unparseable custom text, which finalRechargeAmount
                    // turns into 0.
                    if (amount <= 0) {
                        uni_showToast(ShowToastOptions(title = "请输入有效金额", icon = "none"))
                        return@w
                    }
                    // Set before the await, so taps made while goPay is pending hit the guard
                    // above.
                    isSubmitting.value = true
                    try {
                        // The amount is sent as a base-10 string; for example, 100 becomes "100"
                        // and 50.5 becomes "50.5".
                        val res = await(goPay(PayType(null, selectedPayment.value, "recharge", amount.toString(10)))) as CustomResponse;
                        // A missing code becomes 0, so the response falls into the error-toast
                        // branch instead of failing on the cast.
                        val code: Number = if (res.code != null) {
                            res.code as Number;
                        } else {
                            0;
                        }
                        // If data is present but is not a JSON object, this cast throws and the
                        // catch block below handles it.
                        val data = res.data as UTSJSONObject?;
                        // Both a 200 code and non-null data are needed to proceed. Any other
                        // response shows the server message or a default text.
                        if (numberEquals(code, 200) && data != null) {
                            if (selectedPayment.value == "alipay") {
                                val orderStr = data.getString("orderStr");
                                if (orderStr != null && orderStr != "") {
                                    // Checks the payment providers the runtime reports before
                                    // calling requestPayment, so an environment without that
                                    // provider gets a toast instead of a failed call.
                                    val provider = uni_getProviderSync(GetProviderSyncOptions("payment"));
                                    if (provider.providerIds.includes("alipay")) {
                                        invokeAlipay(orderStr)
                                    } else {
                                        uni_showToast(ShowToastOptions(title = "当前环境不支持支付宝支付", icon = "none"))
                                        // No payment callback will run on this path, so the flag
                                        // must be cleared here or the button would stay locked.
                                        isSubmitting.value = false
                                    }
                                } else {
                                    uni_showToast(ShowToastOptions(title = "获取支付参数失败", icon = "none"))
                                    // An empty or missing orderStr also ends the attempt here,
                                    // with isSubmitting cleared by hand.
                                    isSubmitting.value = false
                                }
                            } else if (selectedPayment.value == "wechat_v2") {
                                val provider = uni_getProviderSync(GetProviderSyncOptions("payment"));
                                // Either provider id in the runtime's list counts as support for
                                // this method.
                                if (provider.providerIds.includes("wechat_v2") || provider.providerIds.includes("wxpay")) {
                                    // Parameters may be nested under payParams; keys are read in lower- and camel-case form
                                    var payParams = data.getJSON("payParams");
                                    // When there is no nested object, the fields are read from
                                    // data itself.
                                    if (payParams == null) {
                                        payParams = data;
                                    }
                                    // Each field below follows the same pattern: try the lowercase
                                    // key, then the camelCase key, then a default. For example, a
                                    // payload with only "appId": "x" yields appid "x".
                                    val appid: String;
                                    val wxData = payParams.getString("appid");
                                    if (wxData != null) {
                                        appid = wxData;
                                    } else {
                                        val wxDataCap = payParams.getString("appId");
                                        if (wxDataCap != null) {
                                            appid = wxDataCap;
                                        } else {
                                            appid = "YOUR_WECHAT_APP_ID";
                                        }
                                    }
                                    val noncestr: String;
                                    val wxNon = payParams.getString("noncestr");
                                    if (wxNon != null) {
                                        noncestr = wxNon;
                                    } else {
                                        val wxNonCap = payParams.getString("nonceStr");
                                        if (wxNonCap != null) {
                                            noncestr = wxNonCap;
                                        } else {
                                            noncestr = "";
                                        }
                                    }
                                    // The second key tried is "packageValue", not a camelCase
                                    // form. When both keys are missing, the fixed value
                                    // "Sign=WXPay" is used.
                                    val packageValue: String;
                                    val wxPkg = payParams.getString("package");
                                    if (wxPkg != null) {
                                        packageValue = wxPkg;
                                    } else {
                                        val wxPkgVal = payParams.getString("packageValue");
                                        if (wxPkgVal != null) {
                                            packageValue = wxPkgVal;
                                        } else {
                                            packageValue = "Sign=WXPay";
                                        }
                                    }
                                    val partnerid: String;
                                    val wxPart = payParams.getString("partnerid");
                                    if (wxPart != null) {
                                        partnerid = wxPart;
                                    } else {
                                        val wxPartCap = payParams.getString("partnerId");
                                        if (wxPartCap != null) {
                                            partnerid = wxPartCap;
                                        } else {
                                            partnerid = "";
                                        }
                                    }
                                    val prepayid: String;
                                    val wxPre = payParams.getString("prepayid");
                                    if (wxPre != null) {
                                        prepayid = wxPre;
                                    } else {
                                        val wxPreCap = payParams.getString("prepayId");
                                        if (wxPreCap != null) {
                                            prepayid = wxPreCap;
                                        } else {
                                            prepayid = "";
                                        }
                                    }
                                    // Read with getNumber rather than getString, and 0 is used
                                    // when neither "timestamp" nor "timeStamp" gives a number.
                                    val timestamp: Number;
                                    val wxTimePrimitive = payParams.getNumber("timestamp");
                                    if (wxTimePrimitive != null) {
                                        timestamp = wxTimePrimitive;
                                    } else {
                                        val wxTimeCap = payParams.getNumber("timeStamp");
                                        if (wxTimeCap != null) {
                                            timestamp = wxTimeCap;
                                        } else {
                                            timestamp = 0;
                                        }
                                    }
                                    // Falls back from "sign" to "paySign", and finally to an empty
                                    // string.
                                    val sign: String;
                                    val wxSign = payParams.getString("sign");
                                    if (wxSign != null) {
                                        sign = wxSign;
                                    } else {
                                        val wxSignCap = payParams.getString("paySign");
                                        if (wxSignCap != null) {
                                            sign = wxSignCap;
                                        } else {
                                            sign = "";
                                        }
                                    }
                                    // All seven normalized values go into one wechatType, which
                                    // invokeWeChat turns into the JSON order string.
                                    val params = wechatType(appid = appid, noncestr = noncestr, `package` = packageValue, partnerid = partnerid, prepayid = prepayid, timestamp = timestamp, sign = sign);
                                    invokeWeChat(params)
                                } else {
                                    uni_showToast(ShowToastOptions(title = "当前环境不支持微信支付", icon = "none"))
                                    // Same as the alipay branch: no callback will fire, so the
                                    // flag is reset here.
                                    isSubmitting.value = false
                                }
                            }
                        } else {
                            // A message that is null or empty falls back to the default text.
                            uni_showToast(ShowToastOptions(title = if (res.msg != null && res.msg != "") {
                                res.msg as String;
                            } else {
                                "充值失败，请重试";
                            }, icon = "none"))
                            // Clearing the flag lets the user retry after the server rejects the
                            // request.
                            isSubmitting.value = false
                        }
                    } catch (err: Throwable) {
                        console.error("充值请求异常", err)
                        uni_showToast(ShowToastOptions(title = "充值请求异常", icon = "none"))
                        isSubmitting.value = false
                    }
                })
            }
            // The balance is fetched each time the page loads. Within this page it is fetched
            // again only after a successful payment.
            onLoad(fun(_: OnLoadOptions) {
                getuserAmount()
            }
            )
            // The render closure builds a scroll area holding the balance card, amount grid and
            // payment list, followed by a bottom bar outside that scroll area. It is re-run when
            // any ref read through unref changes.
            return fun(): Any? {
                // Resolves the icon component once per render. The same handle is used for the
                // eye, pen, arrow, and checkmark icons.
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass);
                return _cE(Fragment, null, _uA(
                    _cE("scroll-view", _uM("class" to "app-container"), _uA(
                        _cE("view", _uM("class" to "balance-card-wrap"), _uA(
                            _cE("view", _uM("class" to "balance-card"), _uA(
                                _cE("view", _uM("class" to "card-amount"), _uA(
                                    _cE("text", _uM("class" to "amount-val"), _tD(if (unref(showBalance)) {
                                        // Shows the formatted balance string or a fixed mask,
                                        // depending on showBalance.
                                        unref(balance);
                                    } else {
                                        "****";
                                    }), 1)
                                )),
                                _cE("view", _uM("class" to "card-bottom", "onClick" to toggleBalanceVisibility), _uA(
                                    _cE("text", _uM("class" to "balance-label"), "当前余额 (元)"),
                                    _cV(_component_up_icon, _uM("name" to if (unref(showBalance)) {
                                        "eye-fill";
                                    } else {
                                        "eye-off";
                                    }, "size" to "16", "color" to "#ffffff", "style" to _nS(_uM("margin-left" to "6px"))), null, 8, _uA(
                                        "name",
                                        "style"
                                    ))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "amount-grid-wrap"), _uA(
                            _cE("view", _uM("class" to "amount-grid"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(amountItems), fun(item, __arg_i, __arg_index, _cached): Any {
                                    // Every third item closes a row and gets no right margin
                                    return _cE("view", _uM("key" to __arg_i, "class" to _nC(_uA(
                                        "amount-item",
                                        if (numberEquals(unref(selectedAmount), item.value)) {
                                            "is-active";
                                        } else {
                                            "";
                                        }
                                    )), "style" to _nS(_uM("marginRight" to if (numberEquals(__arg_i % 3, 2)) {
                                        "0";
                                    } else {
                                        "3.5%";
                                    })), "onClick" to fun(){
                                        // Tapping the custom cell sets -1, which switches that
                                        // cell from its placeholder to the input on the next
                                        // render.
                                        selectAmountItem(item.value);
                                    }
                                    ), _uA(
                                        if (!numberEquals(item.value, -1)) {
                                            // Preset cells show the number followed by a unit
                                            // label. The key separates this branch from the
                                            // custom-cell branch.
                                            _cE("view", _uM("key" to 0, "class" to "item-price"), _uA(
                                                _cE("text", _uM("class" to "price-num"), _tD(item.value), 1),
                                                _cE("text", _uM("class" to "price-unit"), "元")
                                            ));
                                        } else {
                                            // The custom cell holds a placeholder or an input. The
                                            // input is rendered only while the cell is selected.
                                            _cE("view", _uM("key" to 1, "class" to "custom-input-wrapper"), _uA(
                                                if (!numberEquals(unref(selectedAmount), -1)) {
                                                    // Shown while another cell or no cell is selected,
                                                    // so typing is only possible after the custom cell
                                                    // is picked.
                                                    _cE("view", _uM("key" to 0, "class" to "custom-placeholder"), _uA(
                                                        _cV(_component_up_icon, _uM("name" to "edit-pen", "size" to "14", "color" to "#556b8d", "style" to _nS(_uM("margin-right" to "4px"))), null, 8, _uA("style")),
                                                        _cE("text", _uM("class" to "placeholder-text"), "其他金额")
                                                    ));
                                                } else {
                                                    // Each input event writes the typed text into
                                                    // customAmount, and finalRechargeAmount and the
                                                    // button label recompute from it. The field is
                                                    // limited to 6 characters.
                                                    _cE("input", _uM("key" to 1, "modelValue" to unref(customAmount), "onInput" to fun(`$event`: UniInputEvent){
                                                        trySetRefValue(customAmount, `$event`.detail.value);
                                                    }
                                                    , "class" to "custom-input", "type" to "number", "placeholder" to "输入金额", "maxlength" to "6"), null, 40, _uA(
                                                        "modelValue"
                                                    ));
                                                }
                                            ));
                                        }
                                    ), 14, _uA("onClick"));
                                }), 128)
                            )),
                            _cE("view", _uM("class" to "desc-link", "onClick" to navigateToDesc), _uA(
                                _cE("text", _uM("class" to "desc-text"), "充值/退款说明"),
                                _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "12", "color" to "#64748b", "style" to _nS(_uM("margin-left" to "4px"))), null, 8, _uA("style"))
                            ))
                        )),
                        _cE("view", _uM("class" to "payment-wrap"), _uA(
                            _cE("view", _uM("class" to "payment-group"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(paymentMethods), fun(method, __arg_i, __arg_index, _cached): Any {
                                    // Tapping a row only changes selectedPayment. The id keys the
                                    // row and is compared against both the radio style and the
                                    // submit branch.
                                    return _cE("view", _uM("key" to method.id, "class" to "payment-row", "onClick" to fun(){
                                        selectedPayment.value = method.id;
                                    }
                                    ), _uA(
                                        _cE("image", _uM("src" to method.icon, "class" to "pay-img"), null, 8, _uA("src")),
                                        _cE("view", _uM("class" to "pay-info"), _uA(
                                            _cE("text", _uM("class" to "pay-name"), _tD(method.name), 1)
                                        )),
                                        _cE("view", _uM("class" to _nC(_uA("custom-radio", if (unref(selectedPayment) == method.id) {
                                            "is-checked";
                                        } else {
                                            "";
                                        }))), _uA(
                                            if (unref(selectedPayment) == method.id) {
                                                // Only the selected row gets a checkmark icon inside
                                                // its radio circle.
                                                _cV(_component_up_icon, _uM("key" to 0, "name" to "checkmark", "size" to "12", "color" to "#ffffff"));
                                            } else {
                                                // Renders a comment node in place of the icon when
                                                // the row is not selected.
                                                _cC("v-if", true);
                                            }
                                        ), 2)
                                    ), 8, _uA("onClick"));
                                }), 128)
                            ))
                        )),
                        _cE("view", _uM("class" to "bottom-placeholder"))
                    )),
                    _cE("view", _uM("class" to "bottom-bar"), _uA(
                        _cE("view", _uM("class" to "btn-submit", "onClick" to handleRecharge), _uA(
                            _cE("text", _uM("class" to "btn-submit-text"), _tD(unref(submitButtonText)), 1)
                        ))
                    ))
                ), 64);
            }
            ;
        }
        /**
         * Normalized once, on first access, from the styles0 table.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so each read builds the map again. In this page it is read only when the lazy
         * styles value is first created.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Most classes map straight to properties. "amount-item" and "custom-radio" hold a
                // base entry under the empty key plus ".is-active" or ".is-checked" entries, which
                // apply when render adds those class names. Three cells at 31% with two 3.5% right
                // margins fill 100% of a row. The fixed bottom bar is 12 + 48 + 20 = 80 high plus
                // its border, so the 100-high placeholder keeps the last payment row from being
                // covered.
                return _uM("app-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#ffffff")), "balance-card-wrap" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16)), "balance-card" to _pS(_uM("backgroundImage" to "linear-gradient(to bottom right, #6aa5ff, #2f7dff)", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 16, "paddingRight" to 20, "paddingBottom" to 16, "paddingLeft" to 20)), "card-amount" to _pS(_uM("marginBottom" to 12)), "amount-val" to _pS(_uM("fontSize" to 40, "fontWeight" to "bold", "color" to "#ffffff")), "card-bottom" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "balance-label" to _pS(_uM("fontSize" to 13, "color" to "#ffffff")), "amount-grid-wrap" to _pS(_uM("paddingTop" to 0, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)")), "amount-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "flex-start")), "amount-item" to _uM("" to _uM("width" to "31%", "backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#cbe0ff", "borderRightColor" to "#cbe0ff", "borderBottomColor" to "#cbe0ff", "borderLeftColor" to "#cbe0ff", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "height" to 86, "marginBottom" to 12, "justifyContent" to "center", "alignItems" to "center"), ".is-active" to _uM("backgroundColor" to "#f0f7ff", "borderTopColor" to "#3b87f5", "borderRightColor" to "#3b87f5", "borderBottomColor" to "#3b87f5", "borderLeftColor" to "#3b87f5")), "item-price" to _pS(_uM("flexDirection" to "row")), "price-num" to _pS(_uM("fontSize" to 24, "fontWeight" to "bold", "color" to "#0b1f3d")), "price-unit" to _pS(_uM("fontSize" to 13, "color" to "#0b1f3d", "marginLeft" to 2, "marginTop" to 14)), "custom-input-wrapper" to _pS(_uM("width" to "100%", "height" to "100%", "justifyContent" to "center", "alignItems" to "center")), "custom-placeholder" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "placeholder-text" to _pS(_uM("fontSize" to 13, "color" to "#556b8d")), "icon-edit" to _pS(_uM("fontSize" to 14, "color" to "#556b8d", "marginRight" to 4)), "custom-input" to _pS(_uM("textAlign" to "center", "fontSize" to 20, "fontWeight" to "bold", "color" to "#3b87f5")), "desc-link" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "marginBottom" to 24, "marginTop" to 12)), "desc-text" to _pS(_uM("fontSize" to 13, "color" to "#64748b")), "payment-wrap" to _pS(_uM("paddingTop" to 0, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16)), "payment-group" to _pS(_uM("flexDirection" to "column")), "payment-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to 12, "paddingRight" to 0, "paddingBottom" to 12, "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f1f5f9")), "pay-img" to _pS(_uM("width" to 26, "height" to 26, "marginRight" to 12)), "pay-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "pay-name" to _pS(_uM("fontSize" to 15, "fontWeight" to "bold", "color" to "#1e293b")), "custom-radio" to _uM("" to _uM("width" to 20, "height" to 20, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#cbd5e1", "borderRightColor" to "#cbd5e1", "borderBottomColor" to "#cbd5e1", "borderLeftColor" to "#cbd5e1", "justifyContent" to "center", "alignItems" to "center"), ".is-checked" to _uM("backgroundColor" to "#3b87f5", "borderTopColor" to "#3b87f5", "borderRightColor" to "#3b87f5", "borderBottomColor" to "#3b87f5", "borderLeftColor" to "#3b87f5")), "bottom-placeholder" to _pS(_uM("height" to 100)), "bottom-bar" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "paddingTop" to 12, "paddingRight" to 16, "paddingBottom" to 20, "paddingLeft" to 16, "backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#f1f5f9")), "btn-submit" to _pS(_uM("backgroundImage" to "linear-gradient(to bottom right, #6aa5ff, #2f7dff)", "height" to 48, "borderTopLeftRadius" to 24, "borderTopRightRadius" to 24, "borderBottomRightRadius" to 24, "borderBottomLeftRadius" to 24, "justifyContent" to "center", "alignItems" to "center", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000")), "btn-submit-text" to _pS(_uM("color" to "#ffffff", "fontSize" to 16, "fontWeight" to "bold")));
            }
        /**
         * Component options. The page has no props, emits, injections, or local components, and it
         * keeps the default of passing unknown attributes through.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
