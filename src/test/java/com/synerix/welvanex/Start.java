package com.synerix.welvanex;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The start, not a test: mvn -B test -Dtest=Start -Dmedia=FOLDER copies the folder's files onto
 * external storage, starts the app as a person would, and saves a PNG of each tab under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // A missing -Dmedia makes new File throw, and a path that is not a folder makes listFiles
        // give null.
        for (File file : new File(System.getProperty("media")).listFiles()) {
            // Files.copy fails if a file with that name is already on external storage.
            Files.copy(file.toPath(), new File(Environment.getExternalStorageDirectory(), file.getName()).toPath());
        }
        TabbedActivity app = Host.start();
        TabHost tabs = app.getTabHost();
        for (int tab = 0; tab < 2; tab++) {
            tabs.setCurrentTab(tab);
            // Idles the main looper so the tab is laid out and filled before it is drawn.
            shadowOf(Looper.getMainLooper()).idle();
            View screen = app.getWindow().getDecorView();
            // The decor view gets its size from layout; a width or height of zero would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start-tab" + tab + ".png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        }
    }
}
