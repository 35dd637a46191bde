/*
 * Fetches extra account figures and, when the code is 200 and the data object is non-null, copies
 * five numbers into the given refs. Any thrown error is logged, and refs already assigned keep
 * their new values.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

private suspend fun loadOtherAmount (yesterDayAmount:Ref<Number>,monthAmount:Ref<Number>,todayExpense:Ref<Number>,lastMonthOrder:Ref<Number>,totalExpenditure:Ref<Number>) {
	try {
		val result = getUserOtherAmount().await() as CustomResponse;
		val t = result.code;
		val v = result.data as UTSJSONObject?;
		if (numberEquals(t, 200) && v != null) {
			// The !! assertion throws on a missing field, which ends the copying at that field.
			yesterDayAmount.value = v.getNumber("yesterdayOrders")!!
			monthAmount.value = v.getNumber("monthOrders")!!
			todayExpense.value = v.getNumber("todayExpense")!!
			lastMonthOrder.value = v.getNumber("lastMonthOrders")!!
			totalExpenditure.value = v.getNumber("lastMonthExpense")!!
		}
	} catch (e: Throwable) {
		console.error("获取账户其他信息报错了", e);
	}
}
