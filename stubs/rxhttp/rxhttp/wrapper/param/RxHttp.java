// Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp): builds GET / form / multipart requests on
// OkHttp and runs them as RxJava Observables on Schedulers.io().
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static String domain;

    private final boolean post;
    private final String url;
    private final List<String> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private boolean multipart;

    private RxHttp(boolean post, String url) {
        this.post = post;
        this.url = url;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDomain(String baseUrl) {
        domain = baseUrl;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(true, url);
    }

    public static RxHttp get(String url) {
        return new RxHttp(false, url);
    }

    public RxHttp add(String key, Object value) {
        keys.add(key);
        values.add(String.valueOf(value));
        return this;
    }

    public RxHttp addFile(String key, File file) {
        keys.add(key);
        values.add(file);
        multipart = true;
        return this;
    }

    public Observable<String> asString() {
        return Observable.<String>create(emitter -> {
            String body;
            try {
                Call call = client.newCall(request());
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply fails here with a plain IOException, whereas RxHttp
                        // itself raises its HttpStatusCodeException, which carries the status code
                        // and response body.
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    body = response.body().string();
                }
            } catch (Exception e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(body);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asString().map(json -> new Gson().fromJson(json, type));
    }

    private Request request() throws IOException {
        HttpUrl httpUrl = url.startsWith("http://") || url.startsWith("https://") ? HttpUrl.get(url)
                : domain == null ? null : HttpUrl.get(domain).resolve(url);
        if (httpUrl == null) {
            throw new IOException("Cannot resolve url " + url + " against " + domain);
        }
        if (!post) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (int i = 0; i < keys.size(); i++) {
                builder.addQueryParameter(keys.get(i), (String) values.get(i));
            }
            return new Request.Builder().url(builder.build()).get().build();
        }
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < keys.size(); i++) {
                Object value = values.get(i);
                if (value instanceof File) {
                    File file = (File) value;
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    builder.addFormDataPart(keys.get(i), file.getName(), RequestBody.create(file, mediaType));
                } else {
                    builder.addFormDataPart(keys.get(i), (String) value);
                }
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < keys.size(); i++) {
                builder.add(keys.get(i), (String) values.get(i));
            }
            body = builder.build();
        }
        return new Request.Builder().url(httpUrl).post(body).build();
    }
}
