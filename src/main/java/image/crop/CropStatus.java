/*
 * Outcome states shared by CropInfoResult and CropResult.
 */
package image.crop;

public enum  CropStatus {
    STARTED,
    SUCCESS, //裁剪成功
    ERROR,
    FAILURE_GESTURE_IN_PROCESS,//手势操作无法处理，忽略本次操作
    ;

    /**
     * Each call returns a new array holding all four constants in declaration order.
     */
    public static CropStatus[] all() {
        return new CropStatus[] {
                 STARTED, SUCCESS, ERROR, FAILURE_GESTURE_IN_PROCESS
        };
    }

}
