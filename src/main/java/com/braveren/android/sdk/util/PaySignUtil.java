package com.braveren.android.sdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Encodes request params as a URL query: a map's entries, or an object's fields in their order.
 */
public class PaySignUtil {

	/** The web-pay address: the url with the params' fields as its query. */
	public static String buildPayUrl(Object params, String url) {
		return url + "?" + toQuery(params);
	}

	/** name=value pairs joined by "&", URL-encoded as UTF-8; null values are left out. */
	public static String toQuery(Object params) {
		Map<?, ?> fields = params instanceof Map ? (Map<?, ?>) params : fieldsOf(params);
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<?, ?> entry : fields.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	private static Map<String, Object> fieldsOf(Object params) {
		Map<String, Object> fields = new LinkedHashMap<String, Object>();
		for (Field field : params.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
				continue;
			}
			field.setAccessible(true);
			try {
				fields.put(field.getName(), field.get(params));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return fields;
	}
}
