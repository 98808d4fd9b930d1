/*
 * Persists strings and Java-serialized objects in one SharedPreferences file, which every method
 * opens with the same name and MODE_MULTI_PROCESS. Objects are written with ObjectOutputStream,
 * Base64-encoded and stored as strings, and reads reverse those steps. A list goes through
 * listToString and then saveSharedPreferencesByObject, so listKEY holds a serialized String that
 * itself carries the Base64 of the serialized list. getDataByList unwraps both layers in the
 * opposite order. Errors are mostly logged, and reads then fall back to null or an empty list.
 */
package com.rendavia.hn.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class CHSharedPreferencess {

	private static final int MODE_MULTI_PROCESS = 4;

	private static String preferenceName = "androidR";

	private static String listKEY = "afsze4as";

	private CHSharedPreferencess() {

	}

	/**
	 * Decodes the inner layer of the list format: Base64, then deserialization, then a cast to
	 * ArrayList, so a stored object of any other type throws ClassCastException.
	 */
	public static List<?> StringToList(String backData)
			throws StreamCorruptedException, IOException, ClassNotFoundException {
		byte[] base64Bytes = Base64.decode(backData.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
		ObjectInputStream ois = new ObjectInputStream(bais);
		ArrayList<?> list = (ArrayList<?>) ois.readObject();
		ois.close();
		return list;
	}

	public static List<?> getDataByList(Context context)
			throws StreamCorruptedException, ClassNotFoundException,
			IOException {

		// Yields the outer layer, which is the Base64 string made by listToString; when nothing is
		// stored this is null, and the isEmpty check below then returns an empty list.
		String ListString = (String) getSharedPreferencesByObject(context,
				listKEY);
		LogUtils.getInstance().i("取值LIST："+ListString);
		ArrayList<?> data = new ArrayList<>();

		if (!TextUtils.isEmpty(ListString)) {
			data = (ArrayList<?>) StringToList(ListString);
		}
		return data;
	}

	/**
	 * 取值
	 * 
	 * @param context
	 * @param key
	 * @param value
	 * @return
	 */
	public static String getSharedPreferences(Context context, String key,
			String value) {
		SharedPreferences sp = context.getSharedPreferences(preferenceName,
				MODE_MULTI_PROCESS);
		// Returns the given value as the default when the key is absent.
		String string = sp.getString(key, value);
		LogUtils.getInstance().i("--getSharedPreferences key " + key + " values " + string);
		return string;
	}

	/**
	 * 按key读取存储的对象，取出后需要强制转型为之前存储的数据类型
	 * 
	 * @param context
	 * @param key
	 * @return
	 */

	public static Object getSharedPreferencesByObject(Context context,
			String key) {
		SharedPreferences sp = context.getSharedPreferences(preferenceName,
				MODE_MULTI_PROCESS);
		// A missing key gives an empty string, which decodes to zero bytes; the ObjectInputStream
		// constructor then fails while reading its stream header with an EOFException, caught
		// below, so the method returns null.
		String Base64Str = sp.getString(key, "");
		// 读取字节
		byte[] base64 = Base64.decode(Base64Str.getBytes(), Base64.DEFAULT);
		// 封装到字节流
		ByteArrayInputStream bais = new ByteArrayInputStream(base64);
		Object obt = null;
		try {
			// 再次封装
			ObjectInputStream ois = new ObjectInputStream(bais);
			// 读取对象

			obt = ois.readObject();
		} catch (IOException e) {
			LogUtils.getInstance().i(e.getMessage());
		} catch (ClassNotFoundException e) {
			LogUtils.getInstance().i(e.getMessage());
		}

		return obt;

	}

	/**
	 * 数据转化为String
	 * 
	 * @param list
	 * @return
	 * @throws IOException
	 */
	public static String listToString(List<?> list) throws IOException {

		// 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节。
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		// 然后将得到的字符数据装载到ObjectOutputStream
		oos.writeObject(list);
		// writeObject 方法负责将给定的 object 写入到此 ObjectOutputStream。
		String Base64Str = new String(
				Base64.encode(bos.toByteArray(), Base64.DEFAULT));
		oos.close();
		return Base64Str;
	}

	/**
	 * Deletes one key with a synchronous commit and returns commit's result; an exception during
	 * the edit is logged and gives false.
	 */
	public static boolean removeByKey(Context context, String key)
			throws Exception {
		SharedPreferences sp = context.getSharedPreferences(preferenceName,
				MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sp.edit();
		boolean success = false;
		try {
			LogUtils.getInstance().i("--removeByKey key " + key);
			editor.remove(key);
			success = editor.commit();
		} catch (Exception e) {
			LogUtils.getInstance().i(e.getMessage());
		}

		return success;
	}

	/**
	 * 删除存储对象
	 * 
	 * @param context
	 * @param key
	 *            本地存储的key
	 */
	private static boolean removeSharedPreferencesByObject(Context context,
			String key) {
		// Follows the same steps as removeByKey, but is private and logs the commit result.
		SharedPreferences sp = context.getSharedPreferences(preferenceName,
				MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sp.edit();
		boolean removeResult = false;
		try {
			// 移除相对应的key
			editor.remove(key);
			removeResult = editor.commit();
			LogUtils.getInstance().i("--removeByObject suc: " + removeResult);
		} catch (Exception e) {
			LogUtils.getInstance().i(e.getMessage());
		}

		return removeResult;
	}

	/**
	 * 
	 * 数组或集合存储
	 * 
	 * @param context
	 * @param list
	 * @throws Exception
	 */
	public static void saveDataByList(Context context, List<?> list)
			throws Exception {
		// Produces the inner Base64 layer; saveSharedPreferencesByObject then serializes that
		// String and encodes it again under listKEY, replacing any list stored before.
		String Base64Str = listToString(list);
		LogUtils.getInstance().i("存储LIST："+Base64Str);
		String keyString=Base64Str;
		if(TextUtils.isEmpty(Base64Str)){
			keyString="";
		}
		saveSharedPreferencesByObject(context, listKEY, keyString);
		
	}

	/**
	 * 存值：
	 * 
	 * @param context
	 * @param key
	 * @param value
	 * @throws Exception
	 */
	public static void saveSharedPreferences(Context context, String key,
			String value) throws Exception {
		SharedPreferences sp = context.getSharedPreferences(preferenceName,
				MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sp.edit();
		try {
			LogUtils.getInstance().setTestString(1, "--saveSharedPreferences key " + key
					+ " values " + value);
			// commit writes synchronously, but its result is ignored, so a failed write is not
			// reported.
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			LogUtils.getInstance().i(e.getMessage());
		}
	}

	/**
	 * 存储对象
	 * 
	 * @param context
	 * @param key
	 * @param object
	 * @throws Exception
	 */
	public static void saveSharedPreferencesByObject(Context context,
			String key, Object object) throws Exception {

		// A null object also fails this check, so nothing is stored and the caller gets the
		// exception.
		if (!(object instanceof Serializable)) {
			throw new Exception("User must implements Serializable");
		}
		SharedPreferences sp = context.getSharedPreferences(preferenceName,
				MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sp.edit();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {

			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// A non-serializable object nested anywhere in the graph raises
			// NotSerializableException here; it is an IOException, so it is logged and rethrown.
			oos.writeObject(object);
			String objectVal = new String(Base64.encode(baos.toByteArray(),
					Base64.DEFAULT));
			editor.putString(key, objectVal);
			editor.commit();
		} catch (IOException e) {
			LogUtils.getInstance().i(e.getMessage());
			throw e;
		}
	}

}
