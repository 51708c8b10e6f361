// Stands in for the uni-app host's SDK.
package io.dcloud.feature.uniapp.bridge;

/**
 * This stub lacks the host SDK's one-shot invoke and declares only invokeAndKeepAlive.
 */
public interface UniJSCallback {
    void invokeAndKeepAlive(Object data);
}
