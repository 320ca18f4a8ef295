// Stand-in for the maker's base SDK (cm.lib): a factory that binds interfaces to implementation
// classes and hands out one cached instance per interface.
package cm.lib.core.im;

import cm.lib.core.in.ICMObj;

import java.util.Map;

public class CMFactory {

    protected Map<Class<?>, CMFactoryImplementMap> mCMFactoryInterfaceMap;

    /** The one instance of the first class bound to {@code clazz}, created on first use. */
    public <T> T createInstance(Class<T> clazz) {
        CMFactoryImplementMap map = mCMFactoryInterfaceMap.get(clazz);
        if (map == null) {
            throw new IllegalArgumentException("Nothing is bound to " + clazz.getName());
        }
        synchronized (map) {
            if (map.mInstances[0] == null) {
                try {
                    map.mInstances[0] = (ICMObj) map.mClasses[0].getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + map.mClasses[0].getName(), e);
                }
            }
            return clazz.cast(map.mInstances[0]);
        }
    }

    public static class CMFactoryImplementMap {
        public final Class<?>[] mClasses;
        public final ICMObj[] mInstances;

        public CMFactoryImplementMap(Class<?>[] classes, ICMObj[] instances) {
            mClasses = classes;
            mInstances = instances;
        }
    }
}
