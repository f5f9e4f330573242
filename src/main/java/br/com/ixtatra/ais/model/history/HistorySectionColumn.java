/*
 * DBFlow model for one column of a history section, holding its name and display type.
 */
package br.com.ixtatra.ais.model.history;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Column of a history section. The type tells how its values are shown, e.g. "date" or "more".
 */
public class HistorySectionColumn extends BaseModel {

    /**
     * Gson skips transient fields, so id and section are neither read from nor written to JSON.
     */
    transient long id;

    transient HistorySection section;

    String name;

    String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
