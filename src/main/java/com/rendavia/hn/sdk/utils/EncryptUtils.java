/*
 * Hashes a string's UTF-8 bytes with MessageDigest and returns the digest as lowercase hex; md5
 * and sha share one helper.
 */
package com.rendavia.hn.sdk.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** 
* MD5 与 SHA-1 摘要工具，结果为十六进制字符串
*/ 
public class EncryptUtils {
	
	private static String encrypt(String data,String algorithm){
		// Blank input gives null; any exception, such as an unknown algorithm, is printed and also
		// gives null.
		if(data==null||data.trim().length()==0) return null;
		if(algorithm==null||algorithm.trim().length()==0){
			algorithm = "MD5";
		}
		MessageDigest beginMsgDigest=null;
		String result=null;
		try {
			beginMsgDigest=MessageDigest.getInstance(algorithm);
			beginMsgDigest.reset();
			beginMsgDigest.update(data.getBytes(Charset.forName("UTF-8")));
			result=hex(beginMsgDigest.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	private static String hex(byte[] arr){
		StringBuilder sb=new StringBuilder();
		for(int i=0;i<arr.length;i++){
			// OR-ing with 0x100 forces three hex digits, and only the last two are kept, so byte
			// 0x0A gives 10a and then 0a, and byte -1 gives 1ff and then ff.
			sb.append(Integer.toHexString((arr[i] & 0xFF)|0x100).substring(1, 3));
		}
		return sb.toString();
	}
	
	/**
	 * MD5加密
	 * @param data
	 * @return
	 */
	public static String md5(String data){
		return encrypt(data, "md5");
	}
	
	/**
	 * sha-1加密
	 * @param data
	 * @return
	 */
	public static String sha(String data){
		return encrypt(data, "sha");
	}
	
	
}
