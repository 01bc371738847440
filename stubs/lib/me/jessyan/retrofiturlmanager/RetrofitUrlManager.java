// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager, not served): only the members this app calls.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets the base URL change at run time: clients built through {@link #with} send every request
 * to the global domain's scheme, host and port (path and query kept) while one is set.
 */
public final class RetrofitUrlManager {

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile HttpUrl globalDomain;

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the URL-rewriting interceptor to {@code builder} and returns the builder. It is put
     * first, so the app's own interceptors (signing, logging, token refresh) see the final URL.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // The library appends its interceptor with addInterceptor, after any added before; this
        // stub puts it first and skips a second add.
        if (!builder.interceptors().contains(interceptor)) {
            builder.interceptors().add(0, interceptor);
        }
        return builder;
    }

    /**
     * Sets the domain all requests go to.
     *
     * @throws IllegalArgumentException when {@code url} is not a valid http(s) URL
     */
    public void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(url);
    }

    /** The domain set by {@link #setGlobalDomain}, or null when none is set. */
    public HttpUrl getGlobalDomain() {
        return globalDomain;
    }

    public void removeGlobalDomain() {
        globalDomain = null;
    }

    private Request processRequest(Request request) {
        // Only the global domain applies; the library also reads a per-request Domain-Name header,
        // which this stub ignores.
        HttpUrl domain = globalDomain;
        if (domain == null) {
            return request;
        }
        HttpUrl url = request.url();
        HttpUrl newUrl = url.newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .build();
        if (newUrl.equals(url)) {
            return request;
        }
        return request.newBuilder().url(newUrl).build();
    }
}
