/*
 * Declares an interface whose companion getScope always returns null.
 */
package app.scope

interface Scoped {
  companion object Holder {
    fun getScope(): Scoped? {
      return null
    }
  }
}
