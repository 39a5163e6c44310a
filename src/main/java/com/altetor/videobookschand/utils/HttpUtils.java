package com.altetor.videobookschand.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain HTTP calls to the app's servers.
 */
public class HttpUtils {

	private static final int TIMEOUT_MILLIS = 15000;

	/**
	 * GETs the address, or POSTs the form when one is given. Gives the body of a 2xx answer and
	 * null for 401 or 403; throws IOException for any other answer or none.
	 */
	public static String fetch(String address, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			if (form != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			int status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
				return null;
			}
			if (status / 100 != 2) {
				throw new IOException("HTTP " + status + " from " + address);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int count; (count = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, count);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * URL-encodes name and value pairs, given in turn, as "name=value&name=value".
	 */
	public static String form(String... namesAndValues) throws IOException {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			form.append(form.length() == 0 ? "" : "&")
				.append(URLEncoder.encode(namesAndValues[i], "UTF-8")).append('=')
				.append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
		}
		return form.toString();
	}
}
