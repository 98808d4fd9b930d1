/*
 * Passes game analytics events to a plugin object obtained from PluginFactory. init() must run
 * before the event methods take effect. Until then, or if the factory returns null, every event
 * method returns and does nothing, and isSupport reports false. Each event method writes a debug
 * log and a test string, then passes its arguments unchanged to the plugin. The singleton is
 * created lazily without a lock.
 */
package com.rendavia.hn.sdk.plugin;

import com.rendavia.hn.sdk.inter.ICHAnalytics;
import com.rendavia.hn.sdk.utils.LogUtils;
import com.rendavia.hn.sdk.verify.PluginFactory;

/**
 * ICHAnalytics 对象。 会根据渠道Id，调用不同渠道实现
 */
public class HNMGAnalytics {
	/**
	 * 单例模式 
	 */
	private static HNMGAnalytics instance;
	/**
	 * 数据统计对象
	 */
	private ICHAnalytics analyticsPlugin;
	
	/**
	 * 私有化，避免其他地方实例化
	 */
	private HNMGAnalytics(){
	
	}
	/**
	 * 获取HNMGAnalytics实例
	 * @return HNMGAnalytics 	数据统计对象
	 */
	public static HNMGAnalytics getInstance() {
		// There is no lock, so two threads making the first call at the same moment could each
		// create an instance.
		if (instance == null) {
			instance = new HNMGAnalytics();
		}
		return instance;
	}

	/**
	 * 初始化 ICHAnalytics 对象。 会根据渠道Id，调用不同渠道实现
	 */
	public void init(){
		// The factory result is cast to ICHAnalytics, so an object of another type throws
		// ClassCastException here. A null result leaves analytics off, and calling init again
		// replaces the current plugin.
		analyticsPlugin = (ICHAnalytics) PluginFactory.getInstance().initPlugin(5);
	}

	/**
	 * 判断是否支持此方法  
	 * @param method 方法名 
	 * @return 是否支持 true支持，false不支持。 调用方法之前进行判断
	 */
	public boolean isSupport(String method) {
		// Returning false before init lets callers run this check first without handling a null
		// plugin.
		if(analyticsPlugin == null) return false;
		
		return analyticsPlugin.isSupportMethod(method);
	}

	/**
	 * 记录用户登录信息
	 * @param account 	账号
	 */
	public void login(String account) {
		// Every event method starts with the same check: events sent before init, or with no
		// plugin, are dropped, not queued for later.
		if (analyticsPlugin == null) {
			return;
		}
		LogUtils.getInstance().d("-----------user login()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics login()-----------");
		analyticsPlugin.login(account);
	}

	/**
	 * 记录用户登出信息
	 */
	public void logout() {
		if (analyticsPlugin == null) {
			return;
		}
		LogUtils.getInstance().d("-----------user logout()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics logout()-----------");
		analyticsPlugin.logout();
	}

	/**
	 * 记录用户购买道具信息
	 * @param item		道具Id
	 * @param number	道具数量
	 * @param price 	道具价格
	 */
	public void buy(String item, int number, double price) {
		if (analyticsPlugin == null) {
			return;
		}
		LogUtils.getInstance().d("-----------user buy()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics buy()-----------");
		// Item, number and price go to the plugin exactly as given, with no checks or rounding
		// here.
		analyticsPlugin.buy(item, number, price);
	}

	/**
	 *  记录道具使用信息
	 * @param item		道具Id
	 * @param number	道具数量
	 * @param price 	道具价格
	 */
	public void use(String item, int number, double price) {
		if (analyticsPlugin == null) {
			return;
		}
		LogUtils.getInstance().d("-----------user use()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics use()-----------");
		analyticsPlugin.use(item, number, price);
	}

	/**
	 * 任务开始时，记录任务信息
	 * @param task		任务名
	 * @param taskId	任务ID
	 */
	public void startTask(String task, String taskId) {
		if (analyticsPlugin == null) {
			return;
		}
		LogUtils.getInstance().d("-----------user startTask()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics startTask()-----------");
		analyticsPlugin.startTask(task, taskId);
	}

	/**
	 * 任务完成时，记录任务信息
	 * @param task	任务名
	 */
	public void finishTask(String task) {
		if (analyticsPlugin == null) {
			return;
		}
		LogUtils.getInstance().d("-----------user finishTask()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics finishTask()-----------");
		analyticsPlugin.finishTask(task);
	}

	/**
	 * 任务失败时，记录任务失败信息
	 * @param task	任务名
	 */
	public void failTask(String task) {
		if (analyticsPlugin == null) {
			return;
		}
		LogUtils.getInstance().d("-----------user failTask()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics failTask()-----------");
		analyticsPlugin.failTask(task);
	}

	/**
	 * 记录用户充值信息
	 * @param money 	充值金额
	 * @param number	充值货币数量
	 */
	public void pay(double money, int number) {
		if (analyticsPlugin == null) {
			return;
		}
		LogUtils.getInstance().d("-----------user pay()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics pay()-----------");
		// The money amount and the currency count go to the plugin as separate values, and neither
		// is derived from the other.
		analyticsPlugin.pay(money, number);
	}

	/**
	 * 开始关卡时，记录关卡信息
	 * @param level	关卡信息
	 */
	public void startLevel(String level) {
		if (analyticsPlugin == null) {
			return;
		}
		LogUtils.getInstance().d("-----------user startLevel()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics startLevel()-----------");
		analyticsPlugin.startLevel(level);
	}

	/**
	 * 关卡成功完成时，记录关卡信息
	 * @param level 	关卡名
	 */
	public void finishLevel(String level) {
		if (analyticsPlugin == null) {
			return;
		}
		LogUtils.getInstance().d("-----------user finishLevel()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics finishLevel()-----------");
		analyticsPlugin.finishLevel(level);
	}

	/**
	 * 关卡完成失败时，记录关卡失败信息
	 * @param level 关卡名
	 */
	public void failLevel(String level) {
		if (analyticsPlugin == null) {
			return;
		}
		// Unlike the other event methods, this one calls the plugin before logging, so if the
		// plugin throws, the two log lines are skipped.
		analyticsPlugin.failLevel(level);
		LogUtils.getInstance().d("-----------user failLevel()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics failLevel()-----------");
	}

	/**
	 * 玩家升级时，记录玩家等级信息
	 * @param level		等级信息
	 */
	public void levelup(int level) {
		if (analyticsPlugin == null) {
			return;
		}
		LogUtils.getInstance().d("-----------user levelup()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics levelup()-----------");
		analyticsPlugin.levelup(level);
	}

	/**
	 * 记录玩家奖励信息
	 * @param item		奖励描述
	 * @param number	奖励道具数量
	 * @param price 	奖励道具价格
	 * @param reason	奖励原因
	 */
	public void bonus(String item, int number, double price, int reason) {
		if (analyticsPlugin == null) {
			return;
		}
		LogUtils.getInstance().d("-----------user bonus()-----------");
		LogUtils.getInstance().setTestString(3, "-----------CHSYSAnalytics bonus()-----------");
		// The reason is an int that is passed through without being read here.
		analyticsPlugin.bonus(item, number, price, reason);
	}
}
