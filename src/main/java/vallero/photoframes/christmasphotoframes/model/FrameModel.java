/*
 * Immutable holder of one drawable resource id that ThemeAdapter shows as a thumbnail.
 */
package vallero.photoframes.christmasphotoframes.model;

/**
 * One entry of the effects strip: the resource id of its thumbnail.
 */
public class FrameModel {

    private final int frameId;

    public FrameModel(int frameId) {
        this.frameId = frameId;
    }

    public int getFrameId() {
        return frameId;
    }
}
