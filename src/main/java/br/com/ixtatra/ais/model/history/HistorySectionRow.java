/*
 * Represents one row of a history section, holding its section link and lazily loading its cell
 * values by this row's id.
 */
package br.com.ixtatra.ais.model.history;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class HistorySectionRow extends BaseModel {


    transient long id;

    HistorySection section;


    List<HistorySectionRowValue> values;

    public List<HistorySectionRowValue> getValues() {
        // An empty list counts as unloaded, so a row with no values queries again on each call.
        if (values == null || values.isEmpty()) {
            values = SQLite.select().from(HistorySectionRowValue.class)
                    .where(HistorySectionRowValue_Table.row_id.eq(id)).queryList();
        }
        return values;
    }
}
