/*
 * Builds Retrofit instances on a shared OkHttp client, builds JSON request bodies, and finds or
 * cancels in-flight calls by the Retrofit interface method that made them. The static okHttpClient
 * must be assigned before createRetrofit is called. findCallByTag and cancelByTag only see calls
 * made through that same client. errorMessages starts from the library defaults when the class
 * loads.
 */
package app.coroutine;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import runtime.NullChecks;

import se.obrotra.refillsdk.http.result.ErrorMessages;

public abstract class ApiClient {

    public static Map errorMessages;
    public static LogSink logSink;
    /**
     * Shared by createRetrofit and findCallByTag; while it is null, createRetrofit throws and
     * findCallByTag returns null.
     */
    public static OkHttpClient okHttpClient;

    static
    {
        errorMessages = ErrorMessages.INSTANCE.getDefault();
    }

    /**
     * Returns a new Retrofit on every call, each with its own Gson converter; Retrofit itself
     * rejects a base URL whose path does not end in a slash.
     */
    public static Retrofit createRetrofit(String baseUrl)
    {
        NullChecks.checkNotNullParameter("baseUrl", baseUrl);
        OkHttpClient httpClient = okHttpClient;
        if (httpClient == null)
            throw new IllegalStateException("okHttpClient not initialized. Call initObroTraOkHttp() or initOkHttp() first");
        // JSON mapper with default settings and no extra adapters
        GsonConverterFactory converterFactory = GsonConverterFactory.create(new Gson());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(converterFactory)
                .build();
        NullChecks.checkNotNullExpressionValue("Builder()\n              \u2026\n                .build()", retrofit);
        return retrofit;
    }

    /**
     * Cancels at most one call, the first match findCallByTag returns, and does nothing when there
     * is no match.
     */
    public static void cancelByTag(String tag) {
        NullChecks.checkNotNullParameter("tag", tag);
        Call call = findCallByTag(tag);
        if(call != null) call.cancel();
    }

    /**
     * Turns key/value pairs into a JSON object string, so new Pair("id", 5) gives {"id":5}; a
     * repeated key keeps its last value, as mapOf does.
     */
    public static RequestBody buildJsonBody(Pair... params)
    {
        String s = new JSONObject(MapsKt.mapOf(Arrays.copyOf(params, params.length))).toString();
        NullChecks.checkNotNullExpressionValue("JSONObject(mapOf(*params)).toString()", s);
        MediaType contentType = MediaType.get("application/json; charset=utf-8");
        return RequestBody.create(s, contentType);
    }

    // Searches the queued and running calls for one whose Retrofit method name equals the given tag
    public static Call findCallByTag(String tag) {
        OkHttpClient client = okHttpClient;
        if (client != null) {
            List[] callLists = new List[2];
            Dispatcher dispatcher = client.dispatcher();
            // The dispatcher copies its queue under its lock so a concurrent change cannot break
            // the loop.
            List readyCalls = dispatcher.queuedCalls();
            callLists[0] = readyCalls;
            callLists[1] = dispatcher.runningCalls();
            // Queued calls are added before running calls, so a queued match is returned first.
            Iterable lists = (Iterable) ArraysKt.asList(callLists);
            ArrayList allCalls = new ArrayList<>();
            for (Iterable list : (Iterable<Iterable>) lists) {
                CollectionsKt.addAll(allCalls, list);
            }
            Iterator iterator = allCalls.iterator();
            while (iterator.hasNext()) {
                Call call = (Call) iterator.next();
                // Retrofit tags each request it creates with an Invocation; calls made without
                // Retrofit have none and are skipped.
                Invocation invocation = call.request().tag(Invocation.class);
                if (invocation != null && NullChecks.areEqual(invocation.method().getName(), tag)) {
                    return call;
                }
            }
        }
        return null;
    }
}
