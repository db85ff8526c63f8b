/*
 * Adds an exception text to the common count parameters, so an error report carries the same
 * device fields as other events.
 */
package com.ellalor.company.entities;

public class ExceptionPara extends CountCommonPara {

    private String exception_text;

    public String getException_text() {
        return exception_text;
    }

    public void setException_text(String exception_text) {
        this.exception_text = exception_text;
    }
}
