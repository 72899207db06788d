/*
 * Collects named values into one org.json object through chained calls and hands that object back
 * on build. Every overload puts into the same field and returns the builder itself. build returns
 * that live object rather than a copy, so later withParam calls still change it.
 */
package com.nortevio.tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjBuilder {

    private JSONObject properties;

    public JsonObjBuilder()
    {
        properties = new JSONObject();
    }

    /**
     * A JSONException from put is printed and swallowed, so the pair is left out and chaining goes
     * on.
     */
    public JsonObjBuilder withParam(String name, String value)
    {
        try {
            properties.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonObjBuilder withParam(String name, int value)
    {
        try {
            properties.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonObjBuilder withParam(String name, boolean value)
    {
        try {
            properties.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonObjBuilder withParam(String name, JSONArray values)
    {
        try {
            properties.put(name, values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonObjBuilder withParam(String name, Object value)
    {
        try {
            properties.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject build()
    {
        return properties;
    }

}
