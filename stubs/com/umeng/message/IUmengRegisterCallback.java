// Stand-in for Umeng push's registration callback (com.umeng.message.IUmengRegisterCallback), not served by any registry.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onRegistered(String registrationId);
}
