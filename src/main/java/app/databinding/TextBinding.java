/*
 * Abstract binding that holds a single TextView and inflates
 * R.layout.item_personal_person_tab_layout to create it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

	@NonNull
	public final TextView textView;

	public static final int LAYOUT_ID = 0;

	public TextBinding(@Nullable Object bindingComponent,
	                   @NonNull View root,
	                   TextView textView) {
		super(bindingComponent, root, 0);
		this.textView = textView;

	}

	public static TextBinding inflate(android.view.LayoutInflater inflater) {
		// Passes no parent and attachToRoot false, so the returned root is detached and the caller
		// decides where it is added.
		return ViewDataBinding.inflateInternal(inflater,
				selnevia.instagram.video.downloader.photo.ig.R.layout.item_personal_person_tab_layout, null, false,
				androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
