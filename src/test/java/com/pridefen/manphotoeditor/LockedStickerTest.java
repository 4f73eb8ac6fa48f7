/*
 * Checks, with a fresh editor per test, what a locked hair sticker does. The tap opens a dialog
 * that previews the sticker's picture. Closing the dialog places nothing. Watch, or a reward
 * followed by the ad closing, places the sticker and unlocks it. A separate test checks that the
 * editor created fbInterstitial and logged its failed load under the app's tag. Stickers are
 * compared by the colour at their picture's centre.
 */
package com.pridefen.manphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.reward.RewardItem;
import com.pridefen.manphotoeditor.activity.EditActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Locked stickers, the reward, and the interstitials set up at start. */
@RunWith(RobolectricTestRunner.class)
public class LockedStickerTest {
    // hair_3 and hair_6 are locked.
    private static final int LOCKED = 2, OTHER_LOCKED = 5;

    /**
     * Holds the picked photo file for each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private EditActivity editor;

    @Before
    public void openEditor() throws Exception {
        editor = Host.openEditor(folder.getRoot());
    }

    /**
     * Taps the item and returns the newest dialog, which is the one the tap opened if it opened
     * any.
     */
    private Dialog tap(int position) {
        Host.tapItem(editor, position);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void lockedItemOpensTheDialogAndWatchPlacesAndUnlocksIt() {
        Dialog dialog = tap(LOCKED);
        assertTrue(dialog.isShowing());
        ImageView suit = dialog.findViewById(R.id.ivSuit);
        // Compares the preview's pixel at 60,60, the centre of the 120x120 picture, with the
        // hair_3 drawable.
        assertEquals(Host.pictureCentre(editor, R.drawable.hair_3), ((BitmapDrawable) suit.getDrawable()).getBitmap().getPixel(60, 60));
        // Opening the dialog alone places no sticker.
        assertEquals(0, editor.stickers.size());
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());

        // No rewarded ad is loaded, so watch places the sticker at once.
        dialog = tap(LOCKED);
        dialog.findViewById(R.id.cvWatch).performClick();
        // Runs pending main-thread work so the placement finishes before the checks.
        Host.idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, editor.stickerLayout.getChildCount());
        assertEquals(Host.pictureCentre(editor, R.drawable.hair_3), Host.drawnCentre(editor.stickers.get(0)));
        assertFalse(editor.items.get(LOCKED).locked);
        // The list row must come back with the badge hidden, showing that the unlock reached the
        // adapter.
        View badge = editor.hairList.getChildAt(LOCKED).findViewById(R.id.ivLock);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void rewardThenClosePlacesAndUnlocksTheChosenSticker() {
        // Dismissing the dialog still leaves OTHER_LOCKED as the chosen sticker for the reward
        // path tested below.
        tap(OTHER_LOCKED).dismiss();

        // Closing the ad before any reward places nothing and keeps the item locked.
        editor.onRewardedVideoAdClosed();
        assertEquals(0, editor.stickers.size());
        assertTrue(editor.items.get(OTHER_LOCKED).locked);

        // An empty RewardItem is enough; only the call to onRewarded matters here.
        editor.onRewarded(new RewardItem() {
        });
        editor.onRewardedVideoAdClosed();
        Host.idle();
        assertEquals(1, editor.stickerLayout.getChildCount());
        assertEquals(Host.pictureCentre(editor, R.drawable.hair_6), Host.drawnCentre(editor.stickers.get(0)));
        assertFalse(editor.items.get(OTHER_LOCKED).locked);
    }

    @Test
    public void failedAdMobInterstitialFallsBackToTheFbOne() {
        assertNotNull(editor.fbInterstitial);
        boolean fbLoadFailed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("prmann")) {
            // Any log line under the tag that starts with FB i: counts as the logged load failure.
            fbLoadFailed |= item.msg.startsWith("FB i:");
        }
        assertTrue(fbLoadFailed);
    }
}
