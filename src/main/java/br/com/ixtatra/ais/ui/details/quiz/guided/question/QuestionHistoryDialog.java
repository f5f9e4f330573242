/*
 * Shows the stored answer history for one question of one follow-up care. It reads the two IDs
 * from its arguments, or from saved state after recreation. It then loads the matching QuizHistory
 * and lists each HistoryReply's date in a spinner. Picking a date shows that entry's question and
 * answer text, and the OK button dismisses the dialog.
 */
package br.com.ixtatra.ais.ui.details.quiz.guided.question;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.model.quiz.history.HistoryReply;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory_Table;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class QuestionHistoryDialog extends AppCompatDialogFragment {
    private TextView question;
    private TextView answer;
    private Spinner spinner;
    private Button okButton;
    /**
     * Both IDs are set in onCreateView and written back by onSaveInstanceState under the same keys
     * they are read from.
     */
    private Long followUpCareID;
    private Long questionID;
    private QuizHistory quizHistory;
    /**
     * Formatted dates in the same order as quizHistory.historyReplys, so a spinner position
     * indexes both lists.
     */
    private List<String> datesList;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The IDs are null until onCreateView has run, so saving is skipped for each one that was
        // never set.
        if (followUpCareID != null) {
            outState.putLong("followUpCareID", followUpCareID);
        }
        if (questionID != null) {
            outState.putLong("questionID", questionID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_question_history, container, false);

        if (savedInstanceState == null) {
            Bundle bundle = this.getArguments();
            // Bundle.getLong returns 0 for a missing key, so both keys must be in the arguments
            // the rows build.
            followUpCareID = bundle.getLong("followUpCareID");
            questionID = bundle.getLong("questionID");
        } else {
            followUpCareID = savedInstanceState.getLong("followUpCareID");
            questionID = savedInstanceState.getLong("questionID");
        }
        question = v.findViewById(R.id.history_question_label);
        answer = v.findViewById(R.id.history_question_answer);
        spinner = v.findViewById(R.id.history_spinner);
        okButton = v.findViewById(R.id.history_ok_button);
        // Rows show the button that opens this dialog only after the same query returned a row.
        quizHistory = SQLite.select().from(QuizHistory.class).where(QuizHistory_Table.followupcareId.eq(followUpCareID)).and(QuizHistory_Table.questionId.eq(questionID)).querySingle();
        datesList = new ArrayList<>();
        for (HistoryReply history : quizHistory.historyReplys) {
            // Dates use the device locale's SHORT date format; the list keeps historyReplys'
            // order.
            datesList.add(DateFormat.getDateInstance(DateFormat.SHORT).format(history.date));

        }
        ArrayAdapter<String> dateArrayAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.support_simple_spinner_dropdown_item, datesList);
        spinner.setAdapter(dateArrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner also reports its initial selection, so with a non-empty list the first
                // entry fills the labels without user action.
                HistoryReply selectedReply = quizHistory.historyReplys.get(position);
                question.setText(selectedReply.question);
                answer.setText(selectedReply.answer);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through OK is the only action the dialog offers besides picking a date.
                dismiss();
            }
        });
        return v;
    }


}
