/*
 * Fixes every subclass as suppressed, so it sorts before non-suppressed diagnostics of equal
 * severity.
 */
package diagnostics

/**
 * static diagnostics
 */

abstract class StaticDiagnostic : Diagnostic(){
    override val isSuppressed: Boolean
        get() = true
}
