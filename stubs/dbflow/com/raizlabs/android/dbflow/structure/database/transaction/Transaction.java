/* Stand-in for DBFlow 4 (not served by any registry here): an ITransaction run off the main thread, one at a time, with its
   success callback posted to the main looper. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class Transaction {

    /** One background thread, so asynchronous work runs in the order it was queued. */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
            thread.setDaemon(true);
            return thread;
        }
    });

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    private final Builder builder;

    private Transaction(Builder builder) {
        this.builder = builder;
    }

    /** Runs work on the background thread. */
    public static void runInBackground(Runnable work) {
        EXECUTOR.execute(work);
    }

    public static void postToMainThread(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    /**
     * Unlike DBFlow, execute is private and there is no executeSync here, so Builder.execute is
     * the only way to run a transaction.
     */
    private void execute() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    builder.database.executeTransaction(builder.transaction);
                } catch (RuntimeException e) {
                    // No caller registers an error callback: the failure is logged and success is
                    // not called.
                    Log.e("DBFlow", "Transaction failed", e);
                    return;
                }
                if (builder.success != null) {
                    postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            builder.success.onSuccess(Transaction.this);
                        }
                    });
                }
            }
        });
    }

    /**
     * This Builder takes only a success callback, while DBFlow's also takes an error callback and
     * a name and can run callbacks on the worker thread.
     */
    public static final class Builder {
        private final ITransaction transaction;
        private final DatabaseDefinition database;
        private Success success;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public void execute() {
            new Transaction(this).execute();
        }
    }
}
