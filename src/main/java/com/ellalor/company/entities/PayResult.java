/*
 * Splits the raw string on ';' and keeps the value after "resultStatus=", stripping one pair of
 * enclosing braces. A null input, or no such part, leaves the status null.
 */
package com.ellalor.company.entities;

/**
 * The payment SDK's result string "resultStatus={9000};memo={...};result={...}", read for its
 * status code.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String param : rawResult.split(";")) {
            if (param.startsWith("resultStatus=")) {
                String value = param.substring("resultStatus=".length());
                // For example, "resultStatus={9000};memo={}" gives "9000". If several resultStatus
                // parts appear, the last one wins.
                if (value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                resultStatus = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
