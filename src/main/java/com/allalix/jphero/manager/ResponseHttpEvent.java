/*
 * Holds a result filled by RequestHttpEvent.onResponseEvent, which stores the parsed data and
 * message; subclasses react through onSuccess or onError, which receive the request that produced
 * the reply.
 */
package com.allalix.jphero.manager;

import com.allalix.jphero.model.enums.AppCode;

public abstract class ResponseHttpEvent<Data, Request> extends ResponseServerErrorEvent {

    Data data;
    String message;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        // Counts as success when the code equals SUCCESS or when the parent class reports success.
        return getCode() == AppCode.SUCCESS.getCode() || super.isSuccess();
    }

    public abstract void onSuccess(Request request);

    public abstract void onError(Request request);

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
