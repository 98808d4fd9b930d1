/*
 * Tests with equals whether an array holds the target; a null or empty array gives false.
 */
package com.rendavia.hn.sdk.utils;

public class Arrays {
	public static boolean contain(Object[] array, Object target) {
		if (array == null || array.length == 0)
			return false;
		for (Object item : array) {
			if (item.equals(target))
				return true;
		}
		return false;
	}
}
