/*
 * Holds typed references to a card's views (a CardView, a cover image, a divider, a RecyclerView
 * and three texts) and inflates layout_my_saved_media into a binding of this type; nothing here
 * binds data to those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBaseBinding extends ViewDataBinding {

    /**
     * It is set to 0 in the static block rather than at the declaration, so it is not a
     * compile-time constant and other classes read it at run time.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardListBaseBinding(Object view, View context, CardView cardView, ImageView imageView, View view2, RecyclerView id, TextView textView, TextView subtitleText, TextView footerText) {
        // The parameter named view goes up as the binding component and context as the root; the 0
        // declares no observable fields.
        super(view, context, 0);
        this.cardView = cardView;
        this.coverImage = imageView;
        this.dividerView = view2;
        this.listView = id;
        this.titleText = textView;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @androidx.annotation.NonNull
    public static CardListBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The cast to CardListBaseBinding happens at this return, so the binding made for
        // layout_my_saved_media must extend this class or a ClassCastException is thrown.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.layout_my_saved_media, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
