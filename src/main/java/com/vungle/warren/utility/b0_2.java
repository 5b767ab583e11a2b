package com.vungle.warren.utility;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * App shortcuts that R8 merged into this package.
 */
public final class b0_2 {

    /** A read-only list of the elements, in order. */
    public static <T> List<T> u(T[] elements) {
        return ArraysKt.asList(elements);
    }

    /** The coroutine scope tied to the view model, cancelled when it is cleared. */
    public static CoroutineScope o(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
