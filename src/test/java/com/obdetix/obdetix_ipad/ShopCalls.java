package com.obdetix.obdetix_ipad;

import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.obdetix.obdetix_ipad.untils.ApiUrls;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Puts state into the stand-in shop the way the shop's other screens and clients do: a form request
 * straight to the server with the logged-in token (views, favourites, cart lines, orders).
 */
final class ShopCalls {

    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.BASE_URL + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("access_token=" + BaseActivity.access_token + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
