package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.e1_2
import kotlin.reflect.jvm.internal.impl.types.checker.e_2
import kotlin.reflect.jvm.internal.impl.types.g0_2

class TypeParameterProjections(
    val typeParameter: e1_2,
    val inProjection: g0_2,
    val outProjection: g0_2
) {

    fun areProjectionsEqual(): Boolean {
        return e_2.a.d(inProjection, outProjection)
    }
}
