/*
 * Groups a type parameter with its in- and out-projected types; areProjectionsEqual compares the
 * two using the default Kotlin type checker's type equality.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeParameterProjections(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
) {

    fun areProjectionsEqual(): Boolean {
        return KotlinTypeChecker.DEFAULT.equalTypes(inProjection, outProjection)
    }
}
