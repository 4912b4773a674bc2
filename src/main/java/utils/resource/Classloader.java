/*
 * ClassLoader subclass that adds no behaviour; its parent is the system class loader.
 */
package utils.resource;

public class Classloader extends ClassLoader {
    
    public Classloader() {
        super();
    }
}
