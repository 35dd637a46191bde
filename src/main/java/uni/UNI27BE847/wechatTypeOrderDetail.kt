package uni.UNI27BE847

/** The order detail page's name for the WeChat payment parameters, which wechatType holds. */
typealias wechatTypeOrderDetail = wechatType
