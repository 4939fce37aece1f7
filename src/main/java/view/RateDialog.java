/*
 * A title-less dialog with a message and two buttons from dialog_rate. Callers set texts by
 * resource id and attach click actions through the setters.
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velrivel.photo.mixer.R;

/**
 * A dialog with a message and two buttons, whose texts and actions are set after it is shown.
 */
public class RateDialog extends Dialog {
    public RateDialog(Context context) {
        super(context);
        // Must run before setContentView, because window features have to be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
    }

    /**
     * The setters work as soon as the constructor returns, since the views already exist by then.
     */
    public void setMessage(int textId) {
        ((TextView) findViewById(R.id.rate_message)).setText(textId);
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        setButton(R.id.rate_positive, textId, listener);
    }

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        setButton(R.id.rate_negative, textId, listener);
    }

    /**
     * Sets both text and action, so a button set twice keeps only the last listener.
     */
    private void setButton(int id, int textId, View.OnClickListener listener) {
        Button button = (Button) findViewById(id);
        button.setText(textId);
        button.setOnClickListener(listener);
    }
}
