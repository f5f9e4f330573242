/*
 * A circular badge that shows an integer level, with its background tinted by a colour chosen per
 * level. init inflates the layout and copies optional XML text size, text style, width and height
 * onto the inner TextView. setLevel then writes the number and applies the matching tint.
 */
package br.com.ixtatra.ais.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.ixtatra.ais.R;

public class LevelCircleView extends RelativeLayout {

	private TextView textView;

	public LevelCircleView(Context context) {
		super(context);
		init(null);
	}

	public LevelCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public LevelCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		inflate(getContext(), R.layout.view_level_circle, this);
		textView = findViewById(R.id.level_circle_view_text_view);
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LevelCircleView);
			try {
				// A result of 0 means the attribute was absent. The value is already in pixels, so
				// COMPLEX_UNIT_PX applies it without scaling it again.
				float textSize = typedArray.getDimension(R.styleable.LevelCircleView_android_textSize, 0);
				if (textSize != 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				textView.setTypeface(Typeface.defaultFromStyle(typedArray.getInt(R.styleable.LevelCircleView_android_textStyle, Typeface.NORMAL)));
				// The badge's own layout_width and layout_height are copied onto the inner
				// TextView. match_parent and wrap_content come back as nonzero constants and are
				// copied too, while an explicit zero size is treated as absent.
				int w = typedArray.getLayoutDimension(R.styleable.LevelCircleView_android_layout_width, 0);
				int h = typedArray.getLayoutDimension(R.styleable.LevelCircleView_android_layout_height, 0);
				if (w != 0 || h != 0) {
					ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
					if (w != 0) layoutParams.width = w;
					if (h != 0) layoutParams.height = h;
					textView.setLayoutParams(layoutParams);
				}
			} finally {
				typedArray.recycle();
			}
		}
	}

	public void setLevel(Integer level) {
		// A null level is shown as "0" and, through the default case, tinted black.
		if (level == null) level = 0;
		textView.setText(String.valueOf(level));
		final Drawable background = textView.getBackground();
		background.clearColorFilter();
		// MULTIPLY multiplies each background pixel by the level colour, so white areas take that
		// colour exactly and darker areas darken it.
		background.setColorFilter(ContextCompat.getColor(getContext(), getColorResForLevel(level)), PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Levels 1 to 5 map to their own colours. Any other value, such as 0, a negative number or 6,
	 * falls back to black.
	 */
	private int getColorResForLevel(int level) {
		switch (level) {
			case 1: return R.color.level1;
			case 2: return R.color.level2;
			case 3: return R.color.level3;
			case 4: return R.color.level4;
			case 5: return R.color.level5;
			default: return R.color.black;
		}
	}
}
