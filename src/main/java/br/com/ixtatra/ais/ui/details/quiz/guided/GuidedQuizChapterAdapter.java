/*
 * Flattens one quiz chapter into RecyclerView rows: the chapter header first, then each category
 * followed by its questions. Each row type gets its own view holder. Existing replies are indexed
 * by question ID so that every question row is bound with its saved answer. When a row reports a
 * changed answer, one database transaction saves or deletes the reply, updates the in-memory
 * index, reloads the quiz and marks it for update. Bind and save times are logged in seconds.
 */
package br.com.ixtatra.ais.ui.details.quiz.guided;

import android.support.v4.app.FragmentManager;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.model.AppDatabase;
import br.com.ixtatra.ais.model.QuizToAnswer;
import br.com.ixtatra.ais.model.SyncOperation;
import br.com.ixtatra.ais.model.quiz.QuizCategory;
import br.com.ixtatra.ais.model.quiz.QuizChapter;
import br.com.ixtatra.ais.model.quiz.QuizQuestion;
import br.com.ixtatra.ais.model.quiz.QuizReply;
import br.com.ixtatra.ais.ui.details.quiz.CategoryHeaderRow;
import br.com.ixtatra.ais.ui.details.quiz.ChapterHeaderRow;
import br.com.ixtatra.ais.ui.details.quiz.guided.question.GuidedQuestionMultipleChoiceRow;
import br.com.ixtatra.ais.ui.details.quiz.guided.question.GuidedQuestionRow;
import br.com.ixtatra.ais.ui.details.quiz.guided.question.GuidedQuestionSingleChoiceRow;
import br.com.ixtatra.ais.ui.details.quiz.guided.question.GuidedQuestionTextRow;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.List;

class GuidedQuizChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mixed list of QuizChapter, QuizCategory and QuizQuestion objects; the row type is chosen by
     * runtime class.
     */
    private List<Object> items;
    /**
     * Keyed by question remote ID and kept in step with the database by the reply listener.
     */
    private LongSparseArray<QuizReply> replies = new LongSparseArray<>();
    private QuizToAnswer quizToAnswer;
    private Long followUpCareID;
    private FragmentManager fragmentManager;

    GuidedQuizChapterAdapter(QuizChapter chapter, QuizToAnswer quizToAnswer, Long followUpCareID, FragmentManager fragmentManager) {
        items = new ArrayList<>();
        this.quizToAnswer = quizToAnswer;
        this.followUpCareID = followUpCareID;
        this.fragmentManager = fragmentManager;

        items.add(chapter);
        for (QuizCategory category : chapter.getCategories()) {
            items.add(category);
            for (QuizQuestion question : category.getQuestions()) {
                items.add(question);
            }
        }
        // append is fastest when keys arrive in increasing order, but it still places keys
        // correctly when they do not.
        for (QuizReply reply : quizToAnswer.getReplies()) {
            replies.append(reply.questionID, reply);
        }
    }

    enum ViewType {
        CHAPTER_TITLE,
        CATEGORY_TITLE,
        QUESTION_TEXT,
        QUESTION_SINGLE_CHOICE,
        QUESTION_MULTIPLE_CHOICE
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof QuizChapter) {
            return GuidedQuizChapterAdapter.ViewType.CHAPTER_TITLE.ordinal();
        }
        if(item instanceof QuizCategory) {
            return GuidedQuizChapterAdapter.ViewType.CATEGORY_TITLE.ordinal();
        }
        if(item instanceof QuizQuestion) {
            QuizQuestion question = (QuizQuestion) item;

            // Depends on the question type's ordinals 0, 1 and 2 lining up with text, single
            // choice and multiple choice; for example, type ordinal 1 gives 2 + 1 = 3, which is
            // QUESTION_SINGLE_CHOICE.
            return GuidedQuizChapterAdapter.ViewType.QUESTION_TEXT.ordinal() + question.getType().ordinal();
        }

        // Reached only if items contains an object that is not a chapter, category or question.
        throw new IllegalStateException("Trying to create a view holder type for an object that is not expected: " + item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must stay in step with the ordinals returned by getItemViewType.
        if(viewType == GuidedQuizChapterAdapter.ViewType.CHAPTER_TITLE.ordinal()) {
            return new ChapterHeaderRow(ChapterHeaderRow.getDataBinding(parent));
        }
        if(viewType == GuidedQuizChapterAdapter.ViewType.CATEGORY_TITLE.ordinal()) {
            return new CategoryHeaderRow(CategoryHeaderRow.getDataBinding(parent));
        }
        if(viewType == GuidedQuizChapterAdapter.ViewType.QUESTION_TEXT.ordinal()) {
            return new GuidedQuestionTextRow(GuidedQuestionTextRow.getDataBinding(parent));
        }
        if(viewType == GuidedQuizChapterAdapter.ViewType.QUESTION_SINGLE_CHOICE.ordinal()) {
            return new GuidedQuestionSingleChoiceRow(GuidedQuestionSingleChoiceRow.getDataBinding(parent));
        }
        if(viewType == GuidedQuizChapterAdapter.ViewType.QUESTION_MULTIPLE_CHOICE.ordinal()) {
            return new GuidedQuestionMultipleChoiceRow(GuidedQuestionMultipleChoiceRow.getDataBinding(parent));
        }

        throw new IllegalStateException("Trying to create a view holder type that is not expected: " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The constructor adds the chapter first, so its row is always at position 0.
        if (item instanceof QuizChapter) {
            ((ChapterHeaderRow) holder).setChapter((QuizChapter) item, position == 0, false);
        } else if (item instanceof QuizCategory) {
            ((CategoryHeaderRow) holder).setCategory((QuizCategory) item);
        } else if (item instanceof QuizQuestion) {
            final QuizQuestion question = (QuizQuestion) item;

            long timeBegin = System.nanoTime();
            ((GuidedQuestionRow) holder).setQuestion(question, replies.get(question.getRemoteID()), new GuidedQuestionRow.OnQuizReplyChangedListener() {
                @Override
                public void onQuizReplyChanged(final QuizReply quizReply, boolean answerChanged) {
                    // Calls that report no change in the answer skip the database work entirely.
                    if (!answerChanged) {
                        return;
                    }

                    final long timeBegin = System.nanoTime();
                    // Everything regarding rows is done in a transaction so it is done all at once
                    FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
                        @Override
                        public void execute(DatabaseWrapper databaseWrapper) {
                            quizReply.quizToAnswer = quizToAnswer;
                            // The reply is linked to the quiz and question before it is first
                            // saved, so a new reply is stored with its keys.
                            quizReply.questionID = question.getRemoteID();
                            quizReply.save(databaseWrapper);

                            // If it has a reply, it is necessary to either add or update it
                            if (quizReply.hasReply()) {
                                replies.put(quizReply.questionID, quizReply);
                            } else {
                                // If it doesn't have a reply, remove the reference and delete it
                                replies.remove(quizReply.questionID);
                                // Saved above and then deleted here, so a reply with no answer is
                                // removed from the database.
                                quizReply.delete(databaseWrapper);
                            }

                            // To make sure it has the latest changes
                            quizToAnswer.load(databaseWrapper);
                            quizToAnswer.syncOperation = SyncOperation.UPDATE;
                            quizToAnswer.save(databaseWrapper);

                            double timeElapsed = (System.nanoTime() - timeBegin);
                            // Converts nanoseconds to seconds; for example, 2,500,000 ns becomes
                            // 0.0025.
                            timeElapsed = timeElapsed / 1000000000.0;
                            NKLog.d("NK-View-TimeBenchmark", "Reply changed. Elapsed time: " + timeElapsed + " seconds.");
                        }
                    });
                }
            }, followUpCareID, fragmentManager);
            double timeElapsed = (System.nanoTime() - timeBegin);
            timeElapsed = timeElapsed / 1000000000.0;
            NKLog.d("NK-View-TimeBenchmark", "Question cell bind: " + holder + ". Elapsed time: " + timeElapsed + " seconds.");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Same reload, mark and save as in the reply transaction, but each call runs on its own rather
     * than in a shared transaction.
     */
    public void saveQuizAnswers() {
        quizToAnswer.load();
        quizToAnswer.syncOperation = SyncOperation.UPDATE;
        quizToAnswer.save();
    }
}
