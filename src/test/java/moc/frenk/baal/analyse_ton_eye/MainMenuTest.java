/*
 * Robolectric tests of the launcher menu, each on a fresh activity built in launch(). They cover
 * the application class, the custom font on the three buttons, the looping music, the preloaded
 * interstitial and banner, the difficulty screen, the start button's reset of shared static state,
 * the exit path with and without a loaded ad, and the settings item. Static fields on MainMenu and
 * GameField carry state between activities, so the tests assert on those fields directly.
 */
package moc.frenk.baal.analyse_ton_eye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private ActivityController<MainMenu> controller;
    private MainMenu menu;

    @Before
    public void launch() {
        // Media info must be in place before setup() prepares the menu's MediaPlayer.
        StartApp.supplyMediaInfo();
        controller = Robolectric.buildActivity(MainMenu.class).setup();
        menu = controller.get();
    }

    @Test
    public void launchShowsFontedButtonsAndPlaysLoopingMusic() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CheckYourEyesApplication);
        for (int id : new int[]{R.id.start_game_btn, R.id.btn_diff_lvls, R.id.exit_btn}) {
            Typeface font = ((Button) menu.findViewById(id)).getTypeface();
            // The shadow typeface records the asset path it was created from, which is how the
            // font is identified.
            assertEquals("fonts/Action_Man_Bold.ttf", shadowOf(font).getFontDescription().getFamilyName());
        }
        assertTrue(MainMenu.musicPlayer.isPlaying());
        assertTrue(MainMenu.musicPlayer.isLooping());
        assertTrue(MainMenu.interstitialAd.isLoaded());
        // The AdView logs under the tag "AdView" on each loadAd, so any entry shows that a banner
        // was requested.
        assertTrue(ShadowLog.getLogsForTag("AdView").size() > 0);

        // Keeps the old player so the test can check that it is released when the menu is
        // recreated.
        MediaPlayer music = MainMenu.musicPlayer;
        controller.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        // After recreate, MainMenu.musicPlayer is a new player that is playing, not the released
        // one.
        assertTrue(MainMenu.musicPlayer.isPlaying());
    }

    @Test
    public void difficultyButtonsSetTheChoiceAndClose() {
        menu.findViewById(R.id.btn_diff_lvls).performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(DifficultyActivity.class.getName(), opened.getComponent().getClassName());
        int[] ids = {R.id.easy_dfclt_btn, R.id.medium_dfclt_btn, R.id.hard_dfclt_btn, R.id.ultra_dfclt_btn};
        Difficulty[] choices = Difficulty.values();
        for (int i = 0; i < ids.length; i++) {
            // A fresh DifficultyActivity is built from the same intent for each button, because
            // every click finishes the screen.
            DifficultyActivity screen = Robolectric.buildActivity(DifficultyActivity.class, opened).setup().get();
            screen.findViewById(ids[i]).performClick();
            // Relies on the buttons following the order of Difficulty.values(): easy, medium,
            // hard, ultra.
            assertEquals(choices[i], MainMenu.difficulty);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void startOpensGameFieldFromScratchWithMusicPlaying() {
        // Both values are made nonzero first, so the zero checks below prove that start resets
        // them.
        MainMenu.errorCounter = 2;
        GameField.level = 7;
        menu.findViewById(R.id.start_game_btn).performClick();
        // Pausing and stopping the menu checks that the music keeps playing once the game screen
        // is opened.
        controller.pause().stop();
        assertEquals(0, MainMenu.errorCounter);
        assertEquals(0, GameField.level);
        assertEquals(GameField.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MainMenu.musicPlayer.isPlaying());
    }

    @Test
    public void exitShowsLoadedInterstitialThenClosesOrClosesAtOnce() {
        menu.findViewById(R.id.exit_btn).performClick();
        // One log entry means show() ran once, and its onAdClosed callback then finished the menu.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertTrue(menu.isFinishing());
        // The closed ad was replaced by a fresh one.
        assertTrue(MainMenu.interstitialAd.isLoaded());

        AppCompatActivity second = Robolectric.buildActivity(MainMenu.class).setup().get();
        // This new ad never had loadAd called, so isLoaded is false and exit must finish without
        // showing an ad.
        MainMenu.interstitialAd = new InterstitialAd(second);
        second.findViewById(R.id.exit_btn).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void settingsItemIsConsumed() {
        // The settings item must be reported as handled by returning true.
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
    }
}
