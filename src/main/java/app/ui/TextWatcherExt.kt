/*
 * Gives TextWatcher empty before-change and on-change callbacks, so implementers need to override
 * only afterTextChanged.
 */
package app.ui

import android.text.TextWatcher

interface TextWatcherExt : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
