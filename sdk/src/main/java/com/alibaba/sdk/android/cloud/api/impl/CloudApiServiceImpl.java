/*
 * Implements CloudApiService on top of a cchannel RPC client created once per instance. Both call
 * variants first convert the ApiRequest with getServiceRequest, outside their try blocks, so its
 * argument errors are thrown straight to the caller even in the asynchronous variant.
 * parseResponse then checks each reply and turns any non-200 status into an ApiInvokeException,
 * and every other failure is mapped onto an ErrorCodeMessage code. The synchronous call throws
 * these exceptions; the asynchronous one reports them through the ApiRequestCallBack and sends
 * network loss to networkError instead.
 */
package com.alibaba.sdk.android.cloud.api.impl;

import android.util.Log;

import com.alibaba.cchannel.rpc.DefaultRPCServiceClient;
import com.alibaba.cchannel.rpc.RPCServiceClient;
import com.alibaba.cchannel.rpc.ServiceInvokeException;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.sdk.android.cloud.api.ApiInvokeException;
import com.alibaba.sdk.android.cloud.api.ApiRequest;
import com.alibaba.sdk.android.cloud.api.ApiRequestCallBack;
import com.alibaba.sdk.android.cloud.api.ApiResponse;
import com.alibaba.sdk.android.cloud.api.CloudApiService;
import com.alibaba.sdk.android.cloud.api.ErrorCodeMessage;
import com.alibaba.sdk.android.cloud.api.util.PluginContextholder;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class CloudApiServiceImpl implements CloudApiService {

    /**
     * Created in the constructor and used by every call made on this instance.
     */
    private RPCServiceClient rpcServiceClient;

    private static final String TAG = "Cloud_Api_Service";

    public CloudApiServiceImpl() {
        rpcServiceClient = new DefaultRPCServiceClient();
    }


    @Override
    public ApiResponse call(ApiRequest request) throws ApiInvokeException {
        // Outside the try, so an ILLEGAL_ARGUMENT exception from validation reaches the caller as
        // is, not remapped to 699.
        ServiceRequest serviceRequest = getServiceRequest(request);
        try {
            ServiceResponse response = rpcServiceClient.call(serviceRequest);
            // Runs before wrapping, so a non-200 status surfaces as an ApiInvokeException that the
            // rethrow clause below passes on.
            parseResponse(response);
            return new ApiResponse(response);
        } catch (ServiceInvokeException e) {
            ApiInvokeException apiInvokeException;
            // The exception type is checked first: not-found becomes 404 with the fixed message,
            // and unavailable becomes 503 with the server's detail appended.
            if (e.getExceptionType().equals(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_NOT_FOUND)) {
                apiInvokeException = ErrorCodeMessage.API_SERVICE_NOT_FOUND.toException();
            } else if (e.getExceptionType().equals(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_UNAVAILABLE)) {
                apiInvokeException = new ApiInvokeException(ErrorCodeMessage.API_SERVICE_UNAVAILABLE.getErrorCode(), ErrorCodeMessage.API_SERVICE_UNAVAILABLE.getErrorMessage() + " : " + e.getErrorMessage());
            } else {
                // For other types, a TimeoutException cause becomes 601 naming the request's
                // timeout, e.g. "Timeout of 5000 ms" for the default.
                if (e.getCause() instanceof TimeoutException) {
                    apiInvokeException =  new ApiInvokeException(ErrorCodeMessage.TIMEOUT.getErrorCode(), ErrorCodeMessage.TIMEOUT.getErrorMessage() + " of " + request.getTimeout() + " ms");
                } else {
                    Log.e(TAG, "[sync invoke] - failed " + e.toString());
                    apiInvokeException = ErrorCodeMessage.CLIENT_UNKNOWN_ERROR.toException();
                }
            }
            throw apiInvokeException;
        } catch (IllegalStateException e) {
            // An IllegalStateException whose message mentions SEED_KEY is reported as an
            // unreadable reply (603). Any other is reported as an RPC setup failure (602) carrying
            // the original text.
            if ((e.getMessage() != null) && (e.getMessage().indexOf("SEED_KEY") != -1)) {
                throw ErrorCodeMessage.INVALID_RESPONSE_BODY.toException();
            } else {
                Log.e(TAG, "[async invoke] - failed " + e.toString());
                throw new ApiInvokeException(ErrorCodeMessage.SDK_RPC_INIT_ERROR.getErrorCode(),
                        ErrorCodeMessage.SDK_RPC_INIT_ERROR.getErrorMessage() + " : " + e.toString());
            }
        } catch (ApiInvokeException e) {
            // Rethrown untouched, so codes from parseResponse, such as 404 with the server's body
            // text, are not replaced by the 699 catch-all below.
            throw e;

        } catch (Throwable e) {
            Log.e(TAG, "[async invoke] - failed " + e.toString());
            throw new ApiInvokeException(ErrorCodeMessage.CLIENT_UNKNOWN_ERROR.getErrorCode(), e.toString());
        }
    }


    @Override
    public void call(ApiRequest request, final ApiRequestCallBack callback) {
        // As in the synchronous call, validation runs before the try, so a blank apiName or domain
        // is thrown to the caller and never reaches the callback.
        ServiceRequest serviceRequest = getServiceRequest(request);
        try {
            ServiceRequestCallback requestCallback = new ServiceRequestCallback() {

                @Override
                public void networkException() {
                    Log.e(TAG, "[gateway] - networkException");
                    // Network loss goes only to networkError; onFailed is not called for it.
                    callback.networkError();
                }

                @Override
                public void onFailed(ServiceInvokeException e) {
                    ApiInvokeException apiInvokeException;
                    // Unlike the synchronous path, these checks inspect the cause: a wrapped
                    // SERVICE_NOT_FOUND gives 404, and a wrapped SERVICE_UNAVAILABLE gives 503
                    // with the wrapped message.
                    if (e.getCause() instanceof ServiceInvokeException &&
                            ((ServiceInvokeException) e.getCause()).getExceptionType().equals(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_NOT_FOUND)) {
                        apiInvokeException = ErrorCodeMessage.API_SERVICE_NOT_FOUND.toException();
                    } else if (e.getCause() instanceof ServiceInvokeException &&
                            ((ServiceInvokeException) e.getCause()).getExceptionType().equals(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_UNAVAILABLE)) {
                        apiInvokeException = new ApiInvokeException(ErrorCodeMessage.API_SERVICE_UNAVAILABLE.getErrorCode(), ErrorCodeMessage.API_SERVICE_UNAVAILABLE.getErrorMessage() + " : " + ((ServiceInvokeException) e.getCause()).getErrorMessage());
                    } else if (e.getCause() instanceof TimeoutException) {
                        // Gives plain 601, without the millisecond figure the synchronous path
                        // adds.
                        apiInvokeException = ErrorCodeMessage.TIMEOUT.toException();
                    } else if (e.getCause() instanceof IllegalStateException && (e.getMessage() != null) && (e.getMessage().indexOf("SEED_KEY") != -1)) {
                        apiInvokeException = ErrorCodeMessage.INVALID_RESPONSE_BODY.toException();
                    } else {
                        Log.e(TAG, "[async invoke] - failed " + e.toString());
                        apiInvokeException = new ApiInvokeException(ErrorCodeMessage.CLIENT_UNKNOWN_ERROR.getErrorCode(), e.toString());
                    }
                    callback.onFailed(apiInvokeException);
                }

                @Override
                public void onSuccess(ServiceResponse response) {
                    ApiResponse cloudServiceResponse = new ApiResponse(response);
                    try {
                        // A non-200 exception from parseResponse, or an ApiInvokeException thrown
                        // by the caller's own onSuccess, is routed to onFailed instead of escaping
                        // the RPC callback.
                        parseResponse(response);
                        callback.onSuccess(cloudServiceResponse);
                    } catch (ApiInvokeException apiInvokeException) {
                        callback.onFailed(apiInvokeException);
                    }
                }
            };
            rpcServiceClient.call(serviceRequest, requestCallback);
        } catch (IllegalStateException e) {
            Log.e(TAG, "[async invoke] - failed " + e.toString());
            callback.onFailed(new ApiInvokeException(ErrorCodeMessage.SDK_RPC_INIT_ERROR.getErrorCode(),
                    ErrorCodeMessage.SDK_RPC_INIT_ERROR.getErrorMessage() + " : " + e.toString()));
        } catch (ApiInvokeException e) {
            Log.e(TAG, "[async invoke] - failed " + e.toString());
            callback.onFailed(e);
        } catch (Throwable e) {
            Log.e(TAG, "[async invoke] - failed " + e.toString());
            callback.onFailed(new ApiInvokeException(ErrorCodeMessage.CLIENT_UNKNOWN_ERROR.getErrorCode(), e.toString()));
        }

    }

    private ServiceRequest getServiceRequest(ApiRequest request) {
        // apiName and domain must be non-blank after trimming, so "  " is rejected with 604 just
        // like null.
        if(request.getApiName() == null || request.getApiName().trim().equals("")) {
            throw new ApiInvokeException(ErrorCodeMessage.ILLEGAL_ARGUMENT.getErrorCode(), ErrorCodeMessage.ILLEGAL_ARGUMENT.getErrorMessage() + " : apiName can not be empty!");
        }

        if(request.getDomain() == null || request.getDomain().trim().equals("")) {
            throw new ApiInvokeException(ErrorCodeMessage.ILLEGAL_ARGUMENT.getErrorCode(), ErrorCodeMessage.ILLEGAL_ARGUMENT.getErrorMessage() + " : domain can not be empty!");
        }

        ServiceRequest serviceRequest = new ServiceRequest();
        // The API name becomes the resource, and the API type is always 3, whichever factory built
        // the request.
        serviceRequest.setDomain(request.getDomain())
                .setResource(request.getApiName())
                .setRegion(request.getRegion())
                .setVersion(request.getVersion())
                .setApiType((byte) 3)
                .setTimeout(request.getTimeout());

        Map<String, Object> headers = request.getHeaders();
        if (!headers.isEmpty()) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                String key = entry.getKey();
                Object object = entry.getValue();
                // Only Integer, Boolean and String values are copied, matching ApiRequest's
                // add*Header methods. A null value fails every instanceof test and is skipped.
                if (object instanceof Integer) {
                    serviceRequest.addIntHeader(key, (Integer) object);
                } else if (object instanceof Boolean) {
                    serviceRequest.addBooleanHeader(key, (Boolean) object);
                } else if (object instanceof String) {
                    serviceRequest.addStringHeader(key, (String) object);
                }
            }
        }
        // Cloud SDK header
        String version = PluginContextholder.getPluginContext().
                getPluginConfigurations().
                getStringValue("sdk.version");
        // Added after the caller's headers, with the value read from the sdk.version plugin
        // configuration key.
        serviceRequest.addStringHeader("X-CA-Sdk-Version", version);

        Map<String, Object> parameters = request.getParameters();
        if (!parameters.isEmpty()) {
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                // Parameter values pass through as plain Objects; the typed split applies only to
                // headers.
                serviceRequest.addParameters(entry.getKey(),entry.getValue());
            }
        }

        // ApiRequest keeps body and parameters mutually exclusive, so at most one payload form is
        // filled.
        if (request.getBody() != null) {
            serviceRequest.setCustomParameter(request.getBody());
        }
        return serviceRequest;
    }

    private void parseResponse(ServiceResponse response) {
        // 200 is the only accepted status; any other code throws.
        int code = response.getServiceStatusCode();
        if (code != 200) {
            String str;
            try {
                // The raw result is decoded as UTF-8 and becomes the exception message, so the
                // caller sees the server's error text.
                str = new String(response.getServiceRawResult(), "utf-8");
                // A code listed in ErrorCodeMessage is kept (503 stays 503); an unlisted one such
                // as 302 is reported as 599.
                if (ErrorCodeMessage.isSupport(code)) {
                    throw new ApiInvokeException(code, str);
                } else {
                    throw new ApiInvokeException(ErrorCodeMessage.SERVER_UNKNOWN_ERROR.getErrorCode(), str);
                }
            } catch (UnsupportedEncodingException e) {
                // Reached only when UTF-8 is unsupported, giving 699 with the encoding error's
                // message.
                throw new ApiInvokeException(ErrorCodeMessage.CLIENT_UNKNOWN_ERROR.getErrorCode(), e.getMessage());
            }
        }
    }
}
