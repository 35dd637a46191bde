package uni.UNI27BE847

import io.dcloud.uniapp.vue.ComponentPublicInstance

/** The ref of a city picker component on the merchant section (null until it is mounted). */
typealias CityPickerRef = ComponentPublicInstance?
