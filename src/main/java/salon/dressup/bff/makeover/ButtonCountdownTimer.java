/*
 * Counts down on a button, rewriting its text each tick from the stored label and the seconds
 * left, then finishes the listener's activity when time runs out; nothing happens until start() is
 * called.
 */
package salon.dressup.bff.makeover;

import android.os.CountDownTimer;
import android.widget.Button;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

class ButtonCountdownTimer extends CountDownTimer {

    private final Button button;
    private final CharSequence label;
    /**
     * Held only so that its activity can be reached when the countdown ends.
     */
    final CountdownClickListener countdownClickListener;

    ButtonCountdownTimer(CountdownClickListener countdownClickListener, long millisInFuture, long countDownInterval, Button button, CharSequence buttonText) {
        super(millisInFuture, countDownInterval);
        this.countdownClickListener = countdownClickListener;
        this.button = button;
        this.label = buttonText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows the label together with the remaining whole seconds, rounded up
        button.setText(String.format(Locale.getDefault(), MakeoverActivity.decodeString(1677), label,
                1 + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
    }

    @Override
    public void onFinish() {
        // The button text is not reset here, so the last tick's text stays until the activity
        // closes.
        countdownClickListener.makeoverActivity.finish();
    }

}
