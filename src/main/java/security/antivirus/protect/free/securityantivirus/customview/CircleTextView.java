/*
 * Compound view that inflates a layout holding two text views, a name label and a shown value,
 * into itself and exposes setters and a getter for them. Both constructors go through
 * inflateLayout, so the child views are bound before any setter can run.
 */
package security.antivirus.protect.free.securityantivirus.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import security.antivirus.protect.free.securityantivirus.R;

public class CircleTextView extends RelativeLayout {

    TextView nameView;
    TextView textShowView;

    public CircleTextView(Context context) {
        super(context);
        inflateLayout(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    private void inflateLayout(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children directly to this RelativeLayout and
        // returns this layout, so the lookups below search the new children.
        View attchView = inflater.inflate(R.layout.custom_cricletextview, this);
        nameView = (TextView) attchView.findViewById(R.id.name);
        textShowView = (TextView) attchView.findViewById(R.id.text_show);
    }

    public String getText() {
        // getText yields a CharSequence, possibly styled, so it is flattened to a plain String.
        return textShowView.getText().toString();
    }

    public void setName(String s) {
        nameView.setText(s);
    }

    public void setText(String s) {
        textShowView.setText(s);
    }

    public void setTextColor(int color) {
        textShowView.setTextColor(color);
    }

}
