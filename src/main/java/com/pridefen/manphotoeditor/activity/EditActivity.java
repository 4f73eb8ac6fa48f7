/*
 * Lets the user lay movable sticker images over a photo, flatten the whole stack into one bitmap
 * and hand it to the next screen. Eight tab views each refill the shared items list with a fixed
 * set of drawables and install a fresh StickerAdapter on the single HorizontalListView. Tapping an
 * unlocked entry builds a StickerView, adds it to stickerLayout and the stickers list, and makes
 * it the one in edit mode through the static currentSticker. Tapping a locked entry records
 * selectedIndex and opens a dialog that leads to a rewarded video; the rewarded callbacks, or the
 * interstitial fallback in showAdThenAddSticker, then place and unlock that entry. AdMob and FB
 * interstitials load alongside: in this class the FB one is created only after an AdMob load
 * fails, and both are tried when Done is pressed.
 */
package com.pridefen.manphotoeditor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pridefen.manphotoeditor.R;
import com.pridefen.manphotoeditor.view.HorizontalListView;

import adapter.StickerAdapter;

import model.StickerItem;

import sticker.EditStateListener;
import sticker.StickerView;

import java.util.ArrayList;

/**
 * Screen where stickers are placed over the photo selected in MainActivity. The flattened result
 * is passed on to ImageEditActivity. It implements RewardedVideoAdListener so that the rewarded-ad
 * callbacks further down arrive here.
 */
public class EditActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {
    /**
     * mainImageView shows the source photo under the stickers, and backButton and doneButton are
     * both routed through this activity's onClick.
     */
    public ImageView backButton, doneButton, mainImageView;
    public RelativeLayout mainLayout;
    public FrameLayout stickerLayout;
    /**
     * Category tabs, each sent to onClick, which rebuilds the list contents; ll_beard loads the
     * mustachi set and ll_mustache loads the mus set.
     */
    public LinearLayout hairTab, beardTab, mustacheTab, glassTab, capTab, tattooTab, absTab, chestTab;
    /**
     * The only picker list on this screen whatever category is active: every load method sets its
     * adapter, so it shows the category tapped last.
     */
    public HorizontalListView hairList;

    /**
     * One list instance reused for every category: each load method clears and refills it, so
     * click positions and selectedIndex are read against whichever category is loaded at that
     * moment.
     */
    public ArrayList<StickerItem> items;
    /**
     * Holds placed stickers in the same set as stickerLayout's children. Stickers are added to
     * both together, and PlacedStickerListener.onDelete removes from both.
     */
    public ArrayList<View> stickers = new ArrayList<>();


    /**
     * Position of the locked entry last tapped, stored before its dialog opens and read later by
     * onRewardedVideoAdClosed and showAdThenAddSticker to pick the drawable and the entry to
     * unlock.
     */
    public int selectedIndex = 0;
    /**
     * Replaced on every category load; the unlock paths call notifyDataSetChanged on it after
     * changing an entry's locked flag so the list picks up the change.
     */
    public StickerAdapter adapter;
    /**
     * Static, so the flattened image stays reachable after this activity is gone; it is set on
     * Done just before ImageEditActivity starts.
     */
    public static Bitmap resultBitmap;

    /**
     * Obtained and first loaded in onCreate, reloaded after every close, and paused, resumed and
     * destroyed along with the activity lifecycle below.
     */
    public RewardedVideoAd rewardedAd;
    /**
     * Cleared each time the watch button is pressed and set only in onRewarded.
     * onRewardedVideoAdClosed checks it to decide whether the chosen sticker is placed.
     */
    public Boolean rewardPending = false;
    /**
     * Static, so the sticker in edit mode is shared by every instance of this activity and stays
     * referenced until replaced; it is null until the first sticker is placed.
     */
    public static StickerView currentSticker;
    /**
     * Static callback that turns off edit mode on the current sticker when there is one; Done
     * calls it so the capture is taken with no sticker in edit mode.
     */
    public static EditStateListener editStateListener = new EditStateListener() {
        @Override
        public void clearEdit() {
            if (currentSticker != null) {
                currentSticker.setInEdit(false);
            }
        }
    };

    /**
     * Stays null until an AdMob interstitial fails to load; until then loadFbInterstitial and
     * showFbInterstitial do nothing.
     */
    public InterstitialAd fbInterstitial;
    /**
     * Written with its full package name because the FB InterstitialAd import already claims the
     * short name.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * Moves edit mode to the given sticker: the previous current sticker, if any, is turned off
     * first, so edit mode passes from one sticker to the next rather than piling up.
     */
    public final void placeSticker(StickerView stickerView) {
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }

        currentSticker = stickerView;
        currentSticker.setInEdit(true);
    }

    /**
     * Builds the AdMob interstitial with the unit id from resources; loadAdMobInterstitial must
     * run afterwards before showAdMobInterstitial can show anything.
     */
    public void setupAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getResources().getString(R.string.admob_inter));
        // The callbacks with bodies do two things. onAdClosed requests a fresh interstitial.
        // onAdFailedToLoad logs the code and falls back to the FB interstitial.
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdMobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("prmann", "AdMob i:" + errorCode);
                // Every AdMob failure builds a new FB interstitial object and loads it, replacing
                // any FB object made by an earlier failure.
                createFbInterstitial();
                loadFbInterstitial();
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdImpression() {

            }
        });
    }

    /**
     * Does nothing until setupAdMobInterstitial has run; each call sends a new request, and
     * onAdClosed calls it so an ad is pending for the next show.
     */
    public void loadAdMobInterstitial() {
        if (adMobInterstitial != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobInterstitial.loadAd(adRequest);
        }
    }

    public void showAdMobInterstitial() {
        if (adMobInterstitial != null) {
            // Shows only when isLoaded() is true; otherwise returns without showing anything.
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            }
        }
    }

    /**
     * Creates the FB interstitial with the unit id from resources; dismissing it triggers a reload
     * so another is ready for the next show, while load errors are only logged.
     */
    public void createFbInterstitial() {
        fbInterstitial = new InterstitialAd(this, getString(R.string.fb_inter));
        fbInterstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFbInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("prmann", "FB i:" + adError.getErrorCode() + " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }
        });
    }

    /**
     * Does nothing while the FB object has not been created, which in this class means no AdMob
     * load has failed yet.
     */
    public void loadFbInterstitial() {
        if (fbInterstitial != null) {
            fbInterstitial.loadAd();
        }
    }

    /**
     * Shows only when the object exists and its ad has finished loading; otherwise returns without
     * showing anything.
     */
    public void showFbInterstitial() {
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // The AdMob interstitial is requested straight away so it has time to load before Done or
        // the rewarded fallback needs it.
        setupAdMobInterstitial();
        loadAdMobInterstitial();

        // The listener is set to this activity before the first load request, so its callbacks
        // reach the RewardedVideoAdListener methods below.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        // The unit id comes from resources; the same request pattern is repeated after every close
        // in onRewardedVideoAdClosed.
        String adUnitId = getResources().getString(R.string.admob_reward);
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adUnitId, adRequest);
        // items must exist before loadHairItems runs below, because that method clears and then
        // fills it.
        items = new ArrayList<>();

        backButton = findViewById(R.id.ivBack);
        doneButton = findViewById(R.id.ivDone);
        mainImageView = findViewById(R.id.ivMain);
        mainLayout = findViewById(R.id.rlMain);
        stickerLayout = findViewById(R.id.fl_sticker);

        hairList = findViewById(R.id.hlv_hair);

        hairTab = findViewById(R.id.ll_hair);
        beardTab = findViewById(R.id.ll_beard);
        mustacheTab = findViewById(R.id.ll_mustache);
        glassTab = findViewById(R.id.ll_glass);
        capTab = findViewById(R.id.ll_cap);
        tattooTab = findViewById(R.id.ll_tattoo);
        absTab = findViewById(R.id.ll_abs);
        chestTab = findViewById(R.id.ll_chest);

        // Shows the photo held in MainActivity's static field; the stickers are later drawn over
        // it when mainLayout is captured on Done.
        mainImageView.setImageBitmap(MainActivity.selectedBitmap);
        // Hair is the category shown on entry, matching a later tap on ll_hair.
        loadHairItems();

        hairList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example with the hair list: position 2 (hair_3) is locked and opens the video
                // dialog, while positions 0 and 1 place a sticker at once.
                if (items.get(position).locked) {
                    // Locked items are offered behind a rewarded video
                    selectedIndex = position;
                    // Both buttons in the dialog dismiss it; only the watch card goes on to an ad
                    // and a possible placement.
                    final Dialog dialog = new Dialog(EditActivity.this);
                    dialog.setContentView(R.layout.dialog_video_suit);

                    final ImageView closeButton = dialog.findViewById(R.id.ivClose);
                    final ImageView suitImage = dialog.findViewById(R.id.ivSuit);
                    final CardView watchCard = dialog.findViewById(R.id.cvWatch);
                    suitImage.setImageResource(items.get(position).iconRes);
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    watchCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rewardPending = false;
                            // When isLoaded() is true, the sticker is added later in
                            // onRewardedVideoAdClosed, and only if onRewarded set rewardPending
                            // meanwhile. When false, showAdThenAddSticker places it immediately.
                            if (rewardedAd.isLoaded()) {
                                rewardedAd.show();
                            } else {
                                showAdThenAddSticker();
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                } else {
                    // Decodes the drawable on every tap, so each placement gets its own
                    // StickerView and its own Bitmap.
                    final StickerView sticker = new StickerView(EditActivity.this);
                    final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            items.get(position).iconRes);
                    sticker.setBitmap(bitmap);
                    sticker.setOperationListener(new PlacedStickerListener(sticker));
                    // Each sticker gets a listener bound to itself, so its delete and edit events
                    // act on the right view.
                    FrameLayout.LayoutParams relativeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(200,
                            200, Gravity.CENTER);
                    sticker.setLayoutParams(stickerParams);
                    // addView with relativeParams overrides the 200 by 200 params set just above,
                    // so the sticker view is laid out at the full size of stickerLayout.
                    stickerLayout.addView(sticker, relativeParams);
                    stickers.add(sticker);
                    // Makes the new sticker the one in edit mode, turning off the previous one.
                    placeSticker(sticker);
                }
            }
        });

        // All eight tabs plus back and done share the single onClick below, which tells them apart
        // by view id.
        hairTab.setOnClickListener(this);
        beardTab.setOnClickListener(this);
        mustacheTab.setOnClickListener(this);
        glassTab.setOnClickListener(this);
        capTab.setOnClickListener(this);
        tattooTab.setOnClickListener(this);
        absTab.setOnClickListener(this);
        chestTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Tabs rebuild the list, Done captures the layout and moves on, and Back behaves like the
        // system back key.
        switch (v.getId()) {
            case R.id.ll_hair:
                loadHairItems();
                break;
            case R.id.ll_tattoo:
                loadTattooItems();
                break;
            // ll_beard loads the mustachi set, while ll_mustache further down loads the mus set.
            case R.id.ll_beard:
                loadMustachiItems();
                break;
            case R.id.ll_cap:
                loadCapItems();
                break;
            case R.id.ll_abs:
                loadBodyItems();
                break;
            case R.id.ll_mustache:
                loadMusItems();
                break;
            case R.id.ll_glass:
                loadGlassItems();
                break;
            case R.id.ll_chest:
                loadChestItems();
                break;
            case R.id.ivDone:
                // Edit mode is cleared before drawing so the capture shows the stickers without
                // their edit state.
                editStateListener.clearEdit();
                // Hidden for the capture; onActivityResult shows it again.
                hairList.setVisibility(View.GONE);
                // The bitmap takes mainLayout's current pixel size, for example 1080 by 1350 if
                // that is how it is laid out, and draw copies the photo plus every sticker child
                // into it.
                Bitmap b = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                mainLayout.draw(new Canvas(b));

                resultBitmap = b;

                // Request code 1000 is matched in onActivityResult; both interstitial show calls
                // follow the start call, and each shows only if its own ad is loaded.
                startActivityForResult(new Intent(EditActivity.this, ImageEditActivity.class), 1000);
                showAdMobInterstitial();
                showFbInterstitial();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;

        }
    }

    // Handles delete, bring-to-front and select events of one placed sticker
    private class PlacedStickerListener implements StickerView.StickerOperationListener {
        /**
         * The sticker this listener was built for; each placed sticker gets its own listener
         * instance.
         */
        private final StickerView sticker;

        PlacedStickerListener(StickerView sticker) {
            this.sticker = sticker;
        }

        @Override
        public void onDelete() {
            stickers.remove(sticker);
            stickerLayout.removeView(sticker);
        }

        @Override
        public void onBringToFront(StickerView stickerView) {
            // Moves stickerView to the end of the stickers list and returns early if it is already
            // last; for [a, b, c] and b the list becomes [a, c, b]. The child order inside
            // stickerLayout is not touched here.
            int index = stickers.indexOf(stickerView);
            if (index == stickers.size() - 1) {
                return;
            }
            View remove = stickers.remove(index);
            stickers.add(stickers.size(), remove);
        }

        @Override
        public void onEdit(StickerView stickerView) {
            currentSticker.setInEdit(false);
            currentSticker = stickerView;
            currentSticker.setInEdit(true);
        }
    }

    /**
     * 31 entries, loaded by the ll_beard tab, each giving the same drawable twice plus a fixed
     * true or false flag. Entries are recreated on every call, so a locked flag cleared after a
     * reward does not carry over once the category is reloaded.
     */
    public void loadMustachiItems() {
        items.clear();
        items.add(new StickerItem(R.drawable.mustachi_1, R.drawable.mustachi_1, false));
        items.add(new StickerItem(R.drawable.mustachi_2, R.drawable.mustachi_2, false));
        items.add(new StickerItem(R.drawable.mustachi_3, R.drawable.mustachi_3, true));
        items.add(new StickerItem(R.drawable.mustachi_4, R.drawable.mustachi_4, false));
        items.add(new StickerItem(R.drawable.mustachi_5, R.drawable.mustachi_5, false));
        items.add(new StickerItem(R.drawable.mustachi_6, R.drawable.mustachi_6, true));
        items.add(new StickerItem(R.drawable.mustachi_7, R.drawable.mustachi_7, true));
        items.add(new StickerItem(R.drawable.mustachi_8, R.drawable.mustachi_8, false));
        items.add(new StickerItem(R.drawable.mustachi_9, R.drawable.mustachi_9, false));
        items.add(new StickerItem(R.drawable.mustachi_10, R.drawable.mustachi_10, true));
        items.add(new StickerItem(R.drawable.mustachi_11, R.drawable.mustachi_11, true));
        items.add(new StickerItem(R.drawable.mustachi_12, R.drawable.mustachi_12, true));
        items.add(new StickerItem(R.drawable.mustachi_13, R.drawable.mustachi_13, true));
        items.add(new StickerItem(R.drawable.mustachi_14, R.drawable.mustachi_14, false));
        items.add(new StickerItem(R.drawable.mustachi_15, R.drawable.mustachi_15, false));
        items.add(new StickerItem(R.drawable.mustachi_16, R.drawable.mustachi_16, true));
        items.add(new StickerItem(R.drawable.mustachi_17, R.drawable.mustachi_17, true));
        items.add(new StickerItem(R.drawable.mustachi_18, R.drawable.mustachi_18, false));
        items.add(new StickerItem(R.drawable.mustachi_19, R.drawable.mustachi_19, false));
        items.add(new StickerItem(R.drawable.mustachi_20, R.drawable.mustachi_20, true));
        items.add(new StickerItem(R.drawable.mustachi_21, R.drawable.mustachi_21, true));
        items.add(new StickerItem(R.drawable.mustachi_22, R.drawable.mustachi_22, false));
        items.add(new StickerItem(R.drawable.mustachi_23, R.drawable.mustachi_23, true));
        items.add(new StickerItem(R.drawable.mustachi_24, R.drawable.mustachi_24, false));
        items.add(new StickerItem(R.drawable.mustachi_25, R.drawable.mustachi_25, false));
        items.add(new StickerItem(R.drawable.mustachi_26, R.drawable.mustachi_26, true));
        items.add(new StickerItem(R.drawable.mustachi_27, R.drawable.mustachi_27, true));
        items.add(new StickerItem(R.drawable.mustachi_28, R.drawable.mustachi_28, true));
        items.add(new StickerItem(R.drawable.mustachi_29, R.drawable.mustachi_29, false));
        items.add(new StickerItem(R.drawable.mustachi_30, R.drawable.mustachi_30, true));
        items.add(new StickerItem(R.drawable.mustachi_31, R.drawable.mustachi_31, true));
        // A new adapter is created per load instead of notifying the old one.
        // onRewardedVideoAdClosed and showAdThenAddSticker notify whichever adapter is current.
        adapter = new StickerAdapter(this, items);
        hairList.setAdapter(adapter);
    }

    /**
     * 37 entries, loaded by the ll_abs tab, rebuilt from scratch in the same way as the other
     * categories.
     */
    public void loadBodyItems() {
        items.clear();
        items.add(new StickerItem(R.drawable.body_1, R.drawable.body_1, false));
        items.add(new StickerItem(R.drawable.body_2, R.drawable.body_2, false));
        items.add(new StickerItem(R.drawable.body_3, R.drawable.body_3, true));
        items.add(new StickerItem(R.drawable.body_4, R.drawable.body_4, false));
        items.add(new StickerItem(R.drawable.body_5, R.drawable.body_5, false));
        items.add(new StickerItem(R.drawable.body_6, R.drawable.body_6, true));
        items.add(new StickerItem(R.drawable.body_7, R.drawable.body_7, true));
        items.add(new StickerItem(R.drawable.body_8, R.drawable.body_8, false));
        items.add(new StickerItem(R.drawable.body_9, R.drawable.body_9, false));
        items.add(new StickerItem(R.drawable.body_10, R.drawable.body_10, true));
        items.add(new StickerItem(R.drawable.body_11, R.drawable.body_11, true));
        items.add(new StickerItem(R.drawable.body_12, R.drawable.body_12, false));
        items.add(new StickerItem(R.drawable.body_13, R.drawable.body_13, true));
        items.add(new StickerItem(R.drawable.body_14, R.drawable.body_14, false));
        items.add(new StickerItem(R.drawable.body_15, R.drawable.body_15, false));
        items.add(new StickerItem(R.drawable.body_16, R.drawable.body_16, true));
        items.add(new StickerItem(R.drawable.body_17, R.drawable.body_17, true));
        items.add(new StickerItem(R.drawable.body_18, R.drawable.body_18, false));
        items.add(new StickerItem(R.drawable.body_19, R.drawable.body_19, false));
        items.add(new StickerItem(R.drawable.body_20, R.drawable.body_20, true));
        items.add(new StickerItem(R.drawable.body_21, R.drawable.body_21, false));
        items.add(new StickerItem(R.drawable.body_22, R.drawable.body_22, false));
        items.add(new StickerItem(R.drawable.body_23, R.drawable.body_23, true));
        items.add(new StickerItem(R.drawable.body_24, R.drawable.body_24, false));
        items.add(new StickerItem(R.drawable.body_25, R.drawable.body_25, false));
        items.add(new StickerItem(R.drawable.body_26, R.drawable.body_26, true));
        items.add(new StickerItem(R.drawable.body_27, R.drawable.body_27, true));
        items.add(new StickerItem(R.drawable.body_28, R.drawable.body_28, false));
        items.add(new StickerItem(R.drawable.body_29, R.drawable.body_29, false));
        items.add(new StickerItem(R.drawable.body_30, R.drawable.body_30, true));
        items.add(new StickerItem(R.drawable.body_31, R.drawable.body_31, true));
        items.add(new StickerItem(R.drawable.body_32, R.drawable.body_32, false));
        items.add(new StickerItem(R.drawable.body_33, R.drawable.body_33, true));
        items.add(new StickerItem(R.drawable.body_34, R.drawable.body_34, false));
        items.add(new StickerItem(R.drawable.body_35, R.drawable.body_35, false));
        items.add(new StickerItem(R.drawable.body_36, R.drawable.body_36, true));
        items.add(new StickerItem(R.drawable.body_37, R.drawable.body_37, true));
        adapter = new StickerAdapter(this, items);
        hairList.setAdapter(adapter);
    }

    /**
     * 32 entries, loaded by the ll_chest tab; a fresh adapter replaces the previous one at the
     * end.
     */
    public void loadChestItems() {
        items.clear();
        items.add(new StickerItem(R.drawable.chest_1, R.drawable.chest_1, false));
        items.add(new StickerItem(R.drawable.chest_2, R.drawable.chest_2, false));
        items.add(new StickerItem(R.drawable.chest_3, R.drawable.chest_3, true));
        items.add(new StickerItem(R.drawable.chest_4, R.drawable.chest_4, false));
        items.add(new StickerItem(R.drawable.chest_5, R.drawable.chest_5, false));
        items.add(new StickerItem(R.drawable.chest_6, R.drawable.chest_6, true));
        items.add(new StickerItem(R.drawable.chest_7, R.drawable.chest_7, true));
        items.add(new StickerItem(R.drawable.chest_8, R.drawable.chest_8, false));
        items.add(new StickerItem(R.drawable.chest_9, R.drawable.chest_9, false));
        items.add(new StickerItem(R.drawable.chest_10, R.drawable.chest_10, true));
        items.add(new StickerItem(R.drawable.chest_11, R.drawable.chest_11, true));
        items.add(new StickerItem(R.drawable.chest_12, R.drawable.chest_12, false));
        items.add(new StickerItem(R.drawable.chest_13, R.drawable.chest_13, true));
        items.add(new StickerItem(R.drawable.chest_14, R.drawable.chest_14, false));
        items.add(new StickerItem(R.drawable.chest_15, R.drawable.chest_15, false));
        items.add(new StickerItem(R.drawable.chest_16, R.drawable.chest_16, true));
        items.add(new StickerItem(R.drawable.chest_17, R.drawable.chest_17, true));
        items.add(new StickerItem(R.drawable.chest_18, R.drawable.chest_18, false));
        items.add(new StickerItem(R.drawable.chest_19, R.drawable.chest_19, false));
        items.add(new StickerItem(R.drawable.chest_20, R.drawable.chest_20, true));
        items.add(new StickerItem(R.drawable.chest_21, R.drawable.chest_21, false));
        items.add(new StickerItem(R.drawable.chest_22, R.drawable.chest_22, false));
        items.add(new StickerItem(R.drawable.chest_23, R.drawable.chest_23, true));
        items.add(new StickerItem(R.drawable.chest_24, R.drawable.chest_24, false));
        items.add(new StickerItem(R.drawable.chest_25, R.drawable.chest_25, false));
        items.add(new StickerItem(R.drawable.chest_26, R.drawable.chest_26, true));
        items.add(new StickerItem(R.drawable.chest_27, R.drawable.chest_27, true));
        items.add(new StickerItem(R.drawable.chest_28, R.drawable.chest_28, false));
        items.add(new StickerItem(R.drawable.chest_29, R.drawable.chest_29, false));
        items.add(new StickerItem(R.drawable.chest_30, R.drawable.chest_30, true));
        items.add(new StickerItem(R.drawable.chest_31, R.drawable.chest_31, true));
        items.add(new StickerItem(R.drawable.chest_32, R.drawable.chest_32, false));
        adapter = new StickerAdapter(this, items);
        hairList.setAdapter(adapter);
    }

    /**
     * 30 entries, loaded by the ll_cap tab.
     */
    public void loadCapItems() {
        items.clear();
        items.add(new StickerItem(R.drawable.cap_1, R.drawable.cap_1, false));
        items.add(new StickerItem(R.drawable.cap_2, R.drawable.cap_2, false));
        items.add(new StickerItem(R.drawable.cap_3, R.drawable.cap_3, true));
        items.add(new StickerItem(R.drawable.cap_4, R.drawable.cap_4, false));
        items.add(new StickerItem(R.drawable.cap_5, R.drawable.cap_5, false));
        items.add(new StickerItem(R.drawable.cap_6, R.drawable.cap_6, true));
        items.add(new StickerItem(R.drawable.cap_7, R.drawable.cap_7, true));
        items.add(new StickerItem(R.drawable.cap_8, R.drawable.cap_8, false));
        items.add(new StickerItem(R.drawable.cap_9, R.drawable.cap_9, false));
        items.add(new StickerItem(R.drawable.cap_10, R.drawable.cap_10, true));
        items.add(new StickerItem(R.drawable.cap_11, R.drawable.cap_11, true));
        items.add(new StickerItem(R.drawable.cap_12, R.drawable.cap_12, false));
        items.add(new StickerItem(R.drawable.cap_13, R.drawable.cap_13, true));
        items.add(new StickerItem(R.drawable.cap_14, R.drawable.cap_14, false));
        items.add(new StickerItem(R.drawable.cap_15, R.drawable.cap_15, false));
        items.add(new StickerItem(R.drawable.cap_16, R.drawable.cap_16, true));
        items.add(new StickerItem(R.drawable.cap_17, R.drawable.cap_17, true));
        items.add(new StickerItem(R.drawable.cap_18, R.drawable.cap_18, false));
        items.add(new StickerItem(R.drawable.cap_19, R.drawable.cap_19, false));
        items.add(new StickerItem(R.drawable.cap_20, R.drawable.cap_20, true));
        items.add(new StickerItem(R.drawable.cap_21, R.drawable.cap_21, false));
        items.add(new StickerItem(R.drawable.cap_22, R.drawable.cap_22, false));
        items.add(new StickerItem(R.drawable.cap_23, R.drawable.cap_23, true));
        items.add(new StickerItem(R.drawable.cap_24, R.drawable.cap_24, false));
        items.add(new StickerItem(R.drawable.cap_25, R.drawable.cap_25, false));
        items.add(new StickerItem(R.drawable.cap_26, R.drawable.cap_26, true));
        items.add(new StickerItem(R.drawable.cap_27, R.drawable.cap_27, true));
        items.add(new StickerItem(R.drawable.cap_28, R.drawable.cap_28, false));
        items.add(new StickerItem(R.drawable.cap_29, R.drawable.cap_29, false));
        items.add(new StickerItem(R.drawable.cap_30, R.drawable.cap_30, true));
        adapter = new StickerAdapter(this, items);
        hairList.setAdapter(adapter);
    }

    /**
     * 12 entries, loaded by the ll_glass tab, the shortest category here.
     */
    public void loadGlassItems() {
        items.clear();
        items.add(new StickerItem(R.drawable.glass_1, R.drawable.glass_1, false));
        items.add(new StickerItem(R.drawable.glass_2, R.drawable.glass_2, false));
        items.add(new StickerItem(R.drawable.glass_3, R.drawable.glass_3, true));
        items.add(new StickerItem(R.drawable.glass_4, R.drawable.glass_4, false));
        items.add(new StickerItem(R.drawable.glass_5, R.drawable.glass_5, false));
        items.add(new StickerItem(R.drawable.glass_6, R.drawable.glass_6, true));
        items.add(new StickerItem(R.drawable.glass_7, R.drawable.glass_7, true));
        items.add(new StickerItem(R.drawable.glass_8, R.drawable.glass_8, false));
        items.add(new StickerItem(R.drawable.glass_9, R.drawable.glass_9, false));
        items.add(new StickerItem(R.drawable.glass_10, R.drawable.glass_10, true));
        items.add(new StickerItem(R.drawable.glass_11, R.drawable.glass_11, true));
        items.add(new StickerItem(R.drawable.glass_12, R.drawable.glass_12, false));
        adapter = new StickerAdapter(this, items);
        hairList.setAdapter(adapter);
    }

    /**
     * 14 entries, loaded by the ll_mustache tab.
     */
    public void loadMusItems() {
        items.clear();
        items.add(new StickerItem(R.drawable.mus_1, R.drawable.mus_1, false));
        items.add(new StickerItem(R.drawable.mus_2, R.drawable.mus_2, false));
        items.add(new StickerItem(R.drawable.mus_3, R.drawable.mus_3, true));
        items.add(new StickerItem(R.drawable.mus_4, R.drawable.mus_4, false));
        items.add(new StickerItem(R.drawable.mus_5, R.drawable.mus_5, false));
        items.add(new StickerItem(R.drawable.mus_6, R.drawable.mus_6, true));
        items.add(new StickerItem(R.drawable.mus_7, R.drawable.mus_7, true));
        items.add(new StickerItem(R.drawable.mus_8, R.drawable.mus_8, false));
        items.add(new StickerItem(R.drawable.mus_9, R.drawable.mus_9, false));
        items.add(new StickerItem(R.drawable.mus_10, R.drawable.mus_10, true));
        items.add(new StickerItem(R.drawable.mus_11, R.drawable.mus_11, true));
        items.add(new StickerItem(R.drawable.mus_12, R.drawable.mus_12, false));
        items.add(new StickerItem(R.drawable.mus_13, R.drawable.mus_13, true));
        items.add(new StickerItem(R.drawable.mus_14, R.drawable.mus_14, false));
        adapter = new StickerAdapter(this, items);
        hairList.setAdapter(adapter);
    }

    /**
     * 15 entries, loaded by the ll_tattoo tab.
     */
    public void loadTattooItems() {
        items.clear();
        items.add(new StickerItem(R.drawable.tatto_1, R.drawable.tatto_1, false));
        items.add(new StickerItem(R.drawable.tatto_2, R.drawable.tatto_2, false));
        items.add(new StickerItem(R.drawable.tatto_3, R.drawable.tatto_3, true));
        items.add(new StickerItem(R.drawable.tatto_4, R.drawable.tatto_4, false));
        items.add(new StickerItem(R.drawable.tatto_5, R.drawable.tatto_5, false));
        items.add(new StickerItem(R.drawable.tatto_6, R.drawable.tatto_6, true));
        items.add(new StickerItem(R.drawable.tatto_7, R.drawable.tatto_7, true));
        items.add(new StickerItem(R.drawable.tatto_8, R.drawable.tatto_8, false));
        items.add(new StickerItem(R.drawable.tatto_9, R.drawable.tatto_9, false));
        items.add(new StickerItem(R.drawable.tatto_10, R.drawable.tatto_10, true));
        items.add(new StickerItem(R.drawable.tatto_11, R.drawable.tatto_11, true));
        items.add(new StickerItem(R.drawable.tatto_12, R.drawable.tatto_12, false));
        items.add(new StickerItem(R.drawable.tatto_13, R.drawable.tatto_13, true));
        items.add(new StickerItem(R.drawable.tatto_14, R.drawable.tatto_14, false));
        items.add(new StickerItem(R.drawable.tatto_15, R.drawable.tatto_15, false));
        adapter = new StickerAdapter(this, items);
        hairList.setAdapter(adapter);
    }

    /**
     * 50 entries, the largest category; runs from onCreate as the default and again whenever
     * ll_hair is tapped.
     */
    public void loadHairItems() {
        items.clear();
        items.add(new StickerItem(R.drawable.hair_1, R.drawable.hair_1, false));
        items.add(new StickerItem(R.drawable.hair_2, R.drawable.hair_2, false));
        items.add(new StickerItem(R.drawable.hair_3, R.drawable.hair_3, true));
        items.add(new StickerItem(R.drawable.hair_4, R.drawable.hair_4, false));
        items.add(new StickerItem(R.drawable.hair_5, R.drawable.hair_5, false));
        items.add(new StickerItem(R.drawable.hair_6, R.drawable.hair_6, true));
        items.add(new StickerItem(R.drawable.hair_7, R.drawable.hair_7, true));
        items.add(new StickerItem(R.drawable.hair_8, R.drawable.hair_8, false));
        items.add(new StickerItem(R.drawable.hair_9, R.drawable.hair_9, false));
        items.add(new StickerItem(R.drawable.hair_10, R.drawable.hair_10, true));
        items.add(new StickerItem(R.drawable.hair_11, R.drawable.hair_11, true));
        items.add(new StickerItem(R.drawable.hair_12, R.drawable.hair_12, false));
        items.add(new StickerItem(R.drawable.hair_13, R.drawable.hair_13, true));
        items.add(new StickerItem(R.drawable.hair_14, R.drawable.hair_14, false));
        items.add(new StickerItem(R.drawable.hair_15, R.drawable.hair_15, false));
        items.add(new StickerItem(R.drawable.hair_16, R.drawable.hair_16, true));
        items.add(new StickerItem(R.drawable.hair_17, R.drawable.hair_17, true));
        items.add(new StickerItem(R.drawable.hair_18, R.drawable.hair_18, false));
        items.add(new StickerItem(R.drawable.hair_19, R.drawable.hair_19, false));
        items.add(new StickerItem(R.drawable.hair_20, R.drawable.hair_20, true));
        items.add(new StickerItem(R.drawable.hair_21, R.drawable.hair_21, false));
        items.add(new StickerItem(R.drawable.hair_22, R.drawable.hair_22, false));
        items.add(new StickerItem(R.drawable.hair_23, R.drawable.hair_23, true));
        items.add(new StickerItem(R.drawable.hair_24, R.drawable.hair_24, false));
        items.add(new StickerItem(R.drawable.hair_25, R.drawable.hair_25, false));
        items.add(new StickerItem(R.drawable.hair_26, R.drawable.hair_26, true));
        items.add(new StickerItem(R.drawable.hair_27, R.drawable.hair_27, true));
        items.add(new StickerItem(R.drawable.hair_28, R.drawable.hair_28, false));
        items.add(new StickerItem(R.drawable.hair_29, R.drawable.hair_29, false));
        items.add(new StickerItem(R.drawable.hair_30, R.drawable.hair_30, true));
        items.add(new StickerItem(R.drawable.hair_31, R.drawable.hair_31, true));
        items.add(new StickerItem(R.drawable.hair_32, R.drawable.hair_32, false));
        items.add(new StickerItem(R.drawable.hair_33, R.drawable.hair_33, true));
        items.add(new StickerItem(R.drawable.hair_34, R.drawable.hair_34, false));
        items.add(new StickerItem(R.drawable.hair_35, R.drawable.hair_35, false));
        items.add(new StickerItem(R.drawable.hair_36, R.drawable.hair_36, true));
        items.add(new StickerItem(R.drawable.hair_37, R.drawable.hair_37, true));
        items.add(new StickerItem(R.drawable.hair_38, R.drawable.hair_38, false));
        items.add(new StickerItem(R.drawable.hair_39, R.drawable.hair_39, true));
        items.add(new StickerItem(R.drawable.hair_40, R.drawable.hair_40, true));
        items.add(new StickerItem(R.drawable.hair_41, R.drawable.hair_41, true));
        items.add(new StickerItem(R.drawable.hair_42, R.drawable.hair_42, false));
        items.add(new StickerItem(R.drawable.hair_43, R.drawable.hair_43, true));
        items.add(new StickerItem(R.drawable.hair_44, R.drawable.hair_44, false));
        items.add(new StickerItem(R.drawable.hair_45, R.drawable.hair_45, false));
        items.add(new StickerItem(R.drawable.hair_46, R.drawable.hair_46, true));
        items.add(new StickerItem(R.drawable.hair_47, R.drawable.hair_47, true));
        items.add(new StickerItem(R.drawable.hair_48, R.drawable.hair_48, true));
        items.add(new StickerItem(R.drawable.hair_49, R.drawable.hair_49, false));
        items.add(new StickerItem(R.drawable.hair_50, R.drawable.hair_50, false));
        adapter = new StickerAdapter(this, items);
        hairList.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        // The rewarded ad is paused before super.onPause runs, mirroring onResume, which resumes
        // it before super.onResume.
        if (rewardedAd != null) {
            rewardedAd.pause(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded ad before the activity is torn down, so it no longer holds this
        // activity as its context.
        if (rewardedAd != null) {
            rewardedAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Brings back the list hidden for the capture whenever any result returns, including a
        // cancelled one.
        hairList.setVisibility(View.VISIBLE);

        // An OK result for request 1000, or for 1300, closes this screen too and passes OK back to
        // its own caller; any other result leaves the user here to keep editing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1300) {
                setResult(RESULT_OK);
                finish();
            }
            if (requestCode == 1000) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        if (rewardedAd != null) {
            rewardedAd.resume(this);
        }
        super.onResume();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The only place the flag is set. It stays true until the watch button is pressed again,
        // so a later onRewardedVideoAdClosed without a new reward would still see it.
        rewardPending = true;
    }

    /**
     * The remaining rewarded callbacks do nothing; a failed load leaves isLoaded() false, so the
     * watch button falls back to showAdThenAddSticker.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    // Reloads the rewarded ad and, if a reward was earned, places and unlocks the chosen item
    @Override
    public void onRewardedVideoAdClosed() {
        // A new request is sent on every close, rewarded or not, so the next locked tap can show a
        // video.
        String adUnitId = getResources().getString(R.string.admob_reward);
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adUnitId, adRequest);

        if (rewardPending) {
            // Same construction as in onItemClick and showAdThenAddSticker, using the drawable at
            // selectedIndex; changes to one copy need making in all three.
            final StickerView sticker = new StickerView(EditActivity.this);
            final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    items.get(selectedIndex).iconRes);
            sticker.setBitmap(bitmap);
            sticker.setOperationListener(new PlacedStickerListener(sticker));
            FrameLayout.LayoutParams relativeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(200,
                    200, Gravity.CENTER);
            sticker.setLayoutParams(stickerParams);
            stickerLayout.addView(sticker, relativeParams);
            stickers.add(sticker);
            placeSticker(sticker);

            // Unlocking changes only this entry object, so it lasts until the category is rebuilt
            // by a tab tap.
            items.get(selectedIndex).locked = false;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fallback used when no rewarded video is loaded: shows the AdMob interstitial if loaded, else
     * the FB one if loaded, else nothing, then places and unlocks the item whether or not an ad
     * appeared.
     */
    public void showAdThenAddSticker() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        }

        // The show calls above return without waiting for the ad to close, so the sticker is added
        // while any interstitial is still on screen.
        final StickerView sticker = new StickerView(EditActivity.this);
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                items.get(selectedIndex).iconRes);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new PlacedStickerListener(sticker));
        FrameLayout.LayoutParams relativeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(200,
                200, Gravity.CENTER);
        sticker.setLayoutParams(stickerParams);
        stickerLayout.addView(sticker, relativeParams);
        stickers.add(sticker);
        placeSticker(sticker);

        // As in onRewardedVideoAdClosed, the entry stays unlocked only until its category is
        // reloaded, and the current adapter is notified of the change.
        items.get(selectedIndex).locked = false;
        adapter.notifyDataSetChanged();
    }

}
