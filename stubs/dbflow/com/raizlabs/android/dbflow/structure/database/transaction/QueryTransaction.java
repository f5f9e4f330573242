/* Stand-in for DBFlow 4 (not served by any registry here): the callbacks of the asynchronous queries (see AsyncQuery). */
package com.raizlabs.android.dbflow.structure.database.transaction;

import java.util.List;

/**
 * Unlike DBFlow's generic QueryTransaction, which runs a query as an ITransaction, only its two
 * callback interfaces exist here.
 */
public class QueryTransaction {

    public interface QueryResultSingleCallback<T> {
        void onSingleQueryResult(QueryTransaction transaction, T tResult);
    }

    public interface QueryResultListCallback<T> {
        void onListQueryResult(QueryTransaction transaction, List<T> tResult);
    }
}
