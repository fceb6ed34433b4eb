// Stand-in for the app's backend: one group of actions; every class in this package that implements it is loaded at start.
package standin.server;

/**
 * A module registers its operate names and paths with the registry. The server finds modules by
 * scanning its own package, so a new module is a new file and nothing else changes. A module
 * needs a public no-argument constructor.
 */
public interface Module {
    void register(Registry r);
}
