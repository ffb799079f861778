// Stand-in for reading a Koin module's mappings and scope definitions, which Koin keeps internal to Kotlin
// callers (their getters are public to Java), used by app/injection/Koin.kt.
package app.injection.registry;

import java.util.HashMap;
import java.util.HashSet;

import org.koin.core.instance.InstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;

public final class ModuleContents {
    private ModuleContents() {
    }

    public static HashMap<String, InstanceFactory<?>> mappings(Module module) {
        return module.getMappings();
    }

    public static HashSet<Qualifier> scopes(Module module) {
        return module.getScopes();
    }
}
