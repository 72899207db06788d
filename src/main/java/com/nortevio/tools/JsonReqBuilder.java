/*
 * Builds an HTTP request body that carries a JSON object. Each withParam forwards to an inner
 * JsonObjBuilder and returns this builder for chaining. build serializes the collected object to
 * text under the application/json media type. Failed puts are swallowed by the inner builder and
 * never stop the chain.
 */
package com.nortevio.tools;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonReqBuilder {

    private JsonObjBuilder jsonObjBuilder;

    public static JsonReqBuilder create(){
        return new JsonReqBuilder();
    }

    public JsonReqBuilder(){
        jsonObjBuilder = new JsonObjBuilder();
    }

    public JsonReqBuilder withParam(String name, String value)
    {
        jsonObjBuilder.withParam(name, value);
        return this;
    }

    public JsonReqBuilder withParam(String name, int value)
    {
        jsonObjBuilder.withParam(name, value);
        return this;
    }

    public JsonReqBuilder withParam(String name, boolean value)
    {
        jsonObjBuilder.withParam(name, value);
        return this;
    }

    public JsonReqBuilder withParam(String name, JSONArray values)
    {
        jsonObjBuilder.withParam(name, values);
        return this;
    }

    public JsonReqBuilder withParam(String name, Object value)
    {
        jsonObjBuilder.withParam(name, value);
        return this;
    }

    /**
     * Each call serializes the object as it stands now, so calling build again after more
     * withParam calls yields a body that includes the added fields too.
     */
    public RequestBody build() {
        MediaType contentType = MediaType.parse("application/json");
        JSONObject jsonObject = jsonObjBuilder.build();
        return RequestBody.create(contentType,NBSJSONObjectInstrumentation.toString(jsonObject));
    }
}
