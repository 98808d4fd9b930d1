/*
 * Starts a payment along one of two paths. When HNMGSDK.isPaySupport("pay") is false, a test
 * dialog lets the user report success (code 10) or failure (code 11) through HNMGSDK.onResult.
 * Otherwise a PayOrderTask fetches the order and calls back onPay, which hands the order to the
 * channel plugin. init() must run first to load payPlugin. orderTasks is static and gets a new
 * task for every payment.
 */
package com.rendavia.hn.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.bean.CHPayParamsBean;
import com.rendavia.hn.sdk.inter.ICHPay;
import com.rendavia.hn.sdk.inter.IOnPay;
import com.rendavia.hn.sdk.task.PayOrderTask;
import com.rendavia.hn.sdk.utils.LogUtils;
import com.rendavia.hn.sdk.utils.WriterLogUp;
import com.rendavia.hn.sdk.verify.PluginFactory;

/**
 * ICHPay 对象。 会根据渠道Id，调用不同渠道实现
 * 
 */
public class HNMGPay implements IOnPay {
	/**
	 * 单例模式
	 */
	public static HNMGPay instance;
	/**
	 * 渠道接口对象
	 */
	private ICHPay payPlugin;
	/**定义关于异步返回类*/
	private static PayOrderTask orderTasks;

	/**
	 * 获取HNMGPay实例
	 * 
	 * @return
	 */
	public static HNMGPay getInstance() {
		// The first call creates both the instance and an initial task, without a lock; later
		// calls reuse the instance.
		if (instance == null) {
			instance = new HNMGPay();
			orderTasks = new PayOrderTask();
		}
		return instance;
	}

	/**
	 * 初始化 ICHPay 对象。 会根据渠道Id，调用不同渠道实现
	 */
	public void init() {
		// A null result from the factory makes pay() return without a callback and makes
		// onCallback show its message instead.
		payPlugin = (ICHPay) PluginFactory.getInstance().initPlugin(2);
	}

	/**
	 * 判断是否支持此方法
	 * 
	 * @param method  方法名
	 * @return 是否支持 true支持，false不支持。 调用方法之前进行判断
	 */
	public boolean isSupport(String method) {
		if (payPlugin == null) {
			return false;
		}
		LogUtils.getInstance().d("CHSYSPay method %s:" + method);
		return payPlugin.isSupportMethod(method);
	}

	/**
	 * 充值
	 * 
	 * @param data
	 *            充值数据
	 */
	public void pay(final CHPayParamsBean data) {

		WriterLogUp.getInstall().recordData(52470);
		LogUtils.getInstance().d("CHSYSPay is %s:" + HNMGSDK.getInstance().isPaySupport("pay"));
		// The test-dialog branch never reads payPlugin, so it works even before init has run.
		if (!HNMGSDK.getInstance().isPaySupport("pay")) {
			LogUtils.getInstance().d("-----------user pay()-----------");
			LogUtils.getInstance().setTestString(3, "-----------CHSYSPay pay()-----------");
			AlertDialog.Builder builder = new AlertDialog.Builder(HNMGSDK.getInstance().getActivity());
			builder.setTitle("测试支付");
			builder.setMessage("支付测试：请直接选择支付结果。");
			builder.setCancelable(true);
			builder.setPositiveButton("确定支付",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The success text lists every field of the payment bean; the same
							// text is built again for the toast below.
							HNMGSDK.getInstance().onResult(10,
									"支付成功，具体支付信息如下：" + "购买数量：" + data.getBuyNum()
											+ "；购买元宝数量：" + data.getCoinNum()
											+ "；支付金额：" + data.getPrice() + "；产品描述：" + data.getProductDesc()
											+ "；产品id：" + data.getProductId() + "；产品名称：" + data.getProductName()
											+ "；角色id：" + data.getRoleId() + "；角色名称：" + data.getRoleName()
											+ "；区服名称：" + data.getServerName() + "；区服id：" + data.getServerId());
							Toast.makeText(
									HNMGSDK.getInstance().getActivity(),
									"支付成功，具体支付信息如下：" + "购买数量：" + data.getBuyNum()
											+ "；购买元宝数量：" + data.getCoinNum()
											+ "；支付金额：" + data.getPrice() + "；产品描述：" + data.getProductDesc()
											+ "；产品id：" + data.getProductId() + "；产品名称：" + data.getProductName()
											+ "；角色id：" + data.getRoleId() + "；角色名称：" + data.getRoleName()
											+ "；区服名称：" + data.getServerName() + "；区服id：" + data.getServerId(), Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});
			// The dialog can be cancelled, so closing it with Back calls neither onResult code.
			builder.setNeutralButton("取消支付",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							HNMGSDK.getInstance().onResult(11, "支付失败");
							Toast.makeText(HNMGSDK.getInstance().getActivity(),"支付失败", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});
			builder.show();
		} else {
			// If payment is supported but no plugin is loaded, the method returns without calling
			// onResult.
			if (payPlugin == null) {
				LogUtils.getInstance().d("-----------this.payPlugin == null -----------");
				return;
			}
			LogUtils.getInstance().d("-----------user pay()-----------");
			LogUtils.getInstance().setTestString(3, "-----------CHSYSPay pay()-----------");
			try {
				
				LogUtils.getInstance().e("HNMG PAY============3========");
				// The catch only covers errors thrown while the task is being started, not errors
				// raised later inside the running task.
				getOrderID(data);
			} catch (Exception e) {
				WriterLogUp.getInstall().recordData(52470,"error-"+e.getMessage());
				LogUtils.getInstance().e("error: " + e.getMessage());
			}
		}
	}

	/**
	 * 本地订单组装并调取支付接口
	 * @param params
	 */
	private void getOrderID(final CHPayParamsBean params){
		executePayTast(params);
	}
	
	/**
	 * 重写IOnPay接口
	 */
	@Override
	public void onPay(CHPayParamsBean data) {
		// PayOrderTask calls this once the order is ready; payPlugin is not checked here, because
		// pay() and onCallback only start a task after finding a plugin.
		payPlugin.pay(data);
	}

	/**
	 * 插件为空时提示消息，否则获取订单
	 */
	public void onCallback(final String msg, final CHPayParamsBean data) {
		
		// Unlike pay(), this method has no test-dialog branch: it goes straight to fetching the
		// order, or shows msg when there is no plugin.
		WriterLogUp.getInstall().recordData(52470);
		LogUtils.getInstance().d("CHSYSPay is %s:" + HNMGSDK.getInstance().isPaySupport("pay"));
		if (payPlugin == null) {
			LogUtils.getInstance().d("-----------this.payPlugin == null -----------");
			// Appending "" means a null msg shows as the text "null" rather than causing an error.
			Toast.makeText(HNMGSDK.getInstance().getActivity(), msg+"",Toast.LENGTH_LONG).show();
			return;
		}
		LogUtils.getInstance().d("-----------user pay()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSPay pay()-----------");
		try {
			getOrderID(data);
		} catch (Exception e) {
			WriterLogUp.getInstall().recordData(52470,"error-"+e.getMessage());
			LogUtils.getInstance().e("error: " + e.getMessage());
		}
	}

	/**
	 * 异步获取订单，完成后回调 onPay
	 */
	public void executePayTast(CHPayParamsBean data){
		// A fresh task is created for each payment and replaces the static field, and this object
		// is registered as its IOnPay listener before execute so that onPay gets the order.
		orderTasks = new PayOrderTask();
		
		try {
			LogUtils.getInstance().setTestString(3, "-----------CHSYSPay pay()获取订单-----------");
			orderTasks.setOnPays(this);
			orderTasks.execute(data);
		} catch (Exception e) {
			LogUtils.getInstance().setTestString(4, "# "+e.getMessage());
		}
	}
}
