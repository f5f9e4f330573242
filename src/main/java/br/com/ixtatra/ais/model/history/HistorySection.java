/*
 * Holds one titled history section whose columns and rows are loaded lazily from their DBFlow
 * tables by this section's id. Before a save, every column and row it holds is pointed back at
 * this section, so their section_id foreign keys are bound from it.
 */
package br.com.ixtatra.ais.model.history;

import br.com.ixtatra.ais.model.CustomBaseModel;
import br.com.ixtatra.ais.model.FollowUpCare;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class HistorySection extends CustomBaseModel {

    /**
     * This is the key both lazy queries filter on; transient keeps it out of default
     * serialization.
     */
    transient long id;

    String title;
    List<HistorySectionColumn> columns;
    List<HistorySectionRow> rows;

    public FollowUpCare followUpCare;

    public List<HistorySectionColumn> getColumns() {
        // An empty list counts as not loaded, so a section with no columns queries again on every
        // call.
        if (columns == null || columns.isEmpty()) {
            columns = SQLite.select().from(HistorySectionColumn.class)
                    .where(HistorySectionColumn_Table.section_id.eq(id)).queryList();
        }
        return columns;
    }

    public List<HistorySectionRow> getRows() {
        if (rows == null || rows.isEmpty()) {
            rows = SQLite.select().from(HistorySectionRow.class)
                    .where(HistorySectionRow_Table.section_id.eq(id)).queryList();
            // Loaded rows are linked back to this instance, so each row's section is this object.
            for (HistorySectionRow row : rows)
                row.section = this;
        }
        return rows;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected void beforeSave() {
        // The links are set before super.beforeSave() so the adapters can read section.id when
        // binding section_id; lists that were never set or loaded stay null and are skipped.
        if (columns != null)
            for (HistorySectionColumn column : columns) {
                column.section = this;
            }
        if (rows != null)
            for (HistorySectionRow row : rows) {
                row.section = this;
            }
        super.beforeSave();
    }
}
