// Stand-in for handmark pull-to-refresh's label interface (com.handmark.pulltorefresh.library.ILoadingLayout),
// not served by any registry.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
