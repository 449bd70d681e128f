package com.obdetia.americanread.common.alipay;

/**
 * A payment result string of the form resultStatus={9000};memo={...};result={...}, read for its
 * status: "9000" paid, "6001" cancelled by the user.
 */
public class AlipayResult {
    private String resultStatus = "";

    public AlipayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getMyResultStatus() {
        return resultStatus;
    }
}
