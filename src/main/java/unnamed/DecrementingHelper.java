/*
 * Applies the base helper's changes to a container, then lowers the container's count by one.
 */
package unnamed;

public class DecrementingHelper  extends BaseHelper {

  public DecrementingHelper(HelperSource constraintHelper) {
    super(constraintHelper);
  }

  @Override
  public void apply(WidgetContainer constraintWidgetContainer) {
    super.apply(constraintWidgetContainer);
    constraintWidgetContainer.count--;
  }

}
