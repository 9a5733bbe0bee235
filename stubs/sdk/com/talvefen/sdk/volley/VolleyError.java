// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): a failed request.
package com.talvefen.sdk.volley;

public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
