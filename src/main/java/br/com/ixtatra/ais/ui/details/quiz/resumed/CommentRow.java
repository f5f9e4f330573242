/*
 * Holds the full-width row that shows a comment text under the quiz summary; the view is inflated
 * from the comment row layout and its text view is looked up once, in the constructor.
 */
package br.com.ixtatra.ais.ui.details.quiz.resumed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.ixtatra.ais.R;

public class CommentRow extends RecyclerView.ViewHolder {

    TextView textView;

    static View getView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false leaves attaching the view to the RecyclerView.
        return inflater.inflate(R.layout.row_comment, viewGroup, false);
    }

    public CommentRow(ViewGroup viewGroup) {
        super(getView(viewGroup));
        textView = itemView.findViewById(R.id.comment_text);
    }

    public void setText(String text) {
        this.textView.setText(text);
    }
}
