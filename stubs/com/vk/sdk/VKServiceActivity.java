package com.vk.sdk;

/**
 * Stand-in for the old VK SDK's VKServiceActivity (see VKSdk): only the request codes of its services.
 */
public class VKServiceActivity {
    public enum VKServiceType {
        Authorization(10485), Captcha(14079), Validation(11477);

        private final int outerCode;

        VKServiceType(int outerCode) {
            this.outerCode = outerCode;
        }

        public int getOuterCode() {
            return outerCode;
        }
    }
}
