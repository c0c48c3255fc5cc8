// Stand-in for com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer (the
// DiscreteScrollView library, which no served registry holds): what a carousel item transformer is.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
