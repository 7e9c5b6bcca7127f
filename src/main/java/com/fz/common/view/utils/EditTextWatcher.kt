/*
 * Reports the text of each finished edit of the watched field to textChangedBlock.
 */
package com.fz.common.view.utils

import android.text.Editable
import android.widget.EditText
import app.ui.TextWatcherExt

class EditTextWatcher(
    val editText: EditText,
    val textChangedBlock: (CharSequence) -> Unit
) : TextWatcherExt {

    override fun afterTextChanged(s: Editable?) {
        // Null becomes "", so the block always gets a non-null CharSequence; otherwise it receives
        // the live Editable, so it should call toString() to keep a snapshot.
        textChangedBlock.invoke(if (s.isNullOrEmpty()) "" else s)
    }
}
