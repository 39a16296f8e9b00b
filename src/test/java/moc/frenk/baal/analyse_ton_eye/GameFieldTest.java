/*
 * Robolectric tests play GameField as a user would. open() goes through MainMenu's start button at
 * MEDIUM difficulty, then sets the static GameField.level and builds the activity from the intent
 * the menu fired. Static fields (GameField.level, MainMenu.errorCounter, difficulty, musicPlayer)
 * are shared across activities, so each test sets what it relies on before building. board() scans
 * the table and keeps one plain cell in wrong, which wrongCell() hands out. seconds() advances the
 * main looper to drive the timer, and gameOver() finds the dialog if one is showing.
 */
package moc.frenk.baal.analyse_ton_eye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameFieldTest {
    private ActivityController<GameField> game;
    /**
     * Set by board() to the last fully opaque cell it visited, so it holds a value only after a
     * board() call.
     */
    private View wrong;

    /** Opens the game from the menu, as a player does, at the given level. */
    private static ActivityController<GameField> open(int level) {
        // Media info must be supplied before any MediaPlayer in the menu is prepared.
        StartApp.supplyMediaInfo();
        MainMenu.difficulty = Difficulty.MEDIUM;
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        menu.findViewById(R.id.start_game_btn).performClick();
        // The level is set after the click because MainMenuTest shows that the start button resets
        // GameField.level to 0; setting it earlier would be undone.
        GameField.level = level;
        // The activity is built but not started, so callers choose either setup() or just
        // create().
        return Robolectric.buildActivity(GameField.class, shadowOf(menu).getNextStartedActivity());
    }

    private void start(int level) {
        game = open(level).setup();
    }

    @After
    public void leave() {
        // Pausing after each test stops the shared music player, which the timer test shows
        // happens on pause.
        game.pause();
    }

    private static int colorOf(View cell) {
        // Assumes every cell background is a ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    /** Checks the board's size and one target of the level's alpha; returns the target. */
    private View board(int size, int alpha) {
        TableLayout board = game.get().findViewById(R.id.game_field);
        assertEquals(size, board.getChildCount());
        View target = null;
        for (int r = 0; r < size; r++) {
            TableRow row = (TableRow) board.getChildAt(r);
            assertEquals(size, row.getChildCount());
            for (int c = 0; c < size; c++) {
                View cell = row.getChildAt(c);
                // Alpha 255 marks a plain cell and any lower alpha marks a target; a second target
                // fails the null check.
                if (Color.alpha(colorOf(cell)) == 255) {
                    wrong = cell;
                } else {
                    assertNull("one target only", target);
                    target = cell;
                }
            }
        }
        assertEquals(alpha, Color.alpha(colorOf(target)));
        // Masking with 0xFFFFFF drops the alpha byte, so the target and plain cells must have the
        // same RGB and differ only in alpha.
        assertEquals(colorOf(wrong) & 0xFFFFFF, colorOf(target) & 0xFFFFFF);
        return target;
    }

    private String text(int id) {
        return ((TextView) game.get().findViewById(id)).getText().toString();
    }

    private View wrongCell() {
        // Only valid at level 0, whose board is 2×2 with target alpha 218.
        board(2, 218);
        return wrong;
    }

    private static void seconds(int count) {
        // idleFor moves Robolectric's clock forward and runs the messages that fall due;
        // seconds(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(count));
    }

    private static Dialog gameOver() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be an earlier one that is already dismissed, so only a dialog that
        // is still showing counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void boardHasTheLevelsSizeAndOneTarget() {
        // Only create() runs, so the board, counters and timer text are checked as onCreate leaves
        // them: level 0 starts at 10 on the timer.
        game = open(0).create();
        board(2, 218);
        assertEquals("0", text(R.id.scores));
        assertEquals("0", text(R.id.errors));
        assertEquals("10", text(R.id.time));
    }

    @Test
    public void correctTapOpensTheNextLevelAndEndsTheGameOnTheLast() {
        start(3);
        board(2, 218).performClick();
        // Runs the work the tap posted, so the new level and board are in place before the checks.
        seconds(0);
        assertEquals(4, GameField.level);
        // Going from level 3 to level 4 grows the board from 2×2 to 3×3 and moves the target alpha
        // from 218 to 222.
        board(3, 222);
        assertEquals("4", text(R.id.scores));

        // Level 59 has a 9×9 board with alpha 254, and a correct tap there brings up game over
        // instead of a next level.
        start(59);
        board(9, 254).performClick();
        assertNotNull(gameOver());
    }

    @Test
    public void wrongTapsCountErrorsUntilTheDifficultysLimit() {
        start(0);
        // Under MEDIUM the loop makes four wrong taps, and the errors counter must read 1, 2, 3
        // and 4 after them.
        for (int i = 1; i < 5; i++) {
            wrongCell().performClick();
            assertEquals(String.valueOf(i), text(R.id.errors));
        }
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Each wrong tap vibrates for 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertNull(gameOver());
        // Four errors still leave the game running; the fifth wrong tap brings up game over while
        // errorCounter is asserted at 4, not 5.
        wrongCell().performClick();
        assertEquals(4, MainMenu.errorCounter);
        assertNotNull(gameOver());
    }

    @Test
    public void timerTurnsRedEndsAtZeroAndKeepsItsSecondsOverAPause() {
        start(0);
        // Five seconds into the ten-second level the display shows 4, and by then its text is red.
        seconds(5);
        assertEquals("4", text(R.id.time));
        assertEquals(Color.RED, ((TextView) game.get().findViewById(R.id.time)).getCurrentTextColor());

        game.pause();
        assertFalse(MainMenu.musicPlayer.isPlaying());
        // Thirty paused seconds without game over show that the timer does not run while paused.
        seconds(30);
        assertNull(gameOver());
        game.resume();
        assertTrue(MainMenu.musicPlayer.isPlaying());
        // Running time after resume: 5 + 3 = 8 s still leaves the game open, and 8 + 2 = 10 s
        // reaches 0 and ends it.
        seconds(3);
        assertNull(gameOver());
        seconds(2);
        assertEquals("0", text(R.id.time));
        assertNotNull(gameOver());
    }

    @Test
    public void gameOverShowsTheAnimalAndOkReturnsToTheMenu() {
        start(5);
        // Eleven seconds lets the timer run out at level 5, and the dialog names the mole for that
        // result.
        seconds(11);
        Dialog dialog = gameOver();
        TextView name = dialog.findViewById(R.id.game_over_vision_text);
        assertTrue(name.getText().toString().endsWith(" mole"));
        assertEquals(game.get().getString(R.string.vision_mole),
                ((TextView) dialog.findViewById(R.id.game_over_vision_animal_text)).getText().toString());
        ImageView picture = dialog.findViewById(R.id.game_over_vision_animal);
        assertEquals(R.drawable.mole, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Exactly one InterstitialAd log line shows that the ad was shown once when the game
        // ended.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        dialog.findViewById(R.id.game_over_dialog_ok_btn).performClick();
        // OK must reset the level to 0, close the dialog and finish the game screen.
        assertEquals(0, GameField.level);
        assertFalse(dialog.isShowing());
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void shareSendsTheScoreThroughAChooser() {
        start(7);
        seconds(11);
        gameOver().findViewById(R.id.game_over_share_btn).performClick();
        Intent chooser = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text carries the score reached at level 7.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("I've scored 7 scores!"));
    }
}
