package com.torbetix.cse.exception;

import java.util.Collections;
import java.util.Set;

/**
 * 卡数据校验不通过（错误码见 TorbetixCSE.validate）。
 */
public class WPCSEInvalidCardData extends WPCSEException {

    private final Set<Integer> errorCodes;

    public WPCSEInvalidCardData(Set<Integer> errorCodes) {
        super("Invalid card data: " + errorCodes);
        this.errorCodes = Collections.unmodifiableSet(errorCodes);
    }

    public Set<Integer> getErrorCodes() {
        return errorCodes;
    }
}
