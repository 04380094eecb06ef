package unnamed;

/**
 * The page of one series in the downloads list of the picker (NavigationEvent 2, argument
 * "tv_show_id").
 */
public class TvShowFragment extends BaseFragment3 {
}
