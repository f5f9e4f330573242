/*
 * Flattens a quiz into one list for a RecyclerView grid: each chapter, then each of its
 * categories, then that category's questions, followed by two fixed rows for the follow-up care
 * comment and signature. Replies are indexed by question ID so each question row can show its
 * answer, and each question's index within its category decides which cell dividers are drawn. The
 * item list is built once in the constructor. The view type is chosen by the item's class or, for
 * the two trailing positions, by position alone.
 */
package br.com.ixtatra.ais.ui.details.quiz.resumed;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.QuizToAnswer;
import br.com.ixtatra.ais.model.quiz.Quiz;
import br.com.ixtatra.ais.model.quiz.QuizCategory;
import br.com.ixtatra.ais.model.quiz.QuizChapter;
import br.com.ixtatra.ais.model.quiz.QuizQuestion;
import br.com.ixtatra.ais.model.quiz.QuizReply;
import br.com.ixtatra.ais.ui.details.quiz.CategoryHeaderRow;
import br.com.ixtatra.ais.ui.details.quiz.ChapterHeaderRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ResumedQuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chapters, categories and questions in display order; the comment and signature rows are not
     * stored here but sit at positions size() and size()+1.
     */
    private List<Object> items = new ArrayList<>();
    private LongSparseArray<QuizReply> replies = new LongSparseArray<>();
    private FollowUpCare followUpCare;
    /**
     * Zero-based index of each question within its own category, used for the grid divider math.
     */
    private HashMap<QuizQuestion, Integer> questionsPosition = new HashMap<>();
    private HashMap<QuizCategory, Integer> categorySizes = new HashMap<>();
    /**
     * Number of question cells per grid row; the divider math only lines up when this equals the
     * layout manager's span count.
     */
    private final int columns;

    enum ViewType {
        CHAPTER_TITLE,
        CATEGORY_TITLE,
        QUESTION,
        COMMENT,
        SIGNATURE
    }

    ResumedQuizAdapter(FollowUpCare followUpCare, QuizToAnswer quiz, int columns) {
        this.followUpCare = followUpCare;
        this.columns = columns;
        setupItems(quiz);
    }

    private void setupItems(QuizToAnswer quizToAnswer) {
        Quiz quiz = quizToAnswer.getQuiz();

        for (QuizChapter chapter : quiz.getChapters()) {
            this.items.add(chapter);
            for (QuizCategory category : chapter.getCategories()) {
                this.items.add(category);
                List<QuizQuestion> questions = category.getQuestions();
                categorySizes.put(category, questions.size());
                for (int i = 0; i < questions.size(); i++) {
                    this.items.add(questions.get(i));
                    this.questionsPosition.put(questions.get(i), i);
                }
            }
        }

        for (QuizReply reply : quizToAnswer.getReplies()) {
            // A later reply for the same question replaces an earlier one.
            replies.append(reply.questionID, reply);
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return ViewType.COMMENT.ordinal();
        }
        else if (position == items.size()+1) {
            return ViewType.SIGNATURE.ordinal();
        }

        Object item = items.get(position);
        if (item instanceof QuizChapter) {
            return ViewType.CHAPTER_TITLE.ordinal();
        } else if (item instanceof QuizCategory) {
            return ViewType.CATEGORY_TITLE.ordinal();
        } else if (item instanceof QuizQuestion) {
            return ViewType.QUESTION.ordinal();
        }
        throw new IllegalStateException("Trying to create a view holder type for an object that is not expected: " + item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.CHAPTER_TITLE.ordinal()) {
            return new ChapterHeaderRow(ChapterHeaderRow.getDataBinding(parent));
        } else if (viewType == ViewType.CATEGORY_TITLE.ordinal()) {
            return new CategoryHeaderRow(CategoryHeaderRow.getDataBinding(parent));
        } else if (viewType == ViewType.QUESTION.ordinal()) {
            return new QuestionRow(QuestionRow.getDataBinding(parent));
        } else if (viewType == ViewType.COMMENT.ordinal()) {
            return new CommentRow(parent);
        } else if (viewType == ViewType.SIGNATURE.ordinal()) {
            return new SignatureRow(parent);
        }
        throw new IllegalStateException("Trying to create a view holder type that is not expected: " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position == items.size()) {
            CommentRow commentRow = (CommentRow) holder;
            commentRow.setText(followUpCare.comment);
        }
        else if(position == items.size()+1) {
            SignatureRow signatureRow = (SignatureRow) holder;
            signatureRow.setSignatureImagePath(followUpCare.signatureImagePath);
        }
        else {
            Object item = items.get(position);
            // position == 0 marks the chapter that opens the list.
            if (item instanceof QuizChapter) {
                ((ChapterHeaderRow) holder).setChapter((QuizChapter) item, position == 0, true);
            } else if (item instanceof QuizCategory) {
                ((CategoryHeaderRow) holder).setCategory((QuizCategory) item);
            } else if (item instanceof QuizQuestion) {
                QuizQuestion question = (QuizQuestion) item;
                // Null when the question has no reply, which setQuestion shows as an empty field.
                QuizReply reply = replies.get(question.getRemoteID());
                QuestionRow questionRow = (QuestionRow) holder;
                questionRow.setQuestion(question, reply);

                int indexInCategory = questionsPosition.get(question);
                // Categories without a name take their size from the current question list; named
                // ones use the size recorded at setup.
                int total = question.getCategory().getName() == null ? question.getCategory().getQuestions().size() : categorySizes.get(question.getCategory());
                // With 3 columns and 5 questions, index 2 ends a grid row (last) and index 4 is
                // lastPos, so neither gets a right divider. Integer division puts indices 3 and 4
                // in row 1, the final row, so they lose the bottom divider while indices 0 to 2
                // keep it.
                boolean last = indexInCategory % columns == columns - 1;
                boolean lastRow = Math.floor(indexInCategory / columns) == Math.floor((total - 1) / columns);
                boolean lastPos = indexInCategory == total - 1;

                questionRow.showDividers(!last && !lastPos, !lastRow);
            }
        }
    }
}
