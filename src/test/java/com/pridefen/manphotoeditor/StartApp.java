package com.pridefen.manphotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;

import com.pridefen.manphotoeditor.activity.EditActivity;
import com.pridefen.manphotoeditor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in its host, Robolectric, as README says: MainActivity as the launcher opens it,
 * its picker answered with the photo given by -Dphoto=FILE, and each screen that opens written as
 * a PNG under target/screens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        File photo = new File(System.getProperty("photo"));
        File screens = new File("target/screens");
        screens.mkdirs();

        MainActivity main = Host.launch();
        write(main, new File(screens, "1-main.png"));
        EditActivity editor = Host.pick(main, photo, EditActivity.class);
        write(editor, new File(screens, "2-edit.png"));
    }

    private static void write(Activity activity, File file) throws IOException {
        Bitmap screen = Host.draw(activity.getWindow().getDecorView());
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written: " + file.getAbsolutePath());
    }
}
