/*
 * Checks under Robolectric that the launched MakeoverActivity's button, once clicked, changes its
 * label after one simulated second and finishes the activity after three more; the test advances
 * the main looper by hand, so each check sees a fixed point in time.
 */
package salon.dressup.bff.makeover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import examples.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MakeoverActivityTest {

    @Test
    public void buttonCountsDownThenClosesTheScreen() throws Exception {
        Activity activity = StartApp.launch();
        assertTrue(activity instanceof MakeoverActivity);
        Button button = StartApp.button(activity);
        String word = button.getText().toString();

        button.performClick();
        // Runs main-looper tasks due within one virtual second; posted updates never run without
        // this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(word, button.getText().toString());
        assertEquals(MakeoverActivity.decodeString(1677), button.getText().toString());
        // Still open at one second, so finishing happens only later.
        assertFalse(activity.isFinishing());

        // Four virtual seconds since the click in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }
}
