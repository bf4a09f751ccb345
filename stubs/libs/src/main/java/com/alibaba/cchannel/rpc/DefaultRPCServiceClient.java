package com.alibaba.cchannel.rpc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the vendor cloud channel's RPC client (no registry serves it). The vendor's channel
 * is not rebuilt: a request goes over HTTP to the channel host whose "host:port" the system
 * property com.alibaba.cchannel.address gives, as a POST to /domain/resource[/version] with the
 * parameters in the query string, the headers as HTTP headers and the custom parameter as the
 * body; the reply's status, body and headers make the ServiceResponse. Without that setting, or
 * when the host can't be reached, a call fails as "service unavailable" (synchronous) or as a
 * network exception (asynchronous).
 */
public class DefaultRPCServiceClient implements RPCServiceClient {

	public static final String ADDRESS = "com.alibaba.cchannel.address";

	private static final ExecutorService worker = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "cchannel-rpc");
		thread.setDaemon(true);
		return thread;
	});

	@Override
	public ServiceResponse call(ServiceRequest request) throws ServiceInvokeException {
		try {
			return send(request);
		} catch (IOException e) {
			throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_UNAVAILABLE,
					"no cloud channel: " + e.getMessage());
		}
	}

	@Override
	public void call(final ServiceRequest request, final ServiceRequestCallback callback) {
		worker.execute(() -> {
			ServiceResponse response;
			try {
				response = send(request);
			} catch (IOException e) {
				callback.networkException();
				return;
			}
			callback.onSuccess(response);
		});
	}

	private static ServiceResponse send(ServiceRequest request) throws IOException {
		String address = System.getProperty(ADDRESS);
		if (address == null || address.isEmpty()) {
			throw new IOException("no address set in " + ADDRESS);
		}
		StringBuilder url = new StringBuilder("http://").append(address).append('/').append(request.domain)
				.append('/').append(request.resource);
		if (request.version != null) {
			url.append('/').append(request.version);
		}
		char separator = '?';
		for (Map.Entry<String, Object> parameter : request.parameters.entrySet()) {
			url.append(separator).append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(parameter.getValue()), "UTF-8"));
			separator = '&';
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
		connection.setConnectTimeout(request.timeout);
		connection.setReadTimeout(request.timeout);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		for (Map.Entry<String, Object> header : request.headers.entrySet()) {
			connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
		}
		try (OutputStream body = connection.getOutputStream()) {
			if (request.customParameter != null) {
				body.write(request.customParameter);
			}
		}
		int status = connection.getResponseCode();
		Map<String, Object> headers = new HashMap<>();
		for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
			if (field.getKey() != null) {
				headers.put(field.getKey(), field.getValue().get(0));
			}
		}
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[4096];
			for (int read; (read = in.read(buffer)) > 0;) {
				raw.write(buffer, 0, read);
			}
			in.close();
		}
		return new ServiceResponse(status, raw.toByteArray(), headers);
	}
}
