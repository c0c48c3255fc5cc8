// Stand-in for the kbeanie multipicker library (not served by any reachable registry): one picked
// image, named by the path of its local file.
package com.kbeanie.multipicker.api.entity;

public class ChosenImage {
    private final String originalPath;

    public ChosenImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
