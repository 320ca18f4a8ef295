// Stand-in for the maker's base SDK (cm.lib): the base dialog of its screens.
package cm.lib.view;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

public class CMDialog extends AppCompatDialog {

    public CMDialog(AppCompatActivity activity) {
        super(activity);
    }
}
