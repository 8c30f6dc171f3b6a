package com.obdetix.obdetix_ipad;

import android.content.Intent;
import android.os.Looper;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.LoginActivity;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * ApiRequest's requests reach an HTTP server with their fields, and the answer or the failure comes back to
 * the caller's callback on the main thread.
 */
public class RequestTest extends AppTestSupport {

    private final List<String> received = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    private final ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            results.add(response.get());
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            results.add(exception);
        }
    };

    @Test
    public void fieldsReachTheServerAndTheAnswerTheCallback() throws Exception {
        HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        local.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + body.toString("UTF-8") + " " + exchange.getRequestHeaders().getFirst("facility"));
            byte[] answer = "{\"error\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        local.start();
        String url = "http://127.0.0.1:" + local.getAddress().getPort() + "/x";
        LoginActivity screen = open(LoginActivity.class, new Intent());
        try {
            new ApiRequest(screen, url).getPage("token1", 2, callback);
            waitFor(() -> results.size() == 1);
            new ApiRequest(screen, url).saveCart("token1", "[{\"variable_id\":\"1\"}]", callback);
            waitFor(() -> results.size() == 2);
        } finally {
            local.stop(0);
        }
        assertEquals("{\"error\":0}", results.get(0));
        assertTrue(received.get(0), received.get(0).startsWith("GET ")
                && received.get(0).contains("access_token=token1") && received.get(0).contains("page=2")
                && received.get(0).contains("user_from=touch") && received.get(0).endsWith(" Android"));
        assertTrue(received.get(1), received.get(1).startsWith("POST null ")
                && received.get(1).contains("cart_data=%5B%7B%22variable_id%22%3A%221%22%7D%5D"));
    }

    @Test
    public void aFailedRequestReachesOnFailedWithTheErrorToast() {
        LoginActivity screen = open(LoginActivity.class, new Intent());
        server.stop();
        new ApiRequest(screen, "http://127.0.0.1:18080/user/login").login(USER, PASSWORD, "", callback);
        waitFor(() -> results.size() == 1);
        assertTrue(results.get(0) instanceof NetworkError);
        assertEquals(screen.getString(R.string.error_please_check_network), lastToast());
    }
}
