// Stand-in for the project's helper com.handmark.pulltorefresh.library.utils.PullUtils, which was shipped
// inside its copy of handmark pull-to-refresh (not in the public library, not served by any registry).
package com.handmark.pulltorefresh.library.utils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullUtils {

    /** Paged lists may also be pulled up to load the next page; others only pulled down to refresh. */
    public static void isLoaderMoreEnable(PullToRefreshListView listView, boolean loadMore) {
        listView.setMode(loadMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /** Shows the current time as the "last updated" line of the pull header. */
    public static void setLastUpdateTime(PullToRefreshListView listView) {
        listView.setLastUpdatedLabel("最后更新: " + new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
    }
}
