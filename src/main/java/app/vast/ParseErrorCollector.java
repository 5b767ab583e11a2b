/*
 * Collects results into one list passed in by the caller, choosing by kind how each accepted value
 * is added. Kinds 3 and 5 append every element of a List, kinds 6 to 8 append one ParseError, and
 * kind 9 appends a String. Kinds 0, 1, 2, 4 and all above 9 pass the list with the value to a
 * static method of an MRAID or VAST parser class. The list itself is held, not a copy, so the
 * caller sees each direct addition as it happens.
 */
package app.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class ParseErrorCollector implements Consumer {
    public final int kind;
    public final List list;

    public ParseErrorCollector(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object value) {
        int kind = this.kind;
        List list = this.list;
        // Kinds 1, 2, 4 and any above 9 expect an Exception value; kind 0 expects an
        // MraidInteractor.Callback.
        switch (kind) {
            case 0:
                MraidInteractor.j(list, (MraidInteractor.Callback) value);
                return;
            case 1:
                AdParser.c(list, (Exception) value);
                return;
            case 2:
                CompanionParser.d(list, (Exception) value);
                return;
            case 3:
                // For example, accepting [a, b] when the list holds [x] leaves [x, a, b].
                list.addAll((List) value);
                return;
            case 4:
                IconParser.f(list, (Exception) value);
                return;
            case 5:
                list.addAll((List) value);
                return;
            case 6:
                list.add((ParseError) value);
                return;
            case 7:
                list.add((ParseError) value);
                return;
            case 8:
                list.add((ParseError) value);
                return;
            case 9:
                list.add((String) value);
                return;
            default:
                WrapperParser.h(list, (Exception) value);
                return;
        }
    }
}
