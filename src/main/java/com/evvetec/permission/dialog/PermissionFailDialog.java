/*
 * Shows a message built from a count, with one button that only dismisses the dialog, and reports
 * no result back.
 */
package com.evvetec.permission.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.view.CMDialog;

import com.evvetec.permission.R;

import fix.permission.module.text.PermissionTextProvider;

public class PermissionFailDialog extends CMDialog {

    public int count;

    public PermissionFailDialog(AppCompatActivity context, int count) {
        super(context);
        this.count = count;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fix_dialog_permission_fail);
        TextView tvContent = findViewById(R.id.tv_content);
        PermissionTextProvider p = PermissionTextProvider.getInstance();
        // The count is turned into a String first, so the format's placeholder must take a String
        // such as %s; a count of 3 fills it with "3".
        String content = String.format(p.getFailContentFormat(), String.valueOf(count));
        tvContent.setText(content);
        TextView tvTitle = findViewById(R.id.tv_fix_dialog_fail_title);
        tvTitle.setText(p.getFailTitleText());

        TextView tvEnsure = findViewById(R.id.tv_ensure);
        tvEnsure.setText(p.getFailEnsureText());
        tvEnsure.setOnClickListener(this::onClick);
    }

    /**
     * Only dismisses, and the caller gets no callback.
     */
    private void onClick(View view) {
        dismiss();
    }
}
