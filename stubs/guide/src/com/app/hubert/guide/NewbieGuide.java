// Replacement for the NewbieGuide library's entry point, written from the app's callers
// (EbookActivity, EbookDescActivity, h5ComEbookPlayerActivity, h5ComRecordActivity and its
// variants): starts building a guide for an activity.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
