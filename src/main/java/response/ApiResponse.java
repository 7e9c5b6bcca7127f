/*
 * Holds a response's data payload and message; error defaults to -1 and msg to empty.
 */
package response;

import model.ResponseData;

public class ApiResponse {

    private int error = -1;
    private String msg = "";

    private ResponseData data;

    public ResponseData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
