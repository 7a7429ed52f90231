/*
 * Launches the app's launcher activity from its manifest intent under Robolectric, clicks the
 * activity's button, then advances the main looper clock one second at a time. After each second
 * it prints the button text and whether the activity is finishing. launch and button are public
 * and static, so other code can reuse them.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app as Android would, from its launcher intent, taps its button and lets the clock run. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Resolves the LAUNCHER intent and starts the activity it names. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The component's class name is loaded by reflection, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // The launcher intent is passed on so the activity receives the same intent it would get
        // on a real start.
        return Robolectric.buildActivity(start, launcher).setup().get();
    }

    public static Button button(Activity activity) {
        // android.R.id.content is the frame that setContentView fills, so its first child is the
        // view the activity set.
        return (Button) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void run() throws Exception {
        Activity activity = launch();
        Button button = button(activity);
        System.out.println("started " + activity.getClass().getSimpleName() + ", button: " + button.getText());
        button.performClick();
        for (int second = 1; second <= 4; second++) {
            // idleFor advances the main looper's clock and runs whatever falls due, so timers tick
            // without real waiting; four seconds give the three-second countdown time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println(second + " s: button: " + button.getText() + ", finishing: " + activity.isFinishing());
        }
    }
}
