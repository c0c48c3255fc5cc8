// Stand-in for com.yarolegovich.discretescrollview.transform.ScaleTransformer (the
// DiscreteScrollView library, which no served registry holds): scales carousel items by their
// distance from the centre. The app fills the four settings in place, as the library's Builder
// does, so they are open fields here.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer implements DiscreteScrollItemTransformer {

    public Pivot pivotX;
    public Pivot pivotY;
    public float minScale;
    public float maxMinDiff;

    public ScaleTransformer() {
        pivotX = Pivot.X.CENTER.create();
        pivotY = Pivot.Y.CENTER.create();
        minScale = 0.8f;
        maxMinDiff = 0.2f;
    }

    @Override
    public void transformItem(View item, float position) {
        pivotX.setOn(item);
        pivotY.setOn(item);
        float closenessToCenter = 1f - Math.abs(position);
        float scale = minScale + maxMinDiff * closenessToCenter;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
