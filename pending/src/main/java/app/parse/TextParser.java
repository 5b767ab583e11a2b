package app.parse;

import nodes.Document;

import parser.BuilderState;
import parser.CharacterReader;
import parser.ParseSettings;
import parser.Parser;
import parser.Token;
import parser.Tokeniser;
import parser.TreeBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Builds a Document from a string by driving the tokeniser and tree builder directly in one loop,
 * with no per-token dispatch through Parser.
 */
public final class TextParser {

    public static Document parse(final String string) {
        // Every builder field is set by hand below, so any field the builder reads must be
        // initialised here; a field left out keeps its default.
        TreeBuilder treeBuilder = new TreeBuilder();
        StringReader reader = new StringReader(string);
        final Parser parser = new Parser(treeBuilder);
        (treeBuilder.document = new Document()).parser = parser;
        treeBuilder.parser = parser;
        treeBuilder.settings = ParseSettings.DEFAULT;
        // 32768 is the character buffer size; the whole string is read through this buffer.
        treeBuilder.reader = new CharacterReader(reader, 32768);
        treeBuilder.currentToken = null;
        treeBuilder.tokeniser = new Tokeniser(treeBuilder.reader, parser.errors);
        treeBuilder.stack = new ArrayList<>(32);
        treeBuilder.baseUri = "";
        treeBuilder.state = BuilderState.Initial;
        treeBuilder.originalState = null;
        treeBuilder.baseUriSetFromDoc = false;
        treeBuilder.headElement = null;
        treeBuilder.formElement = null;
        treeBuilder.formattingElements = new ArrayList<>();
        treeBuilder.pendingTableCharacters = new ArrayList<>();
        treeBuilder.emptyEnd = new Token.EndTag();
        treeBuilder.framesetOk = true;
        treeBuilder.fosterInserts = false;
        Tokeniser tokeniser = treeBuilder.tokeniser;
        Token.TokenType eof = Token.TokenType.EOF;
        // The loop ends only when an EOF token has been processed, so a tokeniser that never emits
        // EOF would keep this running.
        while (true) {
            // Let the tokeniser run until it has a token ready to emit
            if (!tokeniser.isEmitPending) {
                tokeniser.state.read(tokeniser, tokeniser.reader);
                continue;
            }
            StringBuilder chars = tokeniser.charsBuilder;
            int length = chars.length();
            Token.Character pending = tokeniser.charPending;
            Token token = pending;
            // Buffered characters are emitted first as a character token while isEmitPending stays
            // true, so the pending token goes out on a later pass, after the text before it.
            if (length != 0) {
                String text = chars.toString();
                chars.delete(0, chars.length());
                tokeniser.charsString = null;
                pending.data = text;
            } else {
                String charsString = tokeniser.charsString;
                if (charsString != null) {
                    pending.data = charsString;
                    tokeniser.charsString = null;
                } else {
                    // Only when no character data is buffered is the flag cleared and the pending
                    // token handed over.
                    tokeniser.isEmitPending = false;
                    token = tokeniser.emitPending;
                }
            }
            treeBuilder.process(token);
            // Token objects are reused by the tokeniser, so each is reset once processed.
            token.reset();
            if (token.type == eof) {
                CharacterReader characterReader = treeBuilder.reader;
                Reader source = characterReader.reader;
                if (source != null) {
                    try {
                        source.close();
                    } catch (IOException ignored) {
                        // nothing to do, the reader is released below
                    } finally {
                        // Reader and buffers are dropped even if close fails, so the returned
                        // document does not keep the input text alive.
                        characterReader.reader = null;
                        characterReader.charBuf = null;
                        characterReader.stringCache = null;
                    }
                }
                treeBuilder.reader = null;
                treeBuilder.tokeniser = null;
                treeBuilder.stack = null;
                return treeBuilder.document;
            }
        }
    }
}
