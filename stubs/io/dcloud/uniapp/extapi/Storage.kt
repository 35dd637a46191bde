// Stand-in for the uni-app x host's storage APIs (the host cannot run here).
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.host.Storage

fun getStorageSync(key: String): Any? = Storage.get(key)
fun setStorageSync(key: String, data: Any?) = Storage.set(key, data)
fun removeStorageSync(key: String) = Storage.remove(key)
fun clearStorageSync() = Storage.clear()
