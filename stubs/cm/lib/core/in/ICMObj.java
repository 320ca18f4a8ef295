// Stand-in for the maker's base SDK (cm.lib): the marker of objects that a CMFactory creates.
package cm.lib.core.in;

public interface ICMObj {
}
