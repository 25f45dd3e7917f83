/*
 * Reflection helpers for the base screens: typeArgument finds the classes a subclass passed as
 * type arguments, and bindView builds a binding from its root view.
 */
package com.cssq.base.base

import android.view.View
import java.lang.reflect.ParameterizedType

/** The class of the [index]th type argument that [owner]'s class hands to [base]. */
internal fun typeArgument(owner: Any, base: Class<*>, index: Int): Class<*> {
    var type = owner.javaClass.genericSuperclass
    // Climbs superclasses until it reaches base's parameterized form; for A : BaseActivity<AVm,
    // AB>, index 1 gives AB.
    while (!(type is ParameterizedType && type.rawType == base)) {
        type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
    }
    return when (val arg = type.actualTypeArguments[index]) {
        is ParameterizedType -> arg.rawType as Class<*>
        else -> arg as Class<*>
    }
}

/** Makes the binding of type [cls] over an inflated layout: bindings take the root view. */
@Suppress("UNCHECKED_CAST")
internal fun <B> bindView(cls: Class<*>, root: View): B = cls.getConstructor(View::class.java).newInstance(root) as B
