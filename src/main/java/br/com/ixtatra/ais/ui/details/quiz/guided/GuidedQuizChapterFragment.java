/*
 * Shows one quiz chapter as a guided list of questions. The chapter is loaded by the ID in the
 * arguments, and the screen fails at once if no chapter with that ID exists. The follow-up care
 * from the arguments supplies the quiz being answered and its remote ID, which are passed to the
 * adapter along with the fragment manager. Saving instance state has the adapter mark the quiz for
 * update.
 */
package br.com.ixtatra.ais.ui.details.quiz.guided;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.databinding.Fragment2QuizGuidedChapterBinding;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.quiz.QuizChapter;
import br.com.ixtatra.ais.model.quiz.QuizChapter_Table;
import br.com.ixtatra.ais.ui.details.GenericFollowUpCareFragment;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class GuidedQuizChapterFragment  extends GenericFollowUpCareFragment {
    private GuidedQuizChapterAdapter adapter;
    private FollowUpCare followUpCare;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Fragment2QuizGuidedChapterBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_2_quiz_guided_chapter, container, false);

        // Bundle.getLong returns 0 when the key is missing, so a missing argument looks up ID 0
        // and ends in the AssertionError below.
        Long chapterID = getArguments().getLong("QuizChapter_id");
        QuizChapter quizChapter = SQLite.select().from(QuizChapter.class).where(QuizChapter_Table.id.eq(chapterID)).querySingle();
        if (quizChapter == null) {
            throw new AssertionError("Cant find QuizChapter with id: " + chapterID);
        }

        // Lets the RecyclerView skip re-measuring itself when adapter items change.
        binding.quizGuidedChapterRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.quizGuidedChapterRecyclerView.setLayoutManager(layoutManager);

        followUpCare = getFollowUpCareFromArguments();
        // The fragment manager is passed on so that question rows can use it when they are bound.
        adapter = new GuidedQuizChapterAdapter(quizChapter, followUpCare.quizToAnswer, followUpCare.remoteID, getFragmentManager());
        binding.quizGuidedChapterRecyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Marks the quiz for UPDATE whenever the fragment's state is saved. A fragment restored
        // without ever getting its view has no adapter, and nothing was answered in it.
        if (adapter != null) {
            adapter.saveQuizAnswers();
        }
        super.onSaveInstanceState(outState);
    }
}
