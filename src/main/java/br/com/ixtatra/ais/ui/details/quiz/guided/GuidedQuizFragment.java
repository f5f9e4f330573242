/*
 * Pages through a quiz one chapter at a time, plus one final page for the comment and signature,
 * by swapping child fragments inside guided_quiz_container. The zero-based selectedPage picks the
 * page: a GuidedQuizChapterFragment for each chapter index, and Fragment2QuizComment for the last
 * one. Moving between chapters goes through setSelectedPage, which stores the index as
 * currentChapterNumber so a new onCreateView resumes there, although saved instance state takes
 * priority after recreation. Finishing saves the comment and signature, checks that every required
 * question has a reply, and only then sends a synchronous local broadcast. For a quiz that was
 * already finished once, the bottom bar instead offers a single finish action.
 */
package br.com.ixtatra.ais.ui.details.quiz.guided;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.databinding.Fragment2QuizGuidedBinding;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.quiz.Quiz;
import br.com.ixtatra.ais.model.quiz.QuizCategory;
import br.com.ixtatra.ais.model.quiz.QuizChapter;
import br.com.ixtatra.ais.model.quiz.QuizQuestion;
import br.com.ixtatra.ais.model.quiz.QuizReply;
import br.com.ixtatra.ais.model.quiz.QuizReply_Table;
import br.com.ixtatra.ais.ui.details.GenericFollowUpCareFragment;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GuidedQuizFragment extends GenericFollowUpCareFragment {

    /**
     * Stays null until showCommentsView creates it, and saveCommentsAndSignature does nothing
     * while it is null.
     */
    private Fragment2QuizComment commentsFragment;
    private Fragment2QuizGuidedBinding binding;
    /**
     * With 3 chapters numberOfPages is 4: pages 0 to 2 are chapters and page 3 is the comments
     * page.
     */
    private int selectedPage, numberOfPages;
    private FollowUpCare followUpCare;
    private List<QuizChapter> chapters;

    public GuidedQuizFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstance) {
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_2_quiz_guided,
                viewGroup,
                false);

        followUpCare = getFollowUpCareFromArguments();
        followUpCare.quizToAnswer.load();
        Quiz quiz = followUpCare.quizToAnswer.getQuiz();
        chapters = quiz.getChapters();
        numberOfPages = chapters.size() + 1; // Last page is the comments and signature

        // Saved state wins because changeToNextPage moves onto the comments page without calling
        // setSelectedPage, so currentChapterNumber never records that page and only the bundle can
        // restore it.
        if (savedInstance != null) {
            selectedPage = savedInstance.getInt("selectedPage");
        } else {
            Integer currentChapter = followUpCare.quizToAnswer.currentChapterNumber;

            // A null number means no progress has been stored yet, so the quiz starts at the first
            // chapter.
            if (currentChapter == null) {
                selectedPage = 0;
            } else {
                selectedPage = currentChapter;
            }
        }

        // setSelectedPage is skipped for the comments page because setupCenterFragment would call
        // chapters.get with an index equal to chapters.size().
        if (selectedPage == numberOfPages - 1) {
            // setupBottomNavigationBar runs after showCommentsView, so for a quiz finished before,
            // its labels and listeners replace those that updateBottomBar set inside
            // showCommentsView.
            showCommentsView();
            setupBottomNavigationBar();
        } else {
            setSelectedPage(followUpCare, selectedPage);
        }

        return binding.getRoot();
    }

    /**
     * pageNumber must be a chapter index below chapters.size(). Callers pass a FollowUpCare fresh
     * from getFollowUpCareFromArguments, which this parameter uses instead of the followUpCare
     * field.
     */
    private void setSelectedPage(FollowUpCare followUpCare, @NonNull Integer pageNumber) {
        // Saves the current chapter on the database and updates the bottom bar and the shown chapter
        selectedPage = pageNumber;
        followUpCare.quizToAnswer.load();

        // Integer.equals returns false for a null currentChapterNumber, so the first page visit of
        // a new quiz is stored.
        if (!pageNumber.equals(followUpCare.quizToAnswer.currentChapterNumber)) { // If chapter number changed, saves it to the current progress
            followUpCare.quizToAnswer.currentChapterNumber = pageNumber;
            followUpCare.quizToAnswer.save();
        }

        // Both calls read selectedPage, which is assigned at the start of this method, so that
        // assignment must come first.
        setupBottomNavigationBar();
        setupCenterFragment(followUpCare);
    }

    /**
     * On the comments page Next finishes the quiz instead of moving: with 3 chapters, page 3 gives
     * nextPage 4, which equals numberOfPages and triggers the save and broadcast. Stepping onto
     * the comments page only swaps the view; the listeners already set stay in place.
     */
    private void changeToNextPage() {
        int nextPage = selectedPage + 1;

        if (nextPage == numberOfPages) {
            saveCommentsAndSendQuizFinalizedBroadcast();
        } else {
            if (nextPage == numberOfPages - 1) { // Last page is the comments and signature
                selectedPage = nextPage;
                showCommentsView();
            } else if (nextPage < numberOfPages) { // Cannot exceed quantity of pages
                selectedPage = nextPage;

                FollowUpCare followUpCare = getFollowUpCareFromArguments();
                setSelectedPage(followUpCare, nextPage);
            }
        }

        dismissKeyboard();
    }

    /**
     * No lower bound is checked here. updateBottomBar hides Previous on page 0, and an invisible
     * view receives no clicks, which keeps previousPage from reaching -1.
     */
    private void changeToPreviousPage() {
        int previousPage = selectedPage - 1;

        // The comment and signature are saved before leaving because the child fragment holding
        // them is about to be replaced.
        if (selectedPage == numberOfPages - 1) {
            saveCommentsAndSignature();
        }

        FollowUpCare followUpCare = getFollowUpCareFromArguments();
        setSelectedPage(followUpCare, previousPage);

        selectedPage = previousPage;
        dismissKeyboard();
    }

    /**
     * Hides the soft keyboard only when an input method is accepting text and a view has focus,
     * since hideSoftInputFromWindow needs that view's window token. It requires the fragment to be
     * attached, because getActivity() is dereferenced.
     */
    private void dismissKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        boolean inputMethodOpen = inputManager.isAcceptingText();

        if (inputMethodOpen) {
            View view = getActivity().getCurrentFocus();

            if (view == null) {
                return;
            }

            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void updateBottomBar() {
        // Shows a one-based counter: selectedPage 2 of 4 pages reads "3 / 4". Locale.US keeps the
        // digits ASCII.
        binding.guidedPageNumber.setText(String.format(Locale.US, "%d / %d", selectedPage + 1, numberOfPages));
        binding.quizGuidedButtonPrevious.setVisibility(selectedPage == 0 ? View.INVISIBLE : View.VISIBLE);

        // With no chapters, numberOfPages is 1 and page 0 is already the comments page, so this
        // branch applies.
        if (selectedPage == numberOfPages - 1) { // Last page is the comments and signature
            binding.quizGuidedButtonNext.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            binding.quizGuidedButtonNext.setText(getString(R.string.quiz_finish_first_time));
        } else if (numberOfPages > 1) {
            binding.quizGuidedButtonNext.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            binding.quizGuidedButtonNext.setText(getString(R.string.quiz_navigation_next));
        }
    }

    /**
     * Reloads quizToAnswer so that alreadyFinishedOnce is current. A quiz finished before gets a
     * single action: Previous is hidden and Next sends the ready-to-send broadcast for REALIZED
     * status, or the finalized broadcast otherwise. In that branch the page counter is not redrawn
     * and page-to-page moves are not wired. Otherwise the counter is drawn and both buttons page
     * through the quiz.
     */
    private void setupBottomNavigationBar() {
        FollowUpCare followUpCare = getFollowUpCareFromArguments();
        followUpCare.quizToAnswer.load();

        if (followUpCare.quizToAnswer.alreadyFinishedOnce) {
            switch (followUpCare.status) {
                case REALIZED:
                    binding.quizGuidedButtonNext.setText(getString(R.string.quiz_finish_ready_to_send));
                    binding.quizGuidedButtonNext.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    binding.quizGuidedButtonPrevious.setVisibility(View.INVISIBLE);
                    binding.quizGuidedButtonNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendQuizReadyToSendBroadcast();
                        }
                    });
                    break;

                default:
                    binding.quizGuidedButtonNext.setText(getString(R.string.quiz_finish_after_edit));
                    binding.quizGuidedButtonNext.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    binding.quizGuidedButtonPrevious.setVisibility(View.INVISIBLE);
                    binding.quizGuidedButtonNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            saveCommentsAndSendQuizFinalizedBroadcast();
                        }
                    });
                    break;
            }
        } else {
            updateBottomBar();
            binding.quizGuidedButtonPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeToPreviousPage();
                }
            });
            binding.quizGuidedButtonNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeToNextPage();
                }
            });
        }
    }

    /**
     * Uses the followUpCare field loaded in onCreateView. commit only schedules the replace, so
     * the setters below hand the stored comment, SVG signature and image path to the new fragment
     * before it is attached.
     */
    private void showCommentsView() {
        commentsFragment = new Fragment2QuizComment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.guided_quiz_container, commentsFragment);
        transaction.commit();
        commentsFragment.setComment(followUpCare.comment);
        commentsFragment.setCurrentSignatureSVG(followUpCare.signature);
        commentsFragment.setCurrentSignatureImagePath(followUpCare.signatureImagePath);
        updateBottomBar();
    }

    /**
     * Copies the comments page's current values into followUpCare and saves them. It can run from
     * Previous, from finishing or from onSaveInstanceState.
     */
    private void saveCommentsAndSignature() {
        if (commentsFragment != null) {
            followUpCare.comment = commentsFragment.getComment();
            followUpCare.signature = commentsFragment.getCurrentSignatureSVG();
            followUpCare.signatureImagePath = commentsFragment.getCurrentSignatureImagePath();
            followUpCare.save();
        }
    }

    /**
     * The comment and signature are saved before validation, so they persist even when the
     * missing-fields dialog blocks the broadcast. sendBroadcastSync runs any matching receivers
     * before it returns.
     */
    private void saveCommentsAndSendQuizFinalizedBroadcast() {
        saveCommentsAndSignature();
        if (!hasProblematicFieldsEmpty()) {
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
            Intent localIntent = new Intent(Quiz.GUIDED_QUIZ_FINALIZED_BROADCAST);
            broadcastManager.sendBroadcastSync(localIntent);
        }
    }

    /**
     * Same order as the finalized path but with the ready-to-send action. Only the Next button of
     * a REALIZED quiz that was finished once uses it.
     */
    private void sendQuizReadyToSendBroadcast() {
        saveCommentsAndSignature();
        if (!hasProblematicFieldsEmpty()) {
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
            Intent localIntent = new Intent(Quiz.GUIDED_QUIZ_READY_TO_SEND_BROADCAST);
            broadcastManager.sendBroadcastSync(localIntent);
        }
    }

    /**
     * Walks every chapter, category and question, and runs one query per required question for the
     * QuizReply matching its remote id and this quizToAnswer id. The question counts as missing
     * when there is no reply, or when it is TEXT and textAnswer is null or empty. For other types,
     * any reply passes. A true result tells callers to withhold the broadcast.
     */
    private boolean hasProblematicFieldsEmpty() {
        boolean hasProblematicFieldsEmpty = false;
        ArrayList<String> problematicFields = new ArrayList<>();

        for (QuizChapter quizChapter : followUpCare.quizToAnswer.getQuiz().getChapters()) {
            for (QuizCategory quizCategory : quizChapter.getCategories()) {
                for (QuizQuestion quizQuestion : quizCategory.getQuestions()) {
                    if (quizQuestion.isRequired()) {
                        QuizReply reply = SQLite.select()
                                .from(QuizReply.class)
                                .where(QuizReply_Table.questionID.eq(quizQuestion.getRemoteID()))
                                .and(QuizReply_Table.quizToAnswer_id.eq(followUpCare.quizToAnswer.id))
                                .querySingle();

                        // Checks fields based on their type.
                        // Add to the Dialog if it doesn't match, regardless of reason
                        if (reply == null) {
                            hasProblematicFieldsEmpty = true;
                            problematicFields.add(quizQuestion.getQuestion());
                        } else if (quizQuestion.getType() == QuizQuestion.Type.TEXT && (reply.textAnswer == null || reply.textAnswer.isEmpty())) {
                            hasProblematicFieldsEmpty = true;
                            problematicFields.add(quizQuestion.getQuestion());
                        }
                    }
                }
            }
        }

        // Each missing question is tab-indented, upper-cased with the default locale and followed
        // by a blank line. Questions "Pain" and "Fever" give "\tPAIN\n\n\tFEVER\n\n". It needs an
        // attached activity to build the dialog.
        if (hasProblematicFieldsEmpty) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            StringBuilder string = new StringBuilder();

            for (String field : problematicFields) {
                string.append("\t");
                string.append(field.toUpperCase());
                string.append("\n\n");
            }

            builder.setTitle("Campos obrigatórios")
                    .setMessage("Antes de finalizar, verifique se você preencheu corretamente as seguintes perguntas: \n\n " + string)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            builder.create().show();
        }

        return hasProblematicFieldsEmpty;
    }

    /**
     * Reached only through setSelectedPage, whose callers pass a chapter index, so chapters.get
     * stays in range. The chapter and FollowUpCare ids go to the new child as long arguments.
     */
    private void setupCenterFragment(FollowUpCare followUpCare) {
        QuizChapter chapter = chapters.get(selectedPage);
        Fragment quizGuidedFragment = new GuidedQuizChapterFragment();
        Bundle args = new Bundle();
        args.putLong("QuizChapter_id", chapter.getID());
        args.putLong("FollowUpCare_id", followUpCare.getID());
        quizGuidedFragment.setArguments(args);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.guided_quiz_container, quizGuidedFragment);
        transaction.commit();
    }

    /**
     * Persists the comment and signature before the child fragment can be lost, then stores
     * selectedPage, which onCreateView prefers over currentChapterNumber.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        saveCommentsAndSignature();
        outState.putInt("selectedPage", selectedPage);
        super.onSaveInstanceState(outState);
    }
}
