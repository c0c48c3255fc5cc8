// Stand-in for the kbeanie multipicker library (not served by any reachable registry): what a
// picker tells its caller once the chosen images are ready, or when picking failed.
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public interface ImagePickerCallback {
    void onImagesChosen(List<ChosenImage> images);

    void onError(String message);
}
