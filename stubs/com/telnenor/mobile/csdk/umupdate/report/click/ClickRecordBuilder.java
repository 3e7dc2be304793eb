// Stand-in for the telnenor ad SDK's click report builder, which no registry serves: reporting does nothing.
package com.telnenor.mobile.csdk.umupdate.report.click;

import com.telnenor.mobile.csdk.umupdate.models.MMEntity;
import com.telnenor.mobile.csdk.umupdate.models.Promoter;

public class ClickRecordBuilder {

    public ClickRecordBuilder(MMEntity entity) {
    }

    public ClickRecordBuilder setAction(int action) {
        return this;
    }

    public ClickRecordBuilder setActSource(int actSource) {
        return this;
    }

    public ClickRecordBuilder setOpenType(int openType) {
        return this;
    }

    public ClickRecordBuilder setPromoters(Promoter[] promoters) {
        return this;
    }

    public ClickRecord build() {
        return new ClickRecord();
    }

    public static class ClickRecord {

        public void report() {
        }
    }
}
