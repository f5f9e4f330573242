/*
 * Initializes DBFlow's FlowManager with this Application when the process starts, before any
 * database access.
 */
package br.com.ixtatra.ais;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Opens the database layer with the application context when the app starts.
 */
public class AISApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		FlowManager.init(this);
	}
}
