/*
 * Abstract binding that holds one recycler view and a HomeViewModel, with setViewModel left to
 * subclasses to bind the model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {

	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	public HomeViewModel viewModel;

	public static final int LAYOUT_ID = 0;

	public RecyclerBinding(@Nullable Object bindingComponent,
	                       @NonNull View root,
	                       androidx.recyclerview.widget.RecyclerView recyclerView) {
		// Reserves one local field slot in the base binding for an observed field.
		super(bindingComponent, root, 1);
		this.recyclerView = recyclerView;

	}

	public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
