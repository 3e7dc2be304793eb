/*
 * Shows a dialog with no title, three selectable rows and an OK button, and reports the chosen row
 * as a code of 2, 3 or 4. The constructor stores the starting code. onCreate binds the views,
 * attaches this dialog as the click listener and highlights the row that matches the code. onClick
 * moves the highlight and the code as rows are tapped. OK passes the current code to the listener
 * and then dismisses, so a choice is reported only through OK.
 */
package com.dorderex.layout.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;

public class CertificateDialog extends Dialog implements View.OnClickListener{

    ButtonAllConner dCerBuOk;

    RelativeLayout dCerReCard;
    ImageView dCerImCard;

    RelativeLayout dCerReOfficer;
    ImageView dCerImOfficer;

    RelativeLayout dCerReProtection;
    ImageView dCerImProtection;

    /**
     * Code of the selected row: 2 for the card row, 3 for the officer row, 4 for the protection
     * row. The default of 2 is always replaced by the constructor argument.
     */
    public int mOnCliickNumber = 2;

    private OnCertificateDialogListener onCertificateDialogListener;

    /**
     * number is expected to be 2, 3 or 4. The listener is called directly when OK is tapped, so it
     * must be non-null by then.
     */
    public CertificateDialog(int number, Context context, OnCertificateDialogListener onCertificateDialogListener) {
        super(context);
        this.onCertificateDialogListener = onCertificateDialogListener;
        mOnCliickNumber = number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because Android requires window features to be set
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_certificate_layout);

        dCerBuOk = (ButtonAllConner) findViewById(R.id.d_cer_bu_ok);

        dCerImCard = (ImageView) findViewById(R.id.d_cer_im_card);
        dCerImOfficer = (ImageView) findViewById(R.id.d_cer_im_officer);
        dCerImProtection = (ImageView) findViewById(R.id.d_cer_im_protection);

        dCerReProtection = (RelativeLayout) findViewById(R.id.d_cer_re_protection);
        dCerReOfficer = (RelativeLayout) findViewById(R.id.d_cer_re_officer);
        dCerReCard = (RelativeLayout) findViewById(R.id.d_cer_re_card);

        dCerBuOk.setOnClickListener(this);
        dCerReCard.setOnClickListener(this);
        dCerReOfficer.setOnClickListener(this);
        dCerReProtection.setOnClickListener(this);

        // Example: number 3 puts certificate_press on the officer image and certificate on the
        // other two. A value other than 2 to 4 sets no image backgrounds here, but OK still
        // reports that value unless a row is tapped first.
        if (mOnCliickNumber == 2){
            dCerImOfficer.setBackgroundResource(R.mipmap.certificate);
            dCerImProtection.setBackgroundResource(R.mipmap.certificate);
            dCerImCard.setBackgroundResource(R.mipmap.certificate_press);
        }else if (mOnCliickNumber == 3){
            dCerImOfficer.setBackgroundResource(R.mipmap.certificate_press);
            dCerImProtection.setBackgroundResource(R.mipmap.certificate);
            dCerImCard.setBackgroundResource(R.mipmap.certificate);
        }else if (mOnCliickNumber == 4){
            dCerImOfficer.setBackgroundResource(R.mipmap.certificate);
            dCerImProtection.setBackgroundResource(R.mipmap.certificate_press);
            dCerImCard.setBackgroundResource(R.mipmap.certificate);
        }

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Passes the click to the GrowingIO agent before handling it, which goes together with the
        // @Instrumented annotation.
        VdsAgent.onClick(this, view);
        switch (view.getId()){

            case R.id.d_cer_bu_ok:
                // The listener receives the code before the dialog closes.
                onCertificateDialogListener.OnCliickNumber(mOnCliickNumber);
                dismiss();
                break;
            // Each row case sets all three images, so exactly one shows the pressed image, and
            // then stores that row's code.
            case R.id.d_cer_re_card:
                dCerImOfficer.setBackgroundResource(R.mipmap.certificate);
                dCerImProtection.setBackgroundResource(R.mipmap.certificate);
                dCerImCard.setBackgroundResource(R.mipmap.certificate_press);
                mOnCliickNumber = 2;
                break;
            case R.id.d_cer_re_officer:
                dCerImOfficer.setBackgroundResource(R.mipmap.certificate_press);
                dCerImProtection.setBackgroundResource(R.mipmap.certificate);
                dCerImCard.setBackgroundResource(R.mipmap.certificate);
                mOnCliickNumber = 3;
                break;
            case R.id.d_cer_re_protection:
                dCerImOfficer.setBackgroundResource(R.mipmap.certificate);
                dCerImProtection.setBackgroundResource(R.mipmap.certificate_press);
                dCerImCard.setBackgroundResource(R.mipmap.certificate);
                mOnCliickNumber = 4;
                break;

        }


    }


    /**
     * Callback that receives the code of the selected row when OK is tapped.
     */
    public interface OnCertificateDialogListener{
        void OnCliickNumber(int mOnCliickNumber);
    }
}
