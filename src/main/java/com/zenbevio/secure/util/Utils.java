/*
 * Static helpers for the payment screens: card copying and tail display, unit conversion, resource
 * lookup, empty checks, toasts and guarded dialog dismissal.
 */
package com.zenbevio.secure.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;

/**
 * 安全支付界面的工具方法
 */
public class Utils {

    /** SDK 文字编号 300114：补充卡信息对话框里的支付说明链接 */
    private static final int TEXT_PAY_INTRO_LINK = 300114;

    /**
     * 复制一张卡（补充的信息写到副本上提交）
     */
    public static BankCard copyCard(BankCard card, PayInfo payInfo) {
        // A field-by-field copy, so edits to the copy leave the original card's fields as they
        // were; card must not be null.
        BankCard copy = new BankCard();
        copy.cardNo = card.cardNo;
        copy.bankName = card.bankName;
        copy.cardType = card.cardType;
        copy.enteredCardNo = card.enteredCardNo;
        copy.phone = card.phone;
        copy.cvv = card.cvv;
        copy.expiry = card.expiry;
        return copy;
    }

    /**
     * 卡号后4位
     */
    public static String cardTail(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        // "1234567890" gives "7890"; a number of four or fewer characters comes back whole, so
        // "123" stays "123".
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 15dp at density 1.5 is 22.5 + 0.5 = 23
        // pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按名称取应用的 drawable，没有时为 null
     */
    public static Drawable loadDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, which maps to null.
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    /**
     * 按编号取 SDK 文字
     */
    public static String loadString(Context context, int id) {
        // Only this one id has text; every other id gives an empty string.
        if (id == TEXT_PAY_INTRO_LINK) {
            return "了解快捷支付";
        }
        return "";
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static void showToast(Context context, String text, int duration) {
        // The toast goes through VdsAgent.showToast instead of being shown directly.
        VdsAgent.showToast(Toast.makeText(context, text, duration));
    }

    public static void dismissDialog(Dialog dialog) {
        // Null and already hidden dialogs are skipped; any exception from dismiss is printed and
        // dropped so the caller carries on.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
