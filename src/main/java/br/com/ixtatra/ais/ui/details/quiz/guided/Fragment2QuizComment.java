/*
 * Collects a free-text comment and an optional signature for a guided quiz screen. The host can
 * hand in the comment, SVG and image path through the setters before the view exists, and
 * onViewCreated then shows them. A single button switches between two listeners: one opens
 * SignatureActivity and the other discards the current signature. onActivityResult takes the new
 * SVG and image path, deletes the file of the previous image, and shows the new bitmap. getComment
 * reads straight from the EditText, so it can only be called once the view has been created.
 */
package br.com.ixtatra.ais.ui.details.quiz.guided;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.ui.details.SignatureActivity;

import java.io.File;

public class Fragment2QuizComment extends Fragment {
    /**
     * Tags the SignatureActivity launch so that onActivityResult reacts only to that result.
     */
    private static final int SIGNATURE_REQUEST_CODE = 510;

    private EditText editText;
    /**
     * Held until the EditText exists; onViewCreated copies it into the view, and later calls to
     * setComment do not reach the screen.
     */
    private String text;
    private String currentSignatureSVG;
    private String currentSignatureImagePath;
    private ImageView signatureView;
    private LinearLayout signatureLayout;
    private Button signatureButton;
    /**
     * This listener and the next are swapped onto the same signatureButton, so the button's text
     * and its action always change together.
     */
    private View.OnClickListener captureSignatureClickListener;
    private View.OnClickListener removeSignatureClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_2_quiz_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editText = view.findViewById(R.id.comment_edit_text);
        signatureButton = view.findViewById(R.id.signature_button);
        signatureView = view.findViewById(R.id.signature_view);
        signatureLayout = view.findViewById(R.id.signature_layout);

        // Built here because both listeners use the views found just above.
        captureSignatureClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SignatureActivity.class);
                startActivityForResult(intent, SIGNATURE_REQUEST_CODE);
            }
        };

        removeSignatureClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must run before the path is cleared, because deleteCurrentSignatureImage locates
                // the file through currentSignatureImagePath.
                deleteCurrentSignatureImage();
                currentSignatureImagePath = null;
                currentSignatureSVG = null;

                signatureLayout.setVisibility(View.GONE);
                signatureButton.setText(R.string.follow_up_care_signature_get);
                signatureButton.setOnClickListener(captureSignatureClickListener);
            }
        };

        // Sets current signature image
        if (currentSignatureImagePath != null && !currentSignatureImagePath.isEmpty()) {
            // Restores a signature that was set before the view existed, for example through
            // setCurrentSignatureImagePath.
            signatureView.setImageBitmap(BitmapFactory.decodeFile(currentSignatureImagePath));
            signatureLayout.setVisibility(View.VISIBLE);
            signatureButton.setText(R.string.follow_up_care_signature_remove);
            signatureButton.setOnClickListener(removeSignatureClickListener);
        } else {
            signatureLayout.setVisibility(View.GONE);
            signatureButton.setText(R.string.follow_up_care_signature_get);
            signatureButton.setOnClickListener(captureSignatureClickListener);
        }

        editText.setText(this.text);
    }

    public void setComment(String text) {
        this.text = text;
    }

    /**
     * Returns what the user typed, not the stored text field, so a value set with setComment is
     * returned only after onViewCreated has copied it in.
     */
    public String getComment() {
        return editText.getText().toString();
    }

    @Nullable
    public String getCurrentSignatureSVG() {
        // Treats an empty SVG as no signature, so "" is returned as null.
        return currentSignatureSVG != null && !currentSignatureSVG.isEmpty() ? currentSignatureSVG : null;
    }

    public void setCurrentSignatureSVG(String svg) {
        this.currentSignatureSVG = svg;
    }

    public String getCurrentSignatureImagePath() {
        return currentSignatureImagePath;
    }

    public void setCurrentSignatureImagePath(String filePath) {
        this.currentSignatureImagePath = filePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SIGNATURE_REQUEST_CODE) {
                // An empty SVG leaves the current signature and button state unchanged.
                if (!data.getStringExtra(SignatureActivity.KEY_SIGNATURE_SVG).isEmpty()) {
                    currentSignatureSVG = data.getStringExtra(SignatureActivity.KEY_SIGNATURE_SVG);
                    String newSignatureImagePath = data.getStringExtra(SignatureActivity.KEY_SIGNATURE_IMAGE_PATH);
                    // Only a non-null image path replaces the shown image and turns the button
                    // into "remove".
                    if (newSignatureImagePath != null) {
                        // Deletes the previous image file while the field still points to it, so
                        // each new signature leaves no old file behind.
                        deleteCurrentSignatureImage();
                        currentSignatureImagePath = newSignatureImagePath;
                        signatureView.setImageBitmap(BitmapFactory.decodeFile(currentSignatureImagePath));
                        signatureLayout.setVisibility(View.VISIBLE);
                        signatureButton.setText(R.string.follow_up_care_signature_remove);
                        signatureButton.setOnClickListener(removeSignatureClickListener);
                    }
                }
            }
        }

        // Called for every result, including requests this fragment did not start.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing when the path is null or empty or the file no longer exists, and ignores
     * whether the deletion succeeded; it does not clear the path field.
     */
    public void deleteCurrentSignatureImage() {
        if (currentSignatureImagePath != null && !currentSignatureImagePath.isEmpty()) {
            File oldFile = new File(currentSignatureImagePath);

            // To make sure this old signature image is not being leaked
            if (oldFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                oldFile.delete();
            }
        }
    }
}
