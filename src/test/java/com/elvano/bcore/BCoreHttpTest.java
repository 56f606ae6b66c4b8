/*
 * Robolectric tests that run BCoreHttp against a loopback HttpServer standing in for the game's
 * server, which records each request it gets. They check the request signature, that send falls
 * through its URL list until one answers, where GET and POST put the parameters, the -2 and -3
 * status answers for failures, and that cancelHttp stops the callback. Each test gets a fresh
 * server from startServer, and stopServer shuts it down.
 */
package com.elvano.bcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvano.android.framework.JsonUtils;
import com.elvano.bcore.base.BCoreHttp;
import com.elvano.bcore.utils.EncryptUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Job B5: BCoreHttp against a loopback server that stands for the game's server. */
@RunWith(RobolectricTestRunner.class)
public class BCoreHttpTest {

    private HttpServer server;
    private String base;
    /**
     * Synchronized because the server's handler adds to it on its own threads while the test
     * thread reads it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; base is then built from the one actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            // Stored as "METHOD URI BODY", so the tests can split on spaces or compare the whole
            // line.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            // /text answers a non-JSON string, every other path answers {"status":1}.
            byte[] answer = (path.equals("/text") ? "plain text" : "{\"status\":1}").getBytes(StandardCharsets.UTF_8);
            // Only /fail answers HTTP 500; all other paths answer 200.
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * LinkedHashMap keeps insertion order b, sign_key, a, which the tests compare against the
     * request's parameter order.
     */
    private static Map<String, String> signedParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("b", "2");
        params.put("sign_key", "KEY");
        params.put("a", "1");
        return params;
    }

    /**
     * Runs an asynchronous send and waits up to 500 × 10 ms = 5 s for its result, or returns null.
     */
    private String sendAndWait(BCoreHttp http, BCoreHttp.BCoreHttpMethod method, String[] urls)
            throws InterruptedException {
        final String[] result = new String[1];
        http.send(method, urls, signedParams(), r -> result[0] = r);
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            // Idling the main looper each round runs whatever the send has posted there, so a
            // result delivered through it can reach result.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void signsSortedParamsWithoutTheKey() {
        // The expected signature: the other parameters sorted by name and joined as "a=1&b=2",
        // with the key value appended.
        String sign = EncryptUtils.MD5("a=1&b=2KEY");
        // 32 lower-case characters, checked for the MD5 helper's output.
        assertEquals(32, sign.length());
        assertEquals(sign.toLowerCase(), sign);

        String answer = new BCoreHttp().sendSync(BCoreHttp.BCoreHttpMethod.GET, base + "/get", signedParams());
        assertEquals("{\"status\":1}", answer);
        String request = requests.get(0);
        assertEquals("GET", request.split(" ")[0]);
        // sign takes the place of sign_key in the insertion order, so the query reads b=2, sign,
        // a=1 and the key itself is never sent.
        assertEquals(List.of("b=2", "sign=" + sign, "a=1"), List.of(request.split(" ")[1].split("\\?")[1].split("&")));
    }

    @Test
    public void sendTriesTheNextUrlAndHonoursTheMethod() throws Exception {
        // The first URL answers 500, so send has to move on to /ok.
        String answer = sendAndWait(new BCoreHttp(), BCoreHttp.BCoreHttpMethod.POST,
                new String[] {base + "/fail", base + "/ok"});
        assertEquals(1, JsonUtils.parseObject(answer).get("status"));
        // One request per URL tried: the failed /fail and the answered /ok.
        assertEquals(2, requests.size());
        // A POST puts the signed parameters in the body, with no query on the URL.
        assertEquals("POST /ok b=2&sign=" + EncryptUtils.MD5("a=1&b=2KEY") + "&a=1", requests.get(1));

        assertEquals(1, JsonUtils.parseObject(sendAndWait(new BCoreHttp(), BCoreHttp.BCoreHttpMethod.GET,
                new String[] {base + "/get"})).get("status"));
        // A GET puts them in the query string, starting b=2&sign=.
        assertTrue(requests.get(2), requests.get(2).startsWith("GET /get?b=2&sign="));
    }

    @Test
    public void failuresAnswerMinusTwoAndEmptyAnswersMinusThree() throws Exception {
        // Both URLs fail, and the test expects status -2.
        String failed = sendAndWait(new BCoreHttp(), BCoreHttp.BCoreHttpMethod.POST,
                new String[] {base + "/fail", base + "/fail"});
        assertEquals(-2, JsonUtils.parseObject(failed).get("status"));
        // /text answers 200 with non-JSON text, and the test expects status -3.
        String empty = sendAndWait(new BCoreHttp(), BCoreHttp.BCoreHttpMethod.POST, new String[] {base + "/text"});
        assertEquals(-3, JsonUtils.parseObject(empty).get("status"));
        // sendSync answers a failure with the same -2 status.
        String failedSync = new BCoreHttp().sendSync(BCoreHttp.BCoreHttpMethod.POST, base + "/fail", signedParams());
        assertEquals(-2, JsonUtils.parseObject(failedSync).get("status"));
    }

    @Test
    public void cancelledSendAnswersNothing() throws Exception {
        BCoreHttp http = new BCoreHttp();
        final String[] result = new String[1];
        http.send(BCoreHttp.BCoreHttpMethod.POST, base + "/ok", signedParams(), r -> result[0] = r);
        // Cancelled right after send is called, before its answer can arrive.
        http.cancelHttp();
        // Waits up to 100 × 10 ms for the server to see the request, then 100 ms more for an
        // answer to come back.
        for (int i = 0; i < 100 && requests.isEmpty(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        // Runs anything posted to the main looper, so a delivered callback would have set result.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result[0]);
        // The request still reached the server; the cancel only kept the callback from running.
        assertFalse(requests.isEmpty());
    }
}
