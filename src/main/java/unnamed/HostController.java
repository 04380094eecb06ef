package unnamed;

/**
 * Forwards availability and release to the owner's helper; owner must be non-null.
 */
public class HostController {

    public final ActivityHost<?> owner;


    public HostController(ActivityHost<?> owner2) {
        this.owner = owner2;
    }

    public boolean isAvailable() {
        return owner.helper.isAvailable();
    }

    public void release() {
        this.owner.helper.release();
    }
}
