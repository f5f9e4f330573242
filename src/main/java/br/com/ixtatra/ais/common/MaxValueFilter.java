/*
 * Caps numeric input in an EditText at a maximum value, checking the text as it would look once
 * each edit is applied.
 */
package br.com.ixtatra.ais.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class MaxValueFilter implements InputFilter {

	private float maxValue;
	private EditText editText;

	public MaxValueFilter (EditText editText, float maxValue) {
		this.maxValue = maxValue;
		this.editText = editText;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Builds the would-be text by splicing the new characters into the old text. For example,
		// with old text "12", the cursor at the end and "5" typed, the result is "125". With
		// maxValue 100 this returns "", which drops the typed characters, while null accepts them.
		String input = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
		if (!input.isEmpty()) {
			try {
				float floatInput = Float.parseFloat(input);
				if (floatInput <= maxValue) {
					return null;
				}
				else {
					editText.setError("O valor máximo permitido é " + String.valueOf(maxValue));
					return "";
				}
			}
			catch (NumberFormatException nfe) {
				nfe.printStackTrace();
				return null;
			}
		}
		return null;
	}
}
