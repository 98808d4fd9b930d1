package com.rendavia.hn.sdk.inter;

import com.rendavia.hn.sdk.bean.ShareParamsBean;

/**
 * The share plugin, named in the SDK's config as plugin type 4.
 */
public interface ICHShare {
    /**
     * Answers by method name whether this plugin handles the call.
     */
    boolean isSupportMethod(String methodName);

    void share(ShareParamsBean params);
}
