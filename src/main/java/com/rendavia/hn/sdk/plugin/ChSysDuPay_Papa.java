/*
 * Opens a payment page: payByMSDKForMyself(String, int) starts WebViewActivity with the URL and
 * type as extras, and the other two pay methods have empty bodies. getInstance uses a ThreadLocal
 * as a flag for each thread, so each thread takes the class lock once and later reads the shared
 * instance directly.
 */
package com.rendavia.hn.sdk.plugin;

import android.content.Intent;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.bean.CHPayParamsBean;
import com.rendavia.hn.sdk.view.WebViewActivity;

/**
 * 各用户自实现的支付方法
 * payByMSDKForMyself(String, int) 以支付URL拉起webview
 */
public class ChSysDuPay_Papa{
	private static ChSysDuPay_Papa instance;  
	private static final ThreadLocal perThreadInstance = new ThreadLocal();  
	
	
	
	private ChSysDuPay_Papa() {
	}
	
	/**
	 * 创建支付类的实例
	 */
	private static final void createInstance() {  
		synchronized (ChSysDuPay_Papa.class) {  
		    if (instance == null) {  
		    	instance = new ChSysDuPay_Papa();  
		    }  
		}  
		// 仅作为本线程已初始化的标记
		perThreadInstance.set(perThreadInstance); 
	}
	
	/**
	 * 获取支付类的实例
	 * @return
	 */
	public static ChSysDuPay_Papa getInstance() {  
		if (perThreadInstance.get() == null)
			createInstance();
		return instance;
	}
	
	// 空实现
	public void payByMSDKForOthers(){
	}
	
	/**
	 * 打开支付页面
	 * @param url
	 * @param type 作为 "type" 传给页面
	 */
	public void payByMSDKForMyself(String url , int type){
		Intent intent=new Intent(HNMGSDK.getInstance().getActivity(),WebViewActivity.class);
		// The activity opens in a new task, and the page reads the URL under the key "urlMSDK".
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("urlMSDK", url);
		intent.putExtra("type", type);
		HNMGSDK.getInstance().getActivity().startActivity(intent);		
	}
	
	
	public void payByMSDKForMyself(CHPayParamsBean data,String msdkService){
		// 空实现
	}
	

}
