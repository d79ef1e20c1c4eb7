/*
 * Runs the HTTP helpers of EpgFetcher and HttpUtil against a local server. /start sets a cookie
 * and redirects, and /end echoes the Cookie and X-Agent headers it receives. The server is started
 * before each test and stopped after it, so every test meets a fresh server. A refused port shows
 * each helper's failure result.
 */
package com.valvitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.LocalServer;
import com.ProgramTestRunner;
import com.app.crypto.HttpUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProgramTestRunner.class)
public class HttpTest {
    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        EpgFetcher.ctx = RuntimeEnvironment.getApplication();
        // LocalServer.start gives a running server, and the contexts below are added to it.
        server = LocalServer.start();
        // /start sets a cookie and redirects to /end, which answers with the cookie it was sent
        server.createContext("/start", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Path=/ makes the cookie valid for /end as well, so a client that keeps cookies
                // across the redirect sends it back.
                exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Path=/");
                exchange.getResponseHeaders().add("Location", "/end");
                // A 302 with a Location header and an empty body.
                LocalServer.reply(exchange, 302, new byte[0]);
            }
        });
        server.createContext("/end", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String cookie = exchange.getRequestHeaders().getFirst("Cookie");
                String agent = exchange.getRequestHeaders().getFirst("X-Agent");
                // The body shows exactly which cookie and agent arrived, with "null" for a header
                // that was not sent.
                LocalServer.reply(exchange, 200, ("cookie " + cookie + " agent " + agent).getBytes("UTF-8"));
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void httpGetFollowsRedirectAndSendsTheCookieBack() {
        // Both GET helpers follow the redirect and send the cookie back; neither one sets X-Agent.
        assertEquals("cookie session=abc agent null", EpgFetcher.get().httpGet(LocalServer.url(server, "/start")));
        assertEquals("cookie session=abc agent null", EpgFetcher.get().httpNewGet(LocalServer.url(server, "/start")));
    }

    @Test
    public void httpFileWritesTheBody() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.txt");
        // Fetching /end directly sends no cookie. The body is written to the file and then read
        // back.
        assertTrue(EpgFetcher.get().httpFile(LocalServer.url(server, "/end"), file));
        assertEquals("cookie null agent null", EpgFetcher.get().getFile(file));
        // /missing has no context, so the server answers 404 and httpFile reports false.
        assertFalse(EpgFetcher.get().httpFile(LocalServer.url(server, "/missing"), new File(file.getParent(), "missing")));
    }

    @Test
    public void refusedAddressGivesEmptyResults() {
        // Port 1 on the local host normally refuses connections, so each helper takes its failure
        // path at once.
        String refused = "http://127.0.0.1:1/";
        // Failure gives an empty string for the GET helpers and false for httpFile.
        assertEquals("", EpgFetcher.get().httpGet(refused));
        assertEquals("", EpgFetcher.get().httpNewGet(refused));
        assertFalse(EpgFetcher.get().httpFile(refused, new File(RuntimeEnvironment.getApplication().getCacheDir(), "none")));
    }

    @Test
    public void httpUtilConnectsButItsHiddenMethodNameFailsEveryRequest() throws IOException {
        // getConnection applies the given headers, which is why the echoed agent is "player".
        HttpURLConnection connection = HttpUtil.getConnection(LocalServer.url(server, "/end"),
                Collections.singletonMap("X-Agent", "player"));
        assertEquals(200, connection.getResponseCode());
        // The \A delimiter makes Scanner read the whole body as one token.
        assertEquals("cookie null agent player", new Scanner(connection.getInputStream()).useDelimiter("\\A").next());
        // doGet and doPost both give null here, and download gives false.
        assertNull(HttpUtil.doGet(LocalServer.url(server, "/end"), null));
        assertNull(HttpUtil.doPost(LocalServer.url(server, "/end"), "data", null));
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download");
        assertFalse(HttpUtil.download(LocalServer.url(server, "/end"), dest, 0));
        // a failed download is not reported as done because an older file is there
        EpgFetcher.get().setFile(dest, "old");
        // download must not count the existing file as success.
        assertFalse(HttpUtil.download(LocalServer.url(server, "/end"), dest, 0));
    }
}
