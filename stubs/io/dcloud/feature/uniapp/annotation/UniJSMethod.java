// Stands in for the uni-app host's SDK.
package io.dcloud.feature.uniapp.annotation;

/**
 * uiThread has no default here, while the host SDK's defaults to true.
 */
public @interface UniJSMethod {
    boolean uiThread();
}
