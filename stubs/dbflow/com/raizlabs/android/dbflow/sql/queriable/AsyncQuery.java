/* Stand-in for DBFlow 4 (not served by any registry here): a query run on the background thread of the transactions, its
   callback posted to the main looper. After cancel() a callback that has not run yet never runs. */
package com.raizlabs.android.dbflow.sql.queriable;

import android.util.Log;

import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.List;

/**
 * Runs the single and list queries in the background, only for the callbacks already set, then
 * posts both results to the main thread.
 */
public class AsyncQuery<T> {

    private final Where<T> where;

    private QueryTransaction.QueryResultSingleCallback<T> singleCallback;

    private QueryTransaction.QueryResultListCallback<T> listCallback;

    private volatile boolean cancelled;

    public AsyncQuery(Where<T> where) {
        this.where = where;
    }

    public AsyncQuery<T> querySingleResultCallback(QueryTransaction.QueryResultSingleCallback<T> callback) {
        singleCallback = callback;
        return this;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        listCallback = callback;
        return this;
    }

    public void execute() {
        Transaction.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                final T single;
                final List<T> list;
                try {
                    single = singleCallback != null ? where.querySingle() : null;
                    list = listCallback != null ? where.queryList() : null;
                } catch (RuntimeException e) {
                    Log.e("DBFlow", "Query failed", e);
                    return;
                }
                Transaction.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            return;
                        }
                        QueryTransaction transaction = new QueryTransaction();
                        if (singleCallback != null) {
                            singleCallback.onSingleQueryResult(transaction, single);
                        }
                        if (listCallback != null) {
                            listCallback.onListQueryResult(transaction, list);
                        }
                    }
                });
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
