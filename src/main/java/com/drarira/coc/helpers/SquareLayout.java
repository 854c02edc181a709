package com.drarira.coc.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

// Measures the height with the width spec, so the layout comes out square
class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is measured under the width spec, so an exact width gives an equal height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
