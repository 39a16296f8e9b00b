/*
 * supplyMediaInfo is shared with the other tests, which call it before launching any activity.
 * start() launches MainMenu with native graphics, so the decor view is really drawn into a bitmap,
 * which is then saved as a PNG.
 */
package moc.frenk.baal.analyse_ton_eye;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric is the phone. It does the host's part (the sounds' durations for the
 * MediaPlayer), launches MainMenu and writes a picture of the screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The host's part: Robolectric's MediaPlayer needs each sound's duration. */
    static void supplyMediaInfo() {
        // Every source gets the same info: a duration of 2000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @Test
    public void start() throws Exception {
        supplyMediaInfo();
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        View screen = menu.getWindow().getDecorView();
        // The size comes from the laid-out decor view; a width or height of 0 would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/main_menu.png");
        // The folder is created before the stream is opened, because opening fails when the folder
        // is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect, because PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
