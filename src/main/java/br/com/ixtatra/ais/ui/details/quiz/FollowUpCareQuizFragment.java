/*
 * Hosts the quiz tab of a follow-up care screen. It loads the record from the fragment arguments,
 * shows its person header, and places either a guided quiz or a resumed quiz summary in a child
 * container, depending on the record's status. A local broadcast receiver is registered in
 * onCreate and removed in onDestroy. It updates and saves the quiz-to-answer and status when the
 * child reports finishing, reopening a chapter, being ready to send, or executing, then makes the
 * same child choice again.
 */
package br.com.ixtatra.ais.ui.details.quiz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.KeyboardUtil;
import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.databinding.Fragment2QuizBinding;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.quiz.Quiz;
import br.com.ixtatra.ais.model.quiz.QuizChapter;
import br.com.ixtatra.ais.ui.details.GenericFollowUpCareFragment;
import br.com.ixtatra.ais.ui.details.quiz.guided.GuidedQuizFragment;
import br.com.ixtatra.ais.ui.details.quiz.resumed.ResumedQuizFragment;

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

public class FollowUpCareQuizFragment extends GenericFollowUpCareFragment {

    private Fragment2QuizBinding binding;

    public FollowUpCareQuizFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The timing logs cover only the time until onCreateView returns. Work in the query
        // callback counts only if it runs before the request call returns.
        NKLog.d("NK-View-TimeBenchmark", "FollowUpCareQuizFragment onCreateView begin...");
        long timeBegin = System.nanoTime();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_2_quiz, container, false);

        requestFollowUpCareAsyncFromArguments(new QueryTransaction.QueryResultSingleCallback<FollowUpCare>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, @Nullable FollowUpCare result) {
                // With no record, nothing is shown, not even the person header.
                if (result == null) {
                    // TODO: Set up some alternate view in XML in case FollowUpCare can't be loaded
                    return;
                }

                binding.form2PersonView.setPerson(result.person, result, true);

                // Two failure cases each show a message, log a non-fatal error naming the record's
                // remote id, and leave the center container empty: a missing quiz-to-answer link,
                // or a link whose quiz is null after loading.
                if (result.quizToAnswer == null) {
                    binding.form2MissingQuizToAnswerMessage.setText(R.string.quiz_not_registered_for_follow_up_care);
                    binding.form2MissingQuizToAnswerMessage.setVisibility(View.VISIBLE);
                    NKLog.logNonFatal(new IllegalStateException("Missing quiz_to_answer for FollowUpCare id: " + result.remoteID));
                    return;
                }

                // load() is called before getQuiz. The receiver below does the same before reading
                // or writing quizToAnswer.
                result.quizToAnswer.load();
                Quiz questionsQuiz = result.quizToAnswer.getQuiz();
                if (questionsQuiz == null) {
                    binding.form2MissingQuizToAnswerMessage.setText(R.string.quiz_not_found_error_downloading);
                    binding.form2MissingQuizToAnswerMessage.setVisibility(View.VISIBLE);
                    NKLog.logNonFatal(new IllegalStateException("Missing quiz id " + result.quizToAnswer.quizID + " from object quiz_to_answer for FollowUpCare id " + result.remoteID));
                    return;
                }

                setupCenterFragment(result);
            }
        });

        long timeEnd = System.nanoTime();
        // Nanoseconds to seconds: 1,500,000,000 ns gives 1.5.
        double elapsedTimeSeconds = (timeEnd - timeBegin) / 1000000000.0;
        NKLog.d("NK-View-TimeBenchmark", "FollowUpCareQuizFragment onCreateView. Elapsed time: " + elapsedTimeSeconds + " seconds.");

        return binding.getRoot();
    }

    /**
     * Picks the child by status: EXECUTING gives GuidedQuizFragment tagged GUIDED, and every other
     * status gives ResumedQuizFragment tagged RESUMED. It runs from the load callback and again
     * after each broadcast, so a child may already be in place.
     */
    private void setupCenterFragment(FollowUpCare followUpCare) {
        Fragment newFragment;
        String newFragmentTAG;

        switch (followUpCare.status) {
            case EXECUTING:
                newFragment = new GuidedQuizFragment();
                newFragmentTAG = "GUIDED";
                break;

            default:
                newFragment = new ResumedQuizFragment();
                newFragmentTAG = "RESUMED";
                break;
        }
        setFollowUpCareIDArgumentsToFragment(followUpCare.getID(), newFragment);

        // Only replace current fragment in case it's the first time we see it,
        // or if it was the GuidedQuizFragment and the quiz is no longer executing:
        if (getChildFragmentManager().findFragmentByTag("GUIDED") == null ||
                (getChildFragmentManager().findFragmentByTag("GUIDED") != null &&
                        followUpCare.status != FollowUpCare.Status.EXECUTING)) {
            // The condition reduces to this: replace unless a GUIDED child exists and the status
            // is still EXECUTING. A guided quiz in progress is therefore not rebuilt, but a
            // RESUMED child is replaced even by another RESUMED one. The new fragment above is
            // created even when it goes unused.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.form_2_content, newFragment, newFragmentTAG);
            fragmentTransaction.commit();
        }

    }

    /**
     * One receiver handles four quiz actions. Each case saves its own changes to quizToAnswer and
     * the record. The shared steps after the switch then run for every action, including
     * ready-to-send after it calls finish().
     */
    private BroadcastReceiver guidedQuizFinishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The record is fetched from the arguments again for each broadcast, not kept from the
            // load callback.
            FollowUpCare followUpCare = getFollowUpCareFromArguments();
            followUpCare.quizToAnswer.load();

            switch (intent.getAction()) {
                case Quiz.GUIDED_QUIZ_FINALIZED_BROADCAST:
                    // When finalizing a quiz, reset the info on QuizToAnswer and mark it as already finalized,
                    // and update FollowUpCare status to REALIZED
                    followUpCare.quizToAnswer.alreadyFinishedOnce = true;
                    followUpCare.quizToAnswer.currentChapterNumber = null;
                    followUpCare.quizToAnswer.save();
                    followUpCare.status = FollowUpCare.Status.REALIZED;
                    followUpCare.save();
                    break;

                case Quiz.GUIDED_QUIZ_REOPEN_TO_EDIT_BROADCAST:
                    // When re-opening an old Quiz to edit, point QuizToAnswer to the chosen chapter and
                    // update FollowUpCare status to EXECUTING again.
                    long chapterID = intent.getLongExtra("CHAPTER_ID", -1);
                    Quiz quiz = followUpCare.quizToAnswer.getQuiz();
                    List<QuizChapter> quizChapters = quiz.getChapters();
                    Integer chapterNumber = null;

                    // The chapter number is the zero-based index of the chapter whose local id
                    // matches. The loop never stops early, so if ids repeat, the last match wins.
                    // Example: ids 7, 9, 12 with CHAPTER_ID 9 give 1. A missing extra gives -1,
                    // which fails unless some chapter has that id.
                    for (int i = 0; i < quizChapters.size(); i ++) {
                        QuizChapter quizChapter = quizChapters.get(i);
                        if (quizChapter.getID() == chapterID) {
                            chapterNumber = i;
                        }
                    }
                    if (chapterNumber == null) {
                        throw new IllegalStateException("Should have found Chapter (local id " + chapterID + ") in quiz with remoteID " + quiz.getRemoteID());
                    }

                    followUpCare.quizToAnswer.currentChapterNumber = chapterNumber;
                    followUpCare.quizToAnswer.save();
                    followUpCare.status = FollowUpCare.Status.EXECUTING;
                    followUpCare.save();
                    break;

                case Quiz.GUIDED_QUIZ_READY_TO_SEND_BROADCAST:
                    // quizToAnswer is saved with no field changed here; only the record's status
                    // changes before it is saved.
                    followUpCare.quizToAnswer.save();
                    followUpCare.status = FollowUpCare.Status.READY_TO_SEND;
                    followUpCare.save();

                    // The changed broadcast is sent synchronously here, so receivers run before
                    // finish(). It is sent once more, asynchronously, after the switch.
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
                    localBroadcastManager.sendBroadcastSync(new Intent(FollowUpCare.FOLLOW_UP_CARE_CHANGED_BROADCAST));

                    // Close the screen once no other steps must be done now
                    getActivity().finish();
                    break;

                case Quiz.GUIDED_QUIZ_EXECUTING:
                    followUpCare.status = FollowUpCare.Status.EXECUTING;
                    followUpCare.save();
                    break;
            }

            // Shared steps for every action: hide the keyboard, choose the child again for the new
            // status, and announce the change asynchronously. The ready-to-send case reaches these
            // too, after finish(), and its READY_TO_SEND status selects the resumed view.
            KeyboardUtil.dismissKeyboard(getActivity(), true);
            setupCenterFragment(followUpCare);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(FollowUpCare.FOLLOW_UP_CARE_CHANGED_BROADCAST));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same receiver is registered once per action, each with its own filter. These
        // registrations last from onCreate to onDestroy rather than following the view.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(guidedQuizFinishedReceiver,
                new IntentFilter(Quiz.GUIDED_QUIZ_FINALIZED_BROADCAST));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(guidedQuizFinishedReceiver,
                new IntentFilter(Quiz.GUIDED_QUIZ_REOPEN_TO_EDIT_BROADCAST));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(guidedQuizFinishedReceiver,
                new IntentFilter(Quiz.GUIDED_QUIZ_READY_TO_SEND_BROADCAST));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(guidedQuizFinishedReceiver,
                new IntentFilter(Quiz.GUIDED_QUIZ_EXECUTING));
    }

    @Override
    public void onDestroy() {
        // One unregisterReceiver call removes the receiver from all four filters.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(guidedQuizFinishedReceiver);
        super.onDestroy();
    }

    /**
     * Rebinds only the person header, with the same true flag as onCreateView. It uses binding, so
     * onCreateView must have run first.
     */
    public void updatePersonView() {
        FollowUpCare followUpCare = getFollowUpCareFromArguments();
        if (followUpCare == null) {
            return;
        }
        binding.form2PersonView.setPerson(followUpCare.person, followUpCare, true);
    }
}
