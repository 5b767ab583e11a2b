/*
 * Abstract base for a card-style step binding. It holds the card view, a title text view and two
 * step text views. A concrete subclass picks these out of its mapped view array and passes them
 * in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardStepBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatTextView stepOneText;

    @NonNull
    public final AppCompatTextView stepTwoText;

    public CardStepBaseBinding(Object component, View rootView, MaterialCardView materialcardview, TextView titletext, AppCompatTextView atextview, AppCompatTextView atextview2) {
        // Registers no observable local fields with ViewDataBinding.
        super(component, rootView, 0);
        cardView = materialcardview;
        titleText = titletext;
        stepOneText = atextview;
        stepTwoText = atextview2;
    }
}
