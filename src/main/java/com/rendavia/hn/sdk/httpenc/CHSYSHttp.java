/*
 * Sends HTTP GET and POST requests built from string maps and returns the response body as one
 * string, or null when the request fails. Both methods encode the map with map2Url, read the body
 * line by line, and in finally disconnect and close the reader. getState parses such a body as
 * JSON and checks its state field. POST switches HTTPS connections to OKHttpsSSL's socket factory
 * and hostname verifier, while GET uses the current defaults, including a factory installed by an
 * earlier POST.
 */
package com.rendavia.hn.sdk.httpenc;

import android.os.StrictMode;
import android.text.TextUtils;

import com.rendavia.hn.sdk.utils.LogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class CHSYSHttp {

	/**
	 * Returns the body only on HTTP 200, otherwise null. The non-200 throw is caught inside, so
	 * callers get null rather than an exception.
	 */
	public static String httpGet(String url, Map<String, String> params) {
		String paramsUrl = "";
		if (params != null) {
			paramsUrl = map2Url(params);
		}

		// After this log the query is appended even when params is null or empty. For example,
		// base with {a=1} becomes base?a=1, and with no params it becomes base?.
		LogUtils.getInstance().setTestString(1, "httpGet get请求地址：" + url);
		
		// 实现将请求的参数拼接到请求url中：/method?参数名=参数值&参数名2=参数值2
		url += "?" + paramsUrl;
		
		String result = null;
		HttpURLConnection httpURLConnection = null;
		InputStreamReader isr = null;
		try {
			// Allows network calls on the current thread by replacing that thread's StrictMode
			// policy. The change stays in force after this method returns.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
			
			URL httpUrl = new URL(url);
			
			LogUtils.getInstance().setTestString(1, 
					"httpGet get请求地址：HttpURLConnection" + url);
			
			httpURLConnection = (HttpURLConnection) httpUrl.openConnection();
			
			// 设置连接超时时间
			httpURLConnection.setConnectTimeout(5000);
			
			// 获取请求成功的反馈码
			int responseCode = httpURLConnection.getResponseCode();
			
			// Calling getResponseCode a second time does not resend the request, because the
			// connection keeps the response it already read.
			LogUtils.getInstance().setTestString(1, 
					"httpGet get请求地址：getResponseCode:" + httpURLConnection.getResponseCode());

			// Only 200 counts. Other 2xx codes, such as 204, go to the else branch and yield null.
			if (responseCode == HttpURLConnection.HTTP_OK) {

				// 获取返回的数据
				LogUtils.getInstance().setTestString(1, 
						"httpGet get请求地址：InputStreamReader");
				// No charset is passed, so the platform default charset decodes the body.
				isr = new InputStreamReader(httpURLConnection.getInputStream());
				LogUtils.getInstance().setTestString(1, 
						"httpGet get请求地址：bufferedReader");
				BufferedReader br = new BufferedReader(isr);
				LogUtils.getInstance().setTestString(1, 
						"httpGet get请求地址：strBuffer");
				StringBuffer strBuffer = new StringBuffer();
				String line = null;
				LogUtils.getInstance().setTestString(1, 
						"httpGet get请求地址：line" + url);
				// readLine strips line breaks, so a body with the lines "a" and "b" comes back as
				// "ab".
				while ((line = br.readLine()) != null) {
					strBuffer.append(line);
				}

				LogUtils.getInstance().setTestString(1, "httpGet get请求地址：" + url);
				result = strBuffer.toString();
				LogUtils.getInstance().setTestString(1, 
						"httpGet get 请求result：" + result);
			} else {
				LogUtils.getInstance().setTestString(4, 
						"httpGet 请求URL超时:");
				// Thrown only to reach the catch below. Despite the timeout message, any non-200
				// code ends up here.
				throw new RuntimeException("请求URL超时");
			}
		} catch (Exception e) {
			// result is still null on most failure paths, so the method returns null.
			e.printStackTrace();
			LogUtils.getInstance().setTestString(4, 
					"httpGet get 请求result：" + result);
			LogUtils.getInstance().e("httpGet 请求：" + "error info:" + e.getMessage());
		} finally {
			// Reading the code in finally can throw again, so it has its own try. disconnect and
			// close still run after it.
			try {
				if (httpURLConnection != null) {
					LogUtils.getInstance().setTestString(1, 
							"httpGet get请求返回操作码：" + httpURLConnection.getResponseCode());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (httpURLConnection != null) {
				
				httpURLConnection.disconnect();
			}
			try {
				if (isr!=null) {
					isr.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Returns the response body as one string, or null on any failure; null or empty params send
	 * an empty body.
	 */
	public static String httpPost(String url, Map<String, String> params){
		// 将map参数转成键值对格式

		String jsonParams = "";
		String result = null;
		if (params != null) {

			jsonParams = map2Url(params);
		}
		HttpURLConnection httpURLConnection = null;
		InputStreamReader isr = null;
		try {

			LogUtils.getInstance().setTestString(1, 
					"httpPost post请求：" + url);
			LogUtils.getInstance().setTestString(1, 
					"httpPost post请求：" + params);

			// A malformed url throws here and is caught below, which makes the method return null.
			URL httpURL = new URL(url);

			// 判断请求的协议是https还是http请求
			
			if (httpURL.getProtocol().toUpperCase().equals("HTTPS")) {
				// Replaces the process-wide default socket factory before this connection is
				// opened. This connection and all later HttpsURLConnections use the new factory.
				OKHttpsSSL.usePlatformTrust();
				HttpsURLConnection https = (HttpsURLConnection) httpURL
						.openConnection();
				// Unlike the socket factory, the hostname verifier is set only on this connection.
				https.setHostnameVerifier(OKHttpsSSL.HOSTNAME_VERIFIER);
				httpURLConnection = https;
			} else {
				httpURLConnection = (HttpURLConnection) httpURL
						.openConnection();
			}

			// 配置请求信息，设置请求头
			httpURLConnection.setDoInput(true);
			// setDoOutput must come before getOutputStream. An empty jsonParams still goes out as
			// a POST with an empty body.
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setRequestMethod("POST");
			// 将程序中的params通过Content-Type这个请求头字段发送到服务器，告诉服务器按照Content-Type中指定的格式解析出请求数据
			httpURLConnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// 设置编辑的方式也可以通过http请求头信息。
			httpURLConnection.setRequestProperty("Charset", "utf-8");
			httpURLConnection.setUseCaches(false);
			// 配置连接时间信息
			httpURLConnection.setConnectTimeout(5000);
			// 配置通过流的方式向服务器发送请求参数信息。连接之后与服务器获取流进行传输

			DataOutputStream out = new DataOutputStream(httpURLConnection.getOutputStream());
			// writeBytes sends only the low byte of each char. Values are URL-encoded and
			// therefore ASCII, but keys are written exactly as given.
			out.writeBytes(jsonParams);
			// 关闭传输流
			out.flush();
			out.close();
			
			// No status check follows. For error codes getInputStream throws, and the catch turns
			// that into a null result.
			LogUtils.getInstance().setTestString(1, url+" "+
					"connection=>"+httpURLConnection.getResponseCode());
				
			isr = new InputStreamReader(httpURLConnection.getInputStream());
			// 通过将流转存到内存中，这样方便我们从字符流中将数据转成字符串进行处理
			BufferedReader bufferedReader = new BufferedReader(isr);
			StringBuffer strBuffer = new StringBuffer();
			String line = null;
			// Lines are joined without separators, as in httpGet.
			while ((line = bufferedReader.readLine()) != null) {

				strBuffer.append(line);
			}
			result = strBuffer.toString();
			LogUtils.getInstance().setTestString(1,
					"YHhttpPost post请求result：" + result);

		} catch (Exception e) {
			// result stays null here. Unlike httpGet, no stack trace is printed.
			LogUtils.getInstance().setTestString(4,
					"YHhttpPost post请求result：" + e.getMessage());
			LogUtils.getInstance().e("YHhttpPost 请求：" + "error info:" + e.getMessage());
		} finally {
			try {
				if (httpURLConnection != null) {
					LogUtils.getInstance().setTestString(1,
							"YHhttpPost post请求返回操作码：" + httpURLConnection.getResponseCode());
				}
			} catch (IOException e) {
			}
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
			try {
				if (isr != null) {
					
					isr.close();
				}
			} catch (IOException e) {
			}
		}
		return result;
	}
	
	/**
	 * 将参数拼接成 key=value&key2=value2 的形式，值做UTF-8编码
	 *
	 * @param params 请求参数
	 * @return 拼接后的字符串，参数为空时返回""
	 */
	public static String map2Url(Map<String, String> params) {
		if (null == params || params.isEmpty()) {
			return "";
		}
		StringBuffer url = new StringBuffer();
		// isfist decides whether to prepend '&'. For example, {a=1, b="x y"} gives a=1&b=x+y, in
		// the map's iteration order.
		boolean isfist = true;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (isfist) {
				isfist = false;
			} else {
				url.append("&");
			}
			url.append(entry.getKey()).append("=");
			String value = entry.getValue();
			// A null or empty value still writes its key and "=", so {a=null} gives "a=".
			if (!TextUtils.isEmpty(value)) {
				try {
					// Only values are encoded; keys are appended exactly as given.
					url.append(URLEncoder.encode(value, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return url.toString();
	}
	
	
	
	
	
	/**
	 * Returns true only when result is a JSON object whose state field stringifies to "0", which
	 * covers both the string "0" and the number 0. A null result gives false, and text that does
	 * not parse throws JSONException to the caller.
	 */
	public static boolean getState( String result)
			throws JSONException {
		boolean isSucc = false;

		if (result != null) {
			JSONObject json = new JSONObject(result);
			if ("0".equals(json.optString("state"))
					) {

				LogUtils.getInstance().setTestString(3, "success");
				LogUtils.getInstance().d("success");
				isSucc = true;
			} else {

				LogUtils.getInstance().setTestString(4, "Request is suc");
				LogUtils.getInstance().e("Request IS ERROR");
				isSucc = false;
			}
		} 

		return isSucc;

	}

}
