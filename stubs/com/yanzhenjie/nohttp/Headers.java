// Stand-in for the NoHttp library's Headers (com.yanzhenjie.nohttp), which no registry serves:
// the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 响应头：名字 -> 值列表，和 HttpURLConnection.getHeaderFields() 一样。
 */
public class Headers extends HashMap<String, List<String>> {

    public Headers(Map<String, List<String>> headers) {
        super(headers);
    }
}
