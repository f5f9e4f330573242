/*
 * Shows a read-only summary of a follow-up care's quiz as a three-column grid, with an action
 * button whose label and effect depend on the care's status. For a realized care, the button opens
 * a dialog to pick a completion reason, an optional or required reschedule date and a comment. The
 * dialog validates the date, saves the care and then broadcasts. For other statuses the button
 * broadcasts at once. Broadcasts go through LocalBroadcastManager synchronously, so receivers in
 * the same process act before the click returns.
 */
package br.com.ixtatra.ais.ui.details.quiz.resumed;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.DateUtil;
import br.com.ixtatra.ais.common.view.EditableTextView;
import br.com.ixtatra.ais.databinding.Fragment2QuizResumedBinding;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.FollowUpCareCompletion;
import br.com.ixtatra.ais.model.FollowUpCareCompletion_Table;
import br.com.ixtatra.ais.model.quiz.Quiz;
import br.com.ixtatra.ais.ui.details.GenericFollowUpCareFragment;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import org.json.JSONObject;

public class ResumedQuizFragment extends GenericFollowUpCareFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Fragment2QuizResumedBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_2_quiz_resumed, container, false);

        final FollowUpCare followUpCare = getFollowUpCareFromArguments();
        // Loaded before the adapter is built, since the adapter's constructor reads the quiz and
        // replies from it.
        followUpCare.quizToAnswer.load();
        final ResumedQuizAdapter adapter = new ResumedQuizAdapter(followUpCare, followUpCare.quizToAnswer, 3);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Questions take one of the three spans, so three sit side by side; headers, the
                // comment and the signature span the full width. The adapter's column count of 3
                // has to stay equal to this span count.
                return adapter.getItemViewType(position) == ResumedQuizAdapter.ViewType.QUESTION.ordinal() ? 1 : 3;
            }
        });
        binding.resumedQuizRecyclerView.setLayoutManager(layoutManager);
        binding.resumedQuizRecyclerView.setAdapter(adapter);

        // Statuses not listed keep the button text from the layout.
        switch (followUpCare.status) {
            case PENDING:
                binding.quizResumedButton.setText(R.string.quiz_start);
                break;
            case READY_TO_SEND:
                binding.quizResumedButton.setText(R.string.quiz_finish_ready_to_send);
                break;
            case REALIZED:
                binding.quizResumedButton.setText(R.string.quiz_finish_ready_to_send);
                break;
        }

        binding.quizResumedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a realized care goes through the finish dialog; any other status broadcasts
                // directly.
                if (followUpCare.status.equals(FollowUpCare.Status.REALIZED)) {
                    openFinishFollowUpCareDialog(followUpCare);
                } else {
                    sendBroadcast(followUpCare);
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void sendBroadcast(FollowUpCare followUpCare) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Realized and ready-to-send both send the ready-to-send action; any status not listed
        // sends nothing.
        switch (followUpCare.status) {
            case PENDING:
                localBroadcastManager.sendBroadcastSync(new Intent(Quiz.GUIDED_QUIZ_EXECUTING));
                break;
            case READY_TO_SEND:
                localBroadcastManager.sendBroadcastSync(new Intent(Quiz.GUIDED_QUIZ_READY_TO_SEND_BROADCAST));
                break;
            case REALIZED:
                localBroadcastManager.sendBroadcastSync(new Intent(Quiz.GUIDED_QUIZ_READY_TO_SEND_BROADCAST));
                break;
        }
    }

    private void openFinishFollowUpCareDialog(final FollowUpCare followUpCare) {
        final FragmentActivity activity = getActivity();
        AlertDialog.Builder detail = new AlertDialog.Builder(activity);
        detail.setTitle(R.string.follow_up_care_finish);

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent because the dialog supplies the container once setView
        // attaches it.
        View dialogView = inflater.inflate(R.layout.dialog_followupcare_finish, null);
        final Spinner spinner = dialogView.findViewById(R.id.finish_spinner);
        final EditText comment = dialogView.findViewById(R.id.finish_comment);
        final EditableTextView rescheduleDate = dialogView.findViewById(R.id.reschedule_date);
        rescheduleDate.setInputType(InputType.TYPE_CLASS_DATETIME);

        // Every stored completion reason fills the spinner, in ascending remote ID order.
        List<FollowUpCareCompletion> completions = SQLite.select().from(FollowUpCareCompletion.class).orderBy(FollowUpCareCompletion_Table.remoteID, true).queryList();
        final ArrayAdapter<FollowUpCareCompletion> spinnerArrayAdapter =
                new ArrayAdapter<>(activity, R.layout.support_simple_spinner_dropdown_item, completions);
        spinner.setAdapter(spinnerArrayAdapter);

        detail.setView(dialogView);

        // A one-element array, so the spinner listener can set the flag and the OK handler can
        // read it from inside anonymous classes.
        final boolean[] required = {false};

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                              @Override
                                              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                  FollowUpCareCompletion selected = (FollowUpCareCompletion) parent.getSelectedItem();
                                                  // A completion that defines a 'data_reagendamento'
                                                  // field shows the date input, masked as ##/##/####,
                                                  // and marks it required when that field's 'required'
                                                  // flag is true. A completion without that field
                                                  // hides the input and clears the flag.
                                                  JSONObject jsonObject = selected.getFieldByKeypath("data_reagendamento");
                                                  if (jsonObject != null) {
                                                      required[0] = jsonObject.optBoolean("required", false);
                                                      rescheduleDate.setHint("Data de reagendamento " + (required[0] ? "(obrigatório)" : ""));
                                                      rescheduleDate.setMask("##/##/####");
                                                      rescheduleDate.setVisibility(View.VISIBLE);
                                                  } else {
                                                      required[0] = false;
                                                      rescheduleDate.setVisibility(View.GONE);
                                                  }
                                              }

                                              @Override
                                              public void onNothingSelected(AdapterView<?> adapterView) {
                                                  // Hides the date field but leaves required as it
                                                  // was.
                                                  rescheduleDate.setVisibility(View.GONE);
                                              }
                                          }
        );

        // Preselects the completion already stored on the care, matched by remote ID, and the
        // listener then sets up the date field for that choice. If none matches, the spinner keeps
        // its default first item.
        for (FollowUpCareCompletion completion : completions) {
            if (completion.remoteID == followUpCare.completion) {
                spinner.setSelection(spinnerArrayAdapter.getPosition(completion));
                break;
            }
        }
        if (followUpCare.rescheduleDate != null) {
            // Stored dates are shown with slashes to match the input's mask.
            rescheduleDate.setText(DateUtil.getStringDateWithSlash(followUpCare.rescheduleDate));
        }
        comment.setText(followUpCare.comment);

        detail.setNegativeButton(R.string.follow_up_care_finish_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel closes the dialog without changing the care.
                dialogInterface.dismiss();
            }
        });

        // Holds the save logic so it can also be called from the button listener installed after
        // show.
        final DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Checks run in order: an empty required date is rejected first, then a non-empty
                // date must be valid; an empty optional date passes. A hidden date counts as empty.
                String date = rescheduleDate.getVisibility() == View.VISIBLE ? rescheduleDate.getText() : "";
                if (required[0] && rescheduleDate.getText().isEmpty()) {
                    Toast.makeText(activity, "Não foi possível salvar pois a data de reagendamento é obrigatória", Toast.LENGTH_LONG).show();
                    return;
                } else if (!date.isEmpty() && !DateUtil.isValidDate(date)) {
                    Toast.makeText(activity, "Não foi possível salvar pois a data de reagendamento informada é inválida", Toast.LENGTH_LONG).show();
                    return;
                }
                // Once validation passes, the chosen completion, comment and date are written to
                // the care and saved before broadcasting, so receivers see the saved values. A
                // hidden date is stored from the empty string.
                FollowUpCareCompletion completion = (FollowUpCareCompletion) spinner.getSelectedItem();
                followUpCare.comment = comment.getText().toString();
                followUpCare.completion = completion.remoteID;
                followUpCare.rescheduleDate = DateUtil.getStringDateWithDash(date);
                followUpCare.save();
                sendBroadcast(followUpCare);
                dialogInterface.dismiss();
            }
        };
        detail.setPositiveButton(R.string.follow_up_care_finish_ok, onOk);

        final AlertDialog dialog = detail.create();
        // Together with the focus clearing after show, this keeps the keyboard from opening on the
        // comment or date field when the dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();
        // Set after show, when the button exists: its own handler would close the dialog after a
        // refused date too, losing what was typed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        rescheduleDate.clearFocus();
        comment.clearFocus();
    }
}
