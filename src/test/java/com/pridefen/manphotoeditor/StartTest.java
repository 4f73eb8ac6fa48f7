/*
 * Checks the start of the flow. The pick control asks for any image, and a picked photo opens the
 * editor showing that same bitmap and the hair list. A cancelled pick opens nothing. Each tab
 * swaps in its own sticker set, the lock badge follows each item's locked flag, and a drag scrolls
 * the list so that a tap places the item under the finger.
 */
package com.pridefen.manphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.pridefen.manphotoeditor.activity.EditActivity;
import com.pridefen.manphotoeditor.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A picked photo opens the editor, whose tabs load their sticker sets. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickedPhotoOpensTheEditorWithTheHairStickers() throws Exception {
        MainActivity main = Host.launch();
        // peek leaves the picker intent queued, so Host.pick can still take it next.
        Intent picker = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        EditActivity editor = Host.pick(main, Host.photo(folder.getRoot()), EditActivity.class);

        Bitmap shown = ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap();
        // Same object, not just the same pixels: the editor shows MainActivity.selectedBitmap
        // itself.
        assertSame(MainActivity.selectedBitmap, shown);
        assertEquals(300, shown.getWidth());
        assertEquals(Host.PHOTO_COLOR, shown.getPixel(150, 200));
        // The hair tab is the one shown first, with 50 items.
        assertEquals(50, editor.hairList.getAdapter().getCount());
        // Children exist only after a layout, so this shows that the list was laid out with at
        // least one cell.
        assertTrue(editor.hairList.getChildCount() > 0);
    }

    @Test
    public void cancelledPickOpensNothing() {
        MainActivity main = Host.launch();
        // Takes the picker intent off the queue, so the later null means the cancel started
        // nothing.
        Intent picker = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachTabLoadsItsOwnSet() throws Exception {
        EditActivity editor = Host.openEditor(folder.getRoot());
        // Each row holds the tab control, its item count and the drawable of its first item, which
        // serves as both thumb and icon. Hair comes last, switching back to the tab the editor
        // opened with.
        int[][] tabs = {
                {R.id.ll_beard, 31, R.drawable.mustachi_1},
                {R.id.ll_mustache, 14, R.drawable.mus_1},
                {R.id.ll_glass, 12, R.drawable.glass_1},
                {R.id.ll_cap, 30, R.drawable.cap_1},
                {R.id.ll_tattoo, 15, R.drawable.tatto_1},
                {R.id.ll_abs, 37, R.drawable.body_1},
                {R.id.ll_chest, 32, R.drawable.chest_1},
                {R.id.ll_hair, 50, R.drawable.hair_1},
        };
        for (int[] tab : tabs) {
            editor.findViewById(tab[0]).performClick();
            assertEquals(tab[1], editor.hairList.getAdapter().getCount());
            assertEquals(tab[2], editor.items.get(0).thumbRes);
            assertEquals(tab[2], editor.items.get(0).iconRes);
        }
    }

    @Test
    public void onlyLockedItemsShowTheBadge() throws Exception {
        EditActivity editor = Host.openEditor(folder.getRoot());
        // hair_1 is free, hair_3 locked.
        assertEquals(View.GONE, editor.hairList.getChildAt(0).findViewById(R.id.ivLock).getVisibility());
        // Position 2 is hair_3, a locked item.
        assertEquals(View.VISIBLE, editor.hairList.getChildAt(2).findViewById(R.id.ivLock).getVisibility());
    }

    @Test
    public void listScrollsByDragAndATapPlacesTheItemUnderIt() throws Exception {
        EditActivity editor = Host.openEditor(folder.getRoot());
        // Every cell is as wide as the first, so one child's width is the scroll step.
        int cell = editor.hairList.getChildAt(0).getWidth();
        int y = editor.hairList.getHeight() / 2;
        // The drag goes left from 3 cells to 1 cell, which scrolls the row by two cells.
        Host.drag(editor.hairList, 3 * cell, y, cell, y);

        // Two cells scrolled: the second cell in sight is hair_4, a free one.
        Host.touch(editor.hairList, MotionEvent.ACTION_DOWN, cell * 1.5f, y);
        // x at 1.5 cells hits the second visible child; with firstPosition 2 that is position 3,
        // hair_4.
        Host.touch(editor.hairList, MotionEvent.ACTION_UP, cell * 1.5f, y);
        // The only sticker placed must be hair_4, which shows the tap mapped through the scrolled
        // firstPosition.
        assertEquals(Host.pictureCentre(editor, R.drawable.hair_4), Host.drawnCentre(editor.stickers.get(0)));
    }
}
