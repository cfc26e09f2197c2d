package co.evdator.doctor.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Plain text view of the chat screens (field type of their reply and time labels). */
public class RegularTextview extends AppCompatTextView {

    public RegularTextview(Context context) {
        super(context);
    }

    public RegularTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
