/*
 * Validates a date EditText after each edit: once the text is at least as long as dd/MM/yyyy and
 * DateUtil.isValidDate rejects it, the field shows an error, and otherwise any error is cleared.
 */
package br.com.ixtatra.ais.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Checks a dd/MM/yyyy date field as it is typed. The "##/##/####" mask itself is applied by the
 * callers through TextMaskWatcher; this watcher only flags a complete date that does not exist.
 */
public class DateWatcher implements TextWatcher {

	/**
	 * Receives the setError calls, while the text checked comes from the Editable, so this should
	 * be the same field the watcher is added to.
	 */
	private EditText editText;

	public DateWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Partial input is not judged; a full "dd/MM/yyyy" such as 31/02/2020 gets an error.
		if (s.length() >= "dd/MM/yyyy".length() && !DateUtil.isValidDate(s.toString())) {
			editText.setError("Data inválida");
		} else {
			// Clearing on every short or valid text also removes an error left by an earlier
			// complete entry.
			editText.setError(null);
		}
	}
}
