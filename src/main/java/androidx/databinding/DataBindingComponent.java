package androidx.databinding;

/**
 * The binding component the data-binding runtime hands to every binding (ViewDataBinding,
 * DataBindingUtil, DataBinderMapper). The app's layouts bind only through static adapters, so
 * there is no instance adapter for it to supply.
 */
public interface DataBindingComponent {
}
