/*
 * Asks the user to confirm that a named permission has been granted and reports the answer through
 * a Boolean callback. Confirming also marks the permission type complete in IAutoTaskMgr, while
 * cancelling changes no state.
 */
package com.evvetec.permission.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import cm.lib.view.CMDialog;

import com.evvetec.permission.R;
import com.evvetec.permission.core.CMPermissionFactory;
import com.evvetec.permission.core.autoTask.intf.IAutoTaskMgr;

import fix.permission.module.text.PermissionTextProvider;

public class PermissionEnsureDialog extends CMDialog {

    /**
     * May be null, because both branches of onClick check it before calling.
     */
    public Consumer<Boolean> resultCallback;
    public String permissionName;
    /**
     * Key passed to IAutoTaskMgr.setTypeComplete on confirm, and never shown to the user.
     */
    public String permissionType;

    public PermissionEnsureDialog(AppCompatActivity context, String permissionName, String permissionType, Consumer<Boolean> callBack) {
        super(context);
        this.permissionName = permissionName;
        this.permissionType = permissionType;
        this.resultCallback = callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fix_dialog_permission_ensure);

        TextView tvTitle = findViewById(R.id.tv_title_ensure);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvEnsure = findViewById(R.id.tv_ensure);

        PermissionTextProvider p = PermissionTextProvider.getInstance();
        tvTitle.setText(p.getEnsureTitleText());
        tvCancel.setText(p.getCancelText());
        tvEnsure.setText(p.getEnsureText());
        // The format string needs a placeholder that takes a String, such as %s, for the
        // permission name.
        tvContent.setText(String.format(p.getEnsureContentFormat(), permissionName));

        findViewById(R.id.tv_cancel).setOnClickListener(this::onClick);
        findViewById(R.id.tv_ensure).setOnClickListener(this::onClick);
    }

    /**
     * Clicks from any view other than the two buttons are ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            // Dismiss comes first, so the callback runs with the dialog already closing.
            dismiss();
            if (resultCallback != null) {
                resultCallback.accept(false);
            }
        } else if (id == R.id.tv_ensure) {
            // The type is marked complete before the dismiss and the callback, so a callback that
            // receives true can already see it recorded.
            CMPermissionFactory.getInstance().createInstance(IAutoTaskMgr.class).setTypeComplete(this.permissionType);
            dismiss();
            if (resultCallback != null) {
                resultCallback.accept(true);
            }
        }
    }
}
