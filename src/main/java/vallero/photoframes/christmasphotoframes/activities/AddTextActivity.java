/*
 * When the done button is pressed, draws the typed text into a bitmap cut to the text's width and
 * font height. It publishes that bitmap in a static field and then finishes with RESULT_OK, and
 * the caller reads textBitmap once the result arrives.
 */
package vallero.photoframes.christmasphotoframes.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import vallero.photoframes.christmasphotoframes.R;

/**
 * Takes a text and hands it back to the editing screen as a bitmap just large enough for it, in
 * textBitmap, with RESULT_OK.
 */
public class AddTextActivity extends Activity {

    public static Bitmap textBitmap;
    private EditText etText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        etText = (EditText) findViewById(R.id.et_text);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                done();
            }
        });
    }

    private void done() {
        String text = etText.getText().toString();
        // Blank or whitespace-only input only shows a toast; the screen stays open and no result
        // is set.
        if (text.trim().isEmpty()) {
            Toast.makeText(this, R.string.empty_text, Toast.LENGTH_SHORT).show();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.text));
        // The size is 40 scaled pixels, so it follows the display density and the user's font-size
        // setting.
        paint.setTextSize(40 * getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so descent - ascent is the full line height, and drawing at baseline
        // -ascent puts the tops of the tallest glyphs at row 0. Example: ascent -37 and descent 10
        // give a bitmap 47 pixels high with the baseline at y = 37.
        textBitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                (int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
        new Canvas(textBitmap).drawText(text, 0, -metrics.ascent, paint);
        setResult(RESULT_OK);
        finish();
    }
}
