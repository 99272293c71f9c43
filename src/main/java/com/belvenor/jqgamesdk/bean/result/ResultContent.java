/*
 * Generic server reply. Callers compare the head's responseCode with "00000" before reading the
 * body, whose type T depends on the request. On any other code, responseMsg holds the text that is
 * shown or passed to the game.
 */
package com.belvenor.jqgamesdk.bean.result;

/**
 * 服务器的应答：head（应答码，00000为成功）和 body
 */
public class ResultContent<T> {

    private Head head;
    private T body;

    public Head getHead() {
        return head;
    }

    public T getBody() {
        return body;
    }

    public static class Head {

        private String responseCode;
        private String responseMsg;

        public String getResponseCode() {
            return responseCode;
        }

        public String getResponseMsg() {
            return responseMsg;
        }
    }
}
