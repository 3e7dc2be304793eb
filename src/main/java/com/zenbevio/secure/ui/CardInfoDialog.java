/*
 * Collects the extra bank-card details that a payment needs (card number, phone, CVV and expiry)
 * in a pay dialog, then sends them on for verification. The constructor only stores its inputs and
 * copies the card. show builds the dialog lazily: initViews finds the views, shows the rows chosen
 * by rowFlags and fills in defaults, bindListeners attaches the field watchers, and buildDialog
 * wires the buttons. On confirm, SubmitClickListener calls validateInputs, which writes the
 * entered values into both the card and its copy, and calls submit only if that passes, handing
 * the copy to VerifyCardTask. The calendar field sets the starting month for both the expiry text
 * and the date picker.
 */
package com.zenbevio.secure.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zenbevio.secure.layout.CardInfoLayout;
import com.zenbevio.secure.layout.DialogButton;
import com.zenbevio.secure.layout.Texts;
import com.zenbevio.secure.layout.ViewIds;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.util.Utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * The instance is also the click listener for the expiry row, which it registers in initViews.
 */
public class CardInfoDialog implements View.OnClickListener {
    
    Context context = null;
    PayInfo payInfo;
    /**
     * The caller's card, changed in place by validateInputs; cardCopy is built from it and payInfo
     * by Utils.copyCard, gets the same entered values, and is the object that submit sends.
     */
    private BankCard card;
    private BankCard cardCopy;
    private String orderNo;
    private String userId;
    /**
     * Switches read by position in initViews: index 1 is card number, 3 phone, 5 CVV and 6 expiry,
     * and a row is shown only when its character is '1', so the string needs at least seven
     * characters.
     */
    private String rowFlags;
    /**
     * Null until the first show, which builds it once; later calls reuse it.
     */
    private PayDialog dialog = null;
    
    private TextView cardTitle;
    private EditText cardNoInput;
    private EditText phoneInput;
    private EditText cvvInput;
    private EditText idInput;
    TextView expiryView;
    
    private LinearLayout cardNoRow;
    private LinearLayout phoneRow;
    private LinearLayout expiryRow;
    private LinearLayout cvvRow;
    
    /**
     * Kept so that a second tap while a picker is open does not open another one.
     */
    private Dialog datePicker;
    /**
     * Holds the time the object was created; its year and month seed the default expiry text and
     * the picker's start.
     */
    final Calendar calendar = Calendar.getInstance();
    boolean flagged = false;
    CardInfoCallback callback;

    
    public CardInfoDialog(Context context, PayInfo payInfo, BankCard card, String orderNo, String userId,
            String rowFlags) {
        this.context = context;
        this.payInfo = payInfo;
        this.card = card;
        this.cardCopy = Utils.copyCard(this.card, this.payInfo);
        // A null or empty order number falls back to the one in payInfo's order info.
        if (!TextUtils.isEmpty(orderNo)) {
            this.orderNo = orderNo;
        } else {
            this.orderNo = payInfo.getOrderInfo().orderNo;
        }
        this.userId = userId;
        this.rowFlags = rowFlags;
    }
    
    private void initViews(View content) {
        cardTitle = (TextView) content.findViewById(ViewIds.cardTitle);
        // The card tail, bank name and type label go into Texts.cardTitleFormat inside an orange
        // font tag that Html.fromHtml renders; cardType "0" is labelled 借记卡 (debit) and any other
        // value 信用卡 (credit).
        cardTitle.setText(
                Html
                        .fromHtml(String
                                .format(
                                        Locale.getDefault(),
                                        Texts.cardTitleFormat,
                                        "<font color='#fe5000'> 尾号"
                                                + Utils.cardTail(card.cardNo)
                                                + " "
                                                + card.bankName
                                                + (card.cardType.equals("0") ? "借记卡  "
                                                        : "信用卡  ") + "</font>")));
        
        cardNoInput = (EditText) content.findViewById(ViewIds.cardNoInput);
        phoneInput = (EditText) content.findViewById(ViewIds.phoneInput);
        cvvInput = (EditText) content.findViewById(ViewIds.cvvInput);
        idInput = (EditText) content.findViewById(ViewIds.idInput);
        expiryView = (TextView) content.findViewById(ViewIds.expiryView);
        
        int cYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so 1 is added and single digits get a leading zero:
        // March gives 2 + 1 = 3, shown as "03"; November gives "11".
        int cMonth = (calendar.get(Calendar.MONTH) + 1);
        String mon = "";
        if (cMonth < 10) {
            mon = "0" + cMonth;
        } else {
            mon = "" + cMonth;
        }
        String year = "" + cYear;
        
        // The expiry row therefore starts out filled with the current month and year.
        expiryView.setText(String.format(Locale.getDefault(), Texts.expiryFormat, mon, year));
        
        cardNoRow = (LinearLayout) content.findViewById(ViewIds.cardNoRow);
        phoneRow = (LinearLayout) content.findViewById(ViewIds.phoneRow);
        expiryRow = (LinearLayout) content.findViewById(ViewIds.expiryRow);
        expiryRow.setOnClickListener(this);
        cvvRow = (LinearLayout) content.findViewById(ViewIds.cvvRow);
        
        // a '1' at a fixed position of the flag string shows the matching input row
        if (rowFlags.length() >= 0) {
            // Counts the rows that are shown, to decide below whether the body must grow.
            int count = 0;
            if (rowFlags.charAt(1) == '1') {
                count++;
                cardNoRow.setVisibility(View.VISIBLE);
            }
            if (rowFlags.charAt(3) == '1') {
                count++;
                phoneRow.setVisibility(View.VISIBLE);
            }
            if (rowFlags.charAt(5) == '1') {
                count++;
                cvvRow.setVisibility(View.VISIBLE);
            }
            if (rowFlags.charAt(6) == '1') {
                count++;
                expiryRow.setVisibility(View.VISIBLE);
            }
            // With three or four rows shown, the content height becomes 220dp converted to pixels;
            // with fewer it keeps the layout's own height.
            if (count >= 3) {
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                lp.height = Utils.dp2px(context, 220.0F);
                content.setLayoutParams(lp);
            }
        }
    }
    
    private void buildDialog() {
        dialog = new PayDialog(context);
        CardInfoLayout content = new CardInfoLayout(context);
        // initViews must run before bindListeners, because bindListeners uses the cvvInput and
        // expiryView fields that initViews assigns.
        initViews(content);
        bindListeners();
        dialog.setConfirmButton(new SubmitClickListener(this), Texts.confirmText,
                new DialogButton(context));
        dialog.setupButtons();
        // An auth mode of "2" selects the alternate title; every other value uses the default.
        if (payInfo.getAuthInfo().authMode.equals("2")) {
            dialog.setTitleText(Texts.dialogTitleAlt);
        } else {
            dialog.setTitleText(Texts.dialogTitle);
        }
        dialog.setLogo(Utils.loadDrawable(context, "ll_dialog_logo"));
        dialog.setHelpLink(Utils.loadString(context, 300114), new StartIntroClickListener(this));
        dialog.setBody(content);
        // Cancelling (for example with the back key) goes to CardInfoCancelListener, which
        // receives this object.
        dialog.setOnCancelListener(new CardInfoCancelListener(this));
    }
    
    private void bindListeners() {
        cvvInput.addTextChangedListener(new CvvTextWatcher(this));
        expiryView.setOnFocusChangeListener(new ExpiryFocusListener(this));
    }
    
    /**
     * Checks each visible row in order: card number, phone, CVV, expiry. A filled row's trimmed
     * text is stored on both card and cardCopy; an empty row shows a toast and makes the result
     * false, so a single tap can raise several toasts. Hidden rows are skipped and keep their
     * earlier values.
     */
    final boolean validateInputs() {
        boolean valid = true;
        boolean needCheck;
        if (cardNoRow.getVisibility() == View.VISIBLE) {
            if (!Utils.isEmpty(cardNoInput.getText().toString().trim())) {
                card.enteredCardNo = cardNoInput.getText().toString().trim();
                cardCopy.enteredCardNo = cardNoInput.getText().toString().trim();
                needCheck = true;
            } else {
                Utils.showToast(context, Texts.cardNoEmptyTip,
                        Toast.LENGTH_SHORT);
                needCheck = false;
                valid = false;
            }
        } else {
            needCheck = false;
        }
        
        if (phoneRow.getVisibility() == View.VISIBLE) {
            if (!Utils.isEmpty(phoneInput.getText().toString().trim())) {
                card.phone = phoneInput.getText().toString().trim();
                cardCopy.phone = phoneInput.getText().toString().trim();
                needCheck = true;
            } else {
                Utils.showToast(context, Texts.phoneEmptyTip,
                        Toast.LENGTH_SHORT);
                needCheck = false;
                valid = false;
            }
        }
        
        if (cvvRow.getVisibility() == View.VISIBLE) {
            if (!Utils.isEmpty(cvvInput.getText().toString().trim())) {
                card.cvv = cvvInput.getText().toString().trim();
                cardCopy.cvv = cvvInput.getText().toString().trim();
                needCheck = true;
            } else {
                Utils.showToast(context, Texts.cvvEmptyTip, Toast.LENGTH_SHORT);
                needCheck = false;
                valid = false;
            }
        }
        
        if (expiryRow.getVisibility() == View.VISIBLE) {
            if (!Utils.isEmpty(expiryView.getText().toString().trim())) {
                // Spaces are removed first, then characters length-3 and length-2 are joined with
                // characters 0 and 1; for a ten-character string this is indexes 7–8 followed by
                // 0–1, four characters in all.
                String fixedExpiry = expiryView.getText().toString().replace(" ", "");
                // two year digits near the end, followed by the leading month digits
                card.expiry = fixedExpiry.substring(fixedExpiry.length() - 3,
                        fixedExpiry.length() - 1)
                        + fixedExpiry.substring(0, 2);
                cardCopy.expiry = card.expiry;
            } else {
                Utils.showToast(context, "请输入有效期",
                        Toast.LENGTH_SHORT);
                valid = false;
            }
        } else {
            // When the expiry row is hidden, the result also needs needCheck, which holds the
            // outcome of the last visible row among card number, phone and CVV; if none of them is
            // visible it stays false and the check fails.
            valid = valid && needCheck;
        }
        return valid;
    }
    
    /**
     * Sends cardCopy, not card, and should run only after validateInputs has passed, as
     * SubmitClickListener does.
     */
    final void submit() {
        new VerifyCardTask(this, context, payInfo, cardCopy, Texts.processingText)
                .start(new String[] { orderNo, userId, "", "1" });
    }
    
    public void show() {
        // Building happens only on the first call, so a dialog that was hidden comes back with the
        // values already entered.
        if (dialog == null) {
            buildDialog();
        }
        dialog.show();
    }
    
    public void setCallback(CardInfoCallback callback) {
        this.callback = callback;
    }
    
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
    
    /**
     * The built dialog is kept, so a later show can bring it back without rebuilding.
     */
    public void hideDialog() {
        Utils.dismissDialog(dialog);
    }
    
    /**
     * Opens a picker at the current year and month, but only when none exists or the previous one
     * is no longer showing, so repeated taps do not stack pickers; the chosen value comes back
     * through ExpirySelectedListener.
     */
    public void showDatePicker() {
        int cYear = calendar.get(Calendar.YEAR);
        int cMonth = (calendar.get(Calendar.MONTH)) + 1;
        if (datePicker == null || !datePicker.isShowing()) {
            datePicker = PickerHelper.showPicker(context, cYear, cMonth, new ExpirySelectedListener(this));
        }
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the expiry row registers this listener, so any other view is ignored.
        if (v == expiryRow) {
            showDatePicker();
        }
    }
}
