/*
 * Keeps the feedback submit button enabled only while the input holds at least one character;
 * whitespace alone counts, and the other two callbacks do nothing.
 */
package app.nps

import android.text.Editable
import android.text.TextWatcher

class ScoreTextWatcher(val dialog: NpsDialog) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

        dialog.feedbackBinding.submitButton.isEnabled = s != null && s.toString().isNotEmpty()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
}
