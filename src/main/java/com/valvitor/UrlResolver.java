/*
 * Turns a source string into a play address. processor picks a BaseStreamProcessor subclass by the
 * first prefix the source starts with. play asks it for a stream id and resolves that id, and any
 * failure or empty result becomes getErrorUrl(). playAsync clears playResult, runs a
 * DelayedCallTask for the source on a new thread, waits up to fifteen seconds and returns
 * playResult or the error address. sendCallback hands play's result to a listener, and one lazily
 * created instance serves all callers.
 */
package com.valvitor;

import android.text.TextUtils;

import com.StringDecoder;
import com.DordaZa.sources.AliasContainsResolver;
import com.DordaZa.sources.ArrayLookupProvider;
import com.DordaZa.sources.ContainsMatchResolver;
import com.DordaZa.sources.EmbeddedJsonResolver;
import com.DordaZa.sources.JsonArrayLookup;
import com.DordaZa.sources.JsonArrayLookup2;
import com.DordaZa.sources.JsonListLookup2;
import com.DordaZa.sources.JsonListLookupTranslator;
import com.DordaZa.sources.JsonPostLookup;
import com.DordaZa.sources.JsonPostProvider;
import com.DordaZa.sources.LineLookup;
import com.DordaZa.sources.MapUrlTranslator;
import com.DordaZa.sources.MappedLookupTranslator;
import com.DordaZa.sources.NestedJsonLookup;
import com.DordaZa.sources.OptJsonLookup;
import com.DordaZa.sources.ProxyUrlLookup;
import com.DordaZa.sources.ProxyUrlResolver;
import com.DordaZa.sources.QQVideoParser;
import com.DordaZa.sources.RefererTranslator;
import com.DordaZa.sources.RegexExtractProvider;
import com.DordaZa.sources.RegexFetcher;
import com.DordaZa.sources.Sha1SignedResolver;
import com.DordaZa.sources.SignedJsonTranslator;
import com.DordaZa.sources.SignedQueryLookup;
import com.DordaZa.sources.SiteResolverE;
import com.DordaZa.sources.SuggestionLookup;
import com.DordaZa.sources.TimedLinkResolver;
import com.DordaZa.sources.TokenAddressProvider;
import com.DordaZa.sources.TvSourceResolver;
import com.DordaZa.sources.UrlRegexTranslator;
import com.DordaZa.sources.WebTranslator;
import com.cyratia.report.CKeyReporter;
import com.cyratia.report.JsonFieldFetcher;
import com.cyratia.report.RandomPicker;
import com.cyratia.report.SearchParser;
import com.cyratia.report.SignedClient;
import com.cyratia.report.SignedCookieFetcher;
import com.cyratia.report.StreamUrlResolver;
import com.cyratia.report.UrlFetcher;

public class UrlResolver {
    private static UrlResolver instance = null;
    /**
     * Package-private so code in this package can store the asynchronous result. It is one field
     * for every call, so overlapping playAsync calls share it.
     */
    String playResult;

    /**
     * Private, so get() is the only way to obtain the instance.
     */
    private UrlResolver() {
    }

    public static UrlResolver get() {
        if (instance == null) {
            instance = new UrlResolver();
        }
        return instance;
    }

    public static String getErrorUrl() {
        // play and playAsync return this whenever no non-empty address came out.
        return StringDecoder.decode(new byte[] {}, "");
    }

    // Picks the processor by the source's prefix.
    private BaseStreamProcessor processor(String source) {
        // Prefixes are tested top to bottom and the first match wins, so a prefix that starts with
        // another must sit above it to be reachable. A source matching none returns null, which
        // play turns into the error address.
        if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new AliasContainsResolver();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new ArrayLookupProvider();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new ContainsMatchResolver();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new EmbeddedJsonResolver();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new JsonArrayLookup();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new JsonArrayLookup2();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new JsonListLookup2();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new JsonListLookupTranslator();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new JsonPostLookup();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new JsonPostProvider();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new LineLookup();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new MapUrlTranslator();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new MappedLookupTranslator();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new NestedJsonLookup();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new OptJsonLookup();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new ProxyUrlLookup();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new ProxyUrlResolver();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new QQVideoParser();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new RefererTranslator();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new RegexExtractProvider();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new RegexFetcher();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new Sha1SignedResolver();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new SignedJsonTranslator();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new SignedQueryLookup();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new SiteResolverE();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new SuggestionLookup();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new TimedLinkResolver();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new TokenAddressProvider();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new TvSourceResolver();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new UrlRegexTranslator();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new WebTranslator();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new CKeyReporter();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new JsonFieldFetcher();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new RandomPicker();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new SearchParser();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new SignedClient();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new SignedCookieFetcher();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new StreamUrlResolver();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new UrlFetcher();
        } else if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
            return new StreamProcessor();
        }
        return null;
    }

    public String play(String source) {
        String result = null;
        try {
            // A null source throws here and is caught below like any other failure.
            BaseStreamProcessor processor = processor(source);
            if (processor != null) {
                // The chosen processor first derives its own id from the full source and then
                // resolves that id to an address.
                result = processor.process(processor.getStreamId(source));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // TextUtils.isEmpty treats null and "" alike.
        return TextUtils.isEmpty(result) ? getErrorUrl() : result;
    }

    // Resolves on another thread and waits at most fifteen seconds for the result.
    public String playAsync(String source) {
        // Cleared first so a result left from an earlier call is not returned.
        playResult = null;
        Thread thread = new Thread(new DelayedCallTask(this, source));
        thread.start();
        try {
            // join(15000) returns after fifteen seconds even if the thread is still running; the
            // thread is not stopped.
            thread.join(15000);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and whatever playResult holds at that moment is
            // used.
            e.printStackTrace();
        }
        return TextUtils.isEmpty(playResult) ? getErrorUrl() : playResult;
    }

    void sendCallback(OnLoadedListener listener, String token) {
        // Runs play synchronously on the caller's thread, so the listener is called on that same
        // thread with an address or the error address.
        listener.onLoaded(play(token));
    }
}
