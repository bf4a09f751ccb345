package com.alibaba.sdk.android.cloud.api;

/**
 * Fixed table of error codes and English messages: HTTP-style 4xx/5xx statuses, 599 for
 * unrecognised server codes, and 6xx for client-side failures. CloudApiServiceImpl turns entries
 * into ApiInvokeException, either through toException or by reading the code and message, and uses
 * isSupport to decide whether a server status is kept or folded into 599.
 */
public enum ErrorCodeMessage {

    /*-------------------------------HTTP - STATUS_CODE------------------------------*/
    BAD_REQUEST(400, "Bad Request"),
    BAD_SID(401, "Bad Sid"),
    UNAUTHORIZED(403, "Unauthorized"),
    API_SERVICE_NOT_FOUND(404, "Api Service Not Found"),
    SERVER_PROCESS_ERROR(500, "Server Process Error"),
    HTTP_INVOKE_CONNECT_ERROR(501, "Http Invoke Connect Error"),
    INVOKE_API_ERROR(502, "Invoke API Error"),
    API_SERVICE_UNAVAILABLE(503, "Api Service Unavailable"),

    /*-------------------------------SERVER - ERROR_CODE------------------------------*/
    SERVER_UNKNOWN_ERROR(599, "Server Unknown Error"),


    /*-------------------------------CLIENT -ERROR_CODE------------------------------*/
    FAIL_TO_CONNECT(600, "Fail To Connect"),
    TIMEOUT(601, "Timeout"),
    SDK_RPC_INIT_ERROR(602, "Sdk Rpc Init Error"),
    INVALID_RESPONSE_BODY(603, "Invalid Response Body"),
    ILLEGAL_ARGUMENT(604, "Illegal Argument"),
    CLIENT_UNKNOWN_ERROR(699, "Client Unknown Error");

    private int errorCode;

    private String errorMessage;


    ErrorCodeMessage(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }


    /**
     * Builds a new exception on each call, so no exception instance is shared between throws.
     */
    public ApiInvokeException toException() {
        return new ApiInvokeException(this.errorCode, this.errorMessage);
    }

    /**
     * Linear scan of values(). For example, 404 matches API_SERVICE_NOT_FOUND and returns true,
     * while 418 or 200 match nothing and return false.
     */
    public static boolean isSupport(int errorCode) {
        ErrorCodeMessage[] values = ErrorCodeMessage.values();
        for (ErrorCodeMessage codeMessage : values) {
            if (codeMessage.getErrorCode() == errorCode) {
                return true;
            }
        }
        return false;
    }


}
