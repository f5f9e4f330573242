/*
 * A compound field that shows a value either in an editable TextInputLayout with an EditText or as
 * a read-only label and value pair. It is configured from XML attributes or from setters. Input
 * rules are stacked onto the inner edit text: mask and date watchers, plus length and
 * maximum-value filters appended to its existing filters. A minimum value and date validity are
 * checked when focus leaves, and reset() strips the watchers and filters again. Every text change
 * is forwarded to a single OnTextChangedListener.
 */
package br.com.ixtatra.ais.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.DateUtil;
import br.com.ixtatra.ais.common.DateWatcher;
import br.com.ixtatra.ais.common.MaxValueFilter;
import br.com.ixtatra.ais.common.TextMaskWatcher;

public class EditableTextView extends LinearLayout {

	private TextInputLayout textInputLayout;
	private TextInputEditText editText;
	private TextView textViewLabel;
	private TextView textViewValue;
	private View textViewContainer;
	private OnTextChangedListener onTextChangedListener;
	/**
	 * The watchers are kept so that reset() can unregister them.
	 */
	private TextWatcher maskWatcher;
	private TextWatcher dateWatcher;
	private String hint;
	private boolean labelFixed = false;
	private boolean editionEnabled = true;
	/**
	 * maxValue is enforced while typing through MaxValueFilter and again on focus loss. minValue
	 * is checked only on focus loss.
	 */
	private Float maxValue;
	private Float minValue;

	/**
	 * Notifies when the text changed
	 */
	public interface OnTextChangedListener {
		void onTextChanged(String text);
	}

	public EditableTextView(Context context) {
		super(context);
		init(null);
	}

	public EditableTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public EditableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	/**
	 * Initializes the view
	 * @param attrs The attributes
	 */
	private void init(AttributeSet attrs) {
		inflate(getContext(), R.layout.view_editable_text, this);
		textViewContainer = findViewById(R.id.editable_edit_text_read_only_container);
		textViewLabel = findViewById(R.id.editable_text_view_label);
		textViewValue = findViewById(R.id.editable_text_view);
		textInputLayout = findViewById(R.id.editable_edit_text_layout);
		editText = findViewById(R.id.editable_edit_text);
		// This watcher fires after every change, including programmatic setText calls, so the
		// listener also hears text set by code.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (onTextChangedListener != null) onTextChangedListener.onTextChanged(s.toString());
			}
		});

		// Attribute defaults are plain text input, editable, and a floating (not fixed) label.
		// setLabelFixed runs after setEditionEnabled and re-applies visibility, so the final
		// layout reflects both flags.
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EditableTextView);
			try {
				String hint = typedArray.getString(R.styleable.EditableTextView_android_hint);
				setHint(hint);
				// Setting a date type here does not attach the DateWatcher; only setInputType
				// does.
				int type = typedArray.getInt(R.styleable.EditableTextView_android_inputType, InputType.TYPE_CLASS_TEXT);
				editText.setInputType(type);
				CharSequence text = typedArray.getText(R.styleable.EditableTextView_android_text);
				editText.setText(text);
				textViewValue.setText(text);
				boolean editable = typedArray.getBoolean(R.styleable.EditableTextView_editable, true);
				setEditionEnabled(editable);
				boolean labelFixed = typedArray.getBoolean(R.styleable.EditableTextView_labelFixed, false);
				setLabelFixed(labelFixed);
			} finally {
				typedArray.recycle();
			}
		}

		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focused) {
				if (!focused) {
					// The date check applies only when the input type equals TYPE_CLASS_DATETIME
					// exactly. An invalid date clears the field and skips the numeric checks.
					if (editText.getInputType() == InputType.TYPE_CLASS_DATETIME && !DateUtil.isValidDate(editText.getText().toString())) {
						editText.setText("");
						return;
					}
					try {
						// Text that is not a number throws and is ignored, so the bounds apply
						// only to numeric text. For example, with minValue 10, a value of "5" is
						// cleared and the error is shown both on the field and as a toast. A value
						// within maxValue clears any error left by the filter.
						Float val = Float.parseFloat(editText.getText().toString());
						if (minValue != null && val < minValue) {
							editText.setText(null);
							String errorMessage = "O valor mínimo permitido é " + String.valueOf(minValue);
							editText.setError(errorMessage);
							Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
						}
						else if (maxValue != null && val <= maxValue){
							editText.setError(null);
						}
					}
					catch (NumberFormatException nfe) {
						nfe.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// The state is stored under keys prefixed with the view id, so it restores only into a
		// view with the same id.
		Bundle bundle = new Bundle();
		bundle.putParcelable(this.getId() + "_super", super.onSaveInstanceState());
		bundle.putString(this.getId() + "_text", editText.getText().toString());
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			super.onRestoreInstanceState(bundle.getParcelable(this.getId() + "_super"));
			// setText updates both the edit and read-only views, and notifies the watchers and the
			// listener.
			setText(bundle.getString(this.getId() + "_text"));
		}
	}

	/**
	 * Editable with a floating label shows the input while keeping the read-only container in
	 * layout but invisible. Editable with a fixed label shows the container's label above the
	 * input and hides the read-only value. Not editable shows the container with its value, and
	 * the input stays invisible but still takes up space.
	 */
	private void setEditionEnabled(boolean editable) {
		editionEnabled = editable;
		textInputLayout.setVisibility(editionEnabled ? VISIBLE : INVISIBLE);
		if (editionEnabled && labelFixed) {
			textViewContainer.setVisibility(VISIBLE);
			textViewValue.setVisibility(GONE);
		}
		else {
			textViewContainer.setVisibility(!editionEnabled ? VISIBLE : INVISIBLE);
			textViewValue.setVisibility(VISIBLE);
		}
	}

	/**
	 * A fixed label moves the hint from the floating input hint to the separate label view, which
	 * setHint always fills.
	 */
	private void setLabelFixed(boolean labelFixed) {
		this.labelFixed = labelFixed;
		if (labelFixed) {
			textInputLayout.setHint(null);
			editText.setHint(null);
		}
		else {
			textInputLayout.setHint(hint);
		}
		setEditionEnabled(editionEnabled);
	}

	/**
	 * Each call adds a new watcher, and the field keeps the latest one for reset().
	 */
	public void setMask(String mask) {
		maskWatcher = new TextMaskWatcher(editText, mask);
		editText.addTextChangedListener(maskWatcher);
	}

	/**
	 * The listener is cleared before setText(null), so clearing the field does not notify the old
	 * listener. The maxValue and minValue fields keep their values, so the focus-loss checks still
	 * apply afterwards.
	 */
	public void reset() {
		if (maskWatcher != null) editText.removeTextChangedListener(maskWatcher);
		if (dateWatcher != null) editText.removeTextChangedListener(dateWatcher);
		setOnTextChangedListener(null);
		editText.setFilters(new InputFilter[0]);
		editText.setText(null);
		editText.setError(null);
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
	}

	public void setHint(String hint) {
		this.hint = hint;
		textViewLabel.setText(hint);
		if (!labelFixed) textInputLayout.setHint(hint);
	}

	public void setText(String text) {
		textViewValue.setText(text);
		editText.setText(text);
	}

	public String getText() {
		return editText.getText().toString();
	}

	public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
		this.onTextChangedListener = onTextChangedListener;
	}

	/**
	 * The DateWatcher is created once and reused on later date-type calls.
	 */
	public void setInputType(int inputType) {
		editText.setInputType(inputType);
		if (inputType == InputType.TYPE_CLASS_DATETIME) {
			if (dateWatcher == null) dateWatcher = new DateWatcher(editText);
			editText.addTextChangedListener(dateWatcher);
		}
	}

	/**
	 * The new filter is appended rather than replacing the existing ones, so length and
	 * maximum-value limits combine.
	 */
	public void setMaxLength(int maxLength) {
		InputFilter[] editFilters = editText.getFilters();
		InputFilter[] newFilters = new InputFilter[editFilters.length + 1];
		System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
		newFilters[editFilters.length] = new InputFilter.LengthFilter(maxLength);
		editText.setFilters(newFilters);
	}

	public void setMaxValue(Float maxValue) {
		this.maxValue = maxValue;
		InputFilter[] editFilters = editText.getFilters();
		InputFilter[] newFilters = new InputFilter[editFilters.length + 1];
		System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
		newFilters[editFilters.length] = new MaxValueFilter(editText, maxValue);
		editText.setFilters(newFilters);
	}

	/**
	 * The value is only stored here and is checked when the edit text loses focus.
	 */
	public void setMinValue(Float minValue) {
		this.minValue = minValue;
	}
}
