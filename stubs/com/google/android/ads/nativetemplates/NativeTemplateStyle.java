// Stand-in for the native-ads template views that go with the Google Mobile Ads SDK: no ad ever fills.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/** How a template view draws its ad; only the main background is set by callers. */
public class NativeTemplateStyle {
    public final ColorDrawable mainBackgroundColor;

    NativeTemplateStyle(ColorDrawable mainBackgroundColor) {
        this.mainBackgroundColor = mainBackgroundColor;
    }

    public static class Builder {
        private ColorDrawable mainBackgroundColor;

        public Builder withMainBackgroundColor(ColorDrawable color) {
            mainBackgroundColor = color;
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(mainBackgroundColor);
        }
    }
}
