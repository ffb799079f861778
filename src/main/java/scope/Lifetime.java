/*
 * Declares three plain constants, Singleton, Factory and Scoped, with no fields or behavior.
 */
package scope;

public enum Lifetime {
    Singleton,
    Factory,
    Scoped
}
