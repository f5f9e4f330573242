/*
 * Shows or hides the soft keyboard through the system InputMethodManager, either for a given
 * EditText or for whichever view currently has focus in an activity.
 */
package br.com.ixtatra.ais.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

	public static void showKeyboard(Context context, EditText editText) {
		editText.requestFocus();
		Configuration config = context.getResources().getConfiguration();
		// The soft keyboard is toggled only when no hardware keyboard is exposed. toggleSoftInput
		// switches the current state, so it shows the keyboard only if it is hidden at that
		// moment.
		if (config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
			InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

	public static void dismissKeyboard(Context context, EditText editText){
		editText.clearFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * Does nothing if the activity is null or if no view has focus. The focus is cleared only when
	 * clearFocus is true.
	 */
	public static void dismissKeyboard(Activity activity, boolean clearFocus){
		if (activity != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			final View currentFocusView = activity.getCurrentFocus();
			if (currentFocusView != null) {
				inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
				if (clearFocus) currentFocusView.clearFocus();
			}
		}
	}
}
