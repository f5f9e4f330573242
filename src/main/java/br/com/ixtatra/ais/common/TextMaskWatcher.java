/*
 * Reformats an EditText's contents against a mask while the user types. Each '#' in the mask takes
 * one input character, and every other mask character is a literal that gets inserted
 * automatically. On every change the watcher strips the literals, lays the remaining characters
 * back into the mask, writes the result into the field, and moves the cursor to the end.
 */
package br.com.ixtatra.ais.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextMaskWatcher implements TextWatcher {

	private EditText editText;
	private String mask;
	/**
	 * Holds the literal characters of the mask, that is, the mask with every '#' removed.
	 */
	private char[] maskChars;
	private boolean maskApplied = false;

	public TextMaskWatcher(EditText editText, String mask) {
		this.editText = editText;
		this.mask = mask;

		String maskWithoutHashTag = this.mask.replace("#", "");
		maskChars = maskWithoutHashTag.toCharArray();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String text = maskString(s.toString());
		// The watcher unregisters itself around setText so that its own write does not trigger
		// onTextChanged again and loop.
		editText.removeTextChangedListener(this);
		editText.setText(text);
		editText.setSelection(editText.getText().length());
		editText.addTextChangedListener(this);
		maskApplied = false;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	private String unmaskString(String text) {
		String unmaskedString = text;
		for (char maskChar : maskChars) {
			unmaskedString = unmaskedString.replace("" + maskChar, "");
		}
		return unmaskedString;
	}

	private String maskString(String text) {
		StringBuilder out = new StringBuilder();
		int maskLength = mask.length();
		if (text.length() > 0) {
			String s = unmaskString(text);
			int j = 0;
			int textLength = s.length();
			// Output stops once the input characters run out, and input longer than the mask is
			// dropped. With the mask "##/##", the input "1234" gives "12/34", "123" gives "12/3",
			// and "12" gives "12" with no trailing slash.
			for (int i = 0; i < maskLength; i++) {
				if (j < textLength) {
					if (mask.charAt(i) == '#') {
						out.append(s.charAt(j));
						j++;
					} else {
						if (s.charAt(j) == mask.charAt(i)) {
							j++;
						}
						out.append(mask.charAt(i));
						maskApplied = true;
					}
				}
			}
			return out.toString();
		} else {
			return "";
		}
	}
}
