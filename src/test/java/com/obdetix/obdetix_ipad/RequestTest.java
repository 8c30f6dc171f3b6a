/*
 * Calls ApiRequest directly with a callback that records each result in results, after asserting
 * it runs on the main looper's thread. The test stops the server, sends a login, waits for exactly
 * one result, and checks it is a NetworkError shown with the network toast.
 */
package com.obdetix.obdetix_ipad;

import android.content.Intent;
import android.os.Looper;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.LoginActivity;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * ApiRequest's failure comes back to the caller's callback on the main thread, with the error toast.
 */
public class RequestTest extends AppTestSupport {

    /**
     * Filled only by the callback; its size tells the test a result came back.
     */
    private final List<Object> results = new ArrayList<>();

    private final ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // An assertion here fails the test if a result is delivered off the main thread.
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
    public void aFailedRequestReachesOnFailedWithTheErrorToast() {
        LoginActivity screen = open(LoginActivity.class, new Intent());
        // Stopped after the screen exists, so the request has a context but cannot connect.
        server.stop();
        new ApiRequest(screen, ApiUrls.loginUrl).login(USER, PASSWORD, "", callback);
        waitFor(() -> results.size() == 1);
        // The failure arrives as an exception object, not as a response.
        assertTrue(results.get(0) instanceof NetworkError);
        assertEquals(screen.getString(R.string.error_please_check_network), lastToast());
    }
}
