// Parts of ActionDispatcher.kt that handle library code no served package holds; they can't compile,
// so they stand here, outside the build (build/left-out.txt, README). Line numbers are the first commit's.

// from line 170
                // Kind 14 arrives here. The scope is marked closed first, then its pending list is
                // emptied and the "_" entry is removed from the registry.
                val scope = target as ScopeDsl
                scope.closed = true
                val koin = scope.koin
                // The message is logged only at DEBUG level.
                if (koin.logger.isAt(Level.DEBUG)) koin.logger.log("closing scope:'_'")
                val pending = scope.pending
                val iterator1 = pending.iterator()
                if (iterator1.hasNext()) {
                    RuntimeChecks.verify(iterator1.next())
                    throw NullPointerException()
                }
                pending.clear()
                val registry = koin.scopeRegistry
                val instanceRegistry = registry.koin.instanceRegistry
                val values = (instanceRegistry.instances as Map<*, *>).values
                val destination = ArrayList<Any>()
                for (value in values) {
                }
                val iterator3 = destination.iterator()
                if (iterator3.hasNext()) {
                    RuntimeChecks.verify(iterator3.next())
                    throw NullPointerException()
                }
                registry.scopes.remove("_")
