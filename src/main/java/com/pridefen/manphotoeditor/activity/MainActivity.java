/*
 * Starts a content picker for any image type. When the user comes back with one, the photo is
 * decoded into the static selectedBitmap and EditActivity is opened; the photo reaches the editor
 * only through that field, not through the intent. A cancelled pick or a failed read opens
 * nothing.
 */
package com.pridefen.manphotoeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pridefen.manphotoeditor.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start: the user picks a photo, which EditActivity then shows through selectedBitmap.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that matches the picker's answer in onActivityResult to the request made here.
     */
    public static final int PICK_PHOTO = 100;

    /**
     * Static, so it outlives this screen; it is replaced on each successful pick.
     */
    public static Bitmap selectedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnPick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // BitmapFactory returns null when the stream holds nothing it can decode, and the
                // editor is still started in that case.
                selectedBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e("prmann", "Photo not read: " + e.getMessage());
                // Returning here skips starting the editor when the picked content cannot be
                // opened.
                return;
            }
            startActivity(new Intent(this, EditActivity.class));
        }
    }
}
