// Stand-in for huburt-Hu's NewbieGuide v1 (the library is not served here): the entry point that
// starts a guide Builder for a fragment's activity.
package com.app.hubert.library;

import android.support.v4.app.Fragment;

public class NewbieGuide {
    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}
