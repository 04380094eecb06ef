package unnamed;

public class CastDialogFactory extends Factories {

    @Override
    public PrimaryItem createPrimaryItem() {
        return new PrimaryItem();
    }

    @Override
    public MediaRouteChooserFragment createChooserFragment() {
        return new MxDialogFragment();
    }
}
