// Stand-in for the scene SDK's description of an alert; the app reads nothing from it.
package cm.scene2.core.alert;

import java.io.Serializable;

public class AlertInfoBean implements Serializable {
}
