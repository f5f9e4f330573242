/*
 * Runs the app's login session and its two-way sync with a remote API through static helpers that
 * share one cached logged-in User and one Volley RequestQueue. Login is either sent as a request
 * or, when offline, matched against stored credentials; later sync calls read the cached user for
 * its id and token. A full sync first uploads finished follow-up cares, then deletes local pending
 * ones, then pages in fresh ones with their images, histories and insurance data, and finally
 * reloads the quizzes they reference. Alongside this, four catalogue tables are pulled page by
 * page from their last recorded sync time and merged by key.
 */
package br.com.ixtatra.ais.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.common.NetworkUtil;
import br.com.ixtatra.ais.model.AppDatabase;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.FollowUpCareCompletion;
import br.com.ixtatra.ais.model.FollowUpCareCompletion_Table;
import br.com.ixtatra.ais.model.FollowUpCare_Table;
import br.com.ixtatra.ais.model.InsuranceComplexity;
import br.com.ixtatra.ais.model.InsuranceComplexity_Table;
import br.com.ixtatra.ais.model.Person;
import br.com.ixtatra.ais.model.Person_Table;
import br.com.ixtatra.ais.model.QuizToAnswer;
import br.com.ixtatra.ais.model.QuizToAnswer_Table;
import br.com.ixtatra.ais.model.SyncOperation;
import br.com.ixtatra.ais.model.User;
import br.com.ixtatra.ais.model.User_Table;
import br.com.ixtatra.ais.model.history.HistorySection;
import br.com.ixtatra.ais.model.monitoring.Diagnostic;
import br.com.ixtatra.ais.model.monitoring.Diagnostic_Table;
import br.com.ixtatra.ais.model.monitoring.Doctor;
import br.com.ixtatra.ais.model.monitoring.Doctor_Table;
import br.com.ixtatra.ais.model.monitoring.Medicine;
import br.com.ixtatra.ais.model.monitoring.Medicine_Table;
import br.com.ixtatra.ais.model.options.monitoring.DiagnosticOption;
import br.com.ixtatra.ais.model.options.monitoring.DiagnosticOption_Table;
import br.com.ixtatra.ais.model.options.monitoring.DoctorSpecialtyOption;
import br.com.ixtatra.ais.model.options.monitoring.DoctorSpecialtyOption_Table;
import br.com.ixtatra.ais.model.options.monitoring.MedicineOption;
import br.com.ixtatra.ais.model.options.monitoring.MedicineOption_Table;
import br.com.ixtatra.ais.model.quiz.Quiz;
import br.com.ixtatra.ais.model.quiz.Quiz_Table;
import br.com.ixtatra.ais.model.quiz.history.HistoryReply;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory_Table;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Holds only static state, so every caller shares the same session and queue. A login must have
 * set the cached user before any sync method runs, because those methods read its id without a
 * null check.
 */
@SuppressWarnings("unused")
public class Server {
    /**
     * Format pattern that each URL helper fills through its single %s, so the pattern must keep
     * exactly one %s. A JVM system property of this name replaces the built-in default.
     */
    static final String SERVER_URL = System.getProperty("ais.server.url", "https://api.example%s");

    /**
     * Key for the last username, kept in the preferences file named by the next constant.
     */
    private static final String SHARED_PREFERENCES_USERNAME_KEY = "X-Username";
    private static final String SHARED_PREFERENCES_APP_KEY = "SP_IXTATRA_APP_KEY";
    /**
     * In-memory copy of the session user. Null means either that nobody is logged in or that the
     * user has not yet been loaded from the database.
     */
    private static User loggedInUser;

    /**
     * These four timestamps are stored as epoch milliseconds in the preferences file named by
     * R.string.shared_preferences_key, not in the file that holds the username. A missing entry
     * reads as 0.
     */
    public static final String PREFS_DIAGNOSTIC_LAST_SYNC_KEY = "PREFS_DIAGNOSTIC_LAST_SYNC_KEY";
    public static final String PREFS_SPECIALTIES_LAST_SYNC_KEY = "PREFS_SPECIALTIES_LAST_SYNC_KEY";
    public static final String PREFS_MEDICINES_LAST_SYNC_KEY = "PREFS_MEDICINES_LAST_SYNC_KEY";
    public static final String PREFS_COMPLETIONS_LAST_SYNC_KEY = "PREFS_COMPLETIONS_LAST_SYNC_KEY";

    /**
     * Loads lazily, on first use or after a logout has cleared the cache, by querying for a User
     * row whose access token is not null. Logout nulls every stored token, so after it this query
     * finds nothing, and the method keeps returning null until the next login saves a user.
     */
    public static User getLoggedInUser() {
        if (loggedInUser == null) {
            loggedInUser = SQLite.select().from(User.class).where(User_Table.accessToken
                    .isNotNull())
                    .querySingle();
        }

        return loggedInUser;
    }

    /**
     * Clears the remembered username first, then ends the session in the database.
     */
    public static void logoutUser(Context context) {
        removeUsername(context);
        setLoggedInUser(null);
    }

    /**
     * Runs in a blocking transaction, so the cache and the rows are both updated before this
     * returns. A null user ends the session by nulling the access token of every stored User,
     * which stops getLoggedInUser from finding any row. A non-null user becomes the cache, gets
     * its lastLogin stamped and is saved.
     */
    static void setLoggedInUser(final User user) {
        DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
        database.executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                if (user == null) {
                    // Reads the cached user before clearing it, so this branch expects a session
                    // to be active.
                    NKLog.d("NK-", "User logged out: " + Server.loggedInUser.getLogin());
                    Server.loggedInUser = null;
                    // Clears the token on every row, not just the current user's, so the lazy load
                    // in getLoggedInUser cannot pick up an older session.
                    SQLite.update(User.class).set(User_Table.accessToken.eq((String) null)).execute(databaseWrapper);
                } else {
                    Server.loggedInUser = user;
                    // The stamp saved here is the value that later logins compare against when
                    // purging inactive users.
                    Server.loggedInUser.lastLogin = new Date();
                    Server.loggedInUser.save(databaseWrapper);
                    NKLog.d("NK-", "User logged in: " + Server.loggedInUser.getLogin());

                    // Remove DB entry of users that haven't logged in in the last 7 days
                    Calendar cal = Calendar.getInstance();
                    // For example, logging in at noon on the 10th gives a cut-off of noon on the
                    // 3rd. Every other user whose lastLogin is older than that is deleted. The
                    // user just saved is excluded by id, whatever its stamp.
                    cal.add(Calendar.DATE, -7);
                    Date dateBefore7Days = cal.getTime();
                    List<User> oldUsers = SQLite.select().from(User.class).where(User_Table.id.notEq(Server.loggedInUser.id)).and(User_Table.lastLogin.lessThan(dateBefore7Days)).queryList(databaseWrapper);
                    for (User oldUser : oldUsers) {
                        oldUser.delete(databaseWrapper);
                    }
                }
            }
        });
    }

    /**
     * Single shared queue, created on the first request for it.
     */
    private static RequestQueue requestQueue;

    /**
     * Built from the application context so that the long-lived queue never holds on to an
     * Activity. Every later call returns the same queue, whatever context is passed.
     */
    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Upper limit on token refreshes for one request. It is checked after the request's own
     * counter has been increased.
     */
    private static final int maxRetries = 2;

    /**
     * Called when a request needs a fresh token: it refreshes the login and then puts the same
     * request back on the queue. The counter is stored on the request, so it grows on every pass.
     * For example, a counter going from 2 to 3 exceeds the limit of 2, so the caller's listener
     * gets an AuthFailureError and no refresh is sent.
     */
    static void refreshTokenThenDispatchRequest(final Context context, final ServerRequest request) {
        // A login request cannot recover by refreshing a login, so reaching this point with one is
        // treated as a programming error.
        if (request instanceof LoginRequest) {
            throw new AssertionError("Should not refresh token to login request");
        }

        request.retries++;
        if (request.retries > maxRetries) {
            request.listener.onResponseError(new AuthFailureError());
            return;
        }

        getRequestQueue(context).add(new RefreshLoginRequest(context, new ServerRequest.Listener<User>() {
            @Override
            public void onResponseSuccess(User response) {
                // Re-queues the original object with its retries count, so a request that keeps
                // failing authentication comes back here and is eventually stopped by the limit.
                Server.getRequestQueue(context).add(request);
            }

            @Override
            public void onResponseError(VolleyError error) {
                // A failed refresh is reported through the original request's listener, so the
                // caller sees one error and the request is not sent again.
                request.listener.onResponseError(error);
            }
        }));
    }

    public static void saveUsername(String username, Context context) {
        // apply() writes asynchronously, so a read right after this call still sees the new value
        // through the in-memory preferences.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCES_APP_KEY, Context.MODE_PRIVATE).edit();
        editor.remove(username).apply();
        editor.putString(SHARED_PREFERENCES_USERNAME_KEY, username).apply();
    }

    static String getUsername(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_APP_KEY, Context.MODE_PRIVATE);
        // Returns null when no username has been saved, or after removeUsername.
        return sharedPref.getString(SHARED_PREFERENCES_USERNAME_KEY, null);
    }

    static void removeUsername(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_APP_KEY, Context.MODE_PRIVATE);
        prefs.edit().remove(SHARED_PREFERENCES_USERNAME_KEY).apply();
    }

    /**
     * Starts a login and reports the result to listener exactly once. It throws
     * IllegalStateException if a session is already active. The offline path completes
     * synchronously on the calling thread; the online path completes when the LoginRequest
     * answers.
     */
    public static void doLogin(final Context context, final String login, final String password, ServerRequest.Listener<User> listener) {
        if (getLoggedInUser() != null) {
            throw new IllegalStateException("Cannot begin login if user already is logged in - already logged: " + getLoggedInUser().getLogin() + ", trying to log in as " + login);
        }

        // When offline, the credentials are checked against stored users, and the login and
        // password must both match one saved row exactly.
        if(!NetworkUtil.isNetworkAvailable(context)) {
            NKLog.d("NK-Login", "Not connected, login OFFLINE");
            User offlineUser = SQLite.select().from(User.class).where(User_Table.login.eq(login)).and(User_Table.password.eq(password)).querySingle();
            // A match starts the session before success is reported. No match is reported as
            // NoConnectionError, so the caller cannot tell wrong credentials apart from a missing
            // network.
            if (offlineUser != null) {
                setLoggedInUser(offlineUser);
                listener.onResponseSuccess(offlineUser);
            } else {
                listener.onResponseError(new NoConnectionError());
            }
            return;
        }

        // Online, the request itself handles the result; this method neither sets the session nor
        // calls the listener on this path.
        getRequestQueue(context).add(new LoginRequest(context, login, password, listener));
    }

    /**
     * For example, an id of 42 fills the %s with "/followupcares/42/person". A null id is
     * formatted as the text "null".
     */
    public static String getPersonImageURL(Long followUpCareID) {
        return String.format(SERVER_URL, "/followupcares/" + followUpCareID + "/person");
    }

    /**
     * Same substitution as the person image URL, with the insurance id placed after "/insurance/".
     */
    public static String getInsuranceLogoURL(Long insuranceID) {
        return String.format(SERVER_URL, "/insurance/" + insuranceID);
    }


    /**
     * Callback for one successful result. Several paging helpers pass themselves back as this
     * listener to ask for the next page.
     */
    public interface SuccessListener<T> {
        void onSuccess(T result);
    }

    /**
     * Error callback. The cancel button of the sync dialog calls it with null, so implementations
     * must accept a null error.
     */
    public interface ErrorListener {
        void onError(VolleyError error);
    }

    /**
     * Used twice in a sync: onFollowUpCaresListReady signals that the follow-up care list is
     * stored, and the inherited onSuccess fires later, once every quiz is saved.
     */
    public interface SyncListener extends SuccessListener<Void> {
        void onFollowUpCaresListReady();
    }

    /**
     * Starts five independent chains and returns at once. The follow-up care sync drives listener
     * and errorListener. The four catalogue syncs run in parallel, report to no caller, and store
     * a new timestamp only when they finish. Each timestamp is read once here, so every page in a
     * chain asks for changes since the same moment.
     */
    public static void synchronizeRemoteData(@NonNull final Activity activity, @NonNull final SyncListener listener,
                                             @Nullable final ErrorListener errorListener) {
        // This call may show a dialog and stop there. The catalogue syncs below start whatever the
        // user chooses.
        synchronizeFollowUpCareList(activity, listener, errorListener, false);
        final SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.shared_preferences_key), Context.MODE_PRIVATE);

        final long diagnosticsLastSync = sharedPreferences.getLong(PREFS_DIAGNOSTIC_LAST_SYNC_KEY, 0);
        final long specialtiesLastSync = sharedPreferences.getLong(PREFS_SPECIALTIES_LAST_SYNC_KEY, 0);
        final long medicinesLastSync = sharedPreferences.getLong(PREFS_MEDICINES_LAST_SYNC_KEY, 0);
        final long completionsLastSync = sharedPreferences.getLong(PREFS_COMPLETIONS_LAST_SYNC_KEY, 0);

        // For example, 2500 changed diagnostic options arrive as pages 1, 2 and 3 (1000, 1000 and
        // 500 items). Page 4 then comes back empty, which ends the chain after four requests and
        // stores the current time.
        final int pageSize = 1000;

        dispatchSynchronizeDiagnosticOptions(activity, diagnosticsLastSync, 1, pageSize, new SuccessListener<List<DiagnosticOption>>() {
            // The page counter lives in this anonymous listener, and passing this to the next call
            // keeps the same counter across pages.
            int page = 1;
            @Override
            public void onSuccess(List<DiagnosticOption> result) {
                if(!result.isEmpty()) {
                    this.page++;
                    // No error listener is given, so a failed page ends the chain without any
                    // callback. The timestamp then keeps its old value, and the next run asks
                    // again from there.
                    dispatchSynchronizeDiagnosticOptions(activity, diagnosticsLastSync, page, pageSize, this, null);
                } else {
                    // The stored time is the moment the empty page was handled, not the moment the
                    // first request was sent.
                    sharedPreferences.edit().putLong(PREFS_DIAGNOSTIC_LAST_SYNC_KEY, new Date().getTime()).apply();
                }
            }
        }, null);

        // Same paging as the diagnostic chain, driven by the specialties timestamp.
        dispatchSynchronizeDoctorSpecialtyOptions(activity, specialtiesLastSync, 1, pageSize, new SuccessListener<List<DoctorSpecialtyOption>>() {
            int page = 1;
            @Override
            public void onSuccess(List<DoctorSpecialtyOption> result) {
                if(!result.isEmpty()) {
                    this.page++;
                    dispatchSynchronizeDoctorSpecialtyOptions(activity, specialtiesLastSync, page, pageSize, this, null);
                } else {
                    sharedPreferences.edit().putLong(PREFS_SPECIALTIES_LAST_SYNC_KEY, new Date().getTime()).apply();
                }
            }
        }, null);

        // Same paging as the diagnostic chain, driven by the medicines timestamp.
        dispatchSynchronizeMedicineOptions(activity, medicinesLastSync, 1, pageSize, new SuccessListener<List<MedicineOption>>() {
            int page = 1;
            @Override
            public void onSuccess(List<MedicineOption> result) {
                if(!result.isEmpty()) {
                    this.page++;
                    dispatchSynchronizeMedicineOptions(activity, medicinesLastSync, page, pageSize, this, null);
                } else {
                    sharedPreferences.edit().putLong(PREFS_MEDICINES_LAST_SYNC_KEY, new Date().getTime()).apply();
                }
            }
        }, null);

        // Same paging as the diagnostic chain, driven by the completions timestamp.
        dispatchSynchronizeFollowUpCareCompletions(activity, completionsLastSync, 1, pageSize, new SuccessListener<List<FollowUpCareCompletion>>() {
            int page = 1;
            @Override
            public void onSuccess(List<FollowUpCareCompletion> result) {
                if(!result.isEmpty()) {
                    this.page++;
                    dispatchSynchronizeFollowUpCareCompletions(activity, completionsLastSync, page, pageSize, this, null);
                } else {
                    sharedPreferences.edit().putLong(PREFS_COMPLETIONS_LAST_SYNC_KEY, new Date().getTime()).apply();
                }
            }
        }, null);
    }

    /**
     * Downloads every follow-up care page without first uploading or deleting local cares, then
     * reloads the quizzes. Unlike the sync path, this starts the quiz reload before calling
     * onFollowUpCaresListReady. The quiz reload deletes old quizzes in a blocking transaction, so
     * they are already gone when the listener hears that the list is ready.
     */
    public static void getFollowUpCareList(@NonNull final Activity activity, @NonNull final SyncListener listener,
                                           @Nullable final ErrorListener errorListener) {
        final Context context = activity.getApplicationContext();
        dispatchGetFollowUpCares(context, new SuccessListener<List<FollowUpCare>>() {
            @Override
            public void onSuccess(List<FollowUpCare> result) {
                dispatchGetAllQuizzes(context, listener, errorListener);
                listener.onFollowUpCaresListReady();
            }
        }, errorListener);
    }

    /**
     * Uploads, cleans up and then downloads the user's follow-up cares, in that order. When
     * allowOverrideFollowUpCares is false, it first looks for local edits that the clean-up could
     * lose and asks the user what to do; true skips that check. A logged-in user is required,
     * since the queries read its id.
     */
    private static void synchronizeFollowUpCareList(@NonNull final Activity activity, @NonNull final SyncListener listener,
                                                    @Nullable final ErrorListener errorListener, boolean allowOverrideFollowUpCares) {
        final Context context = activity.getApplicationContext();

        // The query joins each care to its person, to that person's diagnostics, doctors and
        // medicines, and to its quiz answer. A care is kept if any of those rows has a non-null
        // syncOperation, which marks a local change. Only the current user's cares in the pending,
        // realized or executing states count. The outer joins can give several rows per care, so
        // grouping by _id leaves one row per care.
        if (!allowOverrideFollowUpCares) {
            //Search for pending or edited FollowUpCares. If any exist, warn the user
            List<FollowUpCare> followUpCaresPendingAndEdited = SQLite.select(FollowUpCare.STAR)
                    .from(FollowUpCare.class)
                    .innerJoin(Person.class).on(FollowUpCare_Table.person_id.withTable().eq(Person_Table.id.withTable()))
                    .leftOuterJoin(Diagnostic.class).on(Diagnostic_Table.personID.withTable().eq(Person_Table.id.withTable()))
                    .leftOuterJoin(Doctor.class).on(Doctor_Table.personID.withTable().eq(Person_Table.id.withTable()))
                    .leftOuterJoin(Medicine.class).on(Medicine_Table.personID.withTable().eq(Person_Table.id.withTable()))
                    .leftOuterJoin(QuizToAnswer.class).on(FollowUpCare_Table.quizToAnswer_id.eq(QuizToAnswer_Table.id.withTable()))
                    .where(FollowUpCare_Table.status.withTable().in(FollowUpCare.Status.PENDING, FollowUpCare.Status.REALIZED, FollowUpCare.Status.EXECUTING))
                    .and(FollowUpCare_Table.userID.eq(Server.getLoggedInUser().id))
                    .and(OperatorGroup.clause(Person_Table.syncOperation.withTable().isNotNull())
                            .or(Diagnostic_Table.syncOperation.withTable().isNotNull())
                            .or(Doctor_Table.syncOperation.withTable().isNotNull())
                            .or(Medicine_Table.syncOperation.withTable().isNotNull())
                            .or(QuizToAnswer_Table.syncOperation.withTable().isNotNull())
                    )
                    .groupBy(FollowUpCare_Table._id)
                    .queryList();

            // Each matching care's person name goes on its own line inside the dialog message.
            if (!followUpCaresPendingAndEdited.isEmpty()) {
                // Ask if it should continue
                String partialFollowUpCaresString = "\n";
                for (FollowUpCare followUpCare : followUpCaresPendingAndEdited) {
                    partialFollowUpCaresString += "- " + followUpCare.person.getName() + "\n";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The dialog cannot be dismissed without a choice, so exactly one of the two
                // button callbacks below runs.
                builder.setCancelable(false);
                builder.setTitle(R.string.sync_pending_followupcares_title);
                builder.setMessage(context.getString(R.string.sync_pending_followupcares_message, partialFollowUpCaresString));
                builder.setPositiveButton(R.string.sync_pending_followupcares_delete_and_continue_option, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-enters with the check turned off, which goes straight to the upload
                        // and the deletion of pending cares.
                        synchronizeFollowUpCareList(activity, listener, errorListener, true);
                    }
                });
                builder.setNegativeButton(R.string.sync_pending_followupcares_cancel_option, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling reports an error with a null VolleyError so the caller can
                        // leave its progress state. Nothing is sent or deleted.
                        if (errorListener != null) errorListener.onError(null);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // From here the sync continues only through the dialog's positive button.
                return;
            }
        }

        // The upload runs first. If any upload fails, errorListener receives that failure and
        // neither the deletion nor the download below happens.
        sendAllFollowUpCares(activity, new SuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                // This check comes after the upload, so local pending cares are never deleted when
                // the download that would replace them cannot run.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    if (errorListener != null) errorListener.onError(new NoConnectionError());
                    return;
                }

                // A blocking transaction removes this user's pending cares, and their quiz
                // histories matched by the care's remoteID, before the first page request is
                // queued. Cares in other states stay, and the download merges them by remoteID.
                DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
                database.executeTransaction(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        List<FollowUpCare> followUpCareList = SQLite.select().from(FollowUpCare.class)
                                .where(FollowUpCare_Table.userID.eq(Server.getLoggedInUser().id))
                                .and(FollowUpCare_Table.status.eq(FollowUpCare.Status.PENDING))
                                .queryList();
                        for (FollowUpCare followUpCare : followUpCareList) {
                            followUpCare.delete(databaseWrapper);

                            List<QuizHistory> quizHistoryList = SQLite.select().from(QuizHistory.class).where(QuizHistory_Table.followupcareId.eq(followUpCare.remoteID)).queryList();
                            for (QuizHistory quiz : quizHistoryList) {
                                quiz.delete(databaseWrapper);
                            }
                        }
                    }
                });
                // Runs once every page has been stored and its images cached. The list is
                // announced before quizzes load; onSuccess comes later from dispatchGetAllQuizzes.
                dispatchGetFollowUpCares(context, new SuccessListener<List<FollowUpCare>>() {
                    @Override
                    public void onSuccess(List<FollowUpCare> result) {
                        listener.onFollowUpCaresListReady();
                        dispatchGetAllQuizzes(context, listener, errorListener);
                    }
                }, errorListener);
            }
        }, errorListener);
    }

    /**
     * Pre-fetches two images per follow-up care, the person's photo and the insurance logo, into
     * Glide's cache, and reports once every slot is settled. A care without an image settles its
     * slot at once. For example, three cares, one without a photo, give a count of 6: one slot is
     * settled here synchronously and the other five by Glide callbacks.
     */
    private static void dispatchImageCacheGetter(Context context, List<FollowUpCare> result, @Nullable SuccessListener<Void> successListener, @Nullable ErrorListener errorListener) {
        // An empty page has nothing to cache, so success is reported at once. The paging relies on
        // this to finish on its final, empty page.
        if (result.isEmpty()) {
            if (successListener != null) successListener.onSuccess(null);
            return;
        }

        int numberOfImagesToCache = result.size() * 2;
        ImageCacheRequestListener imageCacheListener = new ImageCacheRequestListener(numberOfImagesToCache,
                successListener, errorListener);

        for (FollowUpCare followUpCare : result) {
            if (followUpCare.person.hasProfilePhoto()) {
                // The ETag is used as the cache signature, so a changed photo gets a new cache key
                // and is downloaded again. Loading with into(width, height) needs no view; it only
                // fills the cache, with sizes converted from dp.
                Glide.with(context)
                        .load(getPersonImageURL(followUpCare.remoteID))
                        .signature(new StringSignature(followUpCare.person.getProfilePhotoETag()))
                        .bitmapTransform(new CropCircleTransformation(context))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(imageCacheListener)
                        .into(toPx(context, 132), toPx(context, 132));
            } else {
                // Settles the photo slot for this care so that the count can still reach zero.
                imageCacheListener.decrementAndReturnIfNeeded();
            }

            // The logo goes through the same counter; a care with no logo settles that slot in the
            // branch below.
            if (followUpCare.hasInsuranceLogo()) {
                Glide.with(context)
                        .load(followUpCare.getInsuranceLogoURL())
                        .signature(new StringSignature(followUpCare.getInsuranceLogoETag()))
                        .listener(imageCacheListener)
                        .into(toPx(context, 100), toPx(context, 50));
            } else {
                imageCacheListener.decrementAndReturnIfNeeded();
            }
        }
    }

    /**
     * Converts dp to whole pixels using the display density, dropping any fraction. For example,
     * at density 2.0, 132 dp gives 264 px; at density 1.5, 100 dp gives 150 px.
     */
    private static int toPx(Context context, @SuppressWarnings("SameParameterValue") int dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Counts down a fixed number of image slots shared by all Glide loads for one page, and fires
     * a single callback when the count reaches zero. A failed load also counts as settled.
     */
    private static class ImageCacheRequestListener implements RequestListener<String, GlideDrawable> {
        /**
         * Number of slots still open. The callback runs on the call that brings it to exactly 0.
         */
        private int requestsLeft;

        private @Nullable SuccessListener<Void> successListener;
        private @Nullable ErrorListener errorListener;

        /**
         * Most recent failure. Any failure turns the final outcome into an error, and only this
         * latest one is passed on.
         */
        private Exception exception;

        ImageCacheRequestListener(int requestsLeft, @Nullable SuccessListener<Void> successListener,
                                  @Nullable ErrorListener errorListener) {
            this.requestsLeft = requestsLeft;
            this.successListener = successListener;
            this.errorListener = errorListener;
        }

        /**
         * Returning true marks the event as handled, so Glide does not pass it on to the target.
         */
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            exception = e;
            decrementAndReturnIfNeeded();
            return true;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            decrementAndReturnIfNeeded();
            return true;
        }

        /**
         * Every slot must be settled exactly once, through a Glide callback or through a direct
         * call for a missing image. Only the call that brings the count to 0 reports.
         */
        void decrementAndReturnIfNeeded() {
            requestsLeft--;

            if (requestsLeft == 0) {
                if (exception != null) {
                    // The Glide exception is wrapped in a VolleyError so callers can handle it
                    // like a network error.
                    if (errorListener != null) errorListener.onError(new VolleyError(exception));
                } else {
                    if (successListener != null) successListener.onSuccess(null);
                }
            }
        }
    }

    /**
     * Uploads every follow-up care marked ready to send or in error, each in its own request, and
     * calls back once all of them have answered.
     */
    private static void sendAllFollowUpCares(Context context, final SuccessListener<Void> listener, final ErrorListener errorListener) {
        final List<FollowUpCare> followUpCaresToSend = SQLite.select().from(FollowUpCare.class)
                .where(FollowUpCare_Table.status.eq(FollowUpCare.Status.READY_TO_SEND))
                .or(FollowUpCare_Table.status.eq(FollowUpCare.Status.ERROR)).queryList();

        // With nothing to upload, the sync moves on at once.
        if (followUpCaresToSend.isEmpty()) {
            listener.onSuccess(null);
            return;
        }

        // One listener is shared by all posts and counts them down, firing when the last one
        // answers, in any order. For example, with three posts where the second fails,
        // errorListener gets that failure after the third answer, even though the other two
        // succeeded and were removed locally.
        ServerRequest.Listener<FollowUpCare> allPostsListener = new ServerRequest.Listener<FollowUpCare>() {
            private int total = followUpCaresToSend.size();
            private VolleyError error;

            @Override
            public void onResponseSuccess(FollowUpCare response) {
                // A response with status ERROR stays in the database, so the query above picks it
                // up again on the next sync. Otherwise the upload succeeded: the signature image
                // file is removed from disk and the record is deleted.
                if (response.status != FollowUpCare.Status.ERROR) {
                    if (response.signatureImagePath != null) {
                        File signatureImage = new File(response.signatureImagePath);
                        if (signatureImage.exists()) {
                            signatureImage.delete();
                        }
                    }
                    response.delete();
                }
                decrementAndReturnIfNeeded();
            }

            private void decrementAndReturnIfNeeded() {
                total--;
                if (total == 0) {
                    if (error != null) {
                        // If there was an error and no errorListener is set, nothing is called and
                        // the chain stops.
                        if (errorListener != null) errorListener.onError(error);
                    } else {
                        listener.onSuccess(null);
                    }
                }
            }

            @Override
            public void onResponseError(VolleyError error) {
                this.error = error;
                decrementAndReturnIfNeeded();
            }
        };

        for (FollowUpCare followUpCare : followUpCaresToSend) {
            getRequestQueue(context).add(new PostFollowUpCareRequest(context, followUpCare, allPostsListener));
        }
    }

    /**
     * Fetches every page of follow-up cares, 10 per page starting at page 1, one after another
     * until the server returns an empty page. Each page is saved and its images cached before the
     * next page is requested. The final listener receives that last, empty page rather than all
     * the cares, so callers read the stored rows instead.
     */
    private static void dispatchGetFollowUpCares(final Context context, final SuccessListener<List<FollowUpCare>> listener, final ErrorListener errorListener) {
        dispatchGetFollowUpCares(context, 1, 10, new SuccessListener<List<FollowUpCare>>() {
            int page = 1;

            @Override
            public void onSuccess(List<FollowUpCare> result) {
                // Only an empty page ends the loop.
                if (result.isEmpty()) {
                    listener.onSuccess(result);
                } else {
                    this.page++;
                    // Passing this keeps the page counter. An error on any page goes to
                    // errorListener and ends the loop.
                    dispatchGetFollowUpCares(context, page, 10, this, errorListener);
                }
            }
        }, errorListener);
    }

    /**
     * Requests one page and, when it arrives, merges it into the database in an asynchronous
     * transaction. Images are cached and listener is called only after that transaction succeeds.
     * Missing insurance complexities and quiz histories are fetched by extra requests that are not
     * awaited, so they may still be arriving when listener fires.
     */
    private static void dispatchGetFollowUpCares(final Context context, final int page, final int pageSize, final SuccessListener<List<FollowUpCare>> listener, final ErrorListener errorListener) {
        getRequestQueue(context).add(new GetFollowUpCareListRequest(context, page, pageSize, new ServerRequest.Listener<List<FollowUpCare>>() {
            @Override
            public void onResponseSuccess(final List<FollowUpCare> followUpCaresResponse) {
                DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
                database.beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(final DatabaseWrapper databaseWrapper) {
                        NKLog.d("NK-", "FollowUpCares received - " + followUpCaresResponse.size() + " FollowUpCares.");
                        for (FollowUpCare followUpCare : followUpCaresResponse) {
                            // The insurance complexity is looked up by insurance id and fetched
                            // only when none is stored. A failed fetch is ignored and is requested
                            // again on the next sync.
                            InsuranceComplexity existingInsuranceComplexity = SQLite.select().from(InsuranceComplexity.class).where(InsuranceComplexity_Table.insuranceID.eq(followUpCare.getInsuranceID())).querySingle();
                            if (existingInsuranceComplexity == null) {
                                getRequestQueue(context).add(new GetInsuranceComplexityLevelsRequest(context, followUpCare.getInsuranceID().intValue(), new ServerRequest.Listener<InsuranceComplexity>() {
                                    @Override
                                    public void onResponseSuccess(InsuranceComplexity response) {
                                        response.save(databaseWrapper);
                                    }

                                    @Override
                                    public void onResponseError(VolleyError error) {
                                    }
                                }));
                            }

                            List<QuizHistory> existingQuizHistory = SQLite.select().from(QuizHistory.class).where(QuizHistory_Table.followupcareId.eq(followUpCare.remoteID)).queryList();
                            // History is fetched only when no history rows exist for this care's
                            // remoteID, so existing histories are never refreshed here.
                            if (existingQuizHistory.isEmpty()) {
                                getRequestQueue(context).add(new GetFollowUpCareHistoryRequest(context, followUpCare.remoteID, new ServerRequest.Listener<List<QuizHistory>>() {
                                    @Override
                                    public void onResponseSuccess(List<QuizHistory> response) {
                                        // Each history is saved before its replies, so getId()
                                        // returns the stored id that the replies then point to.
                                        for (QuizHistory each : response) {
                                            each.save();
                                            for (HistoryReply reply : each.historyReplys) {
                                                reply.quizHistoryId = each.getId();
                                                reply.save();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onResponseError(VolleyError error) {
                                    }
                                }));
                            }

                            FollowUpCare existingFollowUpCareInDB = SQLite.select().from(FollowUpCare.class).where(FollowUpCare_Table.remoteID.eq(followUpCare.remoteID)).querySingle();
                            // Incoming cares are matched by remoteID. A local copy marked REALIZED
                            // is kept and the incoming one discarded; any other local copy is
                            // deleted and replaced. The complexity and history lookups above still
                            // run for realized cares.
                            if (existingFollowUpCareInDB != null) {
                                if(existingFollowUpCareInDB.status.equals(FollowUpCare.Status.REALIZED)) {
                                    // Do not override realized follow up cares, only sync new
                                    continue;
                                } else {
                                    existingFollowUpCareInDB.delete(databaseWrapper);
                                }
                            }
                            // Ties the stored care to the current session's user, the field the
                            // sync queries filter on. This requires a logged-in user.
                            followUpCare.userID = getLoggedInUser().id;

                            // Related records are saved before the care itself, and each history
                            // section is pointed at its care before it is saved.
                            if (followUpCare.quizToAnswer != null) {
                                followUpCare.quizToAnswer.save(databaseWrapper);
                            }

                            if (followUpCare.getHistorySections() != null) {
                                for (HistorySection section : followUpCare.getHistorySections()) {
                                    section.followUpCare = followUpCare;
                                    section.save(databaseWrapper);
                                }
                            }
                            followUpCare.save(databaseWrapper);
                        }
                        NKLog.d("NK-", "FollowUpCares saved - " + followUpCaresResponse.size() + " FollowUpCares.");
                    }
                }).success(new Transaction.Success() {
                    @Override
                    public void onSuccess(Transaction transaction) {
                        // Once the follow up cares are saved, cache their images.
                        dispatchImageCacheGetter(context, followUpCaresResponse, new SuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                NKLog.d("NK-", "Images caches - " + followUpCaresResponse.size() + " FollowUpCares.");
                                // If image caching fails, errorListener is called instead and
                                // listener never fires for this page, which stops the paging.
                                listener.onSuccess(followUpCaresResponse);
                            }
                        }, errorListener);
                    }
                }).execute();
            }

            @Override
            public void onResponseError(VolleyError error) {
                // A failed page stores nothing.
                if (errorListener != null) errorListener.onError(error);
            }
        }));
    }

    /**
     * Replaces the stored quizzes with fresh copies of every quiz that some QuizToAnswer refers
     * to. It calls listener after all are saved, or errorListener if any download failed. The
     * deletion and the collection of ids run in a blocking transaction; the downloads and saves
     * finish later.
     */
    private static void dispatchGetAllQuizzes(final Context context, final SuccessListener<Void> listener, final ErrorListener errorListener) {
        final DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
        database.executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                //Delete old quizzes
                List<Quiz> oldQuizList = SQLite.select().from(Quiz.class).queryList();
                // Every stored quiz is removed before any request goes out, so until the downloads
                // finish there may be no quizzes stored.
                for (Quiz oldQuiz : oldQuizList) {
                    oldQuiz.delete(databaseWrapper);
                }

                // Grouping by quizID leaves one row per distinct quiz, so a quiz shared by several
                // answers is requested only once. For example, answers pointing at quizzes 5, 5
                // and 8 give two requests.
                final List<QuizToAnswer> quizzesToFetch = SQLite.select().from(QuizToAnswer.class).groupBy(QuizToAnswer_Table.quizID).queryList(databaseWrapper);

                // Having no quizzes to fetch counts as immediate success, and listener is then
                // called from inside the transaction.
                if (quizzesToFetch.isEmpty()) {
                    listener.onSuccess(null);
                    return;
                }

                // Counts down once per quiz id. A success is counted only after the quiz has been
                // saved, not when the response arrives.
                ServerRequest.Listener<Quiz> quizReceivedListener = new ServerRequest.Listener<Quiz>() {
                    int quizIDsCount = quizzesToFetch.size();
                    VolleyError lastError;

                    @Override
                    public void onResponseSuccess(final Quiz quiz) {
                        database.beginTransactionAsync(new ITransaction() {
                            @Override
                            public void execute(DatabaseWrapper databaseWrapper) {
                                // Removes any copy already stored under the same remote id, since
                                // the earlier bulk delete and this save run in separate
                                // transactions.
                                Quiz existingQuizInDB = SQLite.select().from(Quiz.class).where(Quiz_Table.remoteID.eq(quiz.getRemoteID())).querySingle();
                                if (existingQuizInDB != null) {
                                    existingQuizInDB.delete(databaseWrapper);
                                }
                                Long timeBegin = System.nanoTime();
                                quiz.save();
                                // The nanoTime difference divided by 1e9 gives seconds; for
                                // example, 250000000 ns is logged as 0.25.
                                NKLog.d("NK-View-TimeBenchmark", "Server get all quizzes to request. Elapsed time: " + (System.nanoTime() - timeBegin) / 1000000000.0 + " seconds.");
                            }
                        }).success(new Transaction.Success() {
                            @Override
                            public void onSuccess(Transaction transaction) {
                                finishIfLast();
                            }
                        }).execute();
                    }

                    @Override
                    public void onResponseError(VolleyError error) {
                        lastError = error;
                        finishIfLast();
                    }

                    // Synchronized so the decrement and the zero test happen together, even if
                    // Volley and transaction callbacks arrive on different threads. Only the final
                    // call reaches zero. It reports success if no request failed; otherwise it
                    // reports the most recent failure.
                    private synchronized void finishIfLast() {
                        quizIDsCount--;
                        if (quizIDsCount == 0) {
                            if (lastError == null) {
                                listener.onSuccess(null);
                            } else {
                                if (errorListener != null) errorListener.onError(lastError);
                            }
                        }
                    }
                };

                for (QuizToAnswer quizToFetch : quizzesToFetch) {
                    // All quiz requests are queued at once and answer in any order; the shared
                    // counter decides when to report.
                    getRequestQueue(context).add(new GetQuizRequest(context, quizToFetch.quizID, quizReceivedListener));
                }
            }
        });
    }

    /**
     * Downloads one page of follow-up care completions changed since timeInMillis and merges it by
     * remoteID. Entries flagged DELETE remove the local row, known entries get name and rawFields
     * overwritten, and unknown entries are inserted. The listener then receives the page as
     * received, and an empty page is how the paging caller knows it is done.
     */
    public static void dispatchSynchronizeFollowUpCareCompletions(@NonNull final Context context, long timeInMillis, int page, int pageSize, final SuccessListener<List<FollowUpCareCompletion>> listener, final ErrorListener errorListener) {
        getRequestQueue(context).add(new GetFollowUpCareCompletionsRequest(context, timeInMillis, page, pageSize, new ServerRequest.Listener<List<FollowUpCareCompletion>>() {
            @Override
            public void onResponseSuccess(final List<FollowUpCareCompletion> followUpCareCompletionsResponse) {
                final DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
                database.beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        int updated = 0, created = 0, deleted = 0;
                        for (FollowUpCareCompletion newFollowUpCareCompletion : followUpCareCompletionsResponse) {
                            FollowUpCareCompletion oldFollowUpCareCompletionInDB = SQLite.select().from(FollowUpCareCompletion.class).where(FollowUpCareCompletion_Table.remoteID.eq(newFollowUpCareCompletion.remoteID)).querySingle();

                            // A DELETE for a row that is not stored locally changes nothing and is
                            // not counted.
                            if (newFollowUpCareCompletion.operation != null && newFollowUpCareCompletion.operation == SyncOperation.DELETE) {
                                // If operation is delete, delete it from local DB
                                if (oldFollowUpCareCompletionInDB != null) {
                                    oldFollowUpCareCompletionInDB.delete();
                                    deleted++;
                                }
                            } else if (oldFollowUpCareCompletionInDB != null) {
                                // If not, update it instead
                                oldFollowUpCareCompletionInDB.name = newFollowUpCareCompletion.name;

                                // Update Raw Fields
                                oldFollowUpCareCompletionInDB.rawFields = newFollowUpCareCompletion.rawFields;

                                oldFollowUpCareCompletionInDB.save();
                                updated++;
                            } else {
                                // If doesn't exist, create it
                                newFollowUpCareCompletion.save();
                                created++;
                            }
                        }
                        NKLog.d("NK-", String.format(Locale.getDefault(), "Follow Up Care Completions sync: %d created, %d updated and %d deleted.", created, updated, deleted));
                    }
                }).success(new Transaction.Success() {
                    @Override
                    public void onSuccess(Transaction transaction) {
                        // Fires only after the transaction commits, so the next page is requested
                        // only once this one is stored.
                        listener.onSuccess(followUpCareCompletionsResponse);
                    }
                }).execute();
            }

            @Override
            public void onResponseError(VolleyError error) {
                // When errorListener is null, as it is in synchronizeRemoteData, a failed page
                // ends without any callback.
                if(errorListener != null) {
                    errorListener.onError(error);
                }
            }
        }));
    }

    /**
     * Same merge as for completions, but diagnostic options are matched by code and an update
     * copies only the description.
     */
    public static void dispatchSynchronizeDiagnosticOptions(@NonNull final Context context, long timeInMillis, int page, int pageSize, final SuccessListener<List<DiagnosticOption>> listener, final ErrorListener errorListener) {
        getRequestQueue(context).add(new GetDiagnosticOptionsRequest(context, timeInMillis, page, pageSize, new ServerRequest.Listener<List<DiagnosticOption>>() {
            @Override
            public void onResponseSuccess(final List<DiagnosticOption> diagnosticOptionsResponse) {
                final DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
                database.beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        int updated = 0, created = 0, deleted = 0;
                        for (DiagnosticOption newDiagnosticOption : diagnosticOptionsResponse) {
                            DiagnosticOption oldOptionInDB = SQLite.select().from(DiagnosticOption.class).where(DiagnosticOption_Table.code.eq(newDiagnosticOption.code)).querySingle();

                            // As with completions, a DELETE for an option that is not stored
                            // locally changes nothing and is not counted.
                            if (newDiagnosticOption.operation != null && newDiagnosticOption.operation == SyncOperation.DELETE) {
                                // If operation is delete, delete it from local DB
                                if (oldOptionInDB != null) {
                                    oldOptionInDB.delete();
                                    deleted++;
                                }
                            } else if (oldOptionInDB != null) {
                                // If not, update it instead
                                oldOptionInDB.description = newDiagnosticOption.description;
                                oldOptionInDB.save();
                                updated++;
                            } else {
                                // If doesn't exist, create it
                                newDiagnosticOption.save();
                                created++;
                            }
                        }
                        NKLog.d("NK-", String.format(Locale.getDefault(), "Diagnostic options sync: %d created, %d updated and %d deleted.", created, updated, deleted));
                    }
                }).success(new Transaction.Success() {
                    @Override
                    public void onSuccess(Transaction transaction) {
                        listener.onSuccess(diagnosticOptionsResponse);
                    }
                }).execute();
            }

            @Override
            public void onResponseError(VolleyError error) {
                if(errorListener != null) {
                    errorListener.onError(error);
                }
            }
        }));
    }

    /**
     * Same merge as for completions, but medicine options are matched by remoteID and an update
     * copies only the name.
     */
    public static void dispatchSynchronizeMedicineOptions(@NonNull final Context context, long timeInMillis, int page, int pageSize, final SuccessListener<List<MedicineOption>> listener, final ErrorListener errorListener) {
        getRequestQueue(context).add(new GetMedicineOptionsRequest(context, timeInMillis, page, pageSize, new ServerRequest.Listener<List<MedicineOption>>() {
            @Override
            public void onResponseSuccess(final List<MedicineOption> medicineOptionsResponse) {
                final DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
                database.beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        int updated = 0, created = 0, deleted = 0;
                        for (MedicineOption newMedicineOption : medicineOptionsResponse) {
                            MedicineOption oldOptionInDB = SQLite.select().from(MedicineOption.class).where(MedicineOption_Table.remoteID.eq(newMedicineOption.remoteID)).querySingle();

                            if (newMedicineOption.operation != null && newMedicineOption.operation == SyncOperation.DELETE) {
                                // If operation is delete, delete it from local DB
                                if (oldOptionInDB != null) {
                                    oldOptionInDB.delete();
                                    deleted++;
                                }
                            } else if (oldOptionInDB != null) {
                                // If not, update it instead
                                oldOptionInDB.name = newMedicineOption.name;
                                oldOptionInDB.save();
                                updated++;
                            } else {
                                // If doesn't exist, create it
                                newMedicineOption.save();
                                created++;
                            }
                        }
                        NKLog.d("NK-", String.format(Locale.getDefault(), "Medicine options sync: %d created, %d updated and %d deleted.", created, updated, deleted));
                    }
                }).success(new Transaction.Success() {
                    @Override
                    public void onSuccess(Transaction transaction) {
                        listener.onSuccess(medicineOptionsResponse);
                    }
                }).execute();
            }

            @Override
            public void onResponseError(VolleyError error) {
                if(errorListener != null) {
                    errorListener.onError(error);
                }
            }
        }));
    }

    /**
     * Same merge as for completions, but specialties are matched by specialtyID and an update
     * copies only specialtyName.
     */
    public static void dispatchSynchronizeDoctorSpecialtyOptions(@NonNull final Context context, long timeInMillis, int page, int pageSize, final SuccessListener<List<DoctorSpecialtyOption>> listener, final ErrorListener errorListener) {
        getRequestQueue(context).add(new GetDoctorSpecialtyOptionsRequest(context, timeInMillis, page, pageSize, new ServerRequest.Listener<List<DoctorSpecialtyOption>>() {
            @Override
            public void onResponseSuccess(final List<DoctorSpecialtyOption> doctorSpecialtyOptionsResponse) {
                final DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
                database.beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        int updated = 0, created = 0, deleted = 0;
                        for (DoctorSpecialtyOption newDoctorSpecialtyOption : doctorSpecialtyOptionsResponse) {
                            DoctorSpecialtyOption oldOptionInDB = SQLite.select().from(DoctorSpecialtyOption.class).where(DoctorSpecialtyOption_Table.specialtyID.eq(newDoctorSpecialtyOption.specialtyID)).querySingle();

                            if (newDoctorSpecialtyOption.operation != null && newDoctorSpecialtyOption.operation == SyncOperation.DELETE) {
                                // If operation is delete, delete it from local DB
                                if (oldOptionInDB != null) {
                                    oldOptionInDB.delete();
                                    deleted++;
                                }
                            } else if (oldOptionInDB != null) {
                                // If not, update it instead
                                oldOptionInDB.specialtyName = newDoctorSpecialtyOption.specialtyName;

                                oldOptionInDB.save();
                                updated++;
                            } else {
                                // If doesn't exist, create it
                                newDoctorSpecialtyOption.save();
                                created++;
                            }
                        }
                        NKLog.d("NK-", String.format(Locale.getDefault(), "Specialties options sync: %d created, %d updated and %d deleted.", created, updated, deleted));
                    }
                }).success(new Transaction.Success() {
                    @Override
                    public void onSuccess(Transaction transaction) {
                        listener.onSuccess(doctorSpecialtyOptionsResponse);
                    }
                }).execute();
            }

            @Override
            public void onResponseError(VolleyError error) {
                if(errorListener != null) {
                    errorListener.onError(error);
                }
            }
        }));
    }

    /**
     * Returns the session user's token, or null when nobody is logged in or the user has no token.
     */
    static String getLoggedInUserToken() {
        User user = getLoggedInUser();
        if (user != null && user.hasAccessToken()) {
            return user.getAccessToken();
        }

        return null;
    }
}
