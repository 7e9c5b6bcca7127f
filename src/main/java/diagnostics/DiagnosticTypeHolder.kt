package diagnostics

import kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3

/**
 * type token
 */

object DiagnosticTypeHolder {
    @JvmStatic
    val typeToken = object:a_3<StaticDiagnostic>(){}
}
