package com.rendavia.hn.sdk.constants;

/**
 * Endpoint paths here are relative and joined to a base address elsewhere; only PAY_STATE and the
 * UP_SA and URL_CONNECTION values are full addresses.
 */
public class UrlConstants {
	/**
	 * FLAG is not final, so any caller may replace this prefix at run time.
	 */
	public static String FLAG = "HNMG ";
	public static final String SDK_BASE_URL = "http://sdk.service.example/";
	/** 联网密钥 */
	public static final String URL_KEY = "YOUR_URL_KEY";
	/** 联网地址 */
	public static final String URL_CONNECTION = "https://sdk.service.example/";
	/** 登录令牌校验 */
	public static final String USER_VERIFY = "user/verify.html";
	/** 首页 */
	public static final String HOME_PAGE = "";
	/** GameSA神策地址 */
	public static final String UP_SA = "https://report.service.example/"; // GameSA神策地址
	/** 闯关统计 */
	public static final String UP_LEVEL = "reportLevel"; // 闯关统计接口
	/** 闯关统计h5版 */
	public static final String LEVELFLOW_LOG = "log/levelFlow.html"; // 闯关统计h5接口
	/** 用户时长上报 */
	public static final String UP_TIMES = "reportDuration"; // 用户时长上报
	/** 用户日志上报 */
	public static final String UP_RELOG = "reportLog"; // 用户日志上报
	/** 首次创建角色上报 **/
	public static final String REPORT_UP_LEVEL = "game/reportInfo";//首次创建角色上报，进入游戏上报
	/** 更新版本 */
	public static final String UPDATE_VERSION = "api/checkGameUpdate.html"; // 更新版本接口
	/**
	 * 统计接口
	 */
	public static final String STATISTICAL = "api/deviceActive.html";
	/**
	 * Kept as the string "0", not a number, so it can be sent as a request parameter directly.
	 */
	public static final String TYPE_SYSTEM = "0";
	/**
	 * 下单方式获取orderID，后使用支付方式
	 */
	public static final String PAY_ORDERS = "pay/getOrderID.html";
	/**
	 * This full address repeats the base host, unlike the relative pay paths below.
	 */
	public static final String PAY_STATE="https://sdk.service.example/pay/status.html";
	// 第二次拼接支付类型等参数获取的订单号
	public static final String PAY_MSDK_ORDER_URL = "pay/getOrderUrl.html";
	/**
	 * 获取后台订单
	 */
	public static final String PAY_MSDK_ORDER_NO = "pay/getOrderNo.html";
	/**
	 * 上传xp信息
	 */
	public static final String LOG_NEW_FRIEND = "/api/info.do";
}
