// Replacement for Net (com.drake.net), which no registry serves: a request with a body. Params are
// sent as a form (multipart once a file is among them); json(...) sends a JSON body instead.
package com.drake.net.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class BodyRequest extends BaseRequest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private boolean hasFile;
    private RequestBody body;

    public BodyRequest() {
        setMethod(Method.POST);
    }

    private void add(String name, Object value) {
        // A null value adds no param.
        if (value == null) return;
        names.add(name);
        values.add(value);
    }

    public void param(String name, String value) {
        add(name, value);
    }

    public void param(String name, Number value) {
        add(name, value == null ? null : value.toString());
    }

    public void param(String name, Boolean value) {
        add(name, value == null ? null : value.toString());
    }

    public void param(String name, File file) {
        add(name, file);
        if (file != null) hasFile = true;
    }

    /** Sends [json] as the body, as it is. */
    public void json(String json) {
        body = RequestBody.create(json == null ? "" : json, JSON);
    }

    /** Sends [map] as a JSON object. */
    public void json(Map<String, ?> map) {
        json(map == null ? null : new JSONObject(map).toString());
    }

    @Override
    protected RequestBody getRequestBody() {
        if (body != null) return body;
        if (hasFile) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < names.size(); i++) {
                Object value = values.get(i);
                if (value instanceof File) {
                    File file = (File) value;
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    multipart.addFormDataPart(names.get(i), file.getName(), RequestBody.create(file, mediaType));
                } else {
                    multipart.addFormDataPart(names.get(i), (String) value);
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < names.size(); i++) {
            form.add(names.get(i), (String) values.get(i));
        }
        return form.build();
    }
}
