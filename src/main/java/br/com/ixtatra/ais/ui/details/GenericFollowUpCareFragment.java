/*
 * Base class for the follow-up care tabs. It stores a record id in fragment arguments and loads
 * that record from the local database, either synchronously or through one asynchronous query at a
 * time. Both loaders require a non-negative "FollowUpCare_id" argument and finish the host
 * activity when no row matches. The pending async query is kept in a field for two reasons: a
 * second request is ignored while one is running, and onDestroyView can cancel it.
 */
package br.com.ixtatra.ais.ui.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.FollowUpCare_Table;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

public abstract class GenericFollowUpCareFragment extends Fragment {

    /**
     * Not null while an async load is in flight.
     */
    private AsyncQuery<FollowUpCare> query;

    /**
     * Replaces any existing arguments with a new bundle that holds only the id.
     */
    public static void setFollowUpCareIDArgumentsToFragment(Long followUpCareID, Fragment fragment) {
        final Bundle bundle = new Bundle();
        bundle.putLong("FollowUpCare_id", followUpCareID);
        fragment.setArguments(bundle);
    }

    protected FollowUpCare getFollowUpCareFromArguments() {
        // A missing key falls back to -1, which fails the check below.
        final Long followUpCareId = getArguments().getLong("FollowUpCare_id", -1);
        if (followUpCareId < 0) {
            throw new AssertionError("FollowUpCare_id is negative or not present: " + followUpCareId);
        }

        final FollowUpCare followUpCare = SQLite.select()
                .from(FollowUpCare.class)
                .where(FollowUpCare_Table._id.eq(followUpCareId))
                .querySingle();

        // No matching row: the activity is finished, the stack trace is printed, and null is
        // returned. Callers must check for null before using the result.
        if (followUpCare == null) {
            getActivity().finish();
            final IllegalStateException e = new IllegalStateException("Can't find FollowUpCare with id " + followUpCareId);
            e.printStackTrace();
            return null;
        }

        return followUpCare;
    }

    protected void requestFollowUpCareAsyncFromArguments(final QueryTransaction.QueryResultSingleCallback<FollowUpCare> callback) {
        final Long followUpCareId = getArguments().getLong("FollowUpCare_id", -1);
        if (followUpCareId < 0) {
            throw new AssertionError("FollowUpCare_id is negative or not present: " + followUpCareId);
        }

        // A second request made while one is pending is dropped, and its callback is never
        // invoked.
        if (query != null) {
            Log.e("NK-", "DBQuery already running for instance " + this);
            return;
        }

        query = SQLite.select()
                .from(FollowUpCare.class)
                .where(FollowUpCare_Table._id.eq(followUpCareId))
                .async()
                .querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<FollowUpCare>() {
                    @Override
                    public void onSingleQueryResult(QueryTransaction transaction, @Nullable FollowUpCare followUpCare) {
                        // If the fragment is no longer attached, the result is dropped without
                        // calling the callback.
                        if (getActivity() == null) {
                            return;
                        }

                        // The callback still receives null after the activity has been told to
                        // finish.
                        if (followUpCare == null) {
                            getActivity().finish();
                            final IllegalStateException e = new IllegalStateException("Can't find FollowUpCare with id " + followUpCareId);
                            e.printStackTrace();
                        }

                        callback.onSingleQueryResult(transaction, followUpCare);
                        // Cleared only after the callback, so the callback cannot start a new
                        // request by itself.
                        query = null;
                    }
                });
        query.execute();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending load so its result does not arrive after the view is gone.
        if (query != null) {
            query.cancel();
            query = null;
        }
        super.onDestroyView();
    }
}
