/*
 * Checks the HTTP client from both ends. A JDK HttpServer on the loopback address records each
 * call's Authorization header and request line, and answers with whatever JSON the test put in
 * reply. await enqueues a Retrofit call and pumps the Robolectric main looper until the callback
 * has run. The client's calls must reach this server, because every assertion reads what its
 * handler recorded. Each test sets reply first, makes one call, then compares the recorded request
 * and the decoded body.
 */
package com.sollador.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanmenex.model.SolladorLoginResponse;
import com.sollador.cloud.contract.user.SolladorCloudUserManager;
import com.sollador.cloud.requestmodel.user.SolladorAppUserLoginRequest;
import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Calls through the app's client against a local server that answers as the backend does. */
@RunWith(RobolectricTestRunner.class)
public class SolladorCloudClientTest {

    /**
     * Created in startServer and stopped in stopServer for every test, so nothing carries over
     * from one test to the next.
     */
    private HttpServer server;
    /**
     * Written on the server's thread and read on the test thread, hence atomic. It holds only the
     * latest request, and is null when that request had no Authorization header.
     */
    private final AtomicReference<String> authorization = new AtomicReference<>();
    private final AtomicReference<String> requestLine = new AtomicReference<>();
    /**
     * Must be set before a call is made. The handler reads it on its own thread, and volatile
     * makes the test's write visible there; a null reply makes getBytes throw.
     */
    private volatile String reply;

    @Before
    public void startServer() throws Exception {
        // The port is fixed, so create throws if anything else holds 8585 at the same time.
        // Backlog 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8585), 0);
        server.createContext("/", exchange -> {
            authorization.set(exchange.getRequestHeaders().getFirst("Authorization"));
            requestLine.set(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // Every path and method gets status 200 with the exact body length, so the client
            // reads a fixed-length body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // No executor is set, so requests are handled on the server's own dispatcher thread.
        server.start();
    }

    @After
    public void stopServer() {
        // Delay 0 closes the server at once, which frees the port for the next test's startServer.
        server.stop(0);
    }

    /**
     * Runs the call asynchronously and returns its response. It returns null when no response has
     * arrived within 10 seconds of real time.
     */
    private <T> Response<T> await(Call<T> call) {
        AtomicReference<Response<T>> result = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                // Retrofit on Android hands callbacks to the main thread; this check fails if a
                // response ever arrives on another thread.
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                // Any transport or decoding failure becomes an AssertionError that carries the
                // cause.
                throw new AssertionError(t);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        // Robolectric's paused main looper runs posted work only when idled, so the callback
        // posted from the network thread needs idle() to run. yield gives the network threads time
        // between polls.
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return result.get();
    }

    @Test
    public void listCallSendsBearerTokenAndDecodesEnvelope() {
        // One class row inside data plus an info block. The snake_case keys must map onto the
        // getters checked below, for example class_name to getClassName and page_count 3 to
        // getPageCount.
        reply = "{\"data\":[{\"id\":\"7\",\"class_name\":\"Physics\",\"class_type\":\"2\"}],"
                + "\"info\":{\"page_count\":3,\"current_page\":1,\"message\":\"ok\",\"status\":\"success\"}}";
        Response<SolladorCloudBaseResponse<List<SolladorAppGetClassName>>> response = await(
                SolladorCloudClient.getClient("tok-1").create(SolladorCloudUserManager.class).getClassNames("40497", "1"));

        // The token given to getClient is sent with a lowercase bearer prefix.
        assertEquals("bearer tok-1", authorization.get());
        // Both arguments of getClassNames go out as query parameters in this order: org_id first,
        // then status.
        assertEquals("GET /api/class-names?org_id=40497&status=1", requestLine.get());
        SolladorCloudBaseResponse<List<SolladorAppGetClassName>> body = response.body();
        assertEquals("Physics", body.data.get(0).getClassName());
        assertEquals("2", body.data.get(0).getClassType());
        assertEquals(Integer.valueOf(3), body.info.getPageCount());
        assertEquals(Integer.valueOf(1), body.info.getCurrentPage());
        assertEquals("success", body.info.getStatus());
    }

    @Test
    public void callBeforeLoginSendsNoTokenAndDecodesLogin() {
        // The login reply is a flat object, with no data/info envelope around it.
        reply = "{\"access_token\":\"org-token\",\"refresh_token\":\"r\",\"token_type\":\"bearer\"}";
        SolladorAppUserLoginRequest request = new SolladorAppUserLoginRequest();
        request.userName = "student";
        // A null token must leave out the Authorization header entirely, which the handler records
        // as null.
        Response<SolladorLoginResponse> response = await(
                SolladorCloudClient.getClient(null).create(SolladorCloudUserManager.class).doOrgLogin(request));

        assertNull(authorization.get());
        assertEquals("POST /api/org-login", requestLine.get());
        assertEquals("org-token", response.body().getAccessToken());
        assertEquals("r", response.body().getRefreshToken());
    }
}
