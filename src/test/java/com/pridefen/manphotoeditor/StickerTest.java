/*
 * Robolectric tests of the sticker layer in the photo editor, opened by Host over a temporary
 * folder. Each test places stickers by tapping hair list items, then acts through touches and
 * drags on the layer. It checks the results three ways: the layer's child order, the editor's
 * stickers list, and pixels of each sticker's drawing. A red delete handle at a picture's top left
 * corner marks the sticker that is in edit mode.
 */
package com.pridefen.manphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pridefen.manphotoeditor.activity.EditActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sticker.StickerView;

/** Free stickers are placed over the photo, then moved, scaled, raised and deleted. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /**
     * Gives each test a fresh root folder for the editor, and it is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private EditActivity editor;
    private FrameLayout layer;
    private float cx, cy;

    @Before
    public void openEditor() throws Exception {
        editor = Host.openEditor(folder.getRoot());
        layer = editor.stickerLayout;
        // The layer's centre is where a placed picture is centred. With a 120-pixel picture, its
        // top left corner lands at (cx - 60, cy - 60).
        cx = layer.getWidth() / 2f;
        cy = layer.getHeight() / 2f;
    }

    /** Taps a free item of the hair list and returns the sticker it placed. */
    private StickerView place(int position) {
        Host.tapItem(editor, position);
        // The newest sticker is the last entry of the stickers list.
        return (StickerView) editor.stickers.get(editor.stickers.size() - 1);
    }

    private int pixel(StickerView sticker, float x, float y) {
        return Host.draw(sticker).getPixel((int) x, (int) y);
    }

    /** The delete handle, red, shows at the picture's top left corner only in edit mode. */
    private boolean inEdit(StickerView sticker, float left, float top) {
        // Samples 8 pixels right of the corner, inside the handle, so an exact match with the red
        // means the handle is drawn.
        return pixel(sticker, left + 8, top) == Color.rgb(211, 47, 47);
    }

    @Test
    public void freeItemIsPlacedInEditModeAndTakesEditModeFromThePreviousOne() {
        StickerView first = place(0);
        assertEquals(1, layer.getChildCount());
        assertSame(first, layer.getChildAt(0));
        assertEquals(Host.pictureCentre(editor, R.drawable.hair_1), Host.drawnCentre(first));
        assertTrue(inEdit(first, cx - 60, cy - 60));

        StickerView second = place(1);
        assertEquals(2, editor.stickers.size());
        assertEquals(Host.pictureCentre(editor, R.drawable.hair_2), Host.drawnCentre(second));
        assertTrue(inEdit(second, cx - 60, cy - 60));
        assertFalse(inEdit(first, cx - 60, cy - 60));
    }

    @Test
    public void dragMovesThePictureAndTheHandleScalesIt() {
        StickerView sticker = place(0);
        int colour = Host.pictureCentre(editor, R.drawable.hair_1);

        Host.drag(layer, cx, cy, cx + 40, cy + 30);
        assertEquals(colour, pixel(sticker, cx + 40, cy + 30));
        // 40 pixels left of the layer centre is outside the moved picture, so the pixel there is
        // fully transparent.
        assertEquals(0, pixel(sticker, cx - 40, cy));

        // The scale handle now sits at the moved picture's bottom right corner; doubling its
        // distance from the centre doubles the picture.
        float mx = cx + 40, my = cy + 30;
        Host.drag(layer, mx + 60, my + 60, mx + 120, my + 120);
        // mx + 90 is 30 pixels beyond the old half-width of 60, so it shows the picture's colour
        // only once the picture is scaled.
        assertEquals(colour, pixel(sticker, mx + 90, my));
        assertEquals(0, pixel(sticker, mx + 115, my));
    }

    @Test
    public void touchingALowerStickerRaisesAndSelectsIt() {
        StickerView lower = place(0);
        StickerView upper = place(1);
        // Moves the upper sticker 130 pixels down, so only the lower one still covers the centre.
        // The upper's corner is now at (cx - 60, cy + 70).
        Host.drag(layer, cx, cy, cx, cy + 130);

        // A touch on a sticker is consumed, so the layer returns true.
        assertTrue(Host.touch(layer, MotionEvent.ACTION_DOWN, cx, cy));
        Host.touch(layer, MotionEvent.ACTION_UP, cx, cy);
        assertSame(lower, layer.getChildAt(1));
        assertSame(lower, editor.stickers.get(1));
        assertSame(lower, EditActivity.currentSticker);
        assertTrue(inEdit(lower, cx - 60, cy - 60));
        assertFalse(inEdit(upper, cx - 60, cy + 70));
    }

    @Test
    public void deleteHandleRemovesTheStickerAndTouchesOutsidePassThrough() {
        StickerView kept = place(0);
        place(1);
        // (5, 5) lies outside both stickers, so the layer does not consume the touch.
        assertFalse(Host.touch(layer, MotionEvent.ACTION_DOWN, 5, 5));

        // The corner of the second sticker, which is in edit mode, is its delete handle.
        Host.touch(layer, MotionEvent.ACTION_DOWN, cx - 60, cy - 60);
        assertEquals(1, layer.getChildCount());
        assertEquals(1, editor.stickers.size());
        assertSame(kept, layer.getChildAt(0));
        assertSame(kept, editor.stickers.get(0));
    }
}
