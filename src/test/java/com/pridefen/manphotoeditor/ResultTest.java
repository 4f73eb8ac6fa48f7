/*
 * Follows the editor from done onward, with one free sticker placed during setup. Done must start
 * ImageEditActivity for a result with the photo and sticker captured into resultBitmap. Save must
 * write a PNG of the same size and finish with RESULT_OK, after which the editor finishes too. A
 * cancelled result keeps the editor and its sticker, and back closes the editor.
 */
package com.pridefen.manphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.pridefen.manphotoeditor.activity.EditActivity;
import com.pridefen.manphotoeditor.activity.ImageEditActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;

/** Done captures the photo with its stickers, the result screen saves it, back. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /**
     * Holds the picked photo file for each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private EditActivity editor;

    @Before
    public void openEditorWithASticker() throws Exception {
        editor = Host.openEditor(folder.getRoot());
        // Position 0 is hair_1, a free item, so the tap places a sticker without any dialog.
        Host.tapItem(editor, 0);
    }

    /**
     * Taps done and returns the start-for-result it caused, with its intent and request code.
     */
    private ShadowActivity.IntentForResult done() {
        editor.findViewById(R.id.ivDone).performClick();
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    @Test
    public void doneCapturesThePhotoWithItsStickerAndOpensTheResult() {
        ShadowActivity.IntentForResult started = done();

        assertEquals(ImageEditActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code under which the result screen's answer comes back to the editor.
        assertEquals(1000, started.requestCode);
        // The sticker list is hidden once done is tapped.
        assertEquals(View.GONE, editor.hairList.getVisibility());
        Bitmap result = EditActivity.resultBitmap;
        int w = editor.mainLayout.getWidth(), h = editor.mainLayout.getHeight();
        assertEquals(w, result.getWidth());
        assertEquals(h, result.getHeight());
        // The sticker was placed centred, so the layout's centre pixel shows the centre of the
        // sticker's picture.
        assertEquals(Host.pictureCentre(editor, R.drawable.hair_1), result.getPixel(w / 2, h / 2));
        // The 120x120 picture reaches only 60 px below the centre, so 80 px below shows the plain
        // photo colour.
        assertEquals(Host.PHOTO_COLOR, result.getPixel(w / 2, h / 2 + 80));
        // Out of edit mode: no delete handle at the sticker's corner.
        assertFalse(result.getPixel(w / 2 - 52, h / 2 - 60) == 0xFFD32F2F);
    }

    @Test
    public void saveWritesThePngAndTheEditorClosesWithResultOk() throws Exception {
        ShadowActivity.IntentForResult started = done();
        ImageEditActivity result = Robolectric.buildActivity(ImageEditActivity.class, started.intent).setup().get();

        result.findViewById(R.id.btnSave).performClick();
        // The folder is new for each test, so exactly one file means this single save.
        File[] saved = result.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            png = BitmapFactory.decodeStream(in);
        }
        // A matching size shows that the whole capture was written.
        assertEquals(EditActivity.resultBitmap.getWidth(), png.getWidth());
        assertEquals(EditActivity.resultBitmap.getHeight(), png.getHeight());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertTrue(result.isFinishing());

        // Passes the result screen's RESULT_OK back to the editor, which must then set its own
        // RESULT_OK and finish.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void comingBackWithoutResultKeepsEditing() {
        ShadowActivity.IntentForResult started = done();
        // A cancelled result must bring the list back and keep the placed sticker.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_CANCELED, null);

        assertFalse(editor.isFinishing());
        assertEquals(View.VISIBLE, editor.hairList.getVisibility());
        assertEquals(1, editor.stickerLayout.getChildCount());
    }

    @Test
    public void backControlLeavesTheEditor() {
        editor.findViewById(R.id.ivBack).performClick();
        assertTrue(editor.isFinishing());
    }
}
