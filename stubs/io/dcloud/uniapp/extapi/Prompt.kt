// Stand-in for the uni-app x host's toast, modal and loading (the host cannot run here): the
// host shows them over the page on its screen.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.host.Host
import io.dcloud.uts.runOnMain
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

private var toastSeq = 0

fun showToast(options: ShowToastOptions) {
    val icon = options.icon ?: "success"
    Host.toast = options.title + (if (icon != "none") " ($icon)" else "")
    Host.log("toast", Host.toast!!)
    val seq = ++toastSeq
    runOnMain((options.duration ?: 1500).toLong()) { if (seq == toastSeq) Host.toast = null }
    // This stub calls only success, never complete, while uni-app calls complete after success.
    options.success?.invoke(io.dcloud.uniapp.AsyncApiResult("showToast:ok"))
}

fun hideToast() { Host.toast = null }

fun showLoading(options: uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions) { Host.loading = options.title; Host.log("loading", options.title) }
fun showLoading(options: uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions) { Host.loading = options.title; Host.log("loading", options.title) }
fun hideLoading(@Suppress("UNUSED_PARAMETER") options: Any? = null) { Host.loading = null }

fun showModal(options: ShowModalOptions) {
    lateinit var m: Host.Modal
    m = Host.Modal(options.title ?: "", options.content ?: "", options.showCancel ?: true,
        options.confirmText ?: "确定", options.cancelText ?: "取消") { confirm ->
        val r = ShowModalSuccess(confirm = confirm, cancel = !confirm, content = if (m.editable) m.input else null)
        options.success?.invoke(r)
        options.complete?.invoke(r)
    }
    if (options.editable == true) { m.editable = true; m.input = options.content ?: "" }
    Host.modal = m
    Host.log("modal", "${options.title ?: ""}: ${options.content ?: ""}")
}
