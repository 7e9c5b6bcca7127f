/*
 * Holds a result code, a description and one nested BtsResultData made of five string identifiers.
 * Both classes implement Serializable and expose public fields alongside matching getters and
 * setters, so callers can use either. BtsResultData overrides equals to match on shared
 * identifiers rather than on every field.
 */
package com.jalrirex.bean.response;

import com.jalrirex.util.SizeTipUtils;

import java.io.Serializable;

public class BtsResponse implements Serializable {

    /**
     * Public like every field here, so it can be read or written directly as well as through
     * getCode and setCode.
     */
    public String code;
    public String desc;
    /**
     * May be null; toString prints an empty string in its place rather than the text null.
     */
    public BtsResultData result;

    @Override
    public String toString() {
        // Builds text such as BtsResponse{code='0', desc='ok', result=} when result is null, and
        // otherwise embeds BtsResultData.toString.
        return "BtsResponse{"
            + "code='"
            + code
            + '\''
            + ", desc='"
            + desc
            + '\''
            + ", result="
            + (result != null ? result.toString() : "")
            + '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public BtsResultData getResult() {
        return result;
    }

    public void setResult(BtsResultData result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an enclosing BtsResponse.
     */
    public static class BtsResultData implements Serializable {

        public String policy;
        public String plancode;
        public String bucketid;
        public String planid;
        public String versionid;

        public String getPolicy() {
            return policy;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public String getPlancode() {
            return plancode;
        }

        public void setPlancode(String plancode) {
            this.plancode = plancode;
        }

        public String getBucketid() {
            return bucketid;
        }

        public void setBucketid(String bucketid) {
            this.bucketid = bucketid;
        }

        public String getPlanid() {
            return planid;
        }

        public void setPlanid(String planid) {
            this.planid = planid;
        }

        public String getVersionid() {
            return versionid;
        }

        public void setVersionid(String versionid) {
            this.versionid = versionid;
        }

        @Override
        public String toString() {
            return "BtsResultData{"
                + "policy='"
                + policy
                + '\''
                + ", plancode='"
                + plancode
                + '\''
                + ", bucketid='"
                + bucketid
                + '\''
                + ", planid='"
                + planid
                + '\''
                + ", versionid='"
                + versionid
                + '\''
                + '}';
        }

        // Equal as soon as any non-empty identifier matches the other's.
        @Override
        public boolean equals(Object obj) {
            // A null argument is never equal.
            if (obj == null) {
                return false;
            } else if (obj instanceof BtsResultData) {
                // Only this object's fields go through SizeTipUtils.isNotEmpty; the other object's
                // field only has to be equal to it.
                BtsResultData data = (BtsResultData) obj;
                // Fields are tried in this order: plancode, policy, bucketid, planid, versionid.
                // For example, if this plancode is empty, policy is p1 and the other's policy is
                // p1, the check stops at policy and returns true.
                if (SizeTipUtils.isNotEmpty(plancode)) {
                    if (plancode.equals(data.plancode)) {
                        return true;
                    }
                }

                if (SizeTipUtils.isNotEmpty(policy)) {
                    if (policy.equals(data.policy)) {
                        return true;
                    }
                }

                if (SizeTipUtils.isNotEmpty(bucketid)) {
                    if (bucketid.equals(data.bucketid)) {
                        return true;
                    }
                }

                if (SizeTipUtils.isNotEmpty(planid)) {
                    if (planid.equals(data.planid)) {
                        return true;
                    }
                }

                if (SizeTipUtils.isNotEmpty(versionid)) {
                    if (versionid.equals(data.versionid)) {
                        return true;
                    }
                }

            }
            // Reached when the argument is not a BtsResultData or no field matched. Object.equals
            // then decides, which is true only for the same instance.
            return super.equals(obj);

        }
    }
}
