package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import callable.CallOptions;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Callback that combines two captured objects; {@code c} selects the operation where several share a method.
 */
public final class f_2
    implements
    com.applovin.exoplayer2.l.p_2.a_2,
    ListenerSet.Event,
    Deferred.DeferredHandler,
    Continuation,
    CheckedFunction,
    NonNullConsumer {

  // Integer identifier for the callback type.
  public final int c;

  // First captured object.
  public final Object d;

  // Second captured object.
  public final Object e;

  /**
   * Each interface method casts d and e to the types its own operation needs, so an instance only
   * works through the method matching what it was built with; any other call throws
   * ClassCastException.
   */
  public f_2(int c, Object d, Object e) {
    this.c = c;
    this.d = d;
    this.e = e;
  }

  // Passes the value on to both captured handlers.
  @Override
  public final void handle(Provider result) {
    // Both handlers get the same result object, d first and then e; if the first one throws, the
    // second is never called.
    Deferred.DeferredHandler firstCallback = (Deferred.DeferredHandler) this.d;
    Deferred.DeferredHandler secondCallback = (Deferred.DeferredHandler) this.e;
    firstCallback.handle(result);
    secondCallback.handle(result);
  }

  @Override
  public final void accept(Object parseResult) {
    int kind = this.c;
    Object arg = this.e;
    Object builder = this.d;
    // Only 5 selects the InLine parser; every other value goes to the Wrapper parser, so d must be
    // the matching builder type.
    if (kind == 5) {
      InLineParser.f((InLine.Builder) builder, (List) arg, (ParseResult) parseResult);
    } else {
      WrapperParser.a((Wrapper.Builder) builder, (List) arg, (ParseResult) parseResult);
    }
  }

  @Override
  public final Object apply(Object input) {
    // The input is handed on unchanged; how the two functions are combined is decided inside
    // CheckedFunctionUtils.b.
    return CheckedFunctionUtils.b((CheckedFunction) this.d, (CheckedFunction) this.e, input);
  }

  @Override
  public final void invoke(Object listener) {
    int kind = this.c;
    Object arg = this.e;
    // Kind 0 forwards to a_2.V; any other value treats e as a VideoSize.
    if (kind == 0) {
      a_2.V((b_2.a_2) this.d, (ac_2) arg, (b_2) listener);
    } else {
      VideoSize size = (VideoSize) arg;
      AnalyticsListener eventListener = (AnalyticsListener) listener;
      // d is the event time. The size-carrying call always comes before the dimensions call.
      AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.d;
      eventListener.onVideoSizeChanged(eventTime, size);
      eventListener.onVideoSizeChanged(eventTime, size.width, size.height, size.unappliedRotationDegrees,
          size.pixelWidthHeightRatio);
    }
  }

  @Override
  public final Object then(Task task) {
    com.google.firebase.functions.a_2 functions = (com.google.firebase.functions.a_2) this.d;
    CallOptions options = (CallOptions) this.e;
    // The completed task is not read; the result comes only from the captured functions object's
    // c.
    return functions.c.getContext();
  }
}
