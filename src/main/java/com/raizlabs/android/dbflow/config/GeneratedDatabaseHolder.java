/*
 * Registers the Date type converter and then the app's two databases with this DBFlow holder. Each
 * database object is given the holder and is not kept in a field here.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * Registers the app's databases; FlowManager.init loads it by name. The Date converter comes
 * first, because the table adapters fetch it in their constructors.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Date.class, new DateConverter());
    new AppDatabaseAppDatabase_Database(this);
    new OptionsDatabaseOptionsDatabase_Database(this);
  }
}
