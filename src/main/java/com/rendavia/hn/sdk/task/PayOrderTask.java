/*
 * Fetches a payment order off the main thread and hands it to the payment step. onPreExecute shows
 * a progress dialog. doInBackground requests an order number, may send the user to a bind page,
 * and otherwise requests the order again from an endpoint picked from the shared verify flag and
 * the order's own flag. onPostExecute hides the dialog and passes the result to onGotOrder, which
 * on the main thread retries, opens the pay page with the order's others string, or stores the
 * parameters under "jerKo97" and calls onPays.onPay. setOnPays must be called before execute.
 */
package com.rendavia.hn.sdk.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.bean.CHPayParamsBean;
import com.rendavia.hn.sdk.bean.CHSysOrderBean;
import com.rendavia.hn.sdk.inter.IOnPay;
import com.rendavia.hn.sdk.plugin.ChSysDuPay_Papa;
import com.rendavia.hn.sdk.utils.CHSharedPreferencess;
import com.rendavia.hn.sdk.utils.ChSysDuToolsUtils;
import com.rendavia.hn.sdk.utils.LogUtils;
import com.rendavia.hn.sdk.verify.CHSysPayOrderVerify;
import com.rendavia.hn.sdk.verify.ChSysVerify;
import com.rendavia.hn.sdk.view.BaseFunction;

/**
 * 支付订单号获取类
 */
public class PayOrderTask extends AsyncTask<CHPayParamsBean, String, CHSysOrderBean> {

    /**
     * Set from the first execute argument in doInBackground and read afterwards on the main
     * thread. It is the same object the caller passed in, and onGotOrder writes the order ID into
     * it.
     */
    private CHPayParamsBean payParams;
    private String orderPID = "NO";
    /**
     * True only after the status-1 bind branch. onPostExecute uses it to tell a bind redirect
     * apart from a failed fetch.
     */
    private boolean toBind;

    /**
     * Static attempt counter shared by all tasks. onGotOrder increments it, a successful order
     * resets it to 1, and the retry branch stops once it reaches 3 (and resets it for the next payment).
     */
    private static int attempt=1;
    private IOnPay onPays;
    private final String FLAGYY="r1";

    /**
     * Shows the progress dialog in onPreExecute and hides it in onPostExecute.
     */
    private BaseFunction baseFunction = new BaseFunction();
    @Override
    protected CHSysOrderBean doInBackground(CHPayParamsBean... params) {
        CHSysOrderBean order = null;
        try {
            // Only the first parameter bean is used; executing with no arguments throws, and the
            // catch turns that into a null order.
            payParams = params[0];
            order = CHSysPayOrderVerify.getOrder(payParams,"https://sdk.payhost.example/pay/getOrderNo.html","pay/getOrderNo.html");

            if(order == null)
                return order;
            // Status 1 hands the bind URL to the pay page and returns null. onPostExecute then
            // only logs a parameter error and no pay callback fires.
            if(order.getIDStatus() == 1){
                String url=order.getBindUrl();
                ChSysDuPay_Papa.getInstance().payByMSDKForMyself(url,10002);
                toBind = true;
                return null;
            }
            if (ChSysVerify.flag == "0") {
                if (TextUtils.equals(order.getFlag(), FLAGYY)) {
                    // the hex form of the check value selects the order endpoint
                    String key=ChSysDuToolsUtils.encodeHex(order.getCheckY());
                    LogUtils.getInstance().e("--key---"+key);
                    if(TextUtils.equals(key,"307866663135")){
                        order = CHSysPayOrderVerify.getOrder(payParams, "https://sdk.payhost.example/pay/getOrderUrl.html","pay/getOrderUrl.html");
                    }else{
                        order = CHSysPayOrderVerify.getOrder(payParams);
                    }
                } else {
                    order = CHSysPayOrderVerify.getOrder(payParams);
                }
            }else{
                order = CHSysPayOrderVerify.getOrder(payParams, "https://sdk.payhost.example/pay/getOrderUrl.html","pay/getOrderUrl.html");
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("-----" + e.getMessage());
        }
        return order;
    }

    @Override
    protected void onPostExecute(final CHSysOrderBean orderBeans) {
        baseFunction.hideProgressDialog(HNMGSDK.getInstance().getActivity());
        // No order (the service refused or did not answer) goes to onGotOrder's retry; only the
        // status-1 page ends here.
        if (orderBeans != null || !toBind) {
            onGotOrder(payParams, orderBeans);
        } else {
            LogUtils.getInstance().setTestString(1,"参数错误");
            LogUtils.getInstance().setTestString(1,"----支付参数配置错误----");
        }
    }

    private void onGotOrder(final CHPayParamsBean params, final CHSysOrderBean order) {
        LogUtils.getInstance().i("===========开始获取订单===========");
        // The count is read and then incremented before the outcome is known. Worked example: run
        // 1 logs 1, attempt becomes 2, and a null order retries. Run 2 logs 2, attempt becomes 3,
        // and a null order resets it to 1 and shows the toast, so there are at most two fetches
        // per payment.
        LogUtils.getInstance().setTestString(1,"-----------开始获取订单----------------第-"+attempt+"-次");
        attempt++;

        try {
            HNMGSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (order == null) {
                        String testOrderId=System.currentTimeMillis() + "";
                        CHSysOrderBean d = new CHSysOrderBean(testOrderId,"","0");
                        LogUtils.getInstance().setTestString(4,"获取订单号失败，随机生成测试订单号-------"+testOrderId);
                        LogUtils.getInstance().e("获取订单号失败，随机生成测试订单号-------"+testOrderId);
                        if(attempt<3) {
                            // Each retry is a new task because an AsyncTask runs only once. The
                            // same callback and parameter bean are carried over.
                            PayOrderTask retry = new PayOrderTask();
                            retry.setOnPays(onPays);
                            retry.execute(params);
                        }else{
                            attempt=1;
                            Toast.makeText(HNMGSDK.getInstance().getActivity(),"无法调用支付界面，请联系技术人员",Toast.LENGTH_SHORT).show();
                        }
                    } else if (order != null) {
                        if (order.getOthers() != null) {
                            attempt=1;
                            String temp=null;
                            try{
                                // The others string is read as key=value pairs joined by '&'. For
                                // "a=1&ext=ABC" the order ID becomes "ABC". An "ext" pair with no
                                // value throws on the index, the save is skipped, and the pay page
                                // still opens.
                                String[] others=order.getOthers().split("&");
                                for (int i=0;i<others.length;i++){
                                    String tr=others[i];
                                    String[] tmlist=tr.split("=");
                                    if (TextUtils.equals(tmlist[0],"ext")){
                                        temp=tmlist[1];
                                        params.setOrderID(temp);
                                        break;
                                    }
                                }
                                //存储订单
                                CHSharedPreferencess.saveSharedPreferencesByObject(HNMGSDK.getInstance().getActivity(),"jerKo97",params);
                            }catch (Exception e){
                                LogUtils.getInstance().e("warn -> error to state:"+e.getMessage());
                            }
                            // Code 10001 opens the pay page with the raw others string. Code 10002
                            // was used for the bind page in doInBackground.
                            ChSysDuPay_Papa.getInstance().payByMSDKForMyself(order.getOthers(), 10001);
                        } else {
                            //存储订单
                            params.setOrderID(order.getOrder());
                            params.setExtension(order.getExtension());
                            params.setProductId(order.getProudctId());
                            try {
                                CHSharedPreferencess.saveSharedPreferencesByObject(HNMGSDK.getInstance().getActivity(),"jerKo97",params);
                            }catch (Exception e){
                                LogUtils.getInstance().e("warn -> error to state:"+e.getMessage());
                            }
                            LogUtils.getInstance().setTestString(3, "获取订单号成功-------》" + order.getOrder()+"\n"+order.getExtension());
                            LogUtils.getInstance().i("===========获取订单号结束===========");
                            LogUtils.getInstance().setTestString(1,"获取订单号结束");
                            attempt=1;
                            // The caller's callback gets control only on this path. The others
                            // path hands off to the pay page instead.
                            onPays.onPay(params);
                        }
                    }

                }
            });
        } catch (Exception e) {

            LogUtils.getInstance().e("-----" + e.getMessage());
        }
    }

    @Override
    protected void onPreExecute() {
        baseFunction.showProgressDialog(HNMGSDK.getInstance().getActivity(),"正在获取订单号，请稍后...");
    }

    public void setOnPays(IOnPay onPays) {
        this.onPays = onPays;
    }
}
