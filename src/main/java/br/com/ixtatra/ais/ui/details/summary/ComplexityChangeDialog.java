/*
 * Lets the user pick a complexity level from five radio buttons and enter a mandatory observation,
 * then stores both on the person of a FollowUpCare record. onCreateView starts an asynchronous
 * lookup of the FollowUpCare whose id comes from the "FollowUpCare_id" argument. Its callback
 * loads the record's children and queries the InsuranceComplexity for the same insurance. It then
 * checks the radio button for either the saved level or the person's current level, translated
 * through that InsuranceComplexity. Radio clicks keep complexityLevel in step, and OK converts it
 * back to a level ID, saves the records and sends two local broadcasts.
 */
package br.com.ixtatra.ais.ui.details.summary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.model.ComplexityUpdate;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.FollowUpCare_Table;
import br.com.ixtatra.ais.model.InsuranceComplexity;
import br.com.ixtatra.ais.model.InsuranceComplexity_Table;
import br.com.ixtatra.ais.model.monitoring.Diagnostic;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;

public class ComplexityChangeDialog extends DialogFragment {

    /**
     * 1-based position of the selected radio button (1 to 5), used both as radioButtons index plus
     * one and as input to getComplexityLevelID; null until the query callback or a click sets it.
     */
    private Integer complexityLevel;
    private FollowUpCare followUpCare;
    private InsuranceComplexity insuranceComplexity;
    private Button cancelButton;
    private Button okButton;
    private EditText complexityObservations;
    private RadioGroup radioGroup;
    private ArrayList<RadioButton> radioButtons;
    private TextView observationError;
    /**
     * Non-null while a FollowUpCare lookup is pending, so a second request made in the meantime is
     * refused.
     */
    private AsyncQuery<FollowUpCare> query;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The level may still be null if the query has not answered yet, so it is saved only when
        // set; it is stored as a string and read back with Integer.decode.
        if (complexityLevel != null) {
            outState.putString("complexityLevel",complexityLevel.toString());
        }
        // The observation is saved even when empty, so typed text survives rotation before OK is
        // pressed.
        outState.putString("complexityObservations",complexityObservations.getText().toString());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_1_summary_complexity_change, container, false);

        complexityObservations = v.findViewById(R.id.complexity_level_observation_text);
        observationError = v.findViewById(R.id.complexity_level_error_text);
        radioGroup = v.findViewById(R.id.complexity_level_radio_group);
        radioButtons = new ArrayList<>();
        radioButtons.add(v.findViewById(R.id.radio_one));
        radioButtons.add(v.findViewById(R.id.radio_two));
        radioButtons.add(v.findViewById(R.id.radio_tree));
        radioButtons.add(v.findViewById(R.id.radio_four));
        radioButtons.add(v.findViewById(R.id.radio_five));
        // The observation can be restored at once, but the saved level has to wait for the query
        // callback below, which toggles the matching radio button.
        if(savedInstanceState != null) {
            if (savedInstanceState.getString("complexityObservations") != null) {
                complexityObservations.setText(savedInstanceState.getString("complexityObservations"));
            }
        }
        requestFollowUpCareAsyncFromArguments(new QueryTransaction.QueryResultSingleCallback<FollowUpCare>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, @Nullable FollowUpCare followUpCareFromDB) {
                // On a null result the activity has already been finished by the wrapper, and
                // followUpCare stays null, which makes OK do nothing.
                if (followUpCareFromDB == null) return;
                followUpCare = followUpCareFromDB;
                followUpCare.loadChildren();

                // This InsuranceComplexity translates between the person's stored level and the
                // 1-to-5 radio positions, here and again in onOkButtonClicked.
                insuranceComplexity = SQLite.select()
                        .from(InsuranceComplexity.class)
                        .where(InsuranceComplexity_Table.insuranceID.eq(followUpCare.getInsuranceID()))
                        .querySingle();
                // A saved level wins over the stored one; for example a saved "3" decodes to 3 and
                // toggles radioButtons.get(2), the third button. The translation must return 1 to
                // 5, since one is subtracted to form the index.
                if(savedInstanceState != null){
                    if (savedInstanceState.getString("complexityLevel")!=null) {
                        complexityLevel = Integer.decode(savedInstanceState.getString("complexityLevel"));
                        radioButtons.get(complexityLevel-1).toggle();
                    } else {
                        complexityLevel=insuranceComplexity.getComplexityLevelTranslation(followUpCare.person.getComplexityLevel().longValue());
                        radioButtons.get(complexityLevel-1).toggle();
                    }
                } else {
                    complexityLevel=insuranceComplexity.getComplexityLevelTranslation(followUpCare.person.getComplexityLevel().longValue());
                    radioButtons.get(complexityLevel-1).toggle();
                }
            }
        });

        // complexityLevel is updated by click listeners, not check-change listeners, so the
        // toggle() calls in the query callback leave the value set there untouched.
        for(int i = 0; i < radioButtons.size(); ++i){
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioButtonClicked(v);
                }
            });
        }
        okButton = v.findViewById(R.id.complexity_level_button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkButtonClicked();
            }
        });
        cancelButton = v.findViewById(R.id.complexity_level_button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    void radioButtonClicked(View view) {

        // Maps each button id to its position in radioButtons; any other id leaves complexityLevel
        // unchanged.
        switch(view.getId()) {
            case R.id.radio_one:
                complexityLevel = 1;
                break;
            case R.id.radio_two:
                complexityLevel= 2;
                break;
            case R.id.radio_tree:
                complexityLevel = 3;
                break;
            case R.id.radio_four:
                complexityLevel = 4;
                break;
            case R.id.radio_five:
                complexityLevel = 5;
                break;
        }
    }

    /**
     * An observation is mandatory. Empty text only shows the error and keeps the dialog open. Before
     * the FollowUpCare has loaded, OK does nothing.
     */
    void onOkButtonClicked () {
        if (followUpCare == null) return;
        if(!TextUtils.isEmpty(complexityObservations.getText())){
            // The ComplexityUpdate is created on the first change and reused afterwards, so a
            // later change overwrites the same object.
            if(followUpCare.person.newComplexityLevel == null) {
                followUpCare.person.newComplexityLevel = new ComplexityUpdate();
            }
            // Turns the 1-based position back into a level ID using the same InsuranceComplexity
            // that chose the initial button.
            followUpCare.person.newComplexityLevel.setNewComplexityLevel(insuranceComplexity.getComplexityLevelID(complexityLevel).intValue());
            followUpCare.person.newComplexityLevel.setComplexityObservation(complexityObservations.getText().toString());
            // Saves from the innermost object outward: the update, then the person holding it,
            // then the FollowUpCare holding the person.
            followUpCare.person.newComplexityLevel.save();
            followUpCare.person.save();
            followUpCare.save();
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
            // sendBroadcastSync runs the registered receivers before returning, so screens
            // listening for either broadcast refresh before the dialog is dismissed.
            localBroadcastManager.sendBroadcastSync(new Intent(FollowUpCare.FOLLOW_UP_CARE_CHANGED_BROADCAST));
            localBroadcastManager.sendBroadcastSync(new Intent(Diagnostic.DIAGNOSTICS_CHANGED_BROADCAST));
            dismiss();
        } else {
            // The dialog stays open, so the user can type an observation and press OK again.
            observationError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the record id from the fragment arguments, rejects a missing or negative id, runs at
     * most one query at a time and forwards its single result to callback.
     */
    protected void requestFollowUpCareAsyncFromArguments(final QueryTransaction.QueryResultSingleCallback<FollowUpCare> callback) {
        // The default of -1 makes a missing argument fail the check below; getArguments() must be
        // non-null here.
        final Long followUpCareId = getArguments().getLong("FollowUpCare_id", -1L);
        if (followUpCareId < 0) {
            throw new AssertionError("FollowUpCare_id is negative or not present: " + followUpCareId);
        } else if (query != null) {
            // A call made while a query is pending is logged and dropped, and its callback is
            // never invoked.
            Log.e("NK-", "DBQuery already running for instance " + this);
            return;
        }

        query = SQLite.select().from(FollowUpCare.class)
                .where(FollowUpCare_Table._id.eq(followUpCareId))
                .async()
                .querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<FollowUpCare>() {
                    @Override
                    public void onSingleQueryResult(QueryTransaction transaction, @Nullable FollowUpCare followUpCare) {
                        // Once the fragment is detached, the result is discarded and the caller's
                        // callback is not run.
                        if (getActivity() == null) return;
                        // A missing record finishes the host activity and prints a stack trace,
                        // yet callback is still called with null and must handle it.
                        if (followUpCare == null) {
                            getActivity().finish();
                            IllegalStateException e = new IllegalStateException("Can't find FollowUpCare with id " + followUpCareId);
                            e.printStackTrace();
                        }
                        callback.onSingleQueryResult(transaction, followUpCare);
                        // Cleared after the callback so that a later request can start a new
                        // query.
                        query = null;
                    }
                });
        query.execute();
    }
}
