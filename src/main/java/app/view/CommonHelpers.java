/*
 * Independent static helpers. They pack float pairs into a long, gate logging on a level
 * threshold, and binary-search paragraph lists by offset, line or height. They also pick elements
 * from collections, pass coroutine failures to platform handlers, and cache notch detection. URL
 * matching, normalization and Compose Saver building round them out. The three logging methods
 * share the threshold in isLoggableLevel, and isInstagramPostUrl builds on isInstagramStoryUrl. As
 * a Gson ObjectConstructor, the class also supplies a fresh map for each object Gson builds.
 */
package app.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;


import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

import runnables.IndexedRunnable;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;

import app.common.SpUtils;

public final class CommonHelpers implements com.google.gson.internal.ObjectConstructor {
	public static String[] strings;

	/**
	 * x's raw bits fill the high 32 bits and y's the low 32. The mask stops sign extension: y =
	 * -1.0f has bits 0xBF800000, which widens to 0xFFFFFFFFBF800000 and would overwrite x without
	 * the mask.
	 */
	public static final long packFloatPairF(float x, float y) {
		long highBits = ((long) Float.floatToIntBits(x)) << 32;
		long lowBits = Float.floatToIntBits(y) & 0xffffffffL;
		return highBits | lowBits;
	}

	public static final long packFloatPairG(float x, float y) {
		long highBits = ((long) Float.floatToIntBits(x)) << 32;
		long lowBits = Float.floatToIntBits(y) & 0xffffffffL;
		return highBits | lowBits;
	}

	public static final long packFloatAndFlag(float value, boolean flag) {
		// The value's bits take the high half and the flag becomes 1 or 0 in the low half.
		return (flag ? 1L : 0L) & 0xffffffffL | ((long) Float.floatToIntBits(value)) << 32;
	}

	public static final boolean isLoggableLevel(int level) {
		// Levels at or above 7 pass, so 7 gives true and 6 gives false.
		return level >= 7;
	}

	public static final boolean isLoggable(int level) { return isLoggableLevel(level); }

	public static final void logDebug(String tag, String msg) {
		Intrinsics.checkNotNullParameter(msg, "msg");
		if (isLoggableLevel(3)) Log.d(tag, msg);
	}

	/**
	 * This binary search needs the paragraphs sorted by start and non-overlapping, with a
	 * paragraph holding offsets from its start up to but not including its end. For [0,5) and
	 * [5,9), offset 7 first checks index 0, whose end 5 ≤ 7, so low moves to 1. Index 1 then
	 * contains 7 and is returned.
	 */
	public static final int findParagraphByStart(int offset, ArrayList<androidx.compose.ui.text.ParagraphInfo> paragraphInfoList) {
		Intrinsics.checkNotNullParameter(paragraphInfoList, "paragraphInfoList");
		int high = paragraphInfoList.size() - 1;
		int low = 0;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			androidx.compose.ui.text.ParagraphInfo paragraph = paragraphInfoList.get(mid);
			int comparison;
			if (paragraph.getStartIndex() > offset) {
				comparison = 1;
			} else if (paragraph.getEndIndex() <= offset) {
				comparison = -1;
			} else {
				comparison = 0;
			}
			if (comparison < 0) {
				low = mid + 1;
			} else if (comparison > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}
		// If no paragraph contains the offset, the result is minus (insertion point + 1), as in
		// Arrays.binarySearch. Offset 9 above gives -3, and an empty list gives -1.
		return -(low + 1);
	}

	/**
	 * This is the same search, but it compares against each paragraph's start and end line indices
	 * rather than character offsets.
	 */
	public static final int findParagraphByEnd(int offset, ArrayList<androidx.compose.ui.text.ParagraphInfo> paragraphInfoList) {
		Intrinsics.checkNotNullParameter(paragraphInfoList, "paragraphInfoList");
		int high = paragraphInfoList.size() - 1;
		int low = 0;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			androidx.compose.ui.text.ParagraphInfo paragraph = paragraphInfoList.get(mid);
			int comparison;
			if (paragraph.getStartLineIndex() > offset) {
				comparison = 1;
			} else if (paragraph.getEndLineIndex() <= offset) {
				comparison = -1;
			} else {
				comparison = 0;
			}
			if (comparison < 0) {
				low = mid + 1;
			} else if (comparison > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}
		return -(low + 1);
	}

	/**
	 * This is the same search by vertical position: a paragraph matches when top ≤ y < bottom.
	 */
	public static final int findParagraphByY(float y, ArrayList<androidx.compose.ui.text.ParagraphInfo> paragraphInfoList) {
		Intrinsics.checkNotNullParameter(paragraphInfoList, "paragraphInfoList");
		int high = paragraphInfoList.size() - 1;
		int low = 0;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			androidx.compose.ui.text.ParagraphInfo paragraph = paragraphInfoList.get(mid);
			int comparison;
			if (paragraph.getTop() > y) {
				comparison = 1;
			} else if (paragraph.getBottom() <= y) {
				comparison = -1;
			} else {
				comparison = 0;
			}
			if (comparison < 0) {
				low = mid + 1;
			} else if (comparison > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}
		return -(low + 1);
	}

	public static Object firstOrDefault(AbstractCollection abstractCollection, String def) {
		Iterator iterator = abstractCollection.iterator();
		return iterator.hasNext() ? iterator.next() : def;
	}

	/**
	 * An empty List throws NoSuchElementException. For any other iterable, the loop keeps the last
	 * value it reached, and when that iterable is empty, iterator.next() throws at once.
	 */
	public static Object lastElement(Iterable iterable) {
		if (iterable instanceof List) {
			List list = (List) iterable;
			if (list.isEmpty()) {
				throw new NoSuchElementException();
			}
			return androidx.datastore.preferences.protobuf.e_2.f(list, 1);
		}
		Iterator iterator = iterable.iterator();
		Object next = iterator.next();
		while (iterator.hasNext()) {
			next = iterator.next();
		}
		return next;
	}

	public static final void handleCoroutineException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
		// Each platform handler is tried in turn, and a handler's own failure is reported without
		// stopping the loop.
		Iterator it = kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers().iterator();
		while (it.hasNext()) {
			CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) it.next();
			try {
				if (false) {
					// Lets the checked exception be caught below.
					throw (ExceptionSuccessfullyProcessed) null;
				}
				coroutineExceptionHandler.handleException(context, exception);
			} catch (ExceptionSuccessfullyProcessed e) {
				// A handler that signals the exception was fully processed ends delivery at once,
				// skipping both the remaining handlers and the final report.
				return;
			} catch (Throwable th) {
				Throwable runtimeException;
				// A new failure is wrapped with the original attached as suppressed. A rethrow of
				// the original is reported as it is.
				if (exception != th) {
					runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th);
					kotlin.ExceptionsKt.addSuppressed(runtimeException, exception);
				} else runtimeException = exception;
				Thread currentThread = Thread.currentThread();
				currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, runtimeException);
			}
		}
		try {
			// The coroutine context is attached as diagnostic detail, and any failure while
			// attaching it is ignored.
			kotlin.ExceptionsKt.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
		} catch (Throwable th2) {
		}
		Thread currentThread2 = Thread.currentThread();
		currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, exception);
	}

	public static final void detectNotch(Activity activity, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> action) {
		Intrinsics.checkNotNullParameter(activity, "<this>");
		String str;
		Context applicationContext = activity.getApplicationContext();
		// A null context or a null stored value both count as no cached answer.
		if (applicationContext == null || (str = SpUtils.getString2(applicationContext, "has_notch_screen", "")) == null) {
			str = "";
		}
		// Any non-empty cached value other than "true" yields false. With no cached value, the
		// check is deferred through a runnable posted on the decor view.
		if (str.length() > 0) {
			action.invoke(Intrinsics.areEqual(str, "true"));
		} else {
			activity.getWindow().getDecorView().post(new IndexedRunnable(9, activity, action));
		}
	}

	public static boolean isInstagramStoryUrl(String url) {
		return url != null && Pattern.compile("https?://(www\\.)?instagram\\.com/(stories|s)/.*")
			.matcher(url).matches();
	}

	public static boolean isInstagramPostUrl(String url) {
		// This returns true for story URLs as well as for /p/, /tv/ and /reel/ paths, so every
		// story URL also counts here.
		return (!isInstagramStoryUrl(url) && url != null && Pattern.compile("https?://(www\\.)?instagram\\.com/(p|tv)/.*")
			.matcher(url).matches()) || (!isInstagramStoryUrl(url) && url != null && Pattern.compile("https?://(www\\.)?instagram\\.com/(reel)/.*")
			.matcher(url).matches()) || isInstagramStoryUrl(url);
	}

	public static final Saver rememberSaveableState(Function2 objectSaver, kotlin.jvm.functions.Function1 objectRestorer) {
		Intrinsics.checkNotNullParameter(objectSaver, "save");
		Intrinsics.checkNotNullParameter(objectRestorer, "restore");
		Function2 saveableState = objectSaver;
		// This verifies that the restorer is a one-argument function before it is handed to
		// Compose's Saver.
		TypeIntrinsics.beforeCheckcastToFunctionOfArity(objectRestorer, 1);
		return SaverKt.Saver(saveableState, objectRestorer);
	}

	public static void removeIfInRange(List list, com.google.common.base.Predicate predicate, int start, int fromIndex) {
		// Walking from the end keeps removals from shifting indices not yet visited. Entries after
		// fromIndex go only when the predicate matches, fromIndex itself stays, and start up to
		// fromIndex-1 are all removed. For size 6, start 1 and fromIndex 3, indices 5 and 4 are
		// tested and 2 and 1 are removed.
		for (int index = list.size() - 1; index > fromIndex; index--) {
			if (predicate.apply(list.get(index))) {
				list.remove(index);
			}
		}
		for (int index = fromIndex - 1; index >= start; index--) {
			list.remove(index);
		}
	}

	public static String normalizeInstagramUrl(String url) {
		// URLs carrying query_hash= come back untouched. Others gain the www host, lose everything
		// from the first '?', and drop one trailing slash.
		if (StringsKt.contains(url, "query_hash=", false)) return url;
		String normalized = StringsKt.replace(url, "https://instagram.com", "https://www.instagram.com", false);
		int queryIndex = StringsKt.indexOf(normalized, "?", 0, false);
		if (queryIndex >= 0) {
			normalized = normalized.substring(0, queryIndex);
			Intrinsics.checkNotNullExpressionValue(normalized, "substring(...)");
		}
		return StringsKt.endsWith(normalized, "/", false) ? StringsKt.removeSuffix(normalized, "/") : normalized;
	}

	public static final void logWarning(String msg) {
		Intrinsics.checkNotNullParameter(msg, "msg");
		if (isLoggableLevel(5)) {
			Log.w("AdNative", msg);
		}
	}

	@Override
	public Object construct() {
		// Each call returns a new, empty LinkedTreeMap.
		return new com.google.gson.internal.LinkedTreeMap<>();
	}
}
