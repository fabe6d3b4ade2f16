/*
 * Stand-in for a.a.a.a_2, an obfuscated outside dialog class that no package registry serves:
 * a plain framework Dialog with a title, a message and two buttons, holding only the members
 * that the app calls.
 */
package a.a.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a_2 extends Dialog {
    private final TextView message;
    private final Button negativeButton;
    private final Button positiveButton;

    public a_2(Context context) {
        super(context);
        message = new TextView(context);
        message.setPadding(32, 32, 32, 32);
        negativeButton = button(context, android.R.id.button2);
        positiveButton = button(context, android.R.id.button1);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(message);
        content.addView(buttons);
        setContentView(content);
    }

    private static Button button(Context context, int id) {
        Button button = new Button(context);
        button.setId(id);
        button.setVisibility(View.GONE);
        return button;
    }

    private static void set(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    /** Sets the title. */
    public void a(String title) {
        setTitle(title);
    }

    /** Sets the message. */
    public void b(String text) {
        message.setText(text);
    }

    /** Shows the negative button (android.R.id.button2). */
    public void b(String text, View.OnClickListener listener) {
        set(negativeButton, text, listener);
    }

    /** Shows the positive button (android.R.id.button1). */
    public void a(String text, View.OnClickListener listener) {
        set(positiveButton, text, listener);
    }

    /** Shows the dialog. */
    public void a() {
        show();
    }

    /** Dismisses the dialog. */
    public void b() {
        dismiss();
    }
}
