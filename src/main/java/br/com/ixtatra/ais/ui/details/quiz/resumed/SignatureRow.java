/*
 * Shows the signature image loaded from a file path at the end of the quiz summary, or a
 * no-signature label instead when the path is null.
 */
package br.com.ixtatra.ais.ui.details.quiz.resumed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.ixtatra.ais.R;

public class SignatureRow extends RecyclerView.ViewHolder {

    ImageView imageView;
    TextView noSignaturesTextView;

    static View getView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.row_signature, viewGroup, false);
    }

    public SignatureRow(ViewGroup viewGroup) {
        super(getView(viewGroup));
        imageView = itemView.findViewById(R.id.signature_view);
        noSignaturesTextView = itemView.findViewById(R.id.no_signatures_label);
    }

    public void setSignatureImagePath(String signatureImagePath) {
        if(signatureImagePath != null) {
            // BitmapFactory.decodeFile decodes on the calling thread and returns null for a
            // missing or unreadable file, which leaves the image view empty but visible.
            imageView.setImageBitmap(BitmapFactory.decodeFile(signatureImagePath));
            imageView.setVisibility(View.VISIBLE);
            noSignaturesTextView.setVisibility(View.GONE);
        } else {
            // Both views are set on every bind, since a recycled row may still carry the other
            // state.
            imageView.setVisibility(View.GONE);
            noSignaturesTextView.setVisibility(View.VISIBLE);
        }
    }
}
