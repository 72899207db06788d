/*
 * Part of the HTTP backend stand-in (see HttpStub): the broker account-opening service the broker's SDK asks for its
 * page address (POST <base>/brokerConfig with {"brokerId"}; the app's OpenAccountHandler points <base> at
 * /BELDAVIA on this server when efs.stubs is set), and the broker's account-opening page itself. Brokers come from
 * stubs/server/data/http/brokers.json: "flag" picks the SDK screen ("5" the v5 screen, "4" the sjkh one).
 */
package stubs.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class OpenAccount {

    private final HttpStub stub;

    OpenAccount(HttpStub stub) {
        this.stub = stub;
    }

    void register() {
        stub.route("BELDAVIA", "POST", "brokerConfig", this::brokerConfig);
        stub.route("BELDAVIA", "GET", "kh/\\w+/index.html", this::page);
    }

    private Object brokerConfig(HttpStub.Req r) {
        String id = r.p("brokerId", "");
        JsonElement broker = stub.readObject("http/brokers.json").get(id);
        JsonObject o = new JsonObject();
        if (broker == null) {
            o.addProperty("error_no", "-1");
            o.addProperty("error_info", "该期货公司暂未开通线上开户");
            return o;
        }
        o.addProperty("error_no", "0");
        o.addProperty("error_info", "");
        o.addProperty("flag", broker.getAsJsonObject().get("flag").getAsString());
        o.addProperty("url", HttpStub.baseUrl(r, "BELDAVIA") + "kh/" + id + "/index.html");
        return o;
    }

    private Object page(HttpStub.Req r) {
        String id = r.rest.split("/")[1];
        JsonElement broker = stub.readObject("http/brokers.json").get(id);
        if (broker == null) {
            return new HttpStub.Resp(404, "text/plain", new byte[0]);
        }
        String name = broker.getAsJsonObject().get("name").getAsString();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "开户</title></head><body><h3>"
                + name + "网上开户</h3><p>" + r.p("channel", "") + "</p></body></html>";
        return new HttpStub.Resp(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
