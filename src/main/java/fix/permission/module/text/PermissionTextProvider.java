/*
 * Serves each text of the permission-fix dialogs by resolving one string resource per getter
 * against the application from CMPermissionFactory. Strings are looked up again on every call and
 * are not cached, so each call reflects the application's current resources.
 */
package fix.permission.module.text;

import com.evvetec.permission.R;
import com.evvetec.permission.core.CMPermissionFactory;

/** The permission-fix dialogs' texts, from the string resources. */
public class PermissionTextProvider {

    public static PermissionTextProvider sInstance;

    /**
     * Creates the instance on the first call and returns that same one afterwards, as long as
     * sInstance is not reassigned.
     */
    public static PermissionTextProvider getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionTextProvider();
        }
        return sInstance;
    }

    private String text(int id) {
        // Precondition: CMPermissionFactory must already return an application before any getter
        // is called.
        return CMPermissionFactory.getApplication().getString(id);
    }

    public String getJustHasPermissionText() {
        return text(R.string.fix_just_has_permission);
    }

    public String getWeCanDoItText() {
        return text(R.string.fix_we_can_do_it);
    }

    public String getProgressWaitingText() {
        return text(R.string.fix_progress_waiting);
    }

    public String getEnsureTitleText() {
        return text(R.string.fix_ensure_title);
    }

    public String getEnsureContentFormat() {
        return text(R.string.fix_ensure_content_format);
    }

    public String getCancelText() {
        return text(R.string.fix_cancel);
    }

    public String getEnsureText() {
        return text(R.string.fix_ensure);
    }

    public String getFailTitleText() {
        return text(R.string.fix_fail_title);
    }

    public String getFailContentFormat() {
        return text(R.string.fix_fail_content_format);
    }

    public String getFailEnsureText() {
        return text(R.string.fix_fail_ensure);
    }
}
