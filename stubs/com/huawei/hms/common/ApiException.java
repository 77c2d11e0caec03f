package com.huawei.hms.common;

/**
 * Stand-in for the HMS API failure (no registry serves HMS).
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
