// Stand-in for the telnenor ad SDK's Promoter (one advertised app), which no registry serves: the fields read.
package com.telnenor.mobile.csdk.umupdate.models;

public class Promoter {

    public String app_package_name;

    public String url;

    public String url_in_app;

    /** 0/1 download, 2–4 open in browser */
    public int landing_type;
}
