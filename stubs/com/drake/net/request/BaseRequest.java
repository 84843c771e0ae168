// Replacement for Net (com.drake.net), which no registry serves: a request being built (path,
// method, group, tag, headers), turned into an OkHttp Request by buildRequest().
package com.drake.net.request;

import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseRequest {

    private String path;
    private Method method = Method.GET;
    private Object group;
    private Object id;
    private final Request.Builder okHttpRequest = new Request.Builder();

    public String getPath() {
        return path;
    }

    /** A full URL is used as it is; anything else is appended to NetConfig's host. */
    public void setPath(String path) {
        this.path = path;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public Object getGroup() {
        return group;
    }

    /** Net.cancelGroup(group) cancels this request while it runs. */
    public void setGroup(Object group) {
        this.group = group;
    }

    /** Net.cancelId(tag) and Net.cancelGroup(tag) cancel this request while it runs. */
    public void tag(Object tag) {
        this.id = tag;
        okHttpRequest.tag(tag);
    }

    public void setHeaders(Headers headers) {
        okHttpRequest.headers(headers);
    }

    public Request.Builder getOkHttpRequest() {
        return okHttpRequest;
    }

    public OkHttpClient getOkHttpClient() {
        return NetConfig.INSTANCE.getOkHttpClient();
    }

    public NetConverter getConverter() {
        return NetConfig.INSTANCE.getConverter();
    }

    public HttpUrl getUrl() {
        String path = this.path == null ? "" : this.path;
        HttpUrl url = HttpUrl.parse(path);
        return url != null ? url : HttpUrl.get(NetConfig.INSTANCE.getHost() + path);
    }

    /** The body sent with the method; null for GET. */
    protected abstract RequestBody getRequestBody();

    public Request buildRequest() {
        okHttpRequest.tag(RequestTag.class, new RequestTag(id, group));
        return okHttpRequest.url(getUrl()).method(method.name(), getRequestBody()).build();
    }
}
