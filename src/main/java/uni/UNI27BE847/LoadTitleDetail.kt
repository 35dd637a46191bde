/*
 * Fills the form for an existing invoice title from the detail request. If that request throws,
 * answers non-200 or has no data, it falls back to the full title list and matches on id. A field
 * is copied only when its key is present, so missing keys keep the form's current values.
 * titleName, taxNo and bankName also accept an alternate key. Errors from either request are
 * logged and swallowed, so the form may simply stay unchanged.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt

internal suspend fun loadTitleDetail(id: Number, formData: Ref<FormDataType>) {
    try {
        val result = getInvoiceTitleDetail(id).await()
        if (numberEquals(result.code, 200) && result.data != null) {
            // If data is not a JSON object, this cast throws, and the catch below sends control to
            // the list fallback.
            val data = result.data as UTSJSONObject
            (data.getNumber("titleType")).let { if (it != null) formData.value.titleType = it }
            ((data.getString("titleName")) ?: (data.getString("name"))).let { if (it != null) formData.value.titleName = it }
            ((data.getString("taxNo")) ?: (data.getString("taxId"))).let { if (it != null) formData.value.taxNo = it }
            (data.getString("address")).let { if (it != null) formData.value.address = it }
            (data.getString("phone")).let { if (it != null) formData.value.phone = it }
            ((data.getString("bankName")) ?: (data.getString("bank"))).let { if (it != null) formData.value.bankName = it }
            (data.getString("bankAccount")).let { if (it != null) formData.value.bankAccount = it }
            (data.getNumber("isDefault")).let { 
                // isDefault may come as a number or a boolean. A number counts as default only
                // when it equals 1, so 0 or 2 give false. The boolean form is read only when no
                // number is present.
                if (it != null) formData.value.isDefault = numberEquals(it, 1)
                else {
                    (data.getBoolean("isDefault")).let { bool ->
                        if (bool != null) formData.value.isDefault = bool
                    }
                }
            }
            // Returning here skips the fallback, so only the error, non-200 and no-data paths
            // reach the list lookup.
            return
        }
    } catch (err: Throwable) {
        console.log("详情接口获取失败，尝试从列表接口回显", err)
    }

    // 降级方案
    try {
        val listResult = getInvoiceTitleList().await()
        if (numberEquals(listResult.code, 200) && listResult.data != null) {
            val list = listResult.data as UTSArray<UTSJSONObject>
            var i: Number = 0
            while (i < list.length) {
                val item = list.get(i)
                if (item != null) {
                    // An id that cannot be read as a number is parsed from its string form, and an
                    // item with neither form gets 0.
                    val itemId = (item.getNumber("id")) ?: (parseInt(item.getString("id") ?: "0"))
                    if (numberEquals(itemId, id)) {
                        (item.getNumber("titleType")).let { if (it != null) formData.value.titleType = it }
                        ((item.getString("titleName")) ?: (item.getString("name"))).let { if (it != null) formData.value.titleName = it }
                        ((item.getString("taxNo")) ?: (item.getString("taxId"))).let { if (it != null) formData.value.taxNo = it }
                        (item.getString("address")).let { if (it != null) formData.value.address = it }
                        (item.getString("phone")).let { if (it != null) formData.value.phone = it }
                        ((item.getString("bankName")) ?: (item.getString("bank"))).let { if (it != null) formData.value.bankName = it }
                        (item.getString("bankAccount")).let { if (it != null) formData.value.bankAccount = it }
                        (item.getNumber("isDefault")).let { 
                            if (it != null) formData.value.isDefault = numberEquals(it, 1)
                            else {
                                (item.getBoolean("isDefault")).let { bool ->
                                    if (bool != null) formData.value.isDefault = bool
                                }
                            }
                        }
                        // The loop stops at the first matching item, so later items with the same
                        // id are ignored.
                        break
                    }
                }
                i++
            }
        }
    } catch (err2: Throwable) {
        console.log("列表接口匹配回填失败", err2)
    }
}
