// Stand-in for the web client's request parameters.
package com.b.a.a;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class o {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void a(String key, String value) {
        params.put(key, value);
    }

    String toQuery() {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().getEncodedQuery();
    }
}
