/*
 * Extends the support Toolbar with an optional back arrow; setBackButtonEnabled must be called
 * with the hosting Activity before the arrow appears or responds.
 */
package br.com.ixtatra.ais.common.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import br.com.ixtatra.ais.R;

/**
 * The detail screen's toolbar. It is not set as the support action bar, so it handles its own
 * back arrow.
 */
public class MainToolbar extends Toolbar {

	public MainToolbar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the back arrow; a tap on it acts like the device's back button.
	 */
	public void setBackButtonEnabled(final Activity activity) {
		setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going through onBackPressed lets any override in the activity decide what back
				// does; the listener keeps the activity referenced for as long as the toolbar
				// holds the listener.
				activity.onBackPressed();
			}
		});
	}
}
