/*
 * Lets the user draw a signature and returns it to the caller as an activity result. The save and
 * clear buttons stay hidden until the pad reports that drawing has started, and they hide again
 * when it is cleared. Saving an empty pad returns RESULT_CANCELED with no data. Otherwise, the
 * result carries the SVG text under KEY_SIGNATURE_SVG and, under KEY_SIGNATURE_IMAGE_PATH, the
 * absolute path of a PNG written to app-private storage.
 */
package br.com.ixtatra.ais.ui.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import br.com.ixtatra.ais.R;

import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class SignatureActivity extends AppCompatActivity {

    public static final String KEY_SIGNATURE_SVG = "KEY_SIGNATURE_SVG";
    public static final String KEY_SIGNATURE_IMAGE_PATH = "KEY_SIGNATURE_IMAGE_PATH";

    private SignaturePad signaturePad;
    private Button saveSignatureButton, clearSignatureButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signature);

        signaturePad = findViewById(R.id.signature_pad);
        clearSignatureButton = findViewById(R.id.signature_button);
        saveSignatureButton = findViewById(R.id.save_signature_button);

        // Hide the buttons on startup
        saveSignatureButton.setVisibility(View.GONE);
        clearSignatureButton.setVisibility(View.GONE);

        clearSignatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });

        saveSignatureButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Intent intent = new Intent();
                // The intent is left unused on this path, so the caller receives no data.
                if (signaturePad.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    final Bitmap bitmap = signaturePad.getTransparentSignatureBitmap();
                    // This is null if writing the file failed, and the null path is still put in
                    // the result.
                    final String filePath = saveImage(bitmap);

                    intent.putExtra(KEY_SIGNATURE_SVG, signaturePad.getSignatureSvg());
                    intent.putExtra(KEY_SIGNATURE_IMAGE_PATH, filePath);

                    setResult(RESULT_OK, intent);
                }
                // Finishes in both cases, so each press ends the screen.
                finish();
            }
        });

        // Listener to show/hide the buttons if the user starts/clears
        // a signature
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                saveSignatureButton.setVisibility(View.VISIBLE);
                clearSignatureButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSigned() {
            }

            @Override
            public void onClear() {
                saveSignatureButton.setVisibility(View.GONE);
                clearSignatureButton.setVisibility(View.GONE);
            }
        });

    }

    /**
     * A random UUID name gives each saved signature its own file in the app's files directory. PNG
     * is lossless, so the quality value of 100 has no effect. Any exception makes the method
     * return null instead of a path.
     */
    private String saveImage(Bitmap bitmap) {
        try {
            final File file = new File(getFilesDir(), UUID.randomUUID().toString() + ".png");
            final FileOutputStream out = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
