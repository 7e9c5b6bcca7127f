package diagnostics

/**
 * Diagnostic ordered by severity; at equal severity a non-suppressed one sorts after a suppressed one.
 */

abstract class Diagnostic : Comparable<Diagnostic> {

    abstract val isSuppressed: Boolean

    abstract fun getSeverity(): Severity

    override fun compareTo(other: Diagnostic): Int {
        val result = getSeverity().compareTo(other.getSeverity())
        // Equal severity puts suppressed first: suppressed vs non-suppressed gives -1, and two
        // with the same flag compare as 0.
        return if (result != 0) result else if (!isSuppressed && other.isSuppressed) 1 else if (isSuppressed && !other.isSuppressed) -1 else 0
    }
}
