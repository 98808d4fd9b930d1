/*
 * Runs ChSysVerify.auth on the first token with a flag (default "0") in the background and passes
 * the resulting LoginBean to HNMGSDK.onAuthResult on the main thread.
 */
package com.rendavia.hn.sdk.task;

import android.os.AsyncTask;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.bean.LoginBean;
import com.rendavia.hn.sdk.verify.ChSysVerify;

public class TruthTask extends AsyncTask<String, Void, LoginBean> {
    String flag;
    public TruthTask(){
        flag = "0";
    }
    public TruthTask(String f){
        flag = f;
    }
    @Override
    protected LoginBean doInBackground(String... token) {
        // Executing without a token throws here, since only token[0] is read.
        return ChSysVerify.auth(token[0], flag);
    }

    @Override
    protected void onPostExecute(LoginBean bean) {
        super.onPostExecute(bean);
        HNMGSDK.getInstance().onAuthResult(bean);
    }
}
