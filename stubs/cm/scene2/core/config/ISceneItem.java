// Stand-in for the scene SDK's config item of a scene.
package cm.scene2.core.config;

public interface ISceneItem {

    /** The scene's name. */
    String getKey();
}
