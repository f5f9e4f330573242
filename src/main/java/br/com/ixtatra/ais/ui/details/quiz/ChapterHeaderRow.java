/*
 * Binds a quiz chapter header row: the chapter name, a divider above every chapter but the first,
 * and an optional edit button. Tapping the button broadcasts a reopen-to-edit request carrying the
 * chapter's id. FollowUpCareQuizFragment's receiver turns that id into a chapter index and sets
 * the status to EXECUTING.
 */
package br.com.ixtatra.ais.ui.details.quiz;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.databinding.RowChapterHeaderBinding;
import br.com.ixtatra.ais.model.quiz.Quiz;
import br.com.ixtatra.ais.model.quiz.QuizChapter;

import com.raizlabs.android.dbflow.config.FlowManager;

// TODO: Centralize this into a generic RecyclerView.ViewHolder with setTitle
public class ChapterHeaderRow extends RecyclerView.ViewHolder {

    public RowChapterHeaderBinding binding;

    public static RowChapterHeaderBinding getDataBinding(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return DataBindingUtil.inflate(inflater, R.layout.row_chapter_header, parent, false);

    }

    public ChapterHeaderRow(RowChapterHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * item is final because the click listener captures it and reads the chapter id when tapped.
     */
    public void setChapter(final QuizChapter item, boolean isFirst, boolean allowEdit) {
        this.binding.rowChapterHeaderLabel.setText(item.getName());

        if (isFirst) {
            this.binding.rowChapterHeaderDivider.setVisibility(View.GONE);
        } else {
            this.binding.rowChapterHeaderDivider.setVisibility(View.VISIBLE);
        }

        if (allowEdit) {
            this.binding.rowChapterEditButton.setVisibility(View.VISIBLE);
            this.binding.rowChapterEditButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context comes from DBFlow's FlowManager rather than from the view.
                    // sendBroadcastSync runs the matching receivers on this thread before onClick
                    // returns.
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(FlowManager.getContext());
                    Intent intent = new Intent(Quiz.GUIDED_QUIZ_REOPEN_TO_EDIT_BROADCAST);
                    intent.putExtra("CHAPTER_ID", item.getID());
                    localBroadcastManager.sendBroadcastSync(intent);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the label lays out the same
            // whether or not editing is allowed. A listener set by an earlier bind stays attached,
            // but an invisible view gets no taps.
            this.binding.rowChapterEditButton.setVisibility(View.INVISIBLE);
        }

    }

}
