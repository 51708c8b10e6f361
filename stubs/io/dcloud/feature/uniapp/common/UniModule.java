// Stands in for the uni-app host's SDK.
package io.dcloud.feature.uniapp.common;

import android.content.Context;

public class UniModule {
    /**
     * The host SDK uses a fuller UniSDKInstance class, while this stub offers only getContext.
     */
    public Instance mUniSDKInstance;

    public interface Instance {
        Context getContext();
    }
}
