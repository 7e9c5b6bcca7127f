/*
 * Holds a single Gson type token for StaticDiagnostic.
 */
package diagnostics

import com.google.gson.reflect.TypeToken

/**
 * type token
 */

object DiagnosticTypeHolder {
    @JvmStatic
    val typeToken = object:TypeToken<StaticDiagnostic>(){}
}
