package com.valbedor.authplugin.other;

/****
 * @function 构造结果对象时传入的标记类
 */
public class EmptyMarker {

}
