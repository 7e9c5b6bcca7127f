/*
 * Pairs a crop region with its outcome status. Only success carries a region, while failure and
 * error leave cropInfo null, so callers should check status first.
 */
package image.crop;

public class CropInfoResult {
    public final CropInfo cropInfo;
    public final CropStatus status;
    public CropInfoResult(CropInfo cropInfo, CropStatus status) {
        this.cropInfo =cropInfo;
        this.status =status;
    }
    public static CropInfoResult failure() {
        return new CropInfoResult(null, CropStatus.FAILURE_GESTURE_IN_PROCESS);
    }
    public static CropInfoResult error() {
        return new CropInfoResult(null, CropStatus.ERROR);
    }

    public static CropInfoResult success(CropInfo cropInfo) {
        return new CropInfoResult(cropInfo, CropStatus.SUCCESS);
    }

    public CropInfo getCropInfo() {
        return cropInfo;
    }
}
