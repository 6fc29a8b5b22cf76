// Stand-in for the edmodo image cropper (com.theartofdev.edmodo:android-image-cropper), which no
// registry here serves.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    /** When the crop window's guidelines are shown. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
