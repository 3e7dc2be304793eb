package com.valbedor.authplugin.other;

/**
 * <请求上下文> 请求任务的发起方，可为 null
 */
public interface RequestContext {
}
