package diagnostics

/**
 * error level
 */

enum class Severity {
    /**
     * Declaration order sets the ordinals that Diagnostic.compareTo sorts by; reordering changes
     * sort results.
     */
    WARNING, ERROR, HIDDEN
}
