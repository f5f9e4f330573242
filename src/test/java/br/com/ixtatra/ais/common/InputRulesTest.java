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
	public void maxValueFilterRefusesATypedValueAboveTheMaximum() {
		EditText editText = new EditText(RuntimeEnvironment.getApplication());
		editText.setFilters(new InputFilter[]{new MaxValueFilter(editText, 100)});

		editText.append("9");
		editText.append("9");
		editText.append("9");

		assertEquals("99", editText.getText().toString());
		assertEquals("O valor máximo permitido é 100.0", editText.getError().toString());
	}

	@Test
	public void maxValueFilterLetsAPartialNumberThrough() {
		EditText editText = new EditText(RuntimeEnvironment.getApplication());
		editText.setFilters(new InputFilter[]{new MaxValueFilter(editText, 10)});

		editText.append("-");

		assertEquals("-", editText.getText().toString());
		assertNull(editText.getError());
	}

	@Test
	public void textMaskWatcherWritesTheDateMaskAsTyped() {
		EditText editText = new EditText(RuntimeEnvironment.getApplication());
		editText.addTextChangedListener(new TextMaskWatcher(editText, "##/##/####"));

		editText.setText("251220261");

		assertEquals("25/12/2026", editText.getText().toString());
	}
}
