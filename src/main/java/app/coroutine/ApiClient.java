package app.coroutine;

import arrays.ArrayLists;

import collections.Iterables;
import collections.MapFactory;
import collections.MutableCollections;

import dispatching.CallDispatcher;

import http.ContentBody;
import http.ContentType;
import http.HttpCall;
import http.HttpClient;
import http.RequestBodyFactory;

import httpcalls.ActiveCall;
import httpcalls.QueuedCall;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import json.JsonMapper;
import json.LongPolicies;
import json.LongPolicy;
import json.NamingPolicy;
import json.NamingStrategy;

import jsonsupport.FieldExcluder;

import lang.BundleArg;

import mediatypes.MediaTypeParser;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import runtime.NullChecks;

import se.obrotra.refillsdk.http.result.ErrorMessages;

/**
 * Shared holder for the HTTP client, log sink and error messages used to build API services.
 */
public abstract class ApiClient {

    public static Map errorMessages;
    public static LogSink logSink;
    public static HttpClient okHttpClient;

    static
    {
        errorMessages = ErrorMessages.INSTANCE.getDefault();
    }

    public static Retrofit createRetrofit(String baseUrl)
    {
        NullChecks.requireParameter("baseUrl", baseUrl);
        HttpClient httpClient = okHttpClient;
        if (httpClient == null)
            throw new IllegalStateException("okHttpClient not initialized. Call initObroTraOkHttp() or initOkHttp() first");
        // JSON mapper with default settings and no extra adapters
        FieldExcluder excluder = FieldExcluder.DEFAULT;
        LongPolicy longPolicy = LongPolicies.DEFAULT;
        NamingStrategy namingStrategy = NamingPolicy.IDENTITY;
        HashMap adapterMap = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList extraFactories = new ArrayList<>();
        int size = factories.size();
        // Three extra slots leave room for built-in adapter factories beyond the user ones.
        int capacity = extraFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Both factory lists are reversed so later registrations take precedence over earlier
        // ones.
        Collections.reverse(allFactories);
        ArrayList reversedExtra = new ArrayList<>(extraFactories);
        Collections.reverse(reversedExtra);
        allFactories.addAll(reversedExtra);
        GsonConverterFactory converterFactory = GsonConverterFactory.create(new JsonMapper(excluder, namingStrategy, adapterMap, longPolicy, allFactories));
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(converterFactory)
                .build();
        NullChecks.requireExpression("Builder()\n              \u2026\n                .build()", retrofit);
        return retrofit;
    }

    /**
     * Does nothing when no queued or running call carries this tag.
     */
    public static void cancelByTag(String tag) {
        NullChecks.requireParameter("tag", tag);
        HttpCall call = findCallByTag(tag);
        if(call != null) ((ActiveCall) call).cancel();
    }

    public static ContentBody buildJsonBody(BundleArg... params)
    {
        String s = new JSONObject(MapFactory.mapOf(Arrays.copyOf(params, params.length))).toString();
        NullChecks.requireExpression("JSONObject(mapOf(*params)).toString()", s);
        ContentType contentType = MediaTypeParser.parse("application/json; charset=utf-8");
        return RequestBodyFactory.create(s, contentType);
    }

    // Searches the queued and running calls for one whose request tag equals the given tag
    public static HttpCall findCallByTag(String str) {
        HttpClient client = okHttpClient;
        if (client != null) {
            List[] callLists = new List[2];
            CallDispatcher dispatcher = client.dispatcher;
            List readyCalls;
            // The dispatcher's queue is copied under its lock so a concurrent change cannot break
            // the loop.
            synchronized (dispatcher) {
                Iterable queued = (ArrayDeque) dispatcher.readyCalls;
                ArrayList calls = new ArrayList<>(Iterables.sizeOrDefault(queued, 10));
                for (QueuedCall queuedCall : (Iterable<QueuedCall>) queued) {
                    calls.add(queuedCall.call);
                }
                readyCalls = Collections.unmodifiableList(calls);
                NullChecks.requireExpression("unmodifiableList(readyAsyncCalls.map { it.call })", readyCalls);
            }
            // Queued calls are checked before running ones, so a queued match wins.
            callLists[0] = readyCalls;
            callLists[1] = client.dispatcher.runningCalls();
            Iterable lists = (Iterable) ArrayLists.asList(callLists);
            ArrayList allCalls = new ArrayList<>();
            for (Iterable list : (Iterable<Iterable>) lists) {
                MutableCollections.addAll(list, allCalls);
            }
            Iterator iterator = allCalls.iterator();
            while (iterator.hasNext()) {
                HttpCall call = (HttpCall) iterator.next();
                if (NullChecks.areEqual(Object.class.cast(((ActiveCall) call).originalRequest.tags.get(Object.class)), str)) {
                    return call;
                }
            }
        }
        // Also null when the HTTP client has not been initialised.
        return null;
    }
}
