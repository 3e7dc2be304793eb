// Stand-in for the telnenor ad SDK's download starter, which no registry serves: downloads nothing.
package com.telnenor.mobile.csdk.umupdate.util;

import com.telnenor.mobile.csdk.umupdate.models.Promoter;
import com.telnenor.mobile.csdk.umupdate.report.click.ClickRecordBuilder;

public class DownloadStarter {

    public DownloadStarter(Promoter promoter, ClickRecordBuilder record) {
    }

    public void start() {
    }
}
