// Stand-in for ZipoApps PremiumHelper's banner ad view: a plain view that shows nothing (no ads here).
package com.zipoapps.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PhShimmerBannerAdView extends View {
    public PhShimmerBannerAdView(Context context) {
        super(context);
    }

    public PhShimmerBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
