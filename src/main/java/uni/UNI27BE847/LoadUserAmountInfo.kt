/*
 * Loads one page of bill details for a day or a month and turns each record into a DetailItem with
 * an icon, colours and a signed amount. A fresh load replaces the list. A load-more appends to it.
 * loadStatus ends as "nomore" when a page has fewer than 10 records or the server returns nothing
 * usable, and as "loadmore" otherwise or on error.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.rem
import io.dcloud.uts.split
import io.dcloud.uts.toString

//调用接口获取数据
private suspend fun loadUserAmountInfo (isLoadMore:Boolean,currentPage:Ref<Number>,loadStatus:Ref<String>,selectedDate:Ref<String>,selectedType:Ref<Number>,detailsList:Ref<UTSArray<DetailItem>>,formatTimestamp:(time:Number?)->String) {
	// A load-more call uses currentPage exactly as the caller set it.
	if (!isLoadMore) {
		currentPage.value = 1;
		loadStatus.value = ("loading");
	}
	try {
		// 2. 日期处理
		var startTimeStr:String? = null;
		var endTimeStr:String? = null;
		val dateParts = selectedDate.value.split("-");
		// Three parts means a single day, so start and end are the same date. Two parts means a
		// whole month.
		if (numberEquals(dateParts.length, 3)) {
			startTimeStr = selectedDate.value;
			endTimeStr = selectedDate.value;
		} else if (numberEquals(dateParts.length, 2)) {
			val year = parseInt(dateParts[0]);
			val month = parseInt(dateParts[1]);
			startTimeStr = selectedDate.value + "-01";
			var day:Number = 31;
			// For example, month 4 gives 30 and month 2 gives 28 or 29, by the leap rule on the
			// year.
			if (numberEquals(month, 4) || numberEquals(month, 6) || numberEquals(month, 9) || numberEquals(month, 11)) {
				day = 30;
			} else if (numberEquals(month, 2)) {
				day = if (numberEquals(year % 400, 0) || (numberEquals(year % 4, 0) && !numberEquals(year % 100, 0))) {
					29;
				} else {
					28;
				}
			}
			// With any other part count both strings stay null, so the casts below throw and the
			// catch handles it.
			endTimeStr = selectedDate.value + "-" + day.toString(10);
		}
		// 3. 调用接口
		val result = getUserAmountList(AmountType(currentPage.value, 10, startTimeStr as String, endTimeStr as String, selectedType.value)).await() as CustomResponse;
		val t = result.code ?: 0;
		val v = result.data as UTSJSONObject?;
		// 4. 接口返回状态判断
		if (!numberEquals(t, 200) || v === null) {
			if (!isLoadMore)
				detailsList.value = (UTSArray());
			loadStatus.value = ("nomore");
			return;
		}
		// 5. 数据解析（适配接口返回的records字段）
		val recordsArray = v.getArray("records");
		if (recordsArray === null) {
			if (!isLoadMore)
				detailsList.value = (UTSArray());
			loadStatus.value = ("nomore");
			return;
		}
		val transformed = UTSArray<DetailItem>();
		run {
			var i:Number = 0;
			while(i < recordsArray.length){
				val item = recordsArray[i] 
				
		// 跳过null元素
				if (item === null) {
					i++;
					continue;
				}
				// A null element is skipped but still counts toward recordsArray.length.
				val record = item!! as UTSJSONObject;
				var amountTextRaw = record.getString("amountText") ?: "0.00";
				val rawRemark = record.getString("remark") ?: "其他明细";
				val createTime = record.getNumber("createTime");
				val id = record.getString("orderNo") ?: "";
				// Only a leading "-" marks an expense, so the default "0.00" counts as income.
				val isExpense = amountTextRaw.startsWith("-");
				var finalIsIncome = !isExpense;
				val finalDate = formatTimestamp(createTime);
				var finalStatusText = "支出成功";
				var finalIcon = "rmb-circle-fill";
				var finalIconColor = "#2CA1E7";
				var finalIconBg = "#EAF4FE";
				var finalTitle = "grid-fill";
				var finalIconBgColor = "#FEF0F0";
				var finalAmountColor = "#F56C6C";
				if (!isExpense) {
					finalStatusText = "收入成功";
					finalTitle = "rmb-circle-fill";
					finalAmountColor = "#2CA1E7";
					finalIconBgColor = "#EAF4FE";
				}
				// 图标和样式逻辑
				if (rawRemark.includes("充值")) {} else if (rawRemark.includes("订单")) {
					finalIcon = "bag-fill";
					if (isExpense) {
						finalIconBg = "#F5F5F5";
						finalIconColor = "#999999";
					}
				} else if (rawRemark.includes("打赏") || rawRemark.includes("小费")) {
					finalIcon = "heart-fill";
					finalIconBg = "#FFF7E8";
					finalIconColor = "#FDE133";
				} else {
					finalIconBg = finalIconBgColor;
					finalIconColor = finalAmountColor;
					finalIcon = finalTitle;
				}
				
				// For example, "12.50" becomes "+12.50".
				if (!isExpense && !amountTextRaw.startsWith("+")) {
					amountTextRaw = "+" + amountTextRaw;
				}
				val detailItem:DetailItem = DetailItem(finalIcon, finalIconBg, finalIconColor, rawRemark, finalDate, amountTextRaw, finalStatusText, finalIsIncome, id);
				transformed.push(detailItem);
				i++;
			}
		}
		// 6. 列表更新逻辑
		if (!isLoadMore) {
			detailsList.value = (transformed);
		} else {
			var i:Number = 0;
			while(i < transformed.length){
				// Appends into the existing array in place.
				detailsList.value.push(transformed[i]);
				i++;
			}
		}
		// Counts raw records, nulls included.
		if (recordsArray.length < 10) {
			loadStatus.value = ("nomore");
		} else {
			loadStatus.value = ("loadmore");
		}
	} catch (e: Throwable) {
		console.error("获取账单明细失败", e);
		// A failed load-more steps the page back by one, so a retry asks for the same page again.
		loadStatus.value = ("loadmore");
		if (isLoadMore)
			currentPage.value = currentPage.value - 1;
	}
}
