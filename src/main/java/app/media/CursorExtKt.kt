/*
 * Reads cursor columns by name and returns a fallback when the column is absent: -1 for longs, 0
 * for ints and null for strings.
 */
@file:JvmName("CursorUtils")
@file:JvmMultifileClass

package app.media

import android.database.Cursor

fun Cursor.getLongByName(columnName: String): Long {
  val index = getColumnIndex(columnName)
  if (index == -1) {
    return -1
  }
  // The long is read as text and then parsed, so a null value or text such as "12a" also gives -1.
  val data = getString(index) ?: return -1
  try {
    return data.toLong()
  } catch (ignored: NumberFormatException) {
  }
  return -1
}

fun Cursor.getIntByName(columnName: String): Int {
  val index = this.getColumnIndex(columnName)
  return if (index != -1) getInt(index) else 0
}

fun Cursor.getStringByName(columnName: String): String? {
  val index = this.getColumnIndex(columnName)
  return if (index != -1) getString(index) else null
}
