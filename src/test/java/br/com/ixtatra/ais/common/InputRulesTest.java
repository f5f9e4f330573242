/*
 * Checks MaxValueFilter on an EditText: a lone minus sign is kept without an error, and an insert
 * in front of existing digits is judged on the resulting number.
 */
package br.com.ixtatra.ais.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

	@Test
	public void maxValueFilterLetsAPartialNumberThrough() {
		EditText editText = new EditText(RuntimeEnvironment.getApplication());
		editText.setFilters(new InputFilter[]{new MaxValueFilter(editText, 10)});

		editText.append("-");

		assertEquals("-", editText.getText().toString());
		assertNull(editText.getError());
	}

	@Test
	public void maxValueFilterChecksTheTextAsItWillBe() {
		EditText editText = new EditText(RuntimeEnvironment.getApplication());
		editText.setFilters(new InputFilter[]{new MaxValueFilter(editText, 250)});
		editText.append("25");

		// Putting "1" before "25" makes "125", which is under the limit of 250, so the edited text
		// is kept.
		editText.getText().insert(0, "1");

		assertEquals("125", editText.getText().toString());
	}
}
