/*
 * Builds one shared Gson instance whose DateTime deserializer accepts several wire formats. It
 * tries yyyyMMdd, then yyyy-MM-dd, then epoch seconds, and yields null if none fits. Both string
 * patterns are parsed in the Asia/Shanghai zone.
 */
package com.nortevio.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class QuoteGsonHelper {
  private static Gson quoteGson = null;

  public static Gson getQuoteGson() {
    // Created lazily on first call and reused afterwards, so the adapter registration happens
    // once.
    if (quoteGson == null) {
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.registerTypeAdapter(DateTime.class, new JsonDeserializer<DateTime>() {
        @Override
        public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
          try {
            return parse_yyyyMMdd(json.getAsString());
          } catch (Exception e) { // nothing
          }

          try {
            return parse_yyyy_MM_dd(json.getAsString());
          } catch (Exception e) { // nothing
          }

          try {
            // The value is treated as seconds and converted to the milliseconds DateTime expects.
            // For example, 1500 becomes 1,500,000 ms.
            return new DateTime(json.getAsJsonPrimitive().getAsLong() * 1000);
          } catch (Exception e) { // nothing
          }

          // Returning null instead of throwing leaves the DateTime field null, and the rest of the
          // object still deserializes.
          return null;
        }
      });
      quoteGson = gsonBuilder.create();
    }
    return quoteGson;
  }

  private static DateTime parse_yyyyMMdd(String string) {
    DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMdd");
    // The zone fixes which instant a bare date means: midnight in Asia/Shanghai, not in the
    // device's default zone.
    formatter = formatter.withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Asia/Shanghai")));
    return DateTime.parse(string, formatter);
  }

  private static DateTime parse_yyyy_MM_dd(String string) {
    DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
    formatter = formatter.withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Asia/Shanghai")));
    return DateTime.parse(string, formatter);
  }
}
