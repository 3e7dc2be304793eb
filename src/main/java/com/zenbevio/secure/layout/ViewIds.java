/*
 * Fixed ids for views built in code, where no layout resource assigns them. The values are
 * distinct and consecutive, so no two of these views share an id.
 */
package com.zenbevio.secure.layout;

/**
 * 代码构建的界面中各控件的 id
 */
public class ViewIds {

    public static final int cardTitle = 0x00c50001;

    public static final int cardNoInput = 0x00c50002;

    public static final int phoneInput = 0x00c50003;

    public static final int cvvInput = 0x00c50004;

    public static final int idInput = 0x00c50005;

    public static final int expiryView = 0x00c50006;

    /**
     * The row ids name the whole label-plus-field row, which is what gets shown or hidden, while
     * the input ids name only the field inside it.
     */
    public static final int cardNoRow = 0x00c50007;

    public static final int phoneRow = 0x00c50008;

    public static final int expiryRow = 0x00c50009;

    public static final int cvvRow = 0x00c5000a;

    public static final int radioCredit = 0x00c5000b;

    public static final int radioDebit = 0x00c5000c;

    public static final int firstDownButton = 0x00c5000d;

    public static final int firstUpButton = 0x00c5000e;

    public static final int secondDownButton = 0x00c5000f;

    public static final int secondUpButton = 0x00c50010;
}
