package com.soldanor.logging.exception;

/**
 * This Class is used to manage the exception when an invalid logger class is used
 */

public class InvalidLoggerClassException extends Exception {
    private Object obj = null;
    private final String ERRORMESSAGE = "Invalid Logger Class";

    public InvalidLoggerClassException(Object _obj) {
        // The object is appended by string concatenation, so a null argument gives "Invalid Logger
        // Class: null".
        obj = _obj;

    }

    @Override
    public final String getMessage() {
        return ERRORMESSAGE + ": " + obj;

    }

}
