package com.pridefen.manphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pridefen.manphotoeditor.activity.EditActivity;
import com.pridefen.manphotoeditor.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Runs the app in Robolectric as a user does: from the launcher, through the picker, on screen. */
final class Host {
    static final int PHOTO_COLOR = 0xFF3366AA;

    private Host() {
    }

    /** Writes a plain 300x400 photo as a PNG file. */
    static File photo(File dir) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        File file = new File(dir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts MainActivity as the launcher does and taps its pick control. */
    static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        main.findViewById(R.id.btnPick).performClick();
        return main;
    }

    /** Answers the picker of a launched MainActivity with this photo and starts what it opens. */
    static <T extends Activity> T pick(MainActivity main, File photo, Class<T> expected) {
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent next = shadowOf(main).getNextStartedActivity();
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    static EditActivity openEditor(File dir) throws IOException {
        return pick(launch(), photo(dir), EditActivity.class);
    }

    /** Taps the item at this position of the editor's sticker list. */
    static void tapItem(EditActivity editor, int position) {
        editor.hairList.performItemClick(editor.hairList.getChildAt(position), position, position);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour at the centre of a sticker drawable's 120x120 picture. */
    static int pictureCentre(Context context, int drawable) {
        return BitmapFactory.decodeResource(context.getResources(), drawable).getPixel(60, 60);
    }

    /** The colour at the centre of what the view draws. */
    static int drawnCentre(View view) {
        return draw(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Sends one touch to the view as the window would, and tells whether it was taken. */
    static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        idle();
        return taken;
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }
}
