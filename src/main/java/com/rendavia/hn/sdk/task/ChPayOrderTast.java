/*
 * Eagerly created singleton that triggers a pay-state check through CHSYSPayVerify, but only while
 * HNMGSDK holds at least one pending pay-state listener.
 */
package com.rendavia.hn.sdk.task;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.inter.IPayStateByGone;
import com.rendavia.hn.sdk.utils.LogUtils;
import com.rendavia.hn.sdk.verify.CHSYSPayVerify;

import java.util.List;

public class ChPayOrderTast {
    public static ChPayOrderTast instance=new ChPayOrderTast();
    public static ChPayOrderTast getInstance(){
        return instance;
    }

    private ChPayOrderTast(){

    }

    public void getIPayStateCallback(){
        try {
            List<IPayStateByGone> list= HNMGSDK.getInstance().getGoPayList();
            // A null or empty listener list means there is no one to notify, so the verify call is
            // skipped. Any exception is only logged by its message.
            if(list == null || list.size() == 0)
                return;
            CHSYSPayVerify.getPayState();
        }catch (Exception e){
            LogUtils.getInstance().e(e.getMessage());
        }
    }
}
