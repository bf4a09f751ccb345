package com.alibaba.sdk.android.cas.internal.http;

import com.alibaba.sdk.android.cas.CASException;
import com.alibaba.sdk.android.cas.client.Connection;
import com.alibaba.sdk.android.cas.client.OkHttpClient;
import com.alibaba.sdk.android.cas.client.ReceiveHandler;
import com.alibaba.sdk.android.cas.internal.Platform;
import com.alibaba.sdk.android.cas.internal.Util;
import com.alibaba.sdk.android.cas.spdc.SpdcClient;
import com.alibaba.sdk.android.cas.spdc.SpdcConfig;
import com.alibaba.sdk.android.cas.spdc.SpdcTokenGenerator;
import com.alibaba.sdk.android.cas.spdu.Network;
import com.alibaba.sdk.android.cas.spdu.SpduClient;
import com.alibaba.sdk.android.cas.spdu.SpduConnectionFailed;
import com.alibaba.sdk.android.cas.spdu.SpduDegradeEvent;
import com.alibaba.sdk.android.cas.spdu.SpduExceptionEvent;
import com.alibaba.sdk.android.cas.spdu.SpduLog;
import com.alibaba.sdk.android.cas.spdu.spduProxy;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketPermission;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.Permission;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpHost;
import org.apache.http.client.utils.URIUtils;

/**
 * This implementation uses HttpEngine to send requests and receive responses.
 * This class may use multiple HttpEngines to follow redirects, authentication
 * retries, etc. to retrieve the final response body. Requests may be routed
 * through the CAS proxy and fall back to plain http when that fails.
 */
public class HttpURLConnectionImpl extends HttpURLConnection implements Policy {

	protected IOException httpEngineFailure;
	protected HttpEngine httpEngine;

	private static final int MAX_REDIRECTS = 20;
	/**
	 * Shared by all connections, and volatile so a change is seen by requests already running on
	 * other threads.
	 */
	public static volatile boolean isCasAutoDegrade = true;
	private final RawHeaders rawRequestHeaders = new RawHeaders();
	private static final String TAG = "SPDU_HttpURLConnectionImpl";

	private String originHost; // original host name before CAS proxy
	final OkHttpClient fatherOfClient;
	final OkHttpClient client;
	/**
	 * -1 means no fixed length was set.
	 */
	private long fixedContentLength = -1;
	private int redirectionCount;
	private int connErrorCnt = 0;
	static final int HTTP_TEMP_REDIRECT = 307;

	private boolean isCasModeEnable = false;

	public HttpURLConnectionImpl(URL url,OkHttpClient client,OkHttpClient fatherOfClient) {
		super(url);
		this.fatherOfClient = fatherOfClient;
		this.client = client;
		SpduLog.Logd(TAG, "[HttpURLConnectionImpl] - new HttpURLConnectionImpl: ", client.startTime);
	}


	public void setReceiveHandler(ReceiveHandler handler){
		client.handler = handler;
	}

	/**
	 * Each false from execute means handleFailure has already replaced httpEngine with a fresh
	 * engine, so the loop retries until a request is sent or an exception escapes.
	 */
	@Override public final void connect() throws IOException {
		SpduLog.Logd(TAG, "[connect] - client.open: ", client.startTime);
		initHttpEngine();
		SpduLog.Logd(TAG, "[connect] - initHttpEngine: ", client.startTime);
		while (!execute(false)) {
		}
		
		checkIfHttpModeSuccess();
		// Reset only after a successful send, so retry budgets in handleFailure count consecutive
		// failures of one connect.
		connErrorCnt = 0;
		SpduLog.Logd(TAG, "[connect] - finish connect: ", client.startTime);
	}

	@Override public final void disconnect() {
		// Calling disconnect() before a connection exists should have no effect.
		SpduLog.Logd(TAG, "[disconnect] - ");
		if (httpEngine != null) {
			// Close the body only if a response exists, then release the engine.
			if (httpEngine.hasResponse()) {
				Util.closeQuietly(httpEngine.getResponseBody());
			}
			
			httpEngine.release(true);
		}
	}

	@Override public final InputStream getErrorStream() {
		try {
			HttpEngine response = getResponse();
			// Returns null for successful responses, for responses without a body, and when the
			// response cannot be read.
			if (response.hasResponseBody() && response.getResponseCode() >= HTTP_BAD_REQUEST) {
				return response.getResponseBody();
			}
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	@Override public final String getHeaderField(int position) {
		try {
			return getResponse().getResponseHeaders().getHeaders().getValue(position);
		} catch (IOException e) {
			return null;
		}
	}

	@Override public final String getHeaderField(String fieldName) {
		try {
			RawHeaders rawHeaders = getResponse().getResponseHeaders().getHeaders();
			// A null name returns the status line.
			return fieldName == null ? rawHeaders.getStatusLine() : rawHeaders.get(fieldName);
		} catch (IOException e) {
			return null;
		}
	}

	@Override public final String getHeaderFieldKey(int position) {
		try {
			return getResponse().getResponseHeaders().getHeaders().getFieldName(position);
		} catch (IOException e) {
			return null;
		}
	}

	@Override public final Map<String, List<String>> getHeaderFields() {
		try {
			return getResponse().getResponseHeaders().getHeaders().toMultimap(true);
		} catch (IOException e) {
			return null;
		}
	}

	@Override public final Map<String, List<String>> getRequestProperties() {
		if (connected) {
			throw new IllegalStateException(
					"Cannot access request header fields after connection is set");
		}
		return rawRequestHeaders.toMultimap(false);
	}

	@Override public final InputStream getInputStream() throws IOException {
		if (!doInput) {
			throw new ProtocolException("This protocol does not support input");
		}

		HttpEngine response = getResponse();

		// error responses are reported as FileNotFoundException for all
		// content types
		if (getResponseCode() >= HTTP_BAD_REQUEST) {
			throw new FileNotFoundException(String.format("Response error for url %s  response code %d", url.toString(), getResponseCode()));
		}

		InputStream result = response.getResponseBody();
		if (result == null) {
			throw new ProtocolException(
					"No response body exists; responseCode=" + getResponseCode());
		}
		SpduLog.Logd(TAG, "[getInputStream] - ", client.startTime);
		return result;
	}

	@Override public final OutputStream getOutputStream() throws IOException {
		// Connects first. Writing is rejected once a response has been read, because the request
		// has already been sent.
		connect();

		OutputStream result = httpEngine.getRequestBody();
		if (result == null) {
			throw new ProtocolException("method does not support a request body: " + method);
		} else if (httpEngine.hasResponse()) {
			throw new ProtocolException("cannot write request body after response has been read");
		}

		return result;
	}

	@Override public final Permission getPermission() throws IOException {
		String hostname = getURL().getHost();
		int hostPort = Util.getEffectivePort(getURL());
		// When proxied, the permission names the proxy's host and port rather than the target's.
		if (usingProxy()) {
			InetSocketAddress proxyAddress = client.getProxy().address();
			hostname = proxyAddress.getHostName();
			hostPort = proxyAddress.getPort();
		}
		return new SocketPermission(hostname + ":" + hostPort, "connect, resolve");
	}

	@Override public final String getRequestProperty(String field) {
		if (field == null) {
			return null;
		}

		return rawRequestHeaders.get(field);
	}

	@Override public void setConnectTimeout(int timeoutMillis) {
		client.setConnectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
	}

	@Override public int getConnectTimeout() {
		return client.getConnectTimeout();
	}

	@Override public void setReadTimeout(int timeoutMillis) {
		client.setReadTimeout(timeoutMillis, TimeUnit.MILLISECONDS);

	}

	@Override public int getReadTimeout() {
		return client.getReadTimeout();
	}

	// creates the engine once and remembers the first thrown exception
	private void initHttpEngine() throws IOException {
		// A failed creation is remembered and rethrown as the same exception on every later call,
		// so the engine is never rebuilt here.
		if (httpEngineFailure != null) {
			throw httpEngineFailure;
		} else if (httpEngine != null) {
			return;
		}
		// Set before the engine is built, so request headers are frozen even when creation fails
		// and the failure is cached.
		connected = true;
		try {
			if (doOutput) {
				if (method.equals("GET")) {
					// they are requesting a stream to write to. This implies a
					// POST method
					method = "POST";
				} else if (!(method.equals("POST") || method.equals("PUT"))) {
					throw new ProtocolException(method + " does not support writing");
				}
			}
			httpEngine = newHttpEngine(method, rawRequestHeaders, null, null);
		} catch (IOException e) {
			httpEngineFailure = e;
			throw e;
		}
	}

	/**
	 * Create an {@code HttpEngine} for {@code method} and {@code
	 * request}.
	 */
	private HttpEngine newHttpEngine(String method, RawHeaders requestHeaders,
			Connection connection, RetryableOutputStream requestBody) throws IOException {
		// HttpsEngine is used for https URLs, for getMode(4), or for an HTTP proxy when
		// isSSLForHttpProxy and getMode(2) both hold. Only http goes to the plain engine.
		if (url.getProtocol().equals("https") || client.propertyCopy.getMode(4)
				|| (client.isSSLForHttpProxy()
						&& client.propertyCopy.getMode(2)
						&&client.getProxy().type() == spduProxy.spduProxyType.HTTP)) {
			return new HttpsEngine(client, this, method, requestHeaders, connection, requestBody);
		} else if (url.getProtocol().equals("http")) {
			return new HttpEngine(client, this, method, requestHeaders, connection, requestBody);
		} else {
			// Other protocols raise an Error, not an IOException, so initHttpEngine does not cache
			// it.
			throw new AssertionError();
		}
	}

	private HttpEngine getResponse() throws IOException {
		initHttpEngine();

		if (httpEngine.hasResponse()) {
			return httpEngine;
		}

		while (true) {
			if (!execute(true)) {
				SpduLog.Logd(TAG, "[getResponse] - Execute again!");
				continue;
			}

			// auto degrade to http once error occur in proxy
			checkIfHttpModeSuccess();
			// A proxy-side error in the X-Cas-Status header rebuilds the request as direct http
			// and loops again. The body must be null or a RetryableOutputStream, or the
			// ClassCastException branch converts it to CASException.
			if(checkIfErrorOccurInProxy()) {
				SpduLog.Logd(TAG, "[getResponse] - error occur in proxy, now auto degrade to http!");
				degradeToHttp();
				client.setMode(1);
				client.getProxy().resetProxy(spduProxy.spduProxyType.DIRECT, spduProxy.spduProxyDirectType.HTTP, new InetSocketAddress("0.0.0.0", 0));
				
				OutputStream requestBody = httpEngine.getRequestBody();
				Util.closeQuietly(httpEngine.getResponseBody());
				httpEngine.release(true);
				try {
					httpEngine = newHttpEngine(method, rawRequestHeaders, null, 
							(RetryableOutputStream)requestBody);
					// In case the redirect loop in RouteSelector::hasNextConfig will 
					// try again this site in cas mode. so reset routeSelector to 
					// get all possible route info.
					httpEngine.routeSelector = null;
				} catch (IOException e) {
					throw new CASException(getResponseCode(), "Cannot retry streamed HTTP body", url.getHost());
				} catch (ClassCastException e) {
					throw new CASException(getResponseCode(), "Cannot retry streamed HTTP body", url.getHost());
				}				
				continue;
			}
	
			// now finish reading all response header
			SpduLog.Logd(TAG, "[getResponse] - finish reading response header: ", client.startTime);
			connErrorCnt = 0;
			Retry retry = processResponseHeaders();
			SpduLog.Logd(TAG, "[getResponse] - retry: "+retry);
			if (retry == Retry.NONE) {
				httpEngine.automaticallyReleaseConnectionToPool();
				return httpEngine;
			}
	
			/*
			 * The first request was insufficient. Prepare for another...
			 */
			String retryMethod = method;
			OutputStream requestBody = httpEngine.getRequestBody();
			SpduLog.Logd(TAG, "[getResponse] - redirect request.");
			int responseCode = getResponseCode();
			String responseMsg = Integer.toString(responseCode);
			SpduLog.Logd(TAG, "[getResponse] - response code : " + responseMsg);
			// 300-303 redirects are followed with GET and without a request body
			if (responseCode == HTTP_MULT_CHOICE || responseCode == 301 || responseCode == 302 || responseCode == 303) {
		                retryMethod = "GET";
				requestBody = null;
			}


			// A body written straight to the wire cannot be replayed for the follow-up request.
			if (requestBody != null && !(requestBody instanceof RetryableOutputStream)) {
				throw new HttpRetryException(
						"Cannot retry streamed HTTP body", httpEngine.getResponseCode());
			}

			if (retry == Retry.DIFFERENT_CONNECTION) {
				httpEngine.automaticallyReleaseConnectionToPool();
			}
			// now check if we need to replace the protocols in the proxy case
			httpEngine.release(false);
			proxyRedirect();
	
			// The previous engine's connection is handed over so SAME_CONNECTION retries can reuse
			// it.
			httpEngine = newHttpEngine(retryMethod, rawRequestHeaders,
					httpEngine.getConnection(), (RetryableOutputStream)requestBody);

	
			// With the body dropped for a GET redirect, a leftover Content-Length would describe a
			// body that is never sent.
			if (requestBody == null) {
				httpEngine.getRequestHeaders().removeContentLength();
			}
		}
	}

	private void getResponseAsync() throws IOException {
		initHttpEngine();
		SpduLog.Logd(TAG, "[getResponseAsync] - initHttpEngine: ", client.startTime);
		while (!executeAsync()) {
			SpduLog.Logd(TAG, "[getResponseAsync] - Execute again!");
		}

		SpduLog.Logd(TAG, "[getResponseAsync] - executeAsync: ", client.startTime);
	}

	private boolean executeAsync() throws IOException {
		try {
			SpduLog.Logd(TAG, "[executeAsync] - Send reqeust.");
			httpEngine.sendRequestAsync();
		} catch (IOException e) {
			if (!handleFailure(e)) {
				throw e;
			}
			SpduLog.Loge(TAG, "[execute] - handleFailure");
			return false;
		}
		return true;
	}

	/**
	 * Sends a request to the origin server, and optionally receiving a response.
	 * It will return true if the processing reaches the response phase. at the
	 * end of the method the response phase has completed. If the request phase
	 * succeeded, but some of the response phase fails for any reason then that
	 * response phase must recover on its own. We can't attempt to recover from
	 * the failure by sending the request again. If there are transient failures
	 * in the response phase buffers may have already been flushed so the request
	 * may be unrecoverable. This can happen, for example, when data of the
	 * response was already transmitted before the failure occurred.
	 * 
	 * @return true if the processing reached the response phase without
	 *         exceptions. Otherwise false.
	 * @throws IOException
	 *             if there was a failure in the request phase that cannot be
	 *             recovered.
	 */
	private boolean execute(boolean readResponse) throws IOException {
		try {
			httpEngine.sendRequest();
			if (readResponse) {
				httpEngine.readResponse();
			}
		} catch (IOException e) {
			if (handleFailure(e)) {
				SpduLog.Loge(TAG, "[execute] - handleFailure");
				return false;
			}else {
				throw e;
			}
		} catch (NoSuchElementException e) {
			throw new IOException("Illegal disconnect before network retry finishes.");
		}
		return true;
	}

	/**
	 * Reports a failure and prepares a new engine when another attempt
	 * should be made.
	 *
	 * @param e the exception occurred when sending the request.
	 * @return true if the request should be retried, false otherwise.
	 */
	private boolean handleFailure(IOException e) throws IOException {
		if (SpduLog.isPrintLog()) { // SPDU_debug
			e.printStackTrace();
		}
		String errMessage = e.getMessage();
		String errTypeStr = e.toString();
		String configInfo = "http";
		if (this.client.getProxy().type() == spduProxy.spduProxyType.SPDY) {
			configInfo = "proxy";
		}
		if (this.getURL().toString().contains("/timestamp")) {
			SpduLog.Loge(TAG, "[handleFailure] - mode: " + configInfo +	" error: " + errTypeStr + " timestamp url.");
		} else {
			SpduLog.Loge(TAG, "[handleFailure] - mode: " + configInfo +	" error: " + errTypeStr +	" real url : " + url);
		}

		SpduClient.listenerManager.fireSpduEventListener(new SpduExceptionEvent(this,client.getProxy().address(), errMessage));
		// An interrupt other than a timeout is treated as cancellation and is never retried.
		// Socket timeouts fall through to the retry logic.
		if (e instanceof InterruptedIOException && !(e instanceof SocketTimeoutException)) {
			httpEngine.release(true);
			throw e;
		}

		// Only connections created under an SpdcClient are retried. All others release and
		// rethrow.
		if (!(fatherOfClient instanceof SpdcClient)) {
			httpEngine.release(true);
			throw e;
		}

		if (!Network.isNetworkConnected(SpduClient.getContext())) {
			throw new SpduConnectionFailed(String.valueOf(0));
		}

		RouteSelector routeSelector = httpEngine.routeSelector;
		if (routeSelector != null && httpEngine.connection != null) {
			routeSelector.connectFailed(httpEngine.connection, e);
		}

		OutputStream requestBody = httpEngine.getRequestBody();
		boolean canRetryRequestBody = requestBody == null || requestBody instanceof RetryableOutputStream;
		// Give up when there is neither a route selector nor a connection, the error is fatal, or
		// the body cannot be replayed. Storing httpEngineFailure makes later calls rethrow this
		// error.
		if ((routeSelector == null && httpEngine.connection == null)	|| 
				!isRecoverable(e)||
				!canRetryRequestBody) {
			httpEngine.release(true);
			this.httpEngineFailure = e;
			// Failures are counted toward the too-frequent check only for requests that carry a
			// body.
			if (null != requestBody) {
				fatherOfClient.postFailed();
				if(fatherOfClient.checkIfPostFailedTooFrequently()){
					OkHttpClient.Status.setStatus(1);
				}
			}
			return false;
		} 

		// A recoverable error with retry allowed. Release the attempt and try again.
		RetryableOutputStream stream = (RetryableOutputStream)requestBody;
		httpEngine.release(true);
		connErrorCnt += 1;
		
		// the timestamp url is retried up to the configured retry count
		SpduLog.Loge(TAG, "[handleFailure] - connErrorCnt: "+String.valueOf(connErrorCnt));
		// The timestamp URL gets a fixed retry budget. With getspdyRetryConnectionTime() of 3, the
		// third consecutive failure throws and resets the counter.
		if (this.getURL().toString().contains("/timestamp")) {
			if (connErrorCnt >= this.client.getspdyRetryConnectionTime()) {
				SpduLog.Loge(TAG, "[handleFailure] - get timestamp retry failed!");
				connErrorCnt = 0;
				throw new IOException("get timestamp failed");
			}
			httpEngine = newHttpEngine(method, rawRequestHeaders, null, stream);
			SpduLog.Loge(TAG,"[handleFailure] - get timestamp retry!");
			httpEngine.routeSelector = null;
		} else {
			// not timestamp get url case, try to change mode
			((SpduClient)fatherOfClient).updateSysProxy();
			// when don't set proxy, try to check if system proxy can be used
			if (fatherOfClient.getSysProxy() != null && 
					(this.client.propertyCopy.getMode(8) || this.client.getProxy().type() == spduProxy.spduProxyType.DIRECT)) {
				SpduLog.Loge(TAG,"[handleFailure] - Change to http mode via system proxy!");
				degradeToHttp();
				this.client.setMode(1);
				this.client.setProxy(fatherOfClient.getSysProxy());
				OkHttpClient.Status.setStatus(1);
				// Get new HttpEngine.
				httpEngine = newHttpEngine(method, rawRequestHeaders, null, stream);
				// Set routeSelector to null to get all available routes, in order to increase
				// connection success rate.
				httpEngine.routeSelector = null;
			} else if (this.client.propertyCopy.getMode(8)) {
				if (connErrorCnt < this.client.getspdyRetryConnectionTime()) {
					httpEngine = newHttpEngine(method, rawRequestHeaders, null, stream);
					// halfway through the retries, switch to a fresh proxy address
					if (connErrorCnt == ((this.client.getspdyRetryConnectionTime() + 1)/ 2)) {
						((SpdcClient)fatherOfClient).proxyRequestIfIpChanged(this.client.getProxy().address().getAddress().getHostAddress());
						this.client.getProxy().resetProxyAddress(OkHttpClient.Property.getSpdcProxyAddr());
						httpEngine.routeSelector = null;
					} else {
						httpEngine.routeSelector = routeSelector;
					}
				} else {
					// Once the budget is spent, the request falls back to direct http.
					// isFallbackToHttpState is set so checkIfHttpModeSuccess can report the
					// degrade after a success.
					SpduLog.Loge(TAG, "[handleFailure] - Change to http mode!");
					this.client.setMode(1);
					degradeToHttp();
					this.client.isFallbackToHttpState = true;
					this.client.getProxy().resetProxy(spduProxy.spduProxyType.DIRECT, spduProxy.spduProxyDirectType.HTTP, new InetSocketAddress("0.0.0.0", 0));
					// Get new HttpEngine.
					httpEngine = newHttpEngine(method, rawRequestHeaders, null, stream);
					// Set routeSelector to null to get all available routes, in order to increase
					// connection success rate.
					httpEngine.routeSelector = null;
				}
				
			} else {
				if (!this.client.propertyCopy.getMode(1)) {
					throw new IllegalStateException("Should be in MODE_PROXY or MODE_HTTP");
				}
				// With no routes left after degrading, stop retrying. execute then rethrows the
				// original exception, while httpEngineFailure keeps the wrapped message for later
				// calls.
				if (routeSelector != null && !routeSelector.hasNext()) {
					boolean hasNext = routeSelector.hasNext();
					SpduLog.Loge(TAG, "[handleFailure] - routeSelector: "+String.valueOf(routeSelector == null)+
							" !routeSelector.hasNext(): "+String.valueOf(!hasNext));
					this.httpEngineFailure = new IOException(
							"After degrade to http then occur: " + e.getMessage(), e);
					return false;
				}
				httpEngine = newHttpEngine(method, rawRequestHeaders, null, stream);
				// Keeping the selector lets the next attempt continue with the remaining routes
				// instead of starting over.
				httpEngine.routeSelector = routeSelector;
			}
		}

		return true; // on to the next route.
	}

  /** Returns true if {@code e} isn't fatal. */
  private boolean isRecoverable(IOException e) {
    // Certificate rejections during the handshake and protocol violations would fail the same way
    // on every route, so they are not retried.
    boolean sslFailure = e instanceof SSLHandshakeException && e.getCause() instanceof CertificateException;
    boolean protocolFailure = e instanceof ProtocolException;
    return !sslFailure && !protocolFailure;
  }

	enum Retry {
		NONE,
		SAME_CONNECTION,
		DIFFERENT_CONNECTION
	}

	public HttpEngine getHttpEngine() {
		return httpEngine;
	}

	/**
	 * Returns the retry action to take for the current response headers. The
	 * headers, proxy and target URL or this connection may be adjusted to
	 * prepare for a follow up request.
	 */
	private Retry processResponseHeaders() throws IOException {
		// Use the proxy of the route actually connected, falling back to the configured proxy
		// before any connection exists.
		spduProxy selectedProxy = (httpEngine.connection != null)
				? httpEngine.connection.getRoute().getProxy()
						: client.getProxy();
		switch (getResponseCode()) {
		case HTTP_PROXY_AUTH:
			// A 407 only makes sense when going through an HTTP proxy.
			if (selectedProxy.type() != spduProxy.spduProxyType.HTTP) {
				throw new ProtocolException("Received HTTP_PROXY_AUTH (407) code while not using proxy");
			}
			return HttpAuthenticator.processAuthHeader(client.getAuthenticator(),
					getResponseCode(), httpEngine.getResponseHeaders().getHeaders(),
					rawRequestHeaders, selectedProxy, url)
					 ? Retry.SAME_CONNECTION
							 : Retry.NONE;

		case HTTP_MULT_CHOICE: 
		case HTTP_MOVED_PERM:
		case HTTP_MOVED_TEMP:
		case HTTP_SEE_OTHER:
		case HTTP_TEMP_REDIRECT:
			if (!getInstanceFollowRedirects()) {
				return Retry.NONE;
			}
			
			// Incremented before the check, so 20 redirects are followed and the 21st throws.
			if (++redirectionCount > MAX_REDIRECTS) {
				throw new ProtocolException("Too many redirects: " + redirectionCount);
			}
			
			int responseCode = getResponseCode();
			// A 307 is followed only for GET and HEAD, because following it would resend any other
			// method with its body.
			if (responseCode == HTTP_TEMP_REDIRECT
					&& !method.equals("GET") && !method.equals("HEAD")) {
				return Retry.NONE;
			}

			String location = getHeaderField("Location");
			if (location == null) {
				return Retry.NONE;
			}

			// if there is property which will stop redirect, return null
			if (OkHttpClient.Property.getProperty(2)) {
				return Retry.NONE;
			}

			URL previousUrl = url;
			// url is updated before the checks below. When they return NONE, getURL() already
			// reports the Location target.
			url = new URL(previousUrl, location);
			SpduLog.Logd(TAG, "[processResponseHeaders] - previous: "+ previousUrl.toString() +" now: "+url.toString());
			// Only http targets are followed, so a cross-protocol follow can only be https to
			// http.
			if (!url.getProtocol().equals("http")) {
				return Retry.NONE; // Don't follow redirects to unsupported protocols.
			}
			
			boolean sameProtocol = previousUrl.getProtocol().equals(url.getProtocol());
			if (!sameProtocol && !client.getFollowProtocolRedirects()) {
				return Retry.NONE; // This client won't follow redirects across protocols.
			}
			
			boolean sameHost = previousUrl.getHost().equals(url.getHost());
			boolean samePort = Util.getEffectivePort(previousUrl) == Util.getEffectivePort(url);
			// In CAS mode the host and port comparison is skipped and the connection is always
			// reused.
			if ((sameHost && samePort && sameProtocol) || 
					isCasModeEnable) {
				return Retry.SAME_CONNECTION;
			} else {
				return Retry.DIFFERENT_CONNECTION;
			}

		case HTTP_UNAUTHORIZED:
			return HttpAuthenticator.processAuthHeader(client.getAuthenticator(),
					getResponseCode(), httpEngine.getResponseHeaders().getHeaders(),
					rawRequestHeaders, selectedProxy, url)
					 ? Retry.SAME_CONNECTION
							 : Retry.NONE;

		default:
			return Retry.NONE;
		}
	}

	/** Returns the fixed content length, or -1 if none was set. */
	@Override
	public final long getFixedContentLength() {
		return fixedContentLength;
	}

	@Override
	public final int getChunkLength() {
		return chunkLength;
	}

	@Override
	public final boolean usingProxy() {
		spduProxy proxy = client.getProxy();
		return (proxy != null && proxy.type() != spduProxy.spduProxyType.DIRECT);
	}

	@Override
	public String getResponseMessage() throws IOException {
		return getResponse().getResponseHeaders().getHeaders().getResponseMessage();
	}

	@Override

	public final int getResponseCode() throws IOException {
		return getResponse().getResponseCode();
	}


	@Override
	public final void setRequestProperty(String field, String newValue) {
		if (connected) {
			throw new IllegalStateException("Cannot set request property after connection is made");
		}
		if (field == null) {
			throw new NullPointerException("field == null");
		}
		if (newValue == null) {
			Platform.get().logW("Ignoring header " + field + " because its value was null.");
			return;
		}

		// This pseudo-header is never sent. It configures the client's transport list instead.
		if ("X-Android-Transports".equals(field)) {
			setTransports(newValue, false /* append */);
		} else {
			rawRequestHeaders.set(field, newValue);
		}
	}

	@Override
	public final void addRequestProperty(String field, String value) {
		if (connected) {
			throw new IllegalStateException("Cannot add request property after connection is made");
		}
		if (field == null) {
			throw new NullPointerException("field == null");
		}
		if (value == null) {
			Platform.get().logW("Ignoring header " + field + " because its value was null.");
			return;
		}

		if ("X-Android-Transports".equals(field)) {
			setTransports(value, true /* append */);
		} else {
			rawRequestHeaders.add(field, value);
		}
	}


	private void setTransports(String transports, boolean append) {
		List<String> transportList = new ArrayList<String>();
		if (append) {
			transportList.addAll(this.client.getTransports());
		}
		// The limit of -1 keeps trailing empty entries, so "a,b," yields "a", "b" and "".
		String[] parts = transports.split(",", -1);
		for (String part : parts) {
			transportList.add(part);
		}
		this.client.setTransports(transportList);
	}

	@Override
	public void setFixedLengthStreamingMode(int contentLength) {
		setFixedLengthStreamingMode((long)contentLength);
	}

	@Override
	public void setFixedLengthStreamingMode(long contentLength) {
		if (connected) {
			throw new IllegalStateException("Already connected");
		}
		if (chunkLength > 0) {
			throw new IllegalStateException("Already in chunked mode");
		}
		if (contentLength < 0) {
			throw new IllegalArgumentException("contentLength < 0");
		}
		this.fixedContentLength = contentLength;
		// The inherited field is an int, so it is clamped. 3000000000 is stored as 2147483647
		// there, while getFixedContentLength returns the exact value.
		super.fixedContentLength = (int)Math.min(contentLength, Integer.MAX_VALUE);
	}

	public void getUrlResponse() throws IOException {
		this.getResponseAsync();
	}
	
	private void degradeToHttp() {
		// change the URL back to the original URL
		if (this.isCasModeEnable == false) {
			return;
		}
		SpduLog.Loge(TAG, "[degradeToHttp] - try http way!");
		this.isCasModeEnable = false;
		try {
			URI uri = this.url.toURI();
			// HttpHost built from a bare host name carries the http scheme and no port, so the
			// rewritten URL takes those values. If the rewrite fails, it is only logged and the
			// headers are still reset.
			uri = URIUtils.rewriteURI(uri, new HttpHost(this.originHost));
			this.url = uri.toURL();
		} catch (URISyntaxException e1) {
			if (SpduLog.isPrintLog()) {
				e1.printStackTrace();
			}
		} catch (MalformedURLException e) {
			if (SpduLog.isPrintLog()) {
				e.printStackTrace();
			}
		}

		this.rawRequestHeaders.set("Host", this.originHost);
		this.rawRequestHeaders.removeAll("X-CAS-Token");
		this.rawRequestHeaders.removeAll("X-CAS-Origin-Host");
	}

	/**
	 * Check current param and rewrite the proxy header if necessary.
	 */
	private void proxyRedirect() throws MalformedURLException, IOException {
		if (!this.isCasModeEnable) {
			return;
		}
		SpduLog.Logd(TAG, "[proxyRedirect] - redirect in cas mode!");

		// The redirect target becomes the new origin host. Only hosts listed in hardCodeTestMap
		// stay in CAS mode, with the URL pointed at the proxy host and a freshly fetched token.
		this.originHost = this.url.getHost();
		if (SpdcConfig.hardCodeTestMap.containsKey(this.originHost)) {
			Util.rewriteHostInURL(this.url, 
					((SpdcClient)fatherOfClient).getSpdcProxyHost());
			this.rawRequestHeaders.set("Host", SpdcConfig.hardCodeTestMap.get(this.originHost));
			this.rawRequestHeaders.set("X-CAS-Origin-Host", this.originHost);
			this.rawRequestHeaders.set("X-CAS-Token", SpdcTokenGenerator.getToken().getSecurityToken());
		} else {
			// the redirect target is not served through CAS, change to http mode.
			SpduLog.Logd(TAG, "[proxyRedirect] - redirect to http mode, host: "+this.originHost);
			// Any other target leaves CAS mode for good on this connection and switches the client
			// to a direct http proxy.
			this.isCasModeEnable = false;
			this.rawRequestHeaders.set("Host", this.originHost);
			this.rawRequestHeaders.removeAll("X-CAS-Origin-Host");
			this.rawRequestHeaders.removeAll("X-CAS-Token");
			this.client.setMode(1);
			this.client.getProxy().resetProxy(spduProxy.spduProxyType.DIRECT, spduProxy.spduProxyDirectType.HTTP,
					new InetSocketAddress("0.0.0.0",0));
			OutputStream requestBody = httpEngine.getRequestBody();
			try {
				httpEngine = newHttpEngine(method, rawRequestHeaders, null,
						(RetryableOutputStream)requestBody);
				// In case the redirect loop in RouteSelector::hasNextConfig will 
				// try again this site in cas mode. so reset routeSelector to 
				//get all possible route info.
				
				httpEngine.routeSelector = null;
			} catch (IOException e) {
				throw new CASException(getResponseCode(), "Cannot transform streamed HTTP body", url.getHost());
			} catch (ClassCastException e) {
				throw new CASException(getResponseCode(), "Cannot transform streamed HTTP body", url.getHost());
			}
		}
	}

	/**
	 * @param originHost original host name before CAS proxy
	 * @param spuToken  token from cas server
	 */
	public void turnOnCasMode(String originHost, String spuToken) {
		this.isCasModeEnable = true;
		this.originHost = originHost;
		// REPLACE host with CAS specified host
		this.rawRequestHeaders.set("Host", SpdcConfig.hardCodeTestMap.get(this.originHost));
		this.rawRequestHeaders.set("X-CAS-Origin-Host", this.originHost);
		this.rawRequestHeaders.set("X-CAS-Token", spuToken);
	}
	
	private void checkIfHttpModeSuccess() {
		// Reports the degrade only when the fallback was taken, the status is 3 and the client is
		// in getMode(1). Setting the status to 1 stops it from being reported again until the
		// status returns to 3.
		if (this.client.isFallbackToHttpState&& OkHttpClient.Status.getStatus() == 3
				&& this.client.propertyCopy.getMode(1)) {
			SpduLog.Loge(TAG, "[checkIfHttpModeSuccess] - degrade to http!");
			OkHttpClient.Status.setStatus(1);
			SpduClient.listenerManager.fireSpduEventListener(new SpduDegradeEvent(this, this.client.getProxy().address(),
					SpduDegradeEvent.DegradeType.ERROROCCURRED));
		}
	}

	private boolean checkIfErrorOccurInProxy() throws CASException, IOException {
		String value = getHeaderField("X-Cas-Status");
		if (value != null) {
			// The header is parsed as key=value pairs joined by "&". Only an ErrorLocation of
			// Cas-Proxy, matched case-insensitively, counts as a proxy error.
			String[] keyValuePairs = value.split("&");
			String errorMsg = null;
			for (String keyValuePair: keyValuePairs) {
				String[] key_Value = keyValuePair.split("=");
				if (key_Value[0].equalsIgnoreCase("ErrorLocation")) {
					errorMsg = key_Value[1];
					break;
				}
			}
			if (errorMsg != null && errorMsg.equalsIgnoreCase("Cas-Proxy")) {
				// The flag is static and shared by every connection. When it is off, the first
				// line of the response body becomes the CASException message.
				if (isCasAutoDegrade == false) { // don't need degrade, throw exception
					InputStream responseBodyStream = getResponse().getResponseBody();
					BufferedReader br = new BufferedReader(new InputStreamReader(responseBodyStream));
					throw new CASException(getResponseCode(), br.readLine(), "Cas-Proxy");
				} else {  // need degrade automaticly
					return true;
				}
			}
		}
		
		return false;
	}
	@Override
	public HttpURLConnection getHttpConnectionToCache() {
		return this;
	}
}
