package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Request body for placing an order. Fields marked JsonNotNull must be present when parsed from
 * JSON; the four trailing fields are optional and default to null.
 */
open class OrderParam(
	// 城市ID
	@JsonNotNull
	var cityId: Number,
	// 业务类型
	@JsonNotNull
	var businessType: Number,
	// 起点地址
	@JsonNotNull
	var pickupAddress: Address,
	// 终点地址
	@JsonNotNull
	var deliveryAddress: Address,
	// 下单类型
	@JsonNotNull
	var orderType: Number,
	// 订单物品类型
	@JsonNotNull
	var goodsType: String,
	// 物品数量
	@JsonNotNull
	var quantity: Number,
	// 重量
	@JsonNotNull
	var weight: Number,
	// 小费
	@JsonNotNull
	var tips: Number,
	// 订单备注
	@JsonNotNull
	var orderNote: String,
	// 订单总金额
	@JsonNotNull
	var totalPrice: Number,
	// 预定-送达时间
	var reserveTime: Number? = null,
	// 备注-物品图片（选填）
	var imageUrls: String? = null,
	var serviceList: String? = null,
	// 店铺ID
	var shopId: Number? = null
) : UTSObject() {} //OrderParam
