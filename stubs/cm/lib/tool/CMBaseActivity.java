// Stand-in for the maker's base SDK (cm.lib): the base activity of its screens.
package cm.lib.tool;

import androidx.appcompat.app.AppCompatActivity;

public class CMBaseActivity extends AppCompatActivity {
}
