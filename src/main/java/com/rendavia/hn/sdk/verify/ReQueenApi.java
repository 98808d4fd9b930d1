package com.rendavia.hn.sdk.verify;

import com.rendavia.hn.sdk.bean.UserExtraBean;
import com.rendavia.hn.sdk.constants.UrlConstants;

/**
 * The level statistics: a role's level-up goes to the report service.
 */
public class ReQueenApi {

    public static void levelRequest(UserExtraBean bean) {
        // Sends the bean's own data type as dataType, to the report service rather than the SDK
        // base URL that submitExtraY uses.
        CHSYSSubmitExtra.report(UrlConstants.UP_SA + UrlConstants.UP_LEVEL,
                CHSYSSubmitExtra.roleParams(bean.getDataType(), bean));
    }
}
