package unnamed;

/**
 * The controls of the cast screen.
 */
public interface CastControllerContract extends ControllerListener {
}
