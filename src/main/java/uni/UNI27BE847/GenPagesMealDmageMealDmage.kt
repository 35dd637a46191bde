/*
 * Runs a uni-app page where a user files a meal-damage claim for one order. onLoad reads and
 * checks the orderId query value, then loadOrder fills the order card through reactive refs that a
 * shared helper writes. The user enters an amount, picks one reason (free text only for the last
 * option) and adds up to three photos, each uploaded on its own and tracked by a numeric id and a
 * status of uploading, failed or success. submitApplication passes the form refs to a helper that
 * checks them and sends the claim, and setting submitted swaps the form for a result card. Every
 * piece of state lives in closures inside setup, and the render function returned at the end reads
 * it through unref, so any ref change re-renders the page.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component for the claim screen: its behaviour is the setup closure in the companion object,
 * and its look is the class-keyed style table below.
 */
open class GenPagesMealDmageMealDmage : Page {
    /**
     * Passes the framework-created instance and renderer name straight to Page, with no extra
     * state of its own.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?): super(__ins, __renderer)
    /**
     * Holds the static component definition that the framework reads: setup, styles and the empty
     * props, emits, inject and components maps.
     */
    companion object {
        // setup runs once per page instance. It creates every ref, helper and lifecycle hook, then
        // returns the render function that the framework calls again whenever a ref it read
        // changes.
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMealDmageMealDmage) -> Any? = fun(__props): Any? {
            // getCurrentInstance is only non-null while setup is running, so the !! throws if
            // setup is ever called outside component creation.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMealDmageMealDmage
            val _cache = __ins.renderCache
            // Turns true once the banner image fires onError, after which the render shows the
            // text fallback block for the rest of the page's life.
            val bannerError = ref(false)
            // Stays an empty string until onLoad accepts a numeric id, and both orderBlank and the
            // retry-link label branch on that emptiness.
            val orderId = ref("")
            // Set by loadMealDamageOrder while a request is in flight; the order card shows its
            // loading text in that time.
            val loading = ref(false)
            // Only true once an order header has loaded, and the submit button stays disabled
            // until then.
            val orderReady = ref(false)
            // Default text for the not-ready state; the load helper receives this ref, so it can
            // replace the text after a failed load.
            val loadMessage = ref("请从订单详情进入，选择需要赔付的订单")
            val orderName = ref("")
            val orderNo = ref("")
            // Starts as "--", the same value formatTime returns for a missing or non-positive
            // timestamp, so the placeholder looks the same before and after a load without a time.
            val orderTime = ref("--")
            val orderImage = ref("")
            // Set when the order image fails to load, after which the bag-icon placeholder is
            // shown even though orderImage is still non-empty.
            val imageFailed = ref(false)
            // Kept as the raw input string rather than a number, so isAmountValid can check its
            // format and normalizeAmount can rewrite it to two decimals.
            val amount = ref("")
            // Reason options in grid order, three per row. The render uses each text as its list
            // key and compares reasonText against these exact strings, so entries must stay unique
            // and the last one must match the literal that shows the free-text box.
            val reasons = _uA(
                "食物变质",
                "餐品洒漏",
                "餐品破损",
                "餐品数量不符",
                "其他原因"
            )
            // Empty until the user taps a reason. It holds one of the reasons strings exactly, and
            // the render compares it by string equality.
            val reasonText = ref("")
            // Free-text reason, shown and editable only while reasonText is the last option; the
            // textarea caps it at 200 characters.
            val otherReason = ref("")
            // Evidence photos in display order, at most three. Each photo's id, not its index, is
            // the handle that upload callbacks, retry and remove use, because indexes shift when a
            // photo is spliced out.
            val photos = ref<UTSArray<EvidencePhoto>>(UTSArray())
            // Guards against a second chooseImage call while the picker is open. It is reset in
            // the complete callback, which runs after both success and fail.
            val picking = ref(false)
            val submitting = ref(false)
            val submitted = ref(false)
            // True while any photo still has the status "uploading". The submit button, its label
            // and the submit helper use it to block submission until every upload has settled.
            val hasUploading = computed<Boolean>(fun(): Boolean {
                return photos.value.some(fun(photo): Boolean {
                    return photo.status == "uploading"
                }
                )
            }
            )
            // Per-page counter for photo ids. It only increases, so an id is never reused even
            // after photos are removed, and a late upload callback cannot hit a newer photo.
            var photoSeq: Number = 0
            // cleared on unload so that late callbacks stop touching the page state
            val streamActive = kotlin.jvm.internal.Ref.BooleanRef().also { it.element = true }

            // Wraps showToast with no icon, so the text is all the user sees; the submit helper
            // gets a reference to it for its validation messages.
            fun showMessage(title: String) {
                showToast(ShowToastOptions(
                    title = title,
                    icon = "none"
                ))
            }
            // Turns a server timestamp into a "YYYY-MM-DD HH:mm" string in the device's local
            // time. A null, zero or negative value yields "--".
            fun formatTime(timestamp: Number?): String {
                if (timestamp == null || timestamp <= 0) {
                    return "--"
                }
                // second-based timestamps are converted to milliseconds
                val value: Number = if (timestamp < 100000000000L) {
                    // Example: 1700000000 is below the threshold and becomes 1700000000000
                    // milliseconds; a value already at 1700000000000 passes through unchanged.
                    timestamp * 1000
                } else {
                    timestamp
                }
                val date = Date(value)
                // Each part is prefixed with "0" and then the last two characters are kept: month
                // 3 gives "03" → "03", month 12 gives "012" → "12". The same pattern pads day,
                // hour and minute.
                val month = ("0" + (date.getMonth() + 1).toString(10)).slice(-2)
                val day = ("0" + date.getDate().toString(10)).slice(-2)
                val hours = ("0" + date.getHours().toString(10)).slice(-2)
                val minutes = ("0" + date.getMinutes().toString(10)).slice(-2)
                return "" + date.getFullYear().toString(10) + "-" + month + "-" + day + " " + hours + ":" + minutes + ""
            }
            // Loads the order header for orderId from the server (LoadMealDamageOrder.kt). An
            // empty id makes this a no-op.
            val loadOrder = fun(): UTSPromise<Unit> {
                // Runs the suspend helper inside a UTSPromise, so event handlers and onLoad can
                // start a load without awaiting it. The helper gets the refs themselves, plus
                // streamActive and formatTime, and writes results into them directly.
                return wrapUTSPromise(suspend {
                    loadMealDamageOrder(orderId, loading, orderReady, streamActive, loadMessage, orderName, orderNo, orderTime, ::formatTime, orderImage, imageFailed)
                }
                )
            }
            // Tap handler for the not-ready link. With no valid id it switches to the order tab,
            // whose link text reads as going to my orders; otherwise it retries loadOrder with the
            // same id.
            var orderBlank = fun(){
                if (orderId.value == "") {
                    switchTab(SwitchTabOptions(url = "/pages/order/order"))
                } else {
                    loadOrder()
                }
            }
            // Goes back one page when there is one below in the stack. When this page is the only
            // one, as after opening it directly, it redirects to the order detail page and passes
            // the current orderId through encodeURIComponent.
            val goBack = fun(){
                if (getCurrentPages().length > 1) {
                    navigateBack(null)
                } else {
                    redirectTo(RedirectToOptions(url = "/pages/order_detail/order_detail?orderId=" + encodeURIComponent(orderId.value)))
                }
            }
            // Reason taps are ignored while a submission is running, so the reason sent cannot
            // change mid-request.
            val setReasonText = fun(value: String){
                if (!submitting.value) {
                    reasonText.value = value
                }
            }
            // Accepts only digits with an optional one- or two-digit fraction, after trimming, and
            // the value must be above zero. "12", "12.5" and "0.01" pass; "12.345", "12.", ".5",
            // "0" and "0.00" fail.
            val isAmountValid = fun(): Boolean {
                return UTSRegExp("^\\d+(\\.\\d{1,2})?$", "").test(amount.value.trim()) && parseFloat(amount.value) > 0
            }
            // Runs on input blur and is handed to the submit helper. A valid amount is rewritten
            // with two decimals, so "7" becomes "7.00" and "12.5" becomes "12.50"; an invalid
            // amount is left untouched so the user still sees what they typed.
            fun normalizeAmount() {
                if (isAmountValid()) {
                    amount.value = parseFloat(amount.value).toFixed(2)
                }
            }
            // Single place where an upload result reaches the photo list: an empty url marks the
            // photo failed and shows a retry toast, and any other url marks it success.
            val onPhotoUpdate = fun(id: Number, url: String){
                // After unload, a late upload callback would otherwise write into refs of a page
                // that no longer exists, so it returns here first.
                if (!streamActive.element) {
                    return
                }
                val index = photos.value.findIndex(fun(p): Boolean {
                    return numberEquals(p.id, id)
                }
                )
                // The photo may have been removed while its upload was in flight. Then nothing is
                // updated and no toast is shown.
                if (index < 0) {
                    return
                }
                photos.value[index].url = url
                photos.value[index].status = if (url == "") "failed" else "success"
                if (url == "") {
                    showMessage("图片上传失败，请点击图片重试")
                }
            }
            // Starts one upload for the photo with this id and reports the result only through
            // onPhotoUpdate. It serves both first uploads and retries, and an unknown id does
            // nothing.
            val uploadPhoto = fun(id: Number){
                val photo = photos.value.find(fun(item): Boolean {
                    return numberEquals(item.id, id)
                }
                )
                if (photo == null) {
                    return
                }
                // Marked uploading before the request, so a retried photo shows its "uploading"
                // mask again and hasUploading turns true at once.
                photo.status = "uploading"
                // When no token is stored, the header becomes "Bearer " followed by nothing, and
                // the request is still sent.
                val token = getStorageSync("token") as String?
                uploadFile(UploadFileOptions(
                    url = UPLOAD_URL + "?type=meal_damage",
                    filePath = photo.path,
                    name = "file",
                    header = _uO("Authorization" to "Bearer " + (token ?: "")),
                    timeout = 60000,
                    success = fun(res){
                        // Logs the raw upload response with a label before it is parsed.
                        console.log(res, "图片上传信息")
                        var imageUrl = ""
                        try {
                            // A result counts only when both the HTTP status and the JSON body's
                            // code are 200 and the body has data.url. Any other shape leaves
                            // imageUrl empty, which onPhotoUpdate then marks as failed.
                            if (numberEquals(res.statusCode, 200)) {
                                // res.data is the response body as text. Invalid JSON throws, and
                                // the catch below turns that into the same empty result as a
                                // rejected upload.
                                val payload = JSON.parse<UTSJSONObject>(res.data)
                                if (payload != null && numberEquals(payload.getNumber("code"), 200)) {
                                    imageUrl = payload.getJSON("data")?.getString("url") ?: ""
                                }
                            }
                        } catch (e: Throwable) {
                            imageUrl = ""
                        }
                        // only absolute http(s) addresses count as a finished upload
                        if (!imageUrl.startsWith("https://") && !imageUrl.startsWith("http://")) {
                            imageUrl = ""
                        }
                        // Reached on every success callback, so a photo always leaves the
                        // uploading status, even when the response was unusable.
                        onPhotoUpdate(id, imageUrl)
                    }
                    ,
                    fail = fun(_){
                        // Network errors and timeouts (the limit is 60 seconds) take the same path
                        // as an unusable response: the photo is marked failed and can be tapped to
                        // retry.
                        onPhotoUpdate(id, "")
                    }

                ))
            }
            // Opens the album or camera picker for as many images as still fit, adds each chosen
            // file as a new photo and starts its upload right away.
            val chooseImages = fun(){
                // No picking while the picker is already open, while a submission is running or
                // after a successful submission.
                if (picking.value || submitting.value || submitted.value) {
                    return
                }
                // Example: with one photo already added, remain is 2, so the picker is asked for
                // at most two images.
                val remain = 3 - photos.value.length
                if (remain <= 0) {
                    showMessage("最多上传3张图片，可删除后重新上传")
                    return
                }
                // Set before the call and cleared in complete, so the guard above and the disabled
                // submit button cover the whole time the picker is open.
                picking.value = true
                chooseImage(ChooseImageOptions(
                    count = remain,
                    sizeType = _uA(
                        "compressed"
                    ),
                    sourceType = _uA(
                        "album",
                        "camera"
                    ),
                    success = fun(res){
                        // The picker can return after the page has unloaded; then no photos are
                        // added and no uploads start.
                        if (!streamActive.element) {
                            return
                        }
                        var i: Number = 0
                        // Checks the length against 3 again, because a picker may return more
                        // paths than count, and photos may have changed while it was open.
                        while(i < res.tempFilePaths.length && photos.value.length < 3){
                            // The id is incremented before use, so the first photo gets id 1 and
                            // every later one a new, higher id.
                            photoSeq++
                            val photo = EvidencePhoto(
                                id = photoSeq,
                                path = res.tempFilePaths[i],
                                url = "",
                                status = "uploading"
                            )
                            // Pushed before the upload starts, because uploadPhoto finds the photo
                            // by id in the list and returns early if it is not there yet.
                            photos.value.push(photo)
                            uploadPhoto(photo.id)
                            i++
                        }
                    }
                    ,
                    fail = fun(err){
                        // Closing the picker gives an error message containing "cancel"; that case
                        // stays silent, and every other failure shows the permission hint.
                        if (!err.errMsg.includes("cancel")) {
                            showMessage("无法选择图片，请检查相机或相册权限")
                        }
                    }
                    ,
                    complete = fun(_){
                        // Runs after both success and fail, so the picker guard is always
                        // released.
                        picking.value = false
                    }

                ))
            }
            // Tapping a photo's mask calls this. Only a photo in the failed status is uploaded
            // again; a tap on one still uploading is ignored, as are all taps during submission.
            val retryPhoto = fun(id: Number){
                if (submitting.value) {
                    return
                }
                val photo = photos.value.find(fun(item): Boolean {
                    return numberEquals(item.id, id)
                }
                )
                if (photo != null && photo.status == "failed") {
                    uploadPhoto(id)
                }
            }
            // Removes a photo by id unless a submission is running. An upload still in flight for
            // it finishes later, finds no index in onPhotoUpdate and changes nothing.
            val photoRemove = fun(id: Number){
                if (submitting.value) {
                    return
                }
                val index = photos.value.findIndex(fun(p): Boolean {
                    return numberEquals(p.id, id)
                }
                )
                if (index >= 0) {
                    // Splicing shifts the later photos left. Their ids stay the same, so the
                    // upload callbacks still reach them.
                    photos.value.splice(index, 1)
                }
            }
            // Previews the local file paths, not the uploaded urls, so preview works for photos
            // still uploading or failed; index is the tapped photo's position in the list.
            val previewPhoto = fun(index: Number){
                previewImage(PreviewImageOptions(
                    current = index,
                    urls = photos.value.map(fun(photo): String {
                        return photo.path
                    }
                    )
                ))
            }
            // Checks the form and sends the claim with the uploaded photos' URLs
            // (SubmitMealDamageApplication.kt); the first failing check shows its toast.
            val submitApplication = fun(): UTSPromise<Unit> {
                // Like loadOrder, it wraps the suspend helper in a promise for the button's
                // onClick. The helper gets the state refs, the validators and the shared
                // streamActive flag.
                return wrapUTSPromise(suspend {
                    // The refs are passed in, not read here, so the helper itself sets submitting
                    // and submitted; setting submitted makes the render swap the form for the
                    // result card.
                    submitMealDamageApplication(submitting, submitted, orderReady, ::showMessage, isAmountValid, reasonText, otherReason, picking, hasUploading, photos, ::normalizeAmount, orderId, amount, streamActive)
                }
                )
            }
            // Reads orderId from the page query. The order is loaded only when the value passes
            // both checks below; otherwise the page stays in its not-ready state with the default
            // message.
            onLoad(fun(options: OnLoadOptions){
                // A missing orderId becomes an empty string, which fails the digit check.
                val id = options["orderId"] ?: ""
                // only numeric ids that are not all zeros are accepted
                if (UTSRegExp("^\\d+$", "").test(id) && UTSRegExp("[1-9]", "").test(id)) {
                    orderId.value = id
                    loadOrder()
                }
            }
            )
            onUnload(fun(){
                // The same BooleanRef is held by the load and submit helpers and by the picker and
                // upload callbacks, so this one write stops all of them from changing state after
                // the page is gone.
                streamActive.element = false
            }
            )
            // Banner image address for the header; the render shows it until it fails to load.
            val bannerUrl = "https://cdn.example/user/meal/damage/banner.png"
            // Render function, called again whenever a ref it reads changes. unref unwraps every
            // ref, so what it reads is what it tracks.
            return fun(): Any? {
                // Resolves the icon component used throughout the page: section headers, result
                // card, placeholders, photo delete buttons and the upload tip.
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass)
                // The whole page is one vertical scroll view; its last child is a bottom spacer
                // whose padding uses the safe-area inset.
                return _cE("scroll-view", _uM("class" to "damage-page", "direction" to "vertical", "show-scrollbar" to false), _uA(
                    if (isTrue(!unref(bannerError))) {
                        // Shown until the image fails to load; onError then flips bannerError, and
                        // the same slot (key 1) shows a text title and description instead.
                        _cE("image", _uM("key" to 0, "class" to "banner", "src" to bannerUrl, "mode" to "widthFix", "onError" to fun(){
                            bannerError.value = true
                        }
                        ), null, 40, _uA(
                            "onError"
                        ))
                    } else {
                        // Text fallback with the same heading and wording role as the banner, so
                        // the page header never ends up empty.
                        _cE("view", _uM("key" to 1, "class" to "banner-fallback"), _uA(
                            _cE("text", _uM("class" to "banner-title"), "餐损赔付"),
                            _cE("text", _uM("class" to "banner-description"), "因食品损坏、变质等原因造成的损失，我们为您提供赔付保障")
                        ))
                    }
                    ,
                    _cE("view", _uM("class" to "page-content"), _uA(
                        if (isTrue(unref(submitted))) {
                            // After a successful submission the result card replaces the whole
                            // form; its button calls goBack.
                            _cE("view", _uM("key" to 0, "class" to "card result-card"), _uA(
                                _cV(_component_up_icon, _uM("name" to "checkmark-circle-fill", "size" to "72", "color" to "#2CA1E7")),
                                _cE("text", _uM("class" to "result-title"), "申请提交成功"),
                                _cE("text", _uM("class" to "result-description"), "您的餐损赔付申请已提交，请耐心等待审核。"),
                                _cE("button", _uM("class" to "submit-button result-button", "onClick" to goBack), "返回订单")
                            ))
                        } else {
                            // Form state: the order card with the amount field, the reason card
                            // and the evidence card with the submit button, grouped in one keyed
                            // fragment so it swaps cleanly with the result card.
                            _cE(Fragment, _uM("key" to 1), _uA(
                                _cE("view", _uM("class" to "card order-card"), _uA(
                                    _cE("view", _uM("class" to "section-header"), _uA(
                                        _cE("view", _uM("class" to "section-icon"), _uA(
                                            _cV(_component_up_icon, _uM("name" to "order", "color" to "#FFFFFF", "size" to "20"))
                                        )),
                                        _cE("text", _uM("class" to "section-title"), "订单信息")
                                    )),
                                    if (isTrue(unref(loading))) {
                                        // Loading takes priority over the other two order states,
                                        // so a reload never briefly shows the stale message.
                                        _cE("view", _uM("key" to 0, "class" to "order-state"), _uA(
                                            _cE("text", _uM("class" to "muted-text"), "正在加载订单信息…")
                                        ))
                                    } else if (isTrue(!unref(orderReady))) {
                                        // Not-ready state shows loadMessage and a link whose text
                                        // and action both depend on whether orderId is empty: go
                                        // to my orders, or reload.
                                        _cE("view", _uM("key" to 1, "class" to "order-state"), _uA(
                                            _cE("text", _uM("class" to "muted-text"), _tD(unref(loadMessage)), 1),
                                            _cE("text", _uM("class" to "retry-link", "onClick" to orderBlank), _tD(if (unref(orderId) == "") {
                                                "前往我的订单"
                                            } else {
                                                "重新加载"
                                            }
                                            ), 1)
                                        ))
                                    } else {
                                        // Loaded state: thumbnail or placeholder, then name, order
                                        // number and time, plus a fixed claim tag.
                                        _cE("view", _uM("key" to 2, "class" to "order-summary"), _uA(
                                            if (isTrue(unref(orderImage) != "" && !unref(imageFailed))) {
                                                // Shown only when there is an image url and it has
                                                // not failed yet. A load error flips imageFailed,
                                                // and the placeholder replaces it.
                                                _cE("image", _uM("key" to 0, "class" to "order-image", "src" to unref(orderImage), "mode" to "aspectFill", "onError" to fun(){
                                                    imageFailed.value = true
                                                }
                                                ), null, 40, _uA(
                                                    "src",
                                                    "onError"
                                                ))
                                            } else {
                                                // Bag-icon placeholder used both when the order has
                                                // no image and after the image failed.
                                                _cE("view", _uM("key" to 1, "class" to "order-image order-placeholder"), _uA(
                                                    _cV(_component_up_icon, _uM("name" to "bag", "size" to "40", "color" to "#BBBBBB"))
                                                ))
                                            }
                                            ,
                                            _cE("view", _uM("class" to "order-copy"), _uA(
                                                _cE("text", _uM("class" to "order-name"), _tD(unref(orderName)), 1),
                                                _cE("text", _uM("class" to "order-meta"), "订单号：" + _tD(unref(orderNo)), 1),
                                                _cE("text", _uM("class" to "order-meta"), "下单时间：" + _tD(unref(orderTime)), 1)
                                            )),
                                            _cE("view", _uM("class" to "order-side"), _uA(
                                                _cE("text", _uM("class" to "order-tag"), "餐损申请")
                                            ))
                                        ))
                                    }
                                    ,
                                    _cE("view", _uM("class" to "amount-section"), _uA(
                                        _cE("text", _uM("class" to "field-title"), "申请赔付金额"),
                                        _cE("view", _uM("class" to "amount-input-wrap"), _uA(
                                            _cE("text", _uM("class" to "currency"), "¥"),
                                            _cE("input", _uM("modelValue" to unref(amount), "onInput" to fun(`$event`: UniInputEvent){
                                                // Writes each keystroke into amount as raw text. The
                                                // input's digit type and 12-character limit shape
                                                // what can be typed, and the format itself is
                                                // checked only by isAmountValid and tidied on blur.
                                                trySetRefValue(amount, `$event`.detail.value)
                                            }
                                            , "class" to "amount-input", "type" to "digit", "maxlength" to "12", "placeholder" to "请输入赔付金额（元）", "placeholder-class" to "amount-placeholder", "disabled" to unref(submitting), "onBlur" to ::normalizeAmount), null, 40, _uA(
                                                "modelValue",
                                                "disabled"
                                            ))
                                        )),
                                        _cE("text", _uM("class" to "field-hint"), "赔付金额将根据实际情况核定")
                                    ))
                                )),
                                _cE("view", _uM("class" to "card reason-card"), _uA(
                                    _cE("view", _uM("class" to "section-header"), _uA(
                                        _cE("view", _uM("class" to "section-icon"), _uA(
                                            _cV(_component_up_icon, _uM("name" to "file-text", "color" to "#FFFFFF", "size" to "20"))
                                        )),
                                        _cE("text", _uM("class" to "section-title"), "餐损原因"),
                                        _cE("text", _uM("class" to "section-hint"), "请选择原因")
                                    )),
                                    _cE("view", _uM("class" to "reason-grid"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(reasons, fun(reason, index, __index, _cached): Any {
                                            // Each reason cell is keyed by its text.
                                            // reason-last-column drops the right margin when
                                            // (index + 1) % 3 is 0; with five reasons only index
                                            // 2, the third cell, gets it, which ends the first row
                                            // of three.
                                            return _cE("view", _uM("key" to reason, "class" to _nC(_uA(
                                                "reason-item",
                                                _uM("reason-selected" to (unref(reasonText) == reason), "reason-last-column" to numberEquals((index + 1) % 3, 0))
                                            )), "onClick" to fun(){
                                                // Goes through setReasonText, so taps are ignored
                                                // during submission.
                                                setReasonText(reason)
                                            }
                                            ), _uA(
                                                _cE("text", _uM("class" to _nC(_uA(
                                                    "reason-text",
                                                    _uM("reason-text-selected" to (unref(reasonText) == reason))
                                                ))), _tD(reason), 3),
                                                if (unref(reasonText) == reason) {
                                                    _cE("view", _uM("key" to 0, "class" to "reason-check"), _uA(
                                                        _cV(_component_up_icon, _uM("name" to "checkmark-circle-fill", "size" to "18", "color" to "#2CA1E7"))
                                                    ))
                                                } else {
                                                    _cC("v-if", true)
                                                }
                                            ), 10, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 64)
                                    )),
                                    if (unref(reasonText) == "其他原因") {
                                        // The free-text box appears only while the last reason is
                                        // chosen. Choosing another reason hides it without
                                        // clearing otherReason.
                                        _cE("view", _uM("key" to 0, "class" to "other-reason-wrap"), _uA(
                                            _cE("textarea", _uM("modelValue" to unref(otherReason), "onInput" to fun(`$event`: UniInputEvent){
                                                // Stores the textarea text as it is typed; the
                                                // counter below shows its length against the
                                                // 200-character limit.
                                                trySetRefValue(otherReason, `$event`.detail.value)
                                            }
                                            , "class" to "other-reason", "maxlength" to "200", "placeholder" to "请描述餐损情况，方便我们审核处理", "disabled" to unref(submitting), "auto-height" to true), null, 40, _uA(
                                                "modelValue",
                                                "disabled"
                                            )),
                                            _cE("text", _uM("class" to "character-count"), _tD(unref(otherReason).length) + "/200", 1)
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                )),
                                _cE("view", _uM("class" to "card evidence-card"), _uA(
                                    _cE("view", _uM("class" to "section-header"), _uA(
                                        _cE("view", _uM("class" to "section-icon"), _uA(
                                            _cV(_component_up_icon, _uM("name" to "camera-fill", "color" to "#FFFFFF", "size" to "20"))
                                        )),
                                        _cE("text", _uM("class" to "section-title"), "上传凭证"),
                                        _cE("text", _uM("class" to "section-hint"), _tD(unref(photos).length) + "/3", 1)
                                    )),
                                    _cE("text", _uM("class" to "upload-description"), "请上传餐品照片、问题照片等凭证（最多上传3张）"),
                                    _cE("view", _uM("class" to "upload-row"), _uA(
                                        if (numberEquals(unref(photos).length, 0)) {
                                            // With no photos, one wide guide tile replaces the
                                            // grid and opens the picker; once a photo exists, the
                                            // empty slots after the list take over that role.
                                            _cE("view", _uM("key" to 0, "class" to "upload-guide", "onClick" to chooseImages), _uA(
                                                _cE("view", _uM("class" to "upload-guide-title"), _uA(
                                                    _cV(_component_up_icon, _uM("name" to "camera-fill", "size" to "22", "color" to "#8498B5")),
                                                    _cE("text", _uM("class" to "upload-label"), _tD(if (unref(picking)) {
                                                        "选择中…"
                                                    } else {
                                                        if (numberEquals(unref(photos).length, 3)) {
                                                            "已添加3张"
                                                        } else {
                                                            "点击上传图片"
                                                        }
                                                    }
                                                    ), 1)
                                                )),
                                                _cE("text", _uM("class" to "upload-format"), "支持拍照、相册选择")
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                        ,
                                        _cE(Fragment, null, RenderHelpers.renderList(unref(photos), fun(photo, index, __index, _cached): Any {
                                            // Photos are keyed by id, not position, so removing
                                            // one does not re-bind another photo's element.
                                            // Tapping the photo itself opens the preview at its
                                            // index.
                                            return _cE("view", _uM("key" to photo.id, "class" to "photo-slot", "onClick" to fun(){
                                                previewPhoto(index)
                                            }
                                            ), _uA(
                                                _cE("image", _uM("class" to "photo-image", "src" to photo.path, "mode" to "aspectFill"), null, 8, _uA(
                                                    "src"
                                                )),
                                                if (photo.status != "success") {
                                                    // The mask covers any photo that is not yet success
                                                    // and shows either uploading or tap-to-retry. The
                                                    // stop modifier keeps the tap from also reaching the
                                                    // photo's preview handler.
                                                    _cE("view", _uM("key" to 0, "class" to "photo-mask", "onClick" to withModifiers(fun(){
                                                        retryPhoto(photo.id)
                                                    }
                                                    , _uA(
                                                        "stop"
                                                    ))), _uA(
                                                        _cE("text", _uM("class" to "photo-status"), _tD(if (photo.status == "uploading") {
                                                            "上传中"
                                                        } else {
                                                            "点击重试"
                                                        }
                                                        ), 1)
                                                    ), 8, _uA(
                                                        "onClick"
                                                    ))
                                                } else {
                                                    _cC("v-if", true)
                                                }
                                                ,
                                                _cE("view", _uM("class" to "photo-delete", "onClick" to withModifiers(fun(){
                                                    // The delete button also stops propagation, so
                                                    // removing a photo does not open the preview.
                                                    photoRemove(photo.id)
                                                }
                                                , _uA(
                                                    "stop"
                                                ))), _uA(
                                                    _cV(_component_up_icon, _uM("name" to "close", "size" to "16", "color" to "#FFFFFF"))
                                                ), 8, _uA(
                                                    "onClick"
                                                ))
                                            ), 8, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 128),
                                        if (unref(photos).length > 0) {
                                            // Fills the rest of the row with plus tiles, one per
                                            // remaining place, so the photos and tiles always add
                                            // up to three; the tiles open the same picker.
                                            _cE(Fragment, _uM("key" to 1), RenderHelpers.renderList(3 - unref(photos).length, fun(slot, __key, __index, _cached): Any {
                                                // Each tile's key is "empty-" plus the slot value,
                                                // so the keys do not clash with the numeric photo
                                                // keys.
                                                return _cE("view", _uM("key" to ("empty-" + slot.toString(10)), "class" to "photo-slot empty-slot", "onClick" to chooseImages), _uA(
                                                    _cV(_component_up_icon, _uM("name" to "plus", "size" to "36", "color" to "#91A6C3"))
                                                ))
                                            }
                                            ), 128)
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    )),
                                    _cE("view", _uM("class" to "upload-tip"), _uA(
                                        _cV(_component_up_icon, _uM("name" to "info-circle-fill", "size" to "20", "color" to "#2CA1E7")),
                                        _cE("text", _uM("class" to "upload-tip-text"), "请确保上传的凭证清晰可见，便于我们尽快审核处理。")
                                    )),
                                    _cE("button", _uM("class" to _nC(_uA(
                                        "submit-button",
                                        _uM("submit-disabled" to (unref(submitting) || unref(hasUploading) || unref(picking) || !unref(orderReady)))
                                    )), "disabled" to (unref(submitting) || unref(hasUploading) || unref(picking) || !unref(orderReady)), "loading" to unref(submitting), "onClick" to submitApplication), _tD(if (unref(submitting)) {
                                        "正在提交…"
                                    } else {
                                        // Label priority matches the disabled rule: while
                                        // submitting it reads submitting, else while any photo
                                        // uploads it reads uploading evidence, else submit
                                        // application. The button is also disabled while the
                                        // picker is open or the order has not loaded, and shows
                                        // its loading spinner only while submitting.
                                        if (unref(hasUploading)) {
                                            "凭证上传中…"
                                        } else {
                                            "提交申请"
                                        }
                                    }
                                    ), 11, _uA(
                                        "disabled",
                                        "loading"
                                    ))
                                ))
                            ), 64)
                        }
                        ,
                        "· ",
                        _cE("view", _uM("class" to "safe-area-bottom"))
                    ))
                ))
            }
        }
        ;
        // Class-name to style-property table for this page, rebuilt on each access; styles wraps
        // it once through _nCS and caches the result lazily.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Sizes use rpx, so the 750rpx banner spans the full screen width. Class names
                // here must match the class strings in the render function, including the ones
                // toggled by _nC (reason-selected, reason-last-column, reason-text-selected,
                // submit-disabled).
                return _uM("damage-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F4F5F7")), "banner" to _pS(_uM("width" to "750rpx")), "banner-fallback" to _pS(_uM("paddingTop" to "40rpx", "paddingRight" to "44rpx", "paddingBottom" to "40rpx", "paddingLeft" to "44rpx", "backgroundColor" to "#EAF5FA")), "banner-title" to _pS(_uM("fontSize" to "48rpx", "fontWeight" to "bold", "color" to "#333333")), "banner-description" to _pS(_uM("marginTop" to "16rpx", "fontSize" to "28rpx", "lineHeight" to "42rpx", "color" to "#666666")), "page-content" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "26rpx", "paddingBottom" to 0, "paddingLeft" to "26rpx")), "card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "marginBottom" to "24rpx", "boxShadow" to "0px 4px 16px rgba(0, 0, 0, 0.02)", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000")), "section-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "section-icon" to _pS(_uM("width" to "40rpx", "height" to "40rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "backgroundColor" to "#2CA1E7", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "16rpx")), "section-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")), "section-hint" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "textAlign" to "right", "fontSize" to "24rpx", "color" to "#999999")),
                    "order-summary" to _pS(_uM(
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "paddingTop" to "24rpx",
                        "paddingRight" to 0,
                        "paddingBottom" to "24rpx",
                        "paddingLeft" to 0,
                        "marginTop" to "20rpx",
                        "borderTopWidth" to 1,
                        "borderTopStyle" to "solid",
                        "borderTopColor" to "#F5F5F5"
                    )),
                    "order-image" to _pS(_uM(
                        "width" to "140rpx",
                        "height" to "110rpx",
                        "borderTopLeftRadius" to "12rpx",
                        "borderTopRightRadius" to "12rpx",
                        "borderBottomRightRadius" to "12rpx",
                        "borderBottomLeftRadius" to "12rpx",
                        "marginRight" to "20rpx"
                    )),
                    "order-placeholder" to _pS(_uM(
                        "backgroundColor" to "#F8F9FA",
                        "alignItems" to "center",
                        "justifyContent" to "center"
                    )),
                    "order-copy" to _pS(_uM(
                        "flexGrow" to 1,
                        "flexShrink" to 1,
                        "flexBasis" to "0%"
                    )),
                    "order-name" to _pS(_uM(
                        "fontSize" to "30rpx",
                        "fontWeight" to "bold",
                        "color" to "#333333",
                        "lines" to 2,
                        "textOverflow" to "ellipsis"
                    )),
                    "order-meta" to _pS(_uM(
                        "marginTop" to "12rpx",
                        "fontSize" to "24rpx",
                        "color" to "#999999"
                    )),
                    "order-side" to _pS(_uM(
                        "alignItems" to "flex-end",
                        "justifyContent" to "space-between",
                        "height" to "96rpx",
                        "marginLeft" to "12rpx"
                    )),
                    "order-tag" to _pS(_uM(
                        "fontSize" to "22rpx",
                        "color" to "#FF893F",
                        "backgroundColor" to "#FFF0E5",
                        "borderTopLeftRadius" to "6rpx",
                        "borderTopRightRadius" to "6rpx",
                        "borderBottomRightRadius" to "6rpx",
                        "borderBottomLeftRadius" to "6rpx",
                        "paddingTop" to "6rpx",
                        "paddingRight" to "12rpx",
                        "paddingBottom" to "6rpx",
                        "paddingLeft" to "12rpx"
                    )),
                    "order-state" to _pS(_uM(
                        "paddingTop" to "40rpx",
                        "paddingRight" to 0,
                        "paddingBottom" to "40rpx",
                        "paddingLeft" to 0,
                        "alignItems" to "center"
                    )),
                    "muted-text" to _pS(_uM(
                        "fontSize" to "28rpx",
                        "color" to "#999999",
                        "textAlign" to "center"
                    )),
                    "retry-link" to _pS(_uM(
                        "fontSize" to "28rpx",
                        "color" to "#2CA1E7",
                        "paddingTop" to "24rpx",
                        "paddingRight" to "20rpx",
                        "paddingBottom" to 0,
                        "paddingLeft" to "20rpx"
                    )),
                    "amount-section" to _pS(_uM(
                        "borderTopWidth" to 1,
                        "borderTopStyle" to "solid",
                        "borderTopColor" to "#F5F5F5",
                        "paddingTop" to "24rpx"
                    )),
                    "field-title" to _pS(_uM(
                        "fontSize" to "30rpx",
                        "fontWeight" to "bold",
                        "color" to "#333333"
                    )),
                    "amount-input-wrap" to _pS(_uM(
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "height" to "80rpx",
                        "backgroundColor" to "#F8F9FA",
                        "borderTopWidth" to 1,
                        "borderRightWidth" to 1,
                        "borderBottomWidth" to 1,
                        "borderLeftWidth" to 1,
                        "borderTopStyle" to "solid",
                        "borderRightStyle" to "solid",
                        "borderBottomStyle" to "solid",
                        "borderLeftStyle" to "solid",
                        "borderTopColor" to "#F5F5F5",
                        "borderRightColor" to "#F5F5F5",
                        "borderBottomColor" to "#F5F5F5",
                        "borderLeftColor" to "#F5F5F5",
                        "borderTopLeftRadius" to "12rpx",
                        "borderTopRightRadius" to "12rpx",
                        "borderBottomRightRadius" to "12rpx",
                        "borderBottomLeftRadius" to "12rpx",
                        "marginTop" to "16rpx",
                        "paddingTop" to 0,
                        "paddingRight" to "24rpx",
                        "paddingBottom" to 0,
                        "paddingLeft" to "24rpx"
                    )),
                    "currency" to _pS(_uM(
                        "fontSize" to "36rpx",
                        "fontWeight" to "bold",
                        "color" to "#333333",
                        "marginRight" to "20rpx"
                    )),
                    "amount-input" to _pS(_uM(
                        "flexGrow" to 1,
                        "flexShrink" to 1,
                        "flexBasis" to "0%",
                        "height" to "76rpx",
                        "fontSize" to "32rpx",
                        "color" to "#333333"
                    )),
                    "amount-placeholder" to _pS(_uM(
                        "fontSize" to "28rpx",
                        "color" to "#999999"
                    )),
                    "field-hint" to _pS(_uM(
                        "marginTop" to "12rpx",
                        "fontSize" to "24rpx",
                        "color" to "#999999"
                    )),
                    "reason-grid" to _pS(_uM(
                        "flexDirection" to "row",
                        "flexWrap" to "wrap",
                        "marginTop" to "20rpx"
                    )),
                    "reason-item" to _pS(_uM(
                        "width" to "32%",
                        "height" to "68rpx",
                        "marginRight" to "2%",
                        "marginBottom" to "16rpx",
                        "borderTopWidth" to 1,
                        "borderRightWidth" to 1,
                        "borderBottomWidth" to 1,
                        "borderLeftWidth" to 1,
                        "borderTopStyle" to "solid",
                        "borderRightStyle" to "solid",
                        "borderBottomStyle" to "solid",
                        "borderLeftStyle" to "solid",
                        "borderTopColor" to "#F5F5F5",
                        "borderRightColor" to "#F5F5F5",
                        "borderBottomColor" to "#F5F5F5",
                        "borderLeftColor" to "#F5F5F5",
                        "backgroundColor" to "#F8F9FA",
                        "borderTopLeftRadius" to "10rpx",
                        "borderTopRightRadius" to "10rpx",
                        "borderBottomRightRadius" to "10rpx",
                        "borderBottomLeftRadius" to "10rpx",
                        "alignItems" to "center",
                        "justifyContent" to "center",
                        "position" to "relative"
                    )),
                    "reason-last-column" to _pS(_uM("marginRight" to 0)),
                    "reason-selected" to _pS(_uM(
                        "backgroundColor" to "#EAF5FA",
                        "borderTopColor" to "#2CA1E7",
                        "borderRightColor" to "#2CA1E7",
                        "borderBottomColor" to "#2CA1E7",
                        "borderLeftColor" to "#2CA1E7"
                    )),
                    "reason-text" to _pS(_uM(
                        "fontSize" to "26rpx",
                        "color" to "#666666"
                    )),
                    "reason-text-selected" to _pS(_uM("color" to "#2CA1E7")),
                    "reason-check" to _pS(_uM(
                        "position" to "absolute",
                        "right" to "6rpx",
                        "top" to "6rpx"
                    )),
                    "reason-card" to _pS(_uM("paddingBottom" to "10rpx")),
                    "other-reason-wrap" to _pS(_uM(
                        "paddingTop" to "20rpx",
                        "paddingRight" to "20rpx",
                        "paddingBottom" to "20rpx",
                        "paddingLeft" to "20rpx",
                        "backgroundColor" to "#F8F9FA",
                        "borderTopLeftRadius" to "12rpx",
                        "borderTopRightRadius" to "12rpx",
                        "borderBottomRightRadius" to "12rpx",
                        "borderBottomLeftRadius" to "12rpx",
                        "marginBottom" to "16rpx",
                        "borderTopWidth" to 1,
                        "borderRightWidth" to 1,
                        "borderBottomWidth" to 1,
                        "borderLeftWidth" to 1,
                        "borderTopStyle" to "solid",
                        "borderRightStyle" to "solid",
                        "borderBottomStyle" to "solid",
                        "borderLeftStyle" to "solid",
                        "borderTopColor" to "#F5F5F5",
                        "borderRightColor" to "#F5F5F5",
                        "borderBottomColor" to "#F5F5F5",
                        "borderLeftColor" to "#F5F5F5"
                    )),
                    "other-reason" to _pS(_uM(
                        "width" to "100%",
                        "minHeight" to "120rpx",
                        "fontSize" to "28rpx",
                        "color" to "#333333"
                    )),
                    "character-count" to _pS(_uM(
                        "textAlign" to "right",
                        "fontSize" to "24rpx",
                        "color" to "#999999",
                        "marginTop" to "12rpx"
                    )),
                    "upload-description" to _pS(_uM("marginTop" to "16rpx", "marginRight" to 0, "marginBottom" to "20rpx", "marginLeft" to "56rpx", "fontSize" to "24rpx", "color" to "#999999")),
                    "upload-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginLeft" to "56rpx")),
                    "upload-guide" to _pS(_uM("height" to "120rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#DDDDDD", "borderRightColor" to "#DDDDDD", "borderBottomColor" to "#DDDDDD", "borderLeftColor" to "#DDDDDD", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "backgroundColor" to "#F8F9FA", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "20rpx")),
                    "upload-guide-title" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "upload-label" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666", "marginLeft" to "10rpx")),
                    "upload-format" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "marginTop" to "10rpx")),
                    "photo-slot" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "marginRight" to "20rpx", "position" to "relative", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")),
                    "photo-image" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")),
                    "empty-slot" to _pS(_uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#DDDDDD", "borderRightColor" to "#DDDDDD", "borderBottomColor" to "#DDDDDD", "borderLeftColor" to "#DDDDDD", "backgroundColor" to "#F8F9FA", "alignItems" to "center", "justifyContent" to "center")),
                    "photo-mask" to _pS(_uM("position" to "absolute", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "backgroundColor" to "rgba(0,0,0,0.5)", "alignItems" to "center", "justifyContent" to "center")),
                    "photo-status" to _pS(_uM("fontSize" to "24rpx", "color" to "#FFFFFF")),
                    "photo-delete" to _pS(_uM("position" to "absolute", "right" to "0rpx", "top" to "0rpx", "width" to "30rpx", "height" to "30rpx", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "backgroundColor" to "rgba(0,0,0,0.6)", "alignItems" to "center", "justifyContent" to "center")),
                    "upload-tip" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "16rpx", "paddingRight" to "20rpx", "paddingBottom" to "16rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "backgroundColor" to "#EAF5FA", "marginTop" to "24rpx")),
                    "upload-tip-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "24rpx", "lineHeight" to "36rpx", "color" to "#666666", "marginLeft" to "16rpx")),
                    "submit-button" to _pS(_uM("width" to "100%", "height" to "88rpx", "lineHeight" to "88rpx", "marginTop" to "30rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "backgroundColor" to "#2CA1E7", "color" to "#FFFFFF", "fontSize" to "32rpx", "fontWeight" to "bold", "borderTopWidth" to 0, "borderRightWidth" to 0, "borderBottomWidth" to 0, "borderLeftWidth" to 0, "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000")),
                    "submit-disabled" to _pS(_uM("backgroundColor" to "#9CD2F5", "color" to "#FFFFFF")),
                    "result-card" to _pS(_uM("alignItems" to "center", "paddingTop" to "80rpx", "paddingRight" to "40rpx", "paddingBottom" to "80rpx", "paddingLeft" to "40rpx")),
                    "result-title" to _pS(_uM("fontSize" to "40rpx", "fontWeight" to "bold", "color" to "#333333", "marginTop" to "32rpx")),
                    "result-description" to _pS(_uM("fontSize" to "28rpx", "lineHeight" to "44rpx", "textAlign" to "center", "color" to "#666666", "marginTop" to "20rpx")),
                    "result-button" to _pS(_uM("marginTop" to "50rpx")),
                    "safe-area-bottom" to _pS(_uM("height" to "40rpx", "paddingBottom" to "env(safe-area-inset-bottom)"))
                )
            }
        // Component options the framework reads: the page declares no props, emits, injections or
        // local components, and attributes fall through to the root.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Built on first access and reused afterwards, so the style table is normalized once per
        // process rather than once per render.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenPagesMealDmageMealDmage.styles0
            ))
        }
    }
}
