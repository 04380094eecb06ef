/*
 * Builds view models by invoking the class's no-argument constructor reflectively, and wraps
 * either reflective failure in a RuntimeException naming the class.
 */
package unnamed;

public class ReflectiveViewModelFactory implements ModelFactory {
    @Override
    public <T extends BaseViewModel> T create(Class<T> modelClass) {
        try {
            return (T)modelClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
