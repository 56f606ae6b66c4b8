package com.elvano.bcore.base;

import android.text.TextUtils;
import android.util.Log;

import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.HttpHandler;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.utils.EncryptUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * bcore http engine, use for login, pay, config and other module request http data
 */
public class BCoreHttp {

	/** http time out, if less 5000 will set 5000 */
	public static int mTimeout = 5000;
	/***
	 * if the params should be signed, append a sign_key param holding the key,
	 * like:<br>
	 * http://api.example/path?a=1&b=2&sign_key=key<br>
	 * <br>
	 * then the sign_key is replaced by sign. like:<br>
	 * http://api.example/path?a=1&b=2&sign=xxxxxxxxx
	 */
	final public static String SIGN_KEY = "sign_key";

	/**
	 * params name that carries the generated signature
	 */
	final public static String SIGN = "sign";

	/** current http comsumer */
	private HttpHandler<JSONObject> mHandler;

	/** tools to generate http params and send url */
	private HttpUtils mHttpUtils;

	/** create http data processing BCore */
	public BCoreHttp() {
		if (mTimeout < 5000) {
			mTimeout = 5000;
		}
		mHttpUtils = new HttpUtils(mTimeout);
	}

	/**
	 * send one url to server
	 * 
	 * @param method
	 *            http method
	 * @param url
	 *            send to server address
	 * @param params
	 *            the request params
	 * @param callBack
	 *            http result call back
	 */
	public void send(BCoreHttpMethod method, String url,
			Map<String, String> params, BCoreHttpListener callBack) {
		send(method, url, null, params, callBack);
	}

	/**
	 * send one or urls to server
	 * 
	 * @param method
	 *            http method
	 * @param urls
	 *            params urls that arrange by priority, if current url is error
	 *            will send next
	 * @param params
	 *            the request params
	 * @param callBack
	 *            http result callback
	 */
	public void send(BCoreHttpMethod method, String[] urls,
			Map<String, String> params, BCoreHttpListener callBack) {
		send(method, urls, null, params, callBack);
	}

	/**
	 * send one url with headers to server
	 * 
	 * @param method
	 *            http request method
	 * @param url
	 *            send to server address
	 * @param headers
	 *            request headers
	 * @param params
	 *            the request params
	 * @param callBack
	 *            http result callback
	 */
	public void send(BCoreHttpMethod method, String url,
			Map<String, String> headers, Map<String, String> params,
			BCoreHttpListener callBack) {
		send(method, new String[] { url }, headers, params, callBack);
	}

	/**
	 * send urls with headers to server
	 * 
	 * @param method
	 *            http request method
	 * @param urls
	 *            params urls that arrange by priority, if current url is error
	 *            will send next
	 * @param headers
	 *            request headers
	 * @param params
	 *            the request params
	 * @param callBack
	 *            http result callback
	 */
	public void send(BCoreHttpMethod method, String[] urls,
			Map<String, String> headers, Map<String, String> params,
			BCoreHttpListener callBack) {
		BCoreLog.i("send");

		RequestParams requestParams = generateParams(method, urls, headers,
				params);

		final String firstUrl = urls != null && urls.length > 0
				&& urls[0] != null ? urls[0] : null;
		BCoreLog.v(firstUrl + requestParams);

		mHttpUtils.configRetryTimes(urls.length - 1);
		mHandler = mHttpUtils.send(method.toHttpMethod(), firstUrl, requestParams,
				new RequestCallBack<JSONObject>() {

					@Override
					public void onCancelled() {
						super.onCancelled();
					}

					@Override
					public void onSuccess(JSONObject response) {
						BCoreLog.i("send success url: " + getRequestUrl());
						BCoreUrls.getInstance().setLastUrl(getRequestUrl());
						if (response == null) {
							BCoreLog.d("response=null");
							response = new JSONObject();
							response.put("status", Integer.valueOf(-3));
							response.put("msg",
									"send success, but response is empty");
						}
						BCoreLog.v(response.toJSONString());
						if (callBack != null) {
							callBack.onResult(response.toJSONString());
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						BCoreLog.w("send failed: " + getRequestUrl() + ", "
								+ msg);
						BCoreLog.w("exception: " + Log.getStackTraceString(error));
						BCoreLog.w(firstUrl + requestParams);
						BCoreUrls.getInstance().setLastUrl(getRequestUrl());

						JSONObject obj = new JSONObject();
						obj.put("status", Integer.valueOf(-2));
						obj.put("msg", msg + ", " + firstUrl
								+ ", " + requestParams);
						BCoreLog.d(obj.toString());
						if (callBack != null) {
							callBack.onResult(obj.toJSONString());
						}
					}
				});
	}

	/***
	 * send http data, this method will block thread. <b>attention: this
	 * function cannot call at main thread!</b>
	 * 
	 * @param method
	 *            http request method
	 * @param url
	 *            to send address
	 * @param params
	 *            request params
	 * @return http response,
	 */
	public String sendSync(BCoreHttpMethod method, String url,
			Map<String, String> params) {
		return sendSync(method, url, null, params);
	}

	/***
	 * send http data, this method will block thread. <b>attention: this
	 * function cannot call at main thread!</b>
	 * 
	 * @param method
	 *            send params method
	 * @param urls
	 *            request urls, arrange by priority
	 * @param params
	 *            request params
	 * @return http response
	 */
	public String sendSync(BCoreHttpMethod method, String[] urls,
			Map<String, String> params) {
		return sendSync(method, urls, null, params);
	}

	/**
	 * send http data, this method will block thread. <b>attention: this
	 * function cannot call at main thread!</b>
	 * 
	 * @param method
	 *            http request method
	 * @param url
	 *            to send data
	 * @param headers
	 *            send headers
	 * @param params
	 *            request params
	 * @return http send success data
	 */
	public String sendSync(BCoreHttpMethod method, String url,
			Map<String, String> headers, Map<String, String> params) {
		return sendSync(method, new String[] { url }, headers, params);
	}

	/**
	 * send http data, this method will block thread. <b>attention: this
	 * function cannot call at main thread!</b>
	 * 
	 * @param method
	 *            http request method
	 * @param urls
	 *            to send data
	 * @param headers
	 *            send headers
	 * @param params
	 *            request params
	 * @return http send success data
	 */
	public String sendSync(BCoreHttpMethod method, String[] urls,
			Map<String, String> headers, Map<String, String> params) {
		BCoreLog.i("sendSync");

		RequestParams requestParams = generateParams(method, urls, headers,
				params);

		final String firstUrl = urls != null && urls.length > 0
				&& urls[0] != null ? urls[0] : null;
		BCoreLog.v(firstUrl + requestParams);

		JSONObject response = null;
		mHttpUtils.configRetryTimes(urls.length - 1);
		try {
			response = mHttpUtils.sendSync(method.toHttpMethod(), firstUrl,
					requestParams, JSONObject.class);
		} catch (HttpException e) {
			e.printStackTrace();
			response = new JSONObject();
			response.put("status", Integer.valueOf(-2));
			response.put("msg", e.getMessage() + ", " + firstUrl + ", " + requestParams);
		}

		if (response == null) {
			response = new JSONObject();
			response.put("status", Integer.valueOf(-3));
			response.put("msg", "sendSync response is empty");
		}

		BCoreLog.v(response.toString());
		return response.toJSONString();
	}

	/**
	 * cancel send to server, it is a shutdown all http status function
	 */
	public void cancelHttp() {
		BCoreLog.i("cancelHttp");
		if (mHandler != null) {
			mHandler.cancel();
			mHandler = null;
		}
	}

	/**
	 * create transfer params according to the parameters
	 * 
	 * @param method
	 *            http method
	 * @param urls
	 *            http request address
	 * @param headers
	 *            http request headers
	 * @param params
	 *            http request params
	 * @return generate transfer data http params
	 */
	private RequestParams generateParams(BCoreHttpMethod method,
			String[] urls, Map<String, String> headers,
			Map<String, String> params) {
		RequestParams request = new RequestParams();

		if (urls != null && urls.length > 1) {
			int count = urls.length;
			for (int i = 1; i < count; i++) {
				request.addRetryUrl(urls[i]);
			}
		}

		if (headers != null && !headers.isEmpty()) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				request.addHeader(entry.getKey(), entry.getValue());
			}
		}

		if (params != null && !params.isEmpty()) {
			if (method.equals(BCoreHttpMethod.GET)) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (BCoreHttp.SIGN_KEY.equals(entry.getKey())) {
						request.addQueryStringParameter(SIGN, signParams(params));
						continue;
					}
					request.addQueryStringParameter(entry.getKey(),
							entry.getValue());
				}
			} else if (method.equals(BCoreHttpMethod.POST)) {

				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (BCoreHttp.SIGN_KEY.equals(entry.getKey())) {
						request.addBodyParameter(SIGN, signParams(params));
						continue;
					}
					request.addBodyParameter(entry.getKey(), entry.getValue());
				}
			}
		}
		return request;
	}

	/**
	 * sign params: md5 of the key-sorted params (without sign_key) joined as
	 * k=v&k=v, followed by the sign_key value
	 * 
	 * @param paramMap
	 *            origin params
	 * @return sign's params
	 */
	private String signParams(Map<String, String> paramMap) {
		List<Map.Entry<String, String>> sortedParams = new ArrayList<Map.Entry<String, String>>(
				paramMap.entrySet());
		Collections.sort(sortedParams, new Comparator<Map.Entry<String, String>>() {
			public int compare(Map.Entry<String, String> o1,
					Map.Entry<String, String> o2) {
				return (o1.getKey().compareTo(o2.getKey()));
			}
		});
		String paramStr = "";
		for (int i = 0; i < sortedParams.size(); i++) {
			if (BCoreHttp.SIGN_KEY.equals(sortedParams.get(i).getKey())) {
				continue;
			}
			if (TextUtils.isEmpty(paramStr)) {
				paramStr += String.format("%s=%s", sortedParams.get(i).getKey(),
						sortedParams.get(i).getValue());
			} else {
				paramStr += String.format("&%s=%s", sortedParams.get(i).getKey(),
						sortedParams.get(i).getValue());
			}
		}

		if (!TextUtils.isEmpty(paramStr)) {
			paramStr = EncryptUtils.MD5(paramStr + paramMap.get(SIGN_KEY));
		}
		return paramStr;
	}

	/**
	 * AsyncHttp Listenter, send http will notify the caller result
	 */
	public static interface BCoreHttpListener {
		/**
		 * send result listener
		 * 
		 * @param result
		 *            http response
		 */
		void onResult(String result);
	}

	/**
	 * BCore http send method only have post & get other method will no support
	 */
	public static enum BCoreHttpMethod {
		GET(HttpRequest.HttpMethod.GET), POST(HttpRequest.HttpMethod.POST);
		private HttpRequest.HttpMethod method;

		private BCoreHttpMethod(HttpRequest.HttpMethod method) {
			this.method = method;
		}

		@Override
		public String toString() {
			return method.toString();
		}

		public HttpRequest.HttpMethod toHttpMethod() {
			return method;
		}
	}

}
