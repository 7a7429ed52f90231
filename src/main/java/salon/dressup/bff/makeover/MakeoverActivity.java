package salon.dressup.bff.makeover;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/**
 * The launcher screen: one button that counts down on its own text, then closes the screen.
 */
public class MakeoverActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button is the whole content view, and StartApp finds it as the content frame's first
        // child.
        Button button = new Button(this);
        button.setText("Start");
        // The listener holds this activity so the countdown can close it.
        button.setOnClickListener(new CountdownClickListener(this));
        setContentView(button);
    }

    /**
     * The app's hidden string table is not part of this project, and its strings stay hidden: the
     * id itself is returned, as text, in place of the string.
     */
    static String decodeString(int id) {
        return String.valueOf(id);
    }
}
