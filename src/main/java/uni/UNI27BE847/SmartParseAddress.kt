package uni.UNI27BE847

/**
 * Local parse of pasted contact text, the fallback when the server's parse fails or finds
 * nothing: the first mobile or landline number is the phone, the first short run of Chinese
 * characters that names no place is the name, and the rest, joined, is the address. For
 * "张三，13800138000，杭州市西湖区文三路1号" it gives 张三, 13800138000 and 杭州市西湖区文三路1号.
 */
fun smartParseAddress(text: String): AddressParseResult {
    var rest = text
    val mobile = Regex("(?<!\\d)(1[3-9]\\d{9}|\\d{3,4}-\\d{7,8})(?!\\d)").find(rest)?.value ?: ""
    if (mobile != "") rest = rest.replace(mobile, " ")
    rest = Regex("(收货人|收件人|联系人|姓名|联系电话|电话|手机号?|详细地址|收货地址|地址)[:：]").replace(rest, " ")
    var name = ""
    val address = StringBuilder()
    for (token in rest.split(Regex("[\\s,，;；、|]+"))) {
        if (token == "") continue
        val placeWord = Regex("[省市区县镇乡村路街道号楼室栋单元幢弄巷]").containsMatchIn(token)
        if (name == "" && !placeWord && Regex("[\\u4e00-\\u9fa5·]{2,4}").matches(token)) name = token else address.append(token)
    }
    return AddressParseResult(name = name, mobile = mobile, address = address.toString())
}
