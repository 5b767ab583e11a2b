package androidx.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import java.io.File;

import app.adapter.TokenContinuation;
import token.TokenFailureListener;
import token.TokenRequester;
import token.TokenTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.anr.AnrLogger;
import app.anr.AnrLogger.LogSizeMessage;
import app.anr.AnrLogger.ReadFilePrintMessage;
import app.anr.AnrLogger.UploadPrepareMessage;

import logging.AppLogger;

// Runs one of several deferred actions on the captured object, chosen by c_4.
public final class h_2 implements Runnable {
    public final int c_4;
    public final Object d;

    public h_2(Object target, int actionType) {
        this.c_4 = actionType;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (c_4) {
            case 0:
                // androidx.activity's own lambda (ComponentActivity's fully-drawn reporter) that R8
                // merged into this class; the served library runs its own copy, and nothing in the
                // app dispatches this case.
                return;
            case 1:
                {
                    // "input_method" is Context.INPUT_METHOD_SERVICE, and flag 0 requests no extra
                    // show behaviour.
                    View view = (View) d;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                    return;
                }
            case 2:
                // A library's own lambda that R8 merged into this class; the served library runs
                // its own copy, and nothing in the app dispatches this case.
                return;
            case 3:
                com.applovin.exoplayer2.m.a.i_2.a((com.applovin.exoplayer2.m.a.i_2) d);
                return;
            case 4:
                // ExoPlayer UI's own lambda that R8 merged into this class; the served library runs
                // its own copy, and nothing in the app dispatches this case.
                return;
            case 5:
                {
                    TokenTask tokenTask = (TokenTask) d;
                    TokenRequester requester = tokenTask.requester;
                    Task task = requester.tokenProvider.getToken();
                    TokenContinuation continuation = new TokenContinuation(requester);
                    // The continuation runs on requester.g. A failure of either the first task or
                    // the continuation reaches the listener on tokenTask.b.
                    Task successTask = task.onSuccessTask(requester.executor, continuation);
                    TokenFailureListener listener = new TokenFailureListener(tokenTask);
                    successTask.addOnFailureListener(tokenTask.executor, listener);
                    return;
                }
            case 6:
                // Firebase Performance's own app-start lambda that R8 merged into this class; the
                // served library runs its own copy, and nothing in the app dispatches this case.
                return;
            case 7:
                VideoPlayerView.h((VideoPlayerView) d);
                return;
            case 8:
                VastVideoAdPlayerView.d((VastVideoAdPlayerView) d);
                return;
            default:
                {
                    AnrLogger logger = (AnrLogger) d;
                    Intrinsics.checkNotNullParameter(logger, "this$0");
                    File file = new File(logger.filePath);
                    // Hands the file content to the callback once, after the file grows past the limit, then deletes it.
                    if (!logger.uploaded && file.exists() && file.length() > logger.maxFileSize) {
                        // The flag is set before reading, so a later run does nothing even if
                        // reading or the callback throws.
                        logger.uploaded = true;
                        AppLogger bus = AppLogger.bus;
                        bus.log(ReadFilePrintMessage.INSTANCE);
                        String content = s_2.H(logger.filePath);
                        bus.log(UploadPrepareMessage.INSTANCE);
                        // Empty content is neither passed on nor deleted, and it is not retried
                        // because uploaded is already true.
                        if (!TextUtils.isEmpty(content)) {
                            Function1<String, Unit> callback = logger.callback;
                            Intrinsics.checkNotNull(content);
                            callback.invoke(content);
                            String path = logger.filePath;
                            if (!TextUtils.isEmpty(path)) {
                                s_2.p(new File(path));
                            }
                        }
                    } else {
                        AppLogger.bus.log(new LogSizeMessage(file, logger));
                    }
                    return;
                }
        }
    }
}
