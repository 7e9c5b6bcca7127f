/*
 * Base for network beans, where checkResult stays false unless a subclass overrides it.
 */
package com.jalrirex.framework.remote.config.base;


import java.io.Serializable;

public class NetBaseBean extends BaseResponseBean implements Serializable {

    @Override
    public boolean checkResult() {
        return false;
    }
}
