package com.braveren.android.sdk.request;

import android.content.Context;

import com.braveren.android.sdk.parser.JsonParser;
import com.braveren.android.sdk.util.PaySignUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A form POST of the params' fields to the SDK's server, its answer read by the parser.
 */
public class HttpRequest {

	private final String url;
	private final Object params;
	private final JsonParser parser;

	public HttpRequest(String url, Context context, Object params, JsonParser parser) {
		this.url = url;
		this.params = params;
		this.parser = parser;
	}

	/** Sends the request and returns the parsed answer; blocks, so it runs off the UI thread. */
	public Object execute() throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(PaySignUtil.toQuery(params).getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			body.write(buffer, 0, n);
		}
		in.close();
		return parser.parse(body.toString("UTF-8"));
	}
}
