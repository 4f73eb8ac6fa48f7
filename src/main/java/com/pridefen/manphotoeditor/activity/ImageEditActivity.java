/*
 * Shows the bitmap that EditActivity left in its static resultBitmap and, on Save, writes it as a
 * PNG file under the app's external Pictures folder. resultBitmap must be set before this screen
 * starts. A successful save shows the path, sets RESULT_OK and finishes. A failed write only shows
 * an error and keeps the screen open.
 */
package com.pridefen.manphotoeditor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pridefen.manphotoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the photo with its stickers, captured by EditActivity, and saves it as a PNG file.
 */
public class ImageEditActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);

        ((ImageView) findViewById(R.id.ivResult)).setImageBitmap(EditActivity.resultBitmap);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    public void save() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs is called even when the folder already exists; it then returns false, which is
        // ignored.
        dir.mkdirs();
        // The millisecond timestamp in the name keeps separate saves from overwriting one another.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            EditActivity.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("prmann", "Photo not saved: " + e.getMessage());
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
            // Returning here skips RESULT_OK and finish, so the user stays on this screen and can
            // press Save again.
            return;
        }
        Toast.makeText(this, getString(R.string.saved_to, file.getAbsolutePath()), Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
    }
}
