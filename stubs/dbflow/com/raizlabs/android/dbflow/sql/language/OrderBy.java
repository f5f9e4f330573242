/* Stand-in for DBFlow 4 (not served by any registry here): one ORDER BY term. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class OrderBy {

    private final IProperty property;

    private boolean ascending;

    OrderBy(IProperty property, boolean ascending) {
        this.property = property;
        this.ascending = ascending;
    }

    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property, true);
    }

    public OrderBy ascending() {
        ascending = true;
        return this;
    }

    /**
     * This stub has no descending(), so every term is written ASC; DBFlow's OrderBy also offers
     * descending().
     */
    String getQuery() {
        return property.getQuery() + (ascending ? " ASC" : " DESC");
    }
}
