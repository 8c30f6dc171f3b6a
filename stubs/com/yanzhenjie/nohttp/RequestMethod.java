// Stand-in for the NoHttp library's RequestMethod (com.yanzhenjie.nohttp), which no registry serves:
// the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET,
    POST
}
