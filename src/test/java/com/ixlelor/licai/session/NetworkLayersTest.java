/*
 * Checks both HTTP layers of the app against the backend replacement: the newer ResponseListener
 * requests, covering model parsing, cache first then network, and error codes, and the older
 * RequestCallback request. A single Recorder type implements both callback interfaces and appends
 * each call to the shared events list as an Object[] tagged with its kind. await(n) runs
 * main-thread work until the nth event has arrived and returns it, so tests read events by arrival
 * order.
 */
package com.ixlelor.licai.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixlelor.licai.AppTestSupport;
import com.ixlelor.licai.api.VerifyCodeRequest;
import com.ixlelor.licai.model.GestureConfig;
import com.ixlelor.licai.model.ServerConfig;
import com.ixlelor.licai.net.ResponseListener;
import com.ixlelor.licai.net.ServerTimeHolder;
import com.ixlelor.licai.ui.gesture.GestureConfigRequest;
import com.ixlelor.licai.ui.register.GetCodeRequest;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.server.BackendServer;
import com.ixlelor.server.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Both network layers against the backend replacement: model, cache path, error, older layer. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayersTest {

    private BackendServer server;
    /**
     * Shared by every Recorder in a test, so a list index is the arrival order across requests.
     */
    private final List<Object> events = new ArrayList<>();

    /** Records every callback as [kind, value...]. */
    private class Recorder implements ResponseListener<Object>, RequestCallback {
        public void onSuccess(Object result) { events.add(new Object[]{"success", result}); }
        public void onCacheLoaded(Object result) { events.add(new Object[]{"cache", result}); }
        /**
         * Both layers' error callbacks are tagged "error", the newer one with a String code and
         * the older one with an int code.
         */
        public void onError(String code, String msg) { events.add(new Object[]{"error", code, msg}); }
        public void onDataLoaded(ApiResponse response, RequestResult request) { events.add(new Object[]{"data", response, request}); }
        public void onRequestError(int code, String msg, RequestResult request) { events.add(new Object[]{"error", code, msg}); }
    }

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs main-thread callbacks until count events arrived (network runs on its own thread). */
    private Object[] await(int count) throws Exception {
        AppTestSupport.await(() -> events.size() >= count);
        // count is 1-based, so await(1) returns events.get(0).
        return (Object[]) events.get(count - 1);
    }

    @Test
    public void serverConfigReachesCallbackAsModel() throws Exception {
        // The raw ResponseListener cast lets a Recorder typed on Object stand in for the loader's
        // listener type.
        new ServerConfigLoader(ServerConfigManager.getInstance()).load((ResponseListener) new Recorder());
        Object[] event = await(1);
        assertEquals("success", event[0]);
        ServerConfig config = (ServerConfig) event[1];
        // The icon URL is built from the server's loopback address, with any port accepted.
        assertTrue(config.getShare_info().getIcon_url().matches("http://127.0.0.1:\\d+/files/share_icon.png"));
        assertEquals("注册", config.registerButton);
        // Loading the config also sets the server time as a side effect.
        assertTrue(ServerTimeHolder.getServerTime() > 0);
    }

    @Test
    public void secondCachedRequestIsAnsweredFromCacheFirst() throws Exception {
        // The first request fills the cache and ends in a network success.
        new GestureConfigRequest().requestConfig((ResponseListener) new Recorder());
        assertEquals("success", await(1)[0]);
        new GestureConfigRequest().requestConfig((ResponseListener) new Recorder());
        // Read without waiting, so the cached answer must already be in the list when
        // requestConfig returns.
        Object[] cached = (Object[]) events.get(1);
        assertEquals("cache", cached[0]);
        assertEquals(server.getBaseUrl().replace("/api", "/files/gesture_page_icon.png"), ((GestureConfig) cached[1])
                .getFingerprintPage().getPageInfo().getPageCenter().getPageIconUrl());
        // The same request then also gets its network answer as the third event.
        assertEquals("success", await(3)[0]);
    }

    @Test
    public void errorCodeReachesOnError() throws Exception {
        // "123" is not a valid phone number, so the server answers with error code 2001 and its
        // message.
        new GetCodeRequest().requestCode((ResponseListener) new Recorder(), "123", "1");
        Object[] event = await(1);
        assertEquals("error", event[0]);
        assertEquals("2001", event[1]);
        assertEquals("请输入格式正确的手机号码", event[2]);
    }

    @Test
    public void olderLayerRequestRoundTrip() throws Exception {
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.request(new Recorder(), "13800000000", "1");
        Object[] event = await(1);
        assertEquals("data", event[0]);
        assertNotNull(event[1]);
        // The older layer hands the same request object back as the third callback argument.
        assertSame(request, event[2]);
        // The server recorded a six-digit SMS code for the number.
        assertTrue(ServerState.lastSmsCode("13800000000").matches("[0-9]{6}"));
    }
}
