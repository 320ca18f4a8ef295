// Stand-in for the maker's toast helper (obfuscated as g.i.a.a.p in its SDK): shows the toast.
package g.i.a.a;

import android.widget.Toast;

public class p {

    public static void a(Toast toast) {
        toast.show();
    }
}
