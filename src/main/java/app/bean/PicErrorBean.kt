/*
 * Holds an index, a message and an error type, with equality, hash and text form built from all
 * three fields.
 */
package app.bean

class PicErrorBean(val index: Int, val msg: String, val error_type: Int) {
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    // This compares exact runtime classes, so a subclass instance never equals a PicErrorBean,
    // even when its fields match.
    if (o == null || PicErrorBean::class.java != o.javaClass) return false

    val that = o as PicErrorBean
    if (index != that.index) return false
    if (msg != that.msg) return false
    return error_type == that.error_type
  }

  override fun hashCode(): Int {
    var result = index
    result = 31 * result + msg.hashCode()
    result = 31 * result + error_type
    return result
  }

  override fun toString(): String {
    return "PicErrorBean(" +
        "index=" + index +
        ", msg='" + msg + '\''.toString() +
        ", error_type=" + error_type +
        ')'.toString()
  }
}
