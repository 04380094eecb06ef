/*
 * Tree node that holds fragments, child nodes and view model stores. The constructor stores the
 * three given lists as they are, without copying them.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import java.util.List;

public class FragmentNonConfig {

    public final List<FragmentNonConfig> children;
    public final List<Fragment> fragments;
    public final List<ViewModelStore> viewModelStores;


    public FragmentNonConfig(List<Fragment> fragments,
                      List<FragmentNonConfig> children,
                      List<ViewModelStore> viewModelStores) {
        this.fragments = fragments;
        this.children = children;
        this.viewModelStores = viewModelStores;
    }

}
