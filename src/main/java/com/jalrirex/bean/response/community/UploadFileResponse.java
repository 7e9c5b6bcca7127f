/*
 * Final result of a file upload: code, message, review id, popup flag and contact text. Only code,
 * msg and reviewId have getters; toString prints all five fields.
 */
package com.jalrirex.bean.response.community;

public final class UploadFileResponse {

    private String code;
    private String msg;
    private String reviewId;
    private int is_show_popup;
    private String contact_us;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getReviewId() {
        return reviewId;
    }

    /**
     * The only place is_show_popup and contact_us are read within this class.
     */
    @Override
    public String toString() {
        return "UploadFileResponse{" +
            "code='" + code + '\'' +
            ", msg='" + msg + '\'' +
            ", reviewId='" + reviewId + '\'' +
            ", is_show_popup=" + is_show_popup +
            ", contact_us='" + contact_us + '\'' +
            '}';
    }
}
