// Stand-in for BGABanner (cn.bingoogolapple.bgabanner.BGALocalImageSize), which the registry does not serve.
package cn.bingoogolapple.bgabanner;

/**
 * Bounds for decoding local images: each is scaled down by powers of two until it fits
 * maxWidth x maxHeight, but not below minWidth x minHeight.
 */
public class BGALocalImageSize {

    private final int mMaxWidth;
    private final int mMaxHeight;
    private final float mMinWidth;
    private final float mMinHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mMinWidth = minWidth;
        mMinHeight = minHeight;
    }

    /**
     * The inSampleSize for an image of the given size.
     */
    int sampleSize(int width, int height) {
        int sample = 1;
        while ((width / sample > mMaxWidth || height / sample > mMaxHeight)
                && width / (sample * 2) >= mMinWidth && height / (sample * 2) >= mMinHeight) {
            sample *= 2;
        }
        return sample;
    }
}
