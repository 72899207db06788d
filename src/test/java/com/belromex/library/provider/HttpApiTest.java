/*
 * Runs the app's Retrofit clients end to end against a stub HTTP server. The first test logs in a
 * registered user and passes the returned token and username to one call per API group. The second
 * sends the same SMS call unsigned and with its form changed after signing, and expects both to be
 * refused. The third expires the quote tokens and checks that a call still succeeds and that a new
 * token is stored.
 */
package com.belromex.library.provider;

import com.alvelor.quote.Service;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.utils.Server;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.data.AESUtil;
import com.nortevio.data.SearchRequest;
import com.nortevio.data.SmsTokenResult;
import com.nortevio.data.customquote.InstCodeResult;
import com.nortevio.data.customquote.InstCodeWrap;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.obnoria.data.trade.OverPriceParam;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.obnoria.quoteqas.api.QuoteRequestHelper;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's own Retrofit clients (ApiFactory and the chart factories, set up by DxApplication with its interceptors)
 * against the HTTP stand-in that efs.stubs points them at.
 */
@RunWith(AppTestRunner.class)
public class HttpApiTest {
    /**
     * The variant's serverId, passed wherever a call takes a server id, either as an int or as a
     * string through "" + SID.
     */
    static final int SID = Server.VARIANT.serverId;

    /** One call of each domain group the app's screens use, each answered and parsed as a success. */
    @Test
    public void eachDomainGroupReachesTheStandIn() throws Exception {
        AppHost.start();
        String phone = "13900001111";
        // Registers the phone and password with the stub, and login needs both to succeed.
        Stubs.http().addUser(phone, "pw123456");
        // The phone goes out AES-encrypted through AESUtil while the password goes as is; the
        // token and username from the login feed the later calls.
        UserResult<UserInfo> login = ApiFactory.getUserCenterApi().login(AESUtil.encrypt(phone), "pw123456", SID, "0", "0",
                "HZCJ", "1.0", "dev").toBlocking().first();
        assertTrue(login.msg, login.isSuccess());
        String token = login.data.getToken();
        String user = login.data.getUsername();
        // Most groups assert isSuccess; a few check something else: the video list is only checked
        // for non-null, the weex version check for code "1", the trade call for code 0 and the
        // quote history for ErrServiceOK.
        assertTrue(ApiFactory.getEasychatApi().getChatConfig(token, "", user).toBlocking().first().isSuccess());
        assertNotNull(ApiFactory.getHomeCardsApi().getVideoList(SID, "", "0", token, "", "1", "").toBlocking().first());
        assertTrue(ApiFactory.getHomeStarApi().ttCallback("u", "", "", SID, "app", "1", "c", "0", "0").toBlocking().first().isSuccess());
        // The calls mix RxJava 1 observables (toBlocking().first()) with RxJava 2 ones
        // (blockingFirst, blockingGet), and each blocks until the stub answers.
        assertTrue(ApiFactory.getCustomShareApi().queryCustom(user, "" + SID).blockingFirst().isSucces());
        assertTrue(ApiFactory.getFeedbackApi().sendFeedback("android", user, "1", phone, "", "", "", "1.0", "", "dev", "1", "",
                "slow chart", phone, "", "wifi", "app", token, "robolectric", "15").toBlocking().first().isSuccess());
        assertTrue(ApiFactory.getMiniLiveApi().queryTeacherList("room", SID).blockingGet().isSuccess());
        assertTrue(ApiFactory.getYgJryApi().queryMessageInfo(user, "1", 0L, 20, 0, "" + SID).blockingFirst().isSuccess());
        assertTrue(ApiFactory.getSaasApi().queryDictVersion("m", "" + SID, "c", "globalSetting").toBlocking().first().isSuccess());
        assertTrue(ApiFactory.getInfoArticleApi().getProtocolVersion("" + SID).toBlocking().first().isSuccess());
        assertTrue(ApiFactory.getSEOInfoApi().getRecommendQuotes("home", "1").toBlocking().first().isSuccess());
        assertTrue(ApiFactory.getInfoApi().getArticleBreaking(1).toBlocking().first().isSuccess());
        assertTrue(ApiFactory.getInfoNewApi().queryArticlePage("1", "", 1, 10).blockingGet().isSuccess());
        assertEquals("1", ApiFactory.getWeexApi().checkWeexBundleVersion("home_page", "0", SID, "1.0").blockingFirst().code);
        assertTrue(ApiFactory.getUploadALiYunApi().uploadPic(MultipartBody.Part.createFormData("file", "a.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}))).blockingGet().isSuccess());
        assertTrue(ApiFactory.getOpenAccountApi().uploadUser("co", Collections.singletonMap("phone", phone)).toBlocking().first().isSuccess());
        SearchRequest search = new SearchRequest();
        search.markettype = new String[0];
        search.marketcode = "SHFE";
        search.key = "au";
        assertTrue(ApiFactory.getSearchApi().searchProduct(search).toBlocking().first().isSuccess());
        assertTrue(ApiFactory.getStockApi().getAbnormalList(10, "").blockingGet().isSuccess());
        // p1 is built from the current time and its upper-cased MD5 is the second argument, so
        // each run asks for a token with a new pair.
        String p1 = "app" + System.currentTimeMillis();
        assertTrue(ApiFactory.getQasTokenApi().getToken(p1, QuoteRequestHelper.md5(p1).toUpperCase()).blockingGet().isSuccess());
        assertEquals(0, ApiFactory.getTradeApi().queryPriceUnit(new OverPriceParam<Object>("t", "c")).blockingFirst().code);
        // This call goes through QuoteApiFactory rather than ApiFactory and is judged by its
        // ServiceError result.
        assertEquals(Service.ServiceError.ErrServiceOK, QuoteApiFactory.getQuoteHistoryApi().queryKlineHistoryData("SHFE", "au2706", "KLINE", "Day", 0, 0, -5)
                .blockingFirst().getResult());
    }

    /** SignatureInterceptor signs a signsecret call; the stand-in refuses one sent unsigned or changed after signing. */
    @Test
    public void signedCallsAcceptedUnsignedOrTamperedRefused() throws Exception {
        String phone = "13900002222";
        // A normal call through ApiFactory: code 1 and a recorded captcha for the phone show that
        // the stub accepted the signed request.
        SmsTokenResult sent = ApiFactory.getSmsServerApi().sendSmsCaptcha("0", "0", AESUtil.encrypt(phone), "sig")
                .toBlocking().first();
        assertEquals(1, sent.getCode());
        assertNotNull(Stubs.http().lastSmsCode(phone));

        OkHttpClient plain = new OkHttpClient();
        // Starts from the app's own client builder so the request is signed as usual, then adds a
        // network interceptor that rebuilds the form with a different encrypted phone.
        OkHttpClient tampering = RetrofitFactory.getOkHttpClientBuilder().build().newBuilder()
                .addNetworkInterceptor(chain -> {
                    FormBody form = (FormBody) chain.request().body();
                    FormBody.Builder changed = new FormBody.Builder();
                    // Every field keeps its name and position, and only the phone value is
                    // replaced, with the encryption of 13900004444.
                    for (int i = 0; i < form.size(); i++) {
                        changed.add(form.name(i), "phone".equals(form.name(i)) ? AESUtil.encrypt("13900004444") : form.value(i));
                    }
                    return chain.proceed(chain.request().newBuilder().post(changed.build()).build());
                }).build();
        for (OkHttpClient client : new OkHttpClient[]{plain, tampering}) {
            // Each client gets a separate Retrofit on the same SMS server base url, so the client
            // is the only difference from the accepted call.
            SmsTokenResult refused = new Retrofit.Builder().baseUrl(ServerDomain.get(ServerDomainType.GO_SMS_SERVER)).client(client)
                    .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(SmsServerApi.class)
                    .sendSmsCaptcha("0", "0", AESUtil.encrypt("13900003333"), "sig").toBlocking().first();
            assertNotEquals(1, refused.getCode());
            // Each refusal must also carry the stub's fixed signature-failure reason, which ties
            // it to the signing check rather than to some other error.
            assertEquals("签名错误", refused.getReason());
        }
    }

    /** An expired quote token: QuoteTokenInterceptor logs in again through QuoteQasApi and retries the InstCodeApi call. */
    @Test
    public void expiredQuoteTokenIsRefreshedAndTheCallRetried() throws Exception {
        AppHost.start();
        // Invalidates the tokens the stub has issued, so the first InstCodeApi attempt is refused.
        Stubs.http().expireQuoteTokens();
        // The static token before the call; a different value afterwards shows that a new token
        // was stored, not just that the call succeeded.
        String expired = QuoteRequestHelper.httpToken;
        InstCodeResult<InstCodeWrap> codes = ApiFactory.getInstCodeApi()
                .queryInstCode(PostParamBuilder.buildInstCodeParam("SHFE")).toBlocking().first();
        assertTrue(codes.errorCode, codes.isSuccess());
        assertNotEquals(expired, QuoteRequestHelper.httpToken);
    }
}
