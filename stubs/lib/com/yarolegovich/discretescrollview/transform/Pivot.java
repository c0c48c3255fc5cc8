// Stand-in for com.yarolegovich.discretescrollview.transform.Pivot (the DiscreteScrollView
// library, which no served registry holds): the point of an item that scaling is centred on.
// Only the centre pivots and the axis getter the app calls are here.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {

    public static final int AXIS_X = 0;
    public static final int AXIS_Y = 1;

    private static final int PIVOT_CENTER = -1;

    private final int axis;
    private final int pivotPoint;

    public Pivot(int axis, int pivotPoint) {
        this.axis = axis;
        this.pivotPoint = pivotPoint;
    }

    public void setOn(View view) {
        if (axis == AXIS_X) {
            view.setPivotX(pivotPoint == PIVOT_CENTER ? view.getWidth() * 0.5f : pivotPoint);
        } else {
            view.setPivotY(pivotPoint == PIVOT_CENTER ? view.getHeight() * 0.5f : pivotPoint);
        }
    }

    public int getAxis() {
        return axis;
    }

    public enum X {
        CENTER {
            @Override
            public Pivot create() {
                return new Pivot(AXIS_X, PIVOT_CENTER);
            }
        };

        public abstract Pivot create();
    }

    public enum Y {
        CENTER {
            @Override
            public Pivot create() {
                return new Pivot(AXIS_Y, PIVOT_CENTER);
            }
        };

        public abstract Pivot create();
    }
}
