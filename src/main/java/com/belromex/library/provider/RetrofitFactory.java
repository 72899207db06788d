/*
 * Builds Retrofit clients over one shared OkHttpClient.Builder, which init fills with the caller's
 * interceptors, a logging interceptor and, in debug builds, a Stetho network interceptor. init
 * must run before getRetrofit or getRetrofitProtoBuf, since the builder is null until then. Each
 * Retrofit takes its base URL from ServerDomain for the given type, parses bodies with Gson or the
 * protobuf converter, and adapts both RxJava versions on io schedulers. getDownloadRetrofit uses a
 * fresh client with none of these settings.
 */
package com.belromex.library.provider;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.belromex.library.provider.probufconverter.ProtoConverterFactoryProxy;
import com.belromex.library.provider.serverConfig.ServerDomainType;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class RetrofitFactory {

    private RetrofitFactory() {

    }

    /**
     * Set by init, and may be null, which counts as a non-debuggable build.
     */
    private static ParameterGetter parameterGetter;
    private static List<Interceptor> interceptors;
    private static List<Interceptor> networkInterceptors;

    public static void init(ParameterGetter parameterGetter, Interceptor... interceptors) {
        RetrofitFactory.parameterGetter = parameterGetter;
        RetrofitFactory.interceptors = new ArrayList<>();
        // The varargs array is null only when init is called with an explicit null; then only the
        // logging interceptor is added.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                RetrofitFactory.interceptors.add(interceptor);
            }
        }
        boolean isApkDebug = parameterGetter != null && parameterGetter.isDebuggable();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only when the build is debuggable; otherwise
        // logging is off, but the interceptor stays in the chain.
        httpLoggingInterceptor.setLevel(isApkDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Added after the caller's interceptors, so it runs last among the application
        // interceptors and logs requests as they have changed them.
        RetrofitFactory.interceptors.add(httpLoggingInterceptor);

        networkInterceptors = new ArrayList<>();
        if (isApkDebug) {
            networkInterceptors.add(new StethoInterceptor());
        }
        initOkHttpClientBuilder();
    }


    /**
     * Returns the live list; changes made after init do not reach httpClient, which took the
     * interceptors when init ran.
     */
    public static List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public static List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    public static Retrofit getRetrofit(ServerDomainType serverDomainType) {
        Retrofit.Builder builder = getBuilderWithoutConverter(serverDomainType);
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }

    public static Retrofit getRetrofitProtoBuf(ServerDomainType serverDomainType) {
        Retrofit.Builder builder = getBuilderWithoutConverter(serverDomainType);
        builder.addConverterFactory(new ProtoConverterFactoryProxy<>());
        return builder.build();
    }

    private static Retrofit.Builder getBuilderWithoutConverter(ServerDomainType serverDomainType) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ServerDomain.get(serverDomainType));
        // Each call builds a new client from the shared builder through
        // NBSOkHttp3Instrumentation.builderInit.
        builder.client(httpClient instanceof OkHttpClient.Builder ? NBSOkHttp3Instrumentation.builderInit(httpClient) : httpClient.build());
        // Two adapter factories let one Retrofit serve both rx.Observable and io.reactivex.Single
        // methods, with calls subscribed on the io scheduler of the matching RxJava version.
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()));
        return builder;
    }

    private static OkHttpClient.Builder httpClient;

    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        return httpClient;
    }

    private static void initOkHttpClientBuilder() {
        httpClient = new OkHttpClient.Builder();
        // Connects and reads each time out after 10 seconds, and a failed connection is retried.
        httpClient.retryOnConnectionFailure(true);
        httpClient.connectTimeout(10, TimeUnit.SECONDS);
        httpClient.readTimeout(10, TimeUnit.SECONDS);

        for (Interceptor interceptor : interceptors) {
            httpClient.addInterceptor(interceptor);
        }
        for(Interceptor interceptor : networkInterceptors){
            httpClient.addNetworkInterceptor(interceptor);
        }


    }

    @Deprecated
    public static Retrofit getRetrofitWithToken(ServerDomainType serverDomainType) {
        return getRetrofit(serverDomainType);
    }


    /**
     * 获取SSLSocketFactory
     */
    public static javax.net.ssl.SSLSocketFactory getSSLSocketFactory() throws Exception {
        // Default trust managers of the platform verify the certificate chain
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    /**
     * Uses a fresh builder, so downloads get none of the shared interceptors or the 10-second
     * timeouts, only OkHttp defaults; no converter is added, and the Rx adapters run calls on the
     * subscribing thread.
     */
    public static Retrofit getDownloadRetrofit(String baseURL) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = builder instanceof OkHttpClient.Builder ? NBSOkHttp3Instrumentation.builderInit(builder) : builder.build();
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseURL)
                .build();
    }
}
