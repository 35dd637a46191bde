/*
 * Builds a uni-app page for adding or editing an invoice title. The companion's setup function
 * creates the reactive state, the event handlers and a render function that draws a header, a
 * paste-and-recognize box, the form, a default switch and the save and delete buttons. Pasted or
 * clipboard text goes through recognize, which pulls labelled fields out of the text with regular
 * expressions and writes any it finds into formData. When the page loads with a positive id, it
 * switches to edit mode, fills formData from a storage cache and then calls the package-level
 * loader. Saving and deleting are handed to package-level functions that share the formData,
 * titleId and saving refs.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getClipboardData as uni_getClipboardData
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.includes
import io.dcloud.uts.match
import io.dcloud.uts.replace
import io.dcloud.uts.split
import io.dcloud.uts.toUpperCase
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniClipboard.GetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.GetClipboardDataSuccess
import uts.sdk.modules.DCloudUniClipboard.IClipBoardError
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Page class whose constructor only forwards the component instance and renderer name to Page; all
 * page behaviour lives in the companion's setup closure.
 */
open class GenPagesInvoiceTitleAdd : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }


    /**
     * Static component options for the page: the setup function, the lazily built style table and
     * empty maps for inject, emits, props and components.
     */
    companion object {
        /**
         * Runs once per page instance and returns the render closure. Every ref and handler below
         * is a local of this closure, so the handlers and render read and write the same state
         * without any class fields.
         */
        var setup: (__props: GenPagesInvoiceTitleAdd) -> Any? = fun(__props: GenPagesInvoiceTitleAdd): Any? {
            // The non-null assertion means setup must run while a component instance is current;
            // called any other time, it throws.
            val __ins = getCurrentInstance()!!
            val _this = __ins.proxy as GenPagesInvoiceTitleAdd
            val _cache = __ins.renderCache
            // Falls back to 44 when the system reports no status bar height. render uses this
            // value both as the header's top padding and as the base of its total height.
            val statusBarHeight = ref(getSystemInfoSync().statusBarHeight ?: 44)
            val pageTitle = ref("新增发票抬头")
            // titleId stays null in add mode. onLoad sets it only for an id above 0. render shows
            // the delete button only when it is non-null and non-zero, and it is passed to
            // saveTitle and deleteTitle.
            val titleId = ref<Number?>(null)
            // Nothing in this closure sets saving itself; it is handed to the package-level
            // saveTitle and deleteTitle. render binds it to the disabled state of both buttons and
            // to the save label.
            val saving = ref(false)
            // Bound to the textarea. Whether it is empty decides if the clear button appears and
            // whether the action button reads "paste and recognize" or "recognize".
            val rawText = ref("")
            // Starts as a type-2 (non-natural person) title with every text field empty. The
            // handlers, recognize and loadCachedTitle change fields of this one object in place
            // instead of replacing it.
            val formData = ref<FormDataType>(FormDataType(titleType = 2, titleName = "", taxNo = "", address = "", phone = "", bankName = "", bankAccount = "", isDefault = false))
            // 获取页面栏高度，保证自定义导航栏在状态栏下方
            // 顶部栏
            // 抬头ID (null表示新增)
            // 保存中状态，防重复提交
            // 粘贴的临时文本
            // 表单数据
            // 返回上一页
            val onBack = fun(){
                // Passing null uses the default options, which go back one page.
                navigateBack(null)
            }
            // 切换发票抬头类型
            val onTitleTypeChange = fun(val_: Number){
                // Only the radio items call this, with 2 or 1. Switching to 1 hides the tax number
                // and bank inputs in render, but their values stay in formData.
                formData.value.titleType = val_
            }
            // 切换默认抬头
            val onDefaultChange = fun(e: UniSwitchChangeEvent){
                // Copies the switch's new checked state straight into the form.
                formData.value.isDefault = e.detail.value
            }
            // 清空已粘贴的
            val onClearText = fun(){
                // Clears only the pasted text; fields already filled by recognize keep their
                // values.
                rawText.value = ""
            }
            // 智能识别解析
            val recognize = fun(text: String){
                // The loading toast is shown here and hidden further down. Everything in between
                // runs synchronously, so it is always hidden before the result toast appears.
                uni_showLoading(ShowLoadingOptions(title = "识别中..."))
                // remainText is a working copy. Each step below cuts its whole match (label plus
                // value) out of it and leaves a space, so later, looser patterns cannot read the
                // same text again.
                var remainText = text.trim()
                var extractedTaxId = ""
                var extractedAccount = ""
                var extractedBank = ""
                var extractedPhone = ""
                var extractedAddress = ""
                var extractedName = ""
                // Becomes true if at least one field is written to the form; it picks the success
                // or failure toast.
                var hasResult = false
                // 1. 提取税号：纳税人识别号/统一社会信用代码/税号，或单独一串18位字母数字
                val taxLabelMatch = remainText.match(UTSRegExp("(?:纳税人识别号|统一社会信用代码|税号|税\\s*号)[:：\\s]*([0-9A-Za-z]{15,20})", "i"))
                // The tax pattern is case-insensitive: one of the tax labels, then any colons
                // (ASCII or full-width) or whitespace, then 15 to 20 letters or digits in group 1.
                // For example, "税号：1234567890abcdefgh" gives group 1 "1234567890abcdefgh", which
                // is stored as "1234567890ABCDEFGH".
                if (taxLabelMatch != null && taxLabelMatch.length > 1) {
                    extractedTaxId = (taxLabelMatch[1] ?: "").trim().toUpperCase()
                    // Replacing with a string removes only the first occurrence of the matched
                    // label-and-value text.
                    remainText = remainText.replace(taxLabelMatch[0] ?: "", " ")
                }
                 else {
                    // Fallback when no tax label is present: an unlabelled run of exactly 18
                    // letters or digits with word boundaries on both sides. Chinese characters are
                    // not word characters, so a run placed right after Chinese text still matches.
                    // An unlabelled 18-digit bank account would also be taken here.
                    val standaloneTaxMatch = remainText.match(UTSRegExp("\\b([0-9A-Z]{18})\\b", "i"))
                    if (standaloneTaxMatch != null && standaloneTaxMatch.length > 0) {
                        // This pattern has no label, so the whole match (group 0) is the value.
                        extractedTaxId = (standaloneTaxMatch[0] ?: "").trim().toUpperCase()
                        remainText = remainText.replace(standaloneTaxMatch[0] ?: "", " ")
                    }
                }
                // 2. 提取银行账号
                val accountMatch = remainText.match(UTSRegExp("(?:银行账户|银行账号|账号|卡号|帐号)[:：\\s]*([0-9\\s]{10,32})", ""))
                // The account pattern takes an account label, then 10 to 32 digits or whitespace
                // characters. For example, "账号：6222 0000 1111" captures "6222 0000 1111", and the
                // next line strips the spaces to "622200001111".
                if (accountMatch != null && accountMatch.length > 1) {
                    extractedAccount = (accountMatch[1] ?: "").replace(UTSRegExp("\\s+", "g"), "")
                    // Account text is removed before the bank step. Otherwise that step's plain
                    // "银行" label could match the start of "银行账号：…" and capture "账号：" as a bank
                    // name.
                    remainText = remainText.replace(accountMatch[0] ?: "", " ")
                }
                // 3. 提取开户行
                val bankMatch = remainText.match(UTSRegExp("(?:开户行及账号|开户银行|开户行|银行)[:：\\s]*([^\\n,，;；0-9]+)", ""))
                // The bank name runs until a newline, comma, semicolon (ASCII or full-width) or
                // any digit. So "开户行：XX银行 6222…" keeps only "XX银行 ", and the trim removes the
                // trailing space.
                if (bankMatch != null && bankMatch.length > 1) {
                    extractedBank = (bankMatch[1] ?: "").trim()
                    remainText = remainText.replace(bankMatch[0] ?: "", " ")
                }
                // 4. 提取电话
                val phoneLabelMatch = remainText.match(UTSRegExp("(?:电话号码|联系电话|电话|手机)[:：\\s]*([0-9\\-—]{7,18})", ""))
                // A labelled phone value is 7 to 18 characters of digits, ASCII hyphens or em
                // dashes, so "电话：010-12345678" yields "010-12345678".
                if (phoneLabelMatch != null && phoneLabelMatch.length > 1) {
                    extractedPhone = (phoneLabelMatch[1] ?: "").trim()
                    remainText = remainText.replace(phoneLabelMatch[0] ?: "", " ")
                }
                 else {
                    // Unlabelled fallback: either a landline (0, two or three more digits, an
                    // optional hyphen, then 7 or 8 digits) or an 11-digit mobile number starting
                    // with 1 and then 3 to 9. The tax and account digits are already cut out, so
                    // they cannot be mistaken for a phone number here.
                    val standalonePhoneMatch = remainText.match(UTSRegExp("(?:0\\d{2,3}-?\\d{7,8})|(?:1[3-9]\\d{9})", ""))
                    if (standalonePhoneMatch != null && standalonePhoneMatch.length > 0) {
                        extractedPhone = (standalonePhoneMatch[0] ?: "").trim()
                        remainText = remainText.replace(standalonePhoneMatch[0] ?: "", " ")
                    }
                }
                // 5. 提取地址
                val addrMatch = remainText.match(UTSRegExp("(?:单位地址|企业地址|地址及电话|注册地址|地址)[:：\\s]*([^\\n,，;；]+)", ""))
                // Among the address labels is "地址及电话". The value runs to the next newline, comma
                // or semicolon. Because the phone was removed earlier, phone digits that followed
                // such a label are already gone from the captured text.
                if (addrMatch != null && addrMatch.length > 1) {
                    extractedAddress = (addrMatch[1] ?: "").trim()
                    remainText = remainText.replace(addrMatch[0] ?: "", " ")
                }
                // 6. 提取抬头名称
                val nameMatch = remainText.match(UTSRegExp("(?:公司名称|企业名称|单位名称|抬头名称|抬头|名称)[:：\\s]*([^\\n,，;；]+)", ""))
                // Name extraction is the last step, so its match is not cut out of remainText. The
                // bare labels "抬头" and "名称" come last in the alternation, but the leftmost match
                // in the text still wins.
                if (nameMatch != null && nameMatch.length > 1) {
                    extractedName = (nameMatch[1] ?: "").trim()
                }
                 else {
                    // 兜底取最像名称的行（含"公司""厂"等关键字的行优先，否则取第一行）
                    val lines = remainText.split(UTSRegExp("[\\n\\r,，;；]+", "")).map(fun(l: String): String {
                        return l.trim()
                    }
                    ).filter(fun(l: String): Boolean {
                        return l.length > 0
                    }
                    )
                    var i: Number = 0
                    while (i < lines.length) {
                        val line = lines[i] ?: ""
                        // The first line containing one of these organisation keywords is chosen.
                        // For example, with ["XX路1号", "XX科技有限公司"] the second line wins through
                        // "公司". Any leftover line containing "银行" would also qualify through "行".
                        if (line.includes("公司") || line.includes("厂") || line.includes("行") || line.includes("中心") || line.includes("院") || line.includes("所") || line.includes("店") || line.includes("部") || line.includes("局")) {
                            extractedName = line
                            break
                        }
                        i++
                    }
                    // If no line has a keyword, the first non-empty line is used. Blank leftover
                    // text leaves the name empty, so the form's name is not touched.
                    if (extractedName.isEmpty() && lines.length > 0) {
                        extractedName = lines[0] ?: ""
                    }
                }
                // Hidden before the form is updated and before the result toast.
                uni_hideLoading(null)
                // 将识别到的数据填入表单（用户可自行修改）
                if (!extractedName.isEmpty()) {
                    // Each field is written only when something was extracted. Empty results keep
                    // whatever the form already held instead of blanking it.
                    formData.value.titleName = extractedName
                    hasResult = true
                }
                // 有税号则自动切换为非自然人
                if (!extractedTaxId.isEmpty()) {
                    formData.value.taxNo = extractedTaxId
                    // A tax number forces the non-natural-person type, so render shows the tax
                    // input that holds the new value.
                    formData.value.titleType = 2
                    hasResult = true
                }
                if (!extractedAddress.isEmpty()) {
                    formData.value.address = extractedAddress
                    hasResult = true
                }
                if (!extractedPhone.isEmpty()) {
                    formData.value.phone = extractedPhone
                    hasResult = true
                }
                if (!extractedBank.isEmpty()) {
                    formData.value.bankName = extractedBank
                    hasResult = true
                }
                if (!extractedAccount.isEmpty()) {
                    formData.value.bankAccount = extractedAccount
                    hasResult = true
                }
                // One success toast if any field was filled, otherwise a prompt to type the
                // details by hand.
                if (hasResult) {
                    uni_showToast(ShowToastOptions(title = "识别成功", icon = "success"))
                }
                 else {
                    uni_showToast(ShowToastOptions(title = "未能识别有效信息，请手动输入", icon = "none"))
                }
            }
            // 智能识别或粘贴
            val onSmartSubmit = fun(){
                // A whitespace-only textarea counts as empty, so the button reads the clipboard
                // instead.
                if (rawText.value.trim() == "") {
                    // The clipboard read is asynchronous. recognize runs only inside the success
                    // callback, after onSmartSubmit has already returned.
                    uni_getClipboardData(GetClipboardDataOptions(success = fun(res: GetClipboardDataSuccess) {
                        val clipData = res.data
                        if (clipData != null && clipData.trim() != "") {
                            // The trimmed clipboard text is also put into the textarea, so the
                            // user sees what was recognized and the clear button appears.
                            rawText.value = clipData.trim()
                            recognize(clipData.trim())
                        } else {
                            // The callback ran but the clipboard was null or blank; the form is
                            // not changed.
                            uni_showToast(ShowToastOptions(title = "剪贴板为空，请输入抬头信息", icon = "none"))
                        }
                    }, fail = fun(_: IClipBoardError) {
                        // Reading the clipboard failed; the error object is ignored and the user
                        // is asked to paste by hand.
                        uni_showToast(ShowToastOptions(title = "获取剪贴板失败，请手动粘贴", icon = "none"))
                    }))
                } else {
                    // The textarea already has text, so it is recognized as-is after trimming,
                    // without touching the clipboard.
                    recognize(rawText.value.trim())
                }
            }
            // 从本地缓存加载正在编辑的发票抬头
            val loadCachedTitle = fun(id: Number){
                // Synchronous read of the cached title JSON. A missing or empty value returns
                // early, before the cache removal at the end of this function.
                val cached = uni_getStorageSync("editingInvoiceTitle") as String?
                if (cached == null || cached == "") {
                    return
                }
                // Whether parsing succeeds, fails or the ids differ, the code after this try/catch
                // removes the cache entry. Each cached entry is therefore read at most once.
                try {
                    val obj = JSON.parseObject(cached)
                    if (obj != null) {
                        // 仅当缓存的 id 与目标 id 一致或为 0 时才使用
                        val cachedId = obj.getNumber("id") ?: parseInt(obj.getString("id") ?: "0")
                        // A cached id of 0 acts as a wildcard and is applied to any page id. A
                        // different non-zero id leaves the form untouched.
                        if (numberEquals(cachedId, id) || numberEquals(cachedId, 0)) {
                            // Prefers a numeric titleType. Otherwise the string key "type"
                            // decides: "personal" gives 1 and anything else, including absent,
                            // gives 2.
                            val cachedType = obj.getNumber("titleType") ?: if (obj.getString("type") == "personal") {
                                1
                            } else {
                                2
                            }
                            // A stored titleType of 0 is read as 2, so the form always holds 1 or
                            // 2 unless some other number was cached.
                            formData.value.titleType = if (numberEquals(cachedType, 0)) {
                                2
                            } else {
                                cachedType
                            }
                            // Each field tries its primary key first and then an alternate key
                            // (name, taxId, bank), and ends with an empty string.
                            formData.value.titleName = obj.getString("titleName") ?: obj.getString("name") ?: ""
                            formData.value.taxNo = obj.getString("taxNo") ?: obj.getString("taxId") ?: ""
                            formData.value.address = obj.getString("address") ?: ""
                            formData.value.phone = obj.getString("phone") ?: ""
                            formData.value.bankName = obj.getString("bankName") ?: obj.getString("bank") ?: ""
                            formData.value.bankAccount = obj.getString("bankAccount") ?: ""
                            // isDefault counts as set for boolean true, the number 1 or the string
                            // "1"; anything else, including absent, clears it.
                            val defVal = obj.get("isDefault")
                            formData.value.isDefault = defVal == true || numberEquals(defVal, 1) || defVal == "1"
                        }
                    }
                }
                 catch (e: Throwable) {
                    // Only logs; any form fields already assigned before the failure keep their
                    // values.
                    console.error("解析缓存发票抬头失败", e)
                }
                // 清理缓存，避免残留
                uni_removeStorageSync("editingInvoiceTitle")
            }
            // Wraps the package-level loader, which receives formData, in a promise. onLoad does
            // not await the result.
            val loadTitleDetail = fun(id: Number) = wrapUTSPromise(suspend {
                uni.UNI27BE847.loadTitleDetail(id, formData)
            })
            // Runs with the page's query options. Without a usable id the page stays in add mode
            // with the default form.
            onLoad(fun(options: OnLoadOptions) {
                val idStr = options["id"]
                if (idStr != null && idStr != "") {
                    // An id such as "abc" parses to NaN and is rejected below, as is "0"; both
                    // leave the page in add mode.
                    val parsedId = parseInt(idStr)
                    if (!isNaN(parsedId) && parsedId > 0) {
                        // titleId is set first, so render switches to edit mode (delete button
                        // shown) before either loader runs.
                        titleId.value = parsedId
                        // After the title change, the cache is read synchronously and fills the
                        // form at once. loadTitleDetail is then started without waiting, so
                        // whatever it writes to formData comes after the cached values.
                        pageTitle.value = "编辑发票抬头"
                        // 先从缓存读取编辑数据
                        loadCachedTitle(parsedId)
                        // 再加载详情数据
                        loadTitleDetail(parsedId)
                    }
                }
            }
            )
            // Bound to the save button, which render disables while saving is true.
            val saveTitle = fun() = wrapUTSPromise(suspend {
                uni.UNI27BE847.saveTitle(saving, formData, titleId)
            })
            // Reached only through onDeleteClick after the user confirms; it receives titleId and
            // saving.
            val deleteTitle = fun() = wrapUTSPromise(suspend {
                uni.UNI27BE847.deleteTitle(titleId, saving)
            })
            // 删除点击事件及确认弹窗
            val onDeleteClick = fun(){
                // Only a confirmed dialog starts the delete. Cancelling or closing the dialog does
                // nothing.
                uni_showModal(ShowModalOptions(title = "提示", content = "确定要删除该发票抬头吗？", success = fun(res: ShowModalSuccess) {
                    if (res.confirm) {
                        deleteTitle()
                    }
                }))
            }
            // Builds the whole view tree from the refs. With Vue reactivity it runs again whenever
            // a ref it reads changes. The numeric flag after an element's children marks its
            // dynamic parts, and the array after it names the dynamic props.
            val render = fun(): Any? {
                // Icon component used for the back arrow and the radio check marks.
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass)
                val _component_switch = resolveComponent("switch")
                // Header sizing example: a status bar height of 24 gives paddingTop "24px" and
                // height "68px", so the 44px bar sits below the status bar.
                return _cE("view", _uM("class" to "page-wrapper"), _uA(
                    _cE("view", _uM("class" to "header-nav", "style" to _nS(_uM("paddingTop" to (unref(statusBarHeight) + "px"), "height" to ((unref(statusBarHeight) + 44) + "px")))), _uA(
                        _cE("view", _uM("class" to "back-btn", "onClick" to onBack), _uA(
                            _cV(_component_up_icon, _uM("name" to "arrow-left", "color" to "#333333", "size" to "20"))
                        )),
                        _cE("text", _uM("class" to "nav-title"), _tD(unref(pageTitle)), 1),
                        _cE("view", _uM("class" to "placeholder-box"))
                    ), 4),
                    _cE("scroll-view", _uM("class" to "content-scroll", "direction" to "vertical", "show-scrollbar" to false), _uA(
                        _cE("view", _uM("class" to "form-wrapper"), _uA(
                            _cE("view", _uM("class" to "smart-box"), _uA(
                                _cE("textarea", _uM("class" to "smart-input", "modelValue" to unref(rawText), "onInput" to fun(e: UniInputEvent){
                                    // trySetRefValue writes each keystroke into rawText, which
                                    // keeps the textarea's modelValue in sync.
                                    trySetRefValue(rawText, e.detail.value)
                                }
                                , "placeholder" to "粘贴到此区域，智能识别抬头名称、税号、地址、电话、开户银行、银行账号信息。", "placeholder-style" to "color:#999999;font-size:26rpx;"), null, 40, _uA(
                                    "modelValue"
                                )),
                                _cE("view", _uM("class" to "smart-action"), _uA(
                                    if (unref(rawText).length > 0) {
                                        // Clear button shown only while the textarea has text; key
                                        // 0 tells the renderer this branch apart from the
                                        // placeholder.
                                        _cE("view", _uM("key" to 0, "class" to "smart-btn clear-btn", "onClick" to onClearText), _uA(
                                            _cE("text", _uM("class" to "clear-btn-text"), "清空")
                                        ))
                                    } else {
                                        // Comment placeholder that holds this child's slot when
                                        // the button is hidden.
                                        _cC("v-if", true)
                                    },
                                    _cE("view", _uM("class" to "smart-btn", "onClick" to onSmartSubmit), _uA(
                                        _cE("text", _uM("class" to "smart-btn-text"), _tD(if (unref(rawText).length > 0) {
                                            "智能识别"
                                        } else {
                                            "粘贴并识别"
                                        }), 1)
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "form-card"), _uA(
                                _cE("view", _uM("class" to "form-item"), _uA(
                                    _cE("view", _uM("class" to "form-label"), _uA(
                                        _cE("text", _uM("class" to "required-star"), "*"),
                                        _cE("text", _uM("class" to "label-text"), "抬头类型")
                                    )),
                                    _cE("view", _uM("class" to "form-content radio-group"), _uA(
                                        _cE("view", _uM("class" to "radio-item", "onClick" to fun(){
                                            // Type 2 is the non-natural-person option, and it is
                                            // the default.
                                            onTitleTypeChange(2)
                                        }
                                        ), _uA(
                                            _cV(_component_up_icon, _uM("name" to if (numberEquals(unref(formData).titleType, 2)) {
                                                "checkmark-circle-fill"
                                            } else {
                                                "checkmark-circle"
                                            }, "color" to if (numberEquals(unref(formData).titleType, 2)) {
                                                "#3b9cff"
                                            } else {
                                                "#cccccc"
                                            }, "size" to "20"), null, 8, _uA(
                                                "name",
                                                "color"
                                            )),
                                            _cE("text", _uM("class" to "radio-text"), "非自然人")
                                        ), 8, _uA(
                                            "onClick"
                                        )),
                                        _cE("view", _uM("class" to "radio-item", "onClick" to fun(){
                                            // Type 1 is the natural-person option, which hides the
                                            // tax number and bank rows.
                                            onTitleTypeChange(1)
                                        }
                                        ), _uA(
                                            _cV(_component_up_icon, _uM("name" to if (numberEquals(unref(formData).titleType, 1)) {
                                                "checkmark-circle-fill"
                                            } else {
                                                "checkmark-circle"
                                            }, "color" to if (numberEquals(unref(formData).titleType, 1)) {
                                                "#3b9cff"
                                            } else {
                                                "#cccccc"
                                            }, "size" to "20"), null, 8, _uA(
                                                "name",
                                                "color"
                                            )),
                                            _cE("text", _uM("class" to "radio-text"), "自然人")
                                        ), 8, _uA(
                                            "onClick"
                                        ))
                                    ))
                                )),
                                _cE("view", _uM("class" to "divider")),
                                _cE("view", _uM("class" to "form-item"), _uA(
                                    _cE("view", _uM("class" to "form-label"), _uA(
                                        _cE("text", _uM("class" to "required-star"), "*"),
                                        _cE("text", _uM("class" to "label-text"), "抬头名称")
                                    )),
                                    _cE("view", _uM("class" to "form-content"), _uA(
                                        _cE("input", _uM("class" to "form-input", "modelValue" to unref(formData).titleName, "onInput" to fun(e: UniInputEvent){
                                            // Writes straight into the reactive form object; the
                                            // placeholder text changes with the title type.
                                            unref(formData).titleName = e.detail.value
                                        }
                                        , "placeholder" to if (numberEquals(unref(formData).titleType, 2)) {
                                            "请输入企业/单位名称"
                                        } else {
                                            "请输入个人姓名"
                                        }
                                        , "placeholder-style" to "color:#cccccc;font-size:28rpx;"), null, 40, _uA(
                                            "modelValue",
                                            "onInput",
                                            "placeholder"
                                        ))
                                    ))
                                )),
                                if (numberEquals(unref(formData).titleType, 2)) {
                                    // Tax row fragment, rendered only for type 2; key 0 and key 1
                                    // keep this fragment and the bank fragment distinct.
                                    _cE(Fragment, _uM("key" to 0), _uA(
                                        _cE("view", _uM("class" to "divider")),
                                        _cE("view", _uM("class" to "form-item"), _uA(
                                            _cE("view", _uM("class" to "form-label"), _uA(
                                                _cE("text", _uM("class" to "required-star"), "*"),
                                                _cE("text", _uM("class" to "label-text"), "税号")
                                            )),
                                            _cE("view", _uM("class" to "form-content"), _uA(
                                                _cE("input", _uM("class" to "form-input", "modelValue" to unref(formData).taxNo, "onInput" to fun(e: UniInputEvent){
                                                    // Typed tax numbers are kept exactly as entered;
                                                    // only recognize uppercases its result.
                                                    unref(formData).taxNo = e.detail.value
                                                }
                                                , "placeholder" to "请输入纳税人识别号/税号", "placeholder-style" to "color:#cccccc;font-size:28rpx;"), null, 40, _uA(
                                                    "modelValue",
                                                    "onInput"
                                                ))
                                            ))
                                        ))
                                    ), 64)
                                } else {
                                    // Placeholder keeping child positions fixed while the tax row
                                    // is hidden.
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("class" to "divider")),
                                _cE("view", _uM("class" to "form-item"), _uA(
                                    _cE("view", _uM("class" to "form-label"), _uA(
                                        _cE("text", _uM("class" to "required-star", "style" to _nS(_uM("opacity" to "0"))), "*", 4),
                                        _cE("text", _uM("class" to "label-text"), "地址")
                                    )),
                                    _cE("view", _uM("class" to "form-content"), _uA(
                                        _cE("input", _uM("class" to "form-input", "modelValue" to unref(formData).address, "onInput" to fun(e: UniInputEvent){
                                            // Address is optional for both types; its placeholder
                                            // asks for a company address for type 2 and a contact
                                            // address for type 1. The invisible star before its
                                            // label (opacity 0) keeps the label lined up with the
                                            // required rows.
                                            unref(formData).address = e.detail.value
                                        }
                                        , "placeholder" to if (numberEquals(unref(formData).titleType, 2)) {
                                            "请输入企业地址（选填）"
                                        } else {
                                            "请输入联系地址（选填）"
                                        }
                                        , "placeholder-style" to "color:#cccccc;font-size:28rpx;"), null, 40, _uA(
                                            "modelValue",
                                            "onInput",
                                            "placeholder"
                                        ))
                                    ))
                                )),
                                _cE("view", _uM("class" to "divider")),
                                _cE("view", _uM("class" to "form-item"), _uA(
                                    _cE("view", _uM("class" to "form-label"), _uA(
                                        _cE("text", _uM("class" to "required-star", "style" to _nS(_uM("opacity" to "0"))), "*", 4),
                                        _cE("text", _uM("class" to "label-text"), "电话")
                                    )),
                                    _cE("view", _uM("class" to "form-content"), _uA(
                                        _cE("input", _uM("class" to "form-input", "modelValue" to unref(formData).phone, "onInput" to fun(e: UniInputEvent){
                                            // Phone input, shown for both title types.
                                            unref(formData).phone = e.detail.value
                                        }
                                        , "placeholder" to "请输入联系电话（选填）", "placeholder-style" to "color:#cccccc;font-size:28rpx;"), null, 40, _uA(
                                            "modelValue",
                                            "onInput"
                                        ))
                                    ))
                                )),
                                if (numberEquals(unref(formData).titleType, 2)) {
                                    // Bank name and account rows, shown only for type 2.
                                    _cE(Fragment, _uM("key" to 1), _uA(
                                        _cE("view", _uM("class" to "divider")),
                                        _cE("view", _uM("class" to "form-item"), _uA(
                                            _cE("view", _uM("class" to "form-label"), _uA(
                                                _cE("text", _uM("class" to "required-star", "style" to _nS(_uM("opacity" to "0"))), "*", 4),
                                                _cE("text", _uM("class" to "label-text"), "开户银行")
                                            )),
                                            _cE("view", _uM("class" to "form-content"), _uA(
                                                _cE("input", _uM("class" to "form-input", "modelValue" to unref(formData).bankName, "onInput" to fun(e: UniInputEvent){
                                                    // Bank name input; recognize fills the same field
                                                    // from text after a bank label.
                                                    unref(formData).bankName = e.detail.value
                                                }
                                                , "placeholder" to "请输入开户银行（选填）", "placeholder-style" to "color:#cccccc;font-size:28rpx;"), null, 40, _uA(
                                                    "modelValue",
                                                    "onInput"
                                                ))
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "divider")),
                                        _cE("view", _uM("class" to "form-item"), _uA(
                                            _cE("view", _uM("class" to "form-label"), _uA(
                                                _cE("text", _uM("class" to "required-star", "style" to _nS(_uM("opacity" to "0"))), "*", 4),
                                                _cE("text", _uM("class" to "label-text"), "银行账号")
                                            )),
                                            _cE("view", _uM("class" to "form-content"), _uA(
                                                _cE("input", _uM("class" to "form-input", "modelValue" to unref(formData).bankAccount, "onInput" to fun(e: UniInputEvent){
                                                    // Bank account input; typed values keep any spaces,
                                                    // unlike recognized ones, which have them stripped.
                                                    unref(formData).bankAccount = e.detail.value
                                                }
                                                , "placeholder" to "请输入银行账号（选填）", "placeholder-style" to "color:#cccccc;font-size:28rpx;"), null, 40, _uA(
                                                    "modelValue",
                                                    "onInput"
                                                ))
                                            ))
                                        ))
                                    ), 64)
                                } else {
                                    // Placeholder for the hidden bank fragment.
                                    _cC("v-if", true)
                                }
                            )),
                            _cE("view", _uM("class" to "default-card"), _uA(
                                _cE("text", _uM("class" to "default-label"), "设置为默认抬头"),
                                _cV(_component_switch, _uM("checked" to unref(formData).isDefault, "color" to "#3b9cff", "onChange" to onDefaultChange, "style" to _nS(_uM("transform" to "scale(0.8)"))), null, 8, _uA(
                                    "checked",
                                    "style"
                                ))
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "bottom-action"), _uA(
                        _cE("button", _uM("class" to "save-btn", "disabled" to unref(saving), "onClick" to saveTitle), _uA(
                            _cE("text", _uM("class" to "btn-text"), _tD(if (unref(saving)) {
                                "保存中..."
                            } else {
                                "保存"
                            }), 1)
                        ), 8, _uA(
                            "disabled"
                        )),
                        if (isTrue(unref(titleId) != null && !numberEquals(unref(titleId), 0))) {
                            // Delete button appears only in edit mode, when titleId is non-null
                            // and not 0, and shares the saving-based disabled state with the save
                            // button.
                            _cE("button", _uM("key" to 0, "class" to "delete-btn", "disabled" to unref(saving), "onClick" to onDeleteClick), _uA(
                                _cE("text", _uM("class" to "delete-btn-text"), "删除抬头")
                            ), 8, _uA(
                                "disabled"
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("view", _uM("class" to "safe-area-bottom"))
                    ))
                ))
            }
            // setup returns the render closure rather than a bindings object.
            return render
        }
        /**
         * The style table is normalized once, on first access, from getStyles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                getStyles0()
            ))
        }
        /**
         * The page declares no props, emits, injections or local components; all state lives
         * inside setup.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Maps each class name used in render to its style map; sizes are mostly in rpx, and
         * header-nav's zero top padding is overridden by render's inline status-bar padding.
         */
        fun getStyles0(): Map<String, Map<String, Map<String, Any>>> {
            return _uM("page-wrapper" to _pS(_uM("position" to "absolute", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#F7F8FC", "display" to "flex", "flexDirection" to "column")), "header-nav" to _pS(_uM("backgroundColor" to "#ffffff", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx", "zIndex" to 10)), "back-btn" to _pS(_uM("width" to "60rpx", "height" to "100%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "placeholder-box" to _pS(_uM("width" to "60rpx")), "content-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "100%")), "form-wrapper" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "display" to "flex", "flexDirection" to "column")), "smart-box" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "display" to "flex", "flexDirection" to "column", "marginBottom" to "24rpx")), "smart-input" to _pS(_uM("height" to "120rpx", "fontSize" to "26rpx", "color" to "#333333", "width" to "100%")), "smart-action" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "flex-end", "marginTop" to "10rpx")), "smart-btn" to _pS(_uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#3b9cff", "borderRightColor" to "#3b9cff", "borderBottomColor" to "#3b9cff", "borderLeftColor" to "#3b9cff", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "paddingTop" to "6rpx", "paddingRight" to "16rpx", "paddingBottom" to "6rpx", "paddingLeft" to "16rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "smart-btn-text" to _pS(_uM("color" to "#3b9cff", "fontSize" to "24rpx")), "clear-btn" to _pS(_uM("backgroundColor" to "#f7f7f7", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "marginRight" to "16rpx")), "clear-btn-text" to _pS(_uM("color" to "#999999", "fontSize" to "24rpx")), "form-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx", "display" to "flex", "flexDirection" to "column", "marginBottom" to "24rpx")), "form-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "minHeight" to "90rpx", "paddingTop" to "10rpx", "paddingRight" to 0, "paddingBottom" to "10rpx", "paddingLeft" to 0)), "form-label" to _pS(_uM("width" to "160rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "required-star" to _pS(_uM("color" to "#3b9cff", "fontSize" to "28rpx", "marginRight" to "4rpx")), "label-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "form-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end")), "form-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "textAlign" to "right", "fontSize" to "28rpx", "color" to "#333333")), "radio-group" to _pS(_uM("justifyContent" to "flex-start", "marginLeft" to "20rpx")), "radio-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginRight" to "30rpx")), "radio-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginLeft" to "8rpx")), "divider" to _pS(_uM("height" to 1, "backgroundColor" to "#F5F5F5", "width" to "100%")), "default-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx", "height" to "90rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "default-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "bottom-action" to _pS(_uM("backgroundColor" to "#F7F8FC", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "save-btn" to _pS(_uM("width" to "100%", "height" to "90rpx", "backgroundColor" to "#3b9cff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "borderTopWidth" to 0, "borderRightWidth" to 0, "borderBottomWidth" to 0, "borderLeftWidth" to 0)), "btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "32rpx", "fontWeight" to "bold")), "delete-btn" to _pS(_uM("width" to "100%", "height" to "90rpx", "backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ff4d4f", "borderRightColor" to "#ff4d4f", "borderBottomColor" to "#ff4d4f", "borderLeftColor" to "#ff4d4f", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "20rpx")), "delete-btn-text" to _pS(_uM("color" to "#ff4d4f", "fontSize" to "30rpx", "fontWeight" to "bold")), "safe-area-bottom" to _pS(_uM("height" to "40rpx")))
        }
    }
}
