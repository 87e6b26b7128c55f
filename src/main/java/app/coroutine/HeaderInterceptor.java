/*
 * Adds the same fixed set of headers, taken from one HeaderConfig, to every outgoing request, plus
 * a header naming the Retrofit interface method that made it. It works on a copy of the request
 * and passes that copy down the chain, so later interceptors and the network see the headers.
 */
package app.coroutine;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

import runtime.NullChecks;

public final class HeaderInterceptor implements Interceptor {
    public final HeaderConfig config;

    public HeaderInterceptor(HeaderConfig headerConfig) {
        this.config = headerConfig;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        HeaderConfig headerConfig = this.config;
        // The constructor accepts null, so a missing config only fails here, on the first request.
        NullChecks.checkNotNullParameter("$headerConfig", headerConfig);
        Method method;
        String methodName = null;
        Request request = chain.request();
        Invocation invocation = Invocation.class.cast(request.tag(Invocation.class));
        if (invocation != null && (method = invocation.method()) != null) {
            methodName = method.getName();
        }
        // header() replaces any value the request already had under the same name rather than
        // adding a second one.
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.header("x-obrotra-inflow", "Android");
        requestBuilder.header("x-obrotra-api-key", headerConfig.apiKey);
        requestBuilder.header("x-obrotra-sdk-version", headerConfig.sdkVersion);
        requestBuilder.header("x-obrotra-application", headerConfig.applicationId);
        requestBuilder.header("x-obrotra-version", String.valueOf(headerConfig.applicationVersionCode));
        requestBuilder.header("x-obrotra-company", headerConfig.company);
        requestBuilder.header("x-obrotra-api-version", String.valueOf(headerConfig.apiVersion));
        requestBuilder.header("x-obrotra-environment", headerConfig.environment);
        requestBuilder.header("x-obrotra-marketing-version", headerConfig.applicationVersionName);
        requestBuilder.header("x-obrotra-language", headerConfig.languageCode);
        requestBuilder.header("x-obrotra-country", headerConfig.countryCode);
        // Requests built outside Retrofit carry no Invocation, so this header is then sent with an
        // empty value.
        requestBuilder.header("internal-api-method-name", methodName == null ? "" : methodName);
        // The method name is stored as the Object tag of this copy only; findCallByTag reads it from
        // the Invocation tag of the call's original request.
        requestBuilder.tag(Object.class, methodName);
        return chain.proceed(requestBuilder.build());
    }
}
