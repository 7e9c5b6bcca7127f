/*
 * Adds a fragment extension that forwards to startSelector and a file extension that forwards to
 * describeSelectedFile.
 */
@file:JvmName("FragmentUtils")
@file:JvmMultifileClass

package app.media

import androidx.fragment.app.Fragment
import com.syronia.selector.data.model.ConfigModel
import java.io.File
import selection.SelectionResult

fun Fragment.launchSelector(model: ConfigModel, callback: (SelectionResult) -> Unit) {
  this.startSelector(model, callback)
}

fun File.describeFile(): String {
  return describeSelectedFile(this)
}
