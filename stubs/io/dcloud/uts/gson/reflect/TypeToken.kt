// Stand-in for the uni-app x runtime's type token (the host cannot run here): a subclass fixes
// the generic type so it can be read at run time.
package io.dcloud.uts.gson.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class TypeToken<T> {
    open val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
