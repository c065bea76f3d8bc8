package com.calvotix.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every server reply: a success flag, a message, the payload in body and, for
 * list calls, the paging counters.
 */
public class Response<T> {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    public String message;
    @SerializedName("body")
    private T body;
    @SerializedName("paging")
    private Paging paging;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public Paging getPaging() {
        return paging;
    }

    @Override
    public String toString() {
        return "Response{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", body=" + body +
                '}';
    }
}
