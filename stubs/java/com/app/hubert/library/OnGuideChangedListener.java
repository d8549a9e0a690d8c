// Stand-in for NewbieGuide v1's OnGuideChangedListener (the library is not served here): told when
// the guide's overlay is shown and when it is removed.
package com.app.hubert.library;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
