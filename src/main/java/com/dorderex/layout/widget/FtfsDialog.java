/*
 * Shows a dialog with no title, three selectable rows and an OK button, and reports the chosen row
 * as a code of 1, 2 or 3. onCreate binds the views and attaches this dialog as the click listener,
 * but it highlights no row. onClick puts the pressed image on the tapped row, resets the other two
 * and records that row's code. OK hands the code to the listener and then dismisses.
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

public class FtfsDialog extends Dialog implements View.OnClickListener {

    private ButtonAllConner dFtfsBuOk;

    private ImageView dFtfsImZd;
    private RelativeLayout dFtfsReZd;

    private ImageView dFtfsImBj;
    private RelativeLayout dFtfsReBj;

    private ImageView dFtfsImBx;
    private RelativeLayout dFtfsReBx;

    /**
     * Starts at 1, so tapping OK before any row reports the zd row even though onCreate highlights
     * nothing.
     */
    private int mOnCliickNumber = 1;

    private OnFtfsDialogListener onFtfsDialogListener;


    /**
     * The listener is called directly when OK is tapped, so it must be non-null.
     */
    public FtfsDialog(Context context, OnFtfsDialogListener onFtfsDialogListener) {
        super(context);
        this.onFtfsDialogListener = onFtfsDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ftfs_layout);

        dFtfsBuOk = (ButtonAllConner) findViewById(R.id.d_ftfs_bu_ok);
        dFtfsImZd = (ImageView) findViewById(R.id.d_ftfs_im_zd);
        dFtfsReZd = (RelativeLayout) findViewById(R.id.d_ftfs_re_zd);
        dFtfsImBj = (ImageView) findViewById(R.id.d_ftfs_im_bj);
        dFtfsReBj = (RelativeLayout) findViewById(R.id.d_ftfs_re_bj);
        dFtfsImBx = (ImageView) findViewById(R.id.d_ftfs_im_bx);
        dFtfsReBx = (RelativeLayout) findViewById(R.id.d_ftfs_re_bx);

        dFtfsBuOk.setOnClickListener(this);
        dFtfsReBj.setOnClickListener(this);
        dFtfsReBx.setOnClickListener(this);
        dFtfsReZd.setOnClickListener(this);

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Passes the click to the GrowingIO agent before the switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()){

            case R.id.d_ftfs_bu_ok:
                // The code is reported before the dialog closes.
                onFtfsDialogListener.OnCliickNumber(mOnCliickNumber);
                dismiss();
                break;
            // Each row case sets all three images so only the tapped one shows the pressed image.
            // The zd row gives 1, bj gives 2 and bx gives 3.
            case R.id.d_ftfs_re_zd:
                dFtfsImBx.setBackgroundResource(R.mipmap.certificate);
                dFtfsImBj.setBackgroundResource(R.mipmap.certificate);
                dFtfsImZd.setBackgroundResource(R.mipmap.certificate_press);
                mOnCliickNumber = 1;
                break;
            case R.id.d_ftfs_re_bj:
                dFtfsImBj.setBackgroundResource(R.mipmap.certificate_press);
                dFtfsImZd.setBackgroundResource(R.mipmap.certificate);
                dFtfsImBx.setBackgroundResource(R.mipmap.certificate);
                mOnCliickNumber = 2;
                break;
            case R.id.d_ftfs_re_bx:
                dFtfsImZd.setBackgroundResource(R.mipmap.certificate);
                dFtfsImBx.setBackgroundResource(R.mipmap.certificate_press);
                dFtfsImBj.setBackgroundResource(R.mipmap.certificate);
                mOnCliickNumber = 3;
                break;
        }
    }

    /**
     * Callback that receives the selected code when OK is tapped.
     */
    public interface OnFtfsDialogListener{
        void OnCliickNumber(int mOnCliickNumber);
    }
}
