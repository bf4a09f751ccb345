package com.fentalia.app.honyar.media.bean;

import java.io.Serializable;

/**
 * Response envelope: an id plus a result that carries a code, a message and a payload of type T.
 */
public class MediaBaseBean<T> implements Serializable {


    private String id;
    private MediaResultBean<T> result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public MediaResultBean<T> getResult() {
        return result;
    }

    public void setResult(MediaResultBean<T> result) {
        this.result = result;
    }

    /** The result: a code ("0" is success), a message and a payload of type T. */
    public static class MediaResultBean<T> implements Serializable {

        private T data;
        private String code;
        private String msg;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

}
