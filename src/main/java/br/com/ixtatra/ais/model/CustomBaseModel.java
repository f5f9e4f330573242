/*
 * Adds beforeSave and beforeDelete hooks that run ahead of DBFlow's save and delete, so subclasses
 * can prepare fields or remove related rows. Only the save that takes a DatabaseWrapper catches
 * exceptions; it logs them and returns false. The no-argument save and both delete overloads let
 * exceptions propagate.
 */
package br.com.ixtatra.ais.model;

import android.support.annotation.NonNull;
import android.util.Log;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class CustomBaseModel extends BaseModel {
    protected void beforeSave() {}

    @Override
    public boolean save(@NonNull DatabaseWrapper databaseWrapper) {
        // The hook runs before the try block, so an exception thrown by beforeSave itself is not
        // caught here.
        this.beforeSave();

        try {
            return super.save(databaseWrapper);
        } catch (Exception e) {
            Log.e("NK", "Error saving Model " + this.toString());
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean save() {
        this.beforeSave();
        return super.save();
    }

    protected void beforeDelete() {}

    @Override
    public boolean delete() {
        this.beforeDelete();
        return super.delete();
    }

    @Override
    public boolean delete(@NonNull DatabaseWrapper databaseWrapper) {
        this.beforeDelete();
        return super.delete(databaseWrapper);
    }
}
