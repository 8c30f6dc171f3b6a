// Stand-in for the NoHttp library's NotFoundCacheError (com.yanzhenjie.nohttp.error), which no registry serves:
// the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp.error;

/**
 * 未找到缓存。本替代实现不做缓存，所以从不抛出，只供 instanceof 判断。
 */
public class NotFoundCacheError extends Exception {
}
