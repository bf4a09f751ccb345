package com.lcview.client;

/** Stand-in for the older Lechange open API (not the maker's code): the answer to an online check. */
public class LCOpenApi {
    public static class DeviceOnline {
        public static class Response {
            public final ResponseData data = new ResponseData();

            public static class ResponseData {
                /** "1" online, "0" offline */
                public String onLine;
            }
        }
    }
}
