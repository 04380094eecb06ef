/*
 * Returns a new empty Model on each create call and ignores its constructor argument.
 */
package unnamed;

public class ModelFactory implements Factory {

    public ModelFactory(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object create() {
        return new Model<>();
    }
}
