package salon.dressup.bff.makeover;

import android.view.View;
import android.widget.Button;

/**
 * Starts a countdown on the clicked button, labelled with the button's own text; the activity
 * closes when it runs out.
 */
class CountdownClickListener implements View.OnClickListener {

    private static final long COUNTDOWN_MILLIS = 3000;
    private static final long TICK_MILLIS = 1000;

    final MakeoverActivity makeoverActivity;

    CountdownClickListener(MakeoverActivity makeoverActivity) {
        this.makeoverActivity = makeoverActivity;
    }

    @Override
    public void onClick(View view) {
        Button button = (Button) view;
        // The button's current text is handed to the timer, and each click starts another timer.
        new ButtonCountdownTimer(this, COUNTDOWN_MILLIS, TICK_MILLIS, button, button.getText()).start();
    }
}
