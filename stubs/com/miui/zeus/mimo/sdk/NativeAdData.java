// Stand-in for the Mimo ad SDK's native ad data, which can't be had here.
package com.miui.zeus.mimo.sdk;

import java.util.Collections;
import java.util.List;

public class NativeAdData {
    private final String mCodeId;

    NativeAdData(String codeId) {
        mCodeId = codeId;
    }

    public String getTitle() {
        return "Ad " + mCodeId;
    }

    public String getDesc() {
        return "A native ad for " + mCodeId;
    }

    public String getButtonText() {
        return "Open " + mCodeId;
    }

    public List<String> getImageList() {
        return Collections.singletonList("drawable://" + android.R.drawable.star_big_on);
    }
}
