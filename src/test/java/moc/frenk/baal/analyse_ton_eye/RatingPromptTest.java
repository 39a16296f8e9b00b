/*
 * Tests the rating prompt from MainMenu.buildRatingDialog. Set-up calls show() nine times and
 * expects only the ninth call to display it. Each test then drives the views inside the dialog,
 * which find() locates by type with a depth-first search of the decor view. A two-star rating must
 * refuse empty feedback and then send typed text through an email chooser; a three-star rating
 * must open the store page.
 */
package moc.frenk.baal.analyse_ton_eye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.rating.dialog.RatingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {
    private MainMenu menu;
    private RatingDialog prompt;

    @Before
    public void buildFromTheMenu() {
        StartApp.supplyMediaInfo();
        menu = Robolectric.setupActivity(MainMenu.class);
        prompt = MainMenu.buildRatingDialog(menu);
        // Only a session value of 9 fits: counts 1 to 8 stay below it and the ninth reaches it,
        // after which the stored count wraps to 9 % 9 = 0.
        for (int session = 1; session < 9; session++) {
            prompt.show();
            assertFalse(prompt.isShowing());
        }
        prompt.show();
        assertTrue(prompt.isShowing());
    }

    private <T extends View> T find(Class<T> type) {
        // The search starts at the dialog window's decor view, so every view the dialog added is
        // reachable.
        return find(prompt.getWindow().getDecorView(), type);
    }

    /**
     * Depth-first in child order; returns the first view of the type, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void lowRatingSendsNonEmptyFeedbackToAnEmailChooser() {
        // Two stars is below the threshold, so the stars are replaced by a text field and a Send
        // button; three stars opens the store, so the threshold is above 2 and at most 3.
        find(RatingBar.class).setRating(2);
        ShadowActivity screen = shadowOf(menu);
        // With the field still empty, Send starts no activity and leaves the dialog open.
        find(Button.class).performClick();
        assertNull(screen.getNextStartedActivity());
        assertTrue(prompt.isShowing());

        find(EditText.class).setText("Too few levels");
        find(Button.class).performClick();
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Too few levels", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void highRatingOpensTheStorePage() {
        // setRating fires the change listener directly, so no tap is needed to open the store.
        find(RatingBar.class).setRating(3);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=moc.frenk.baal.analyse_ton_eye", store.getDataString());
        assertFalse(prompt.isShowing());
    }
}
