package unnamed;

/**
 * What the view options offer: the groups of choices (what is listed, list or grid, the sort),
 * the fields title and the switches, each group with its values, titles, icons and which is on.
 */
public class ViewOptionsData {
    public final String[] groupKeys = {"list.view", "grid", "list.sorts"};
    public final int[] groupTitles = {StringResources.view, StringResources.view_options_view_layout_grid, StringResources.sort_by};
    public final int fieldsTitle = StringResources.fields;
    public final String[] scanKeys = {"list.draw_playtime_over_thumbnail", "show_hidden", "respect_nomedia"};
    public final int[] scanTitles = {StringResources.draw_playtime_over_thumbnail, StringResources.show_hidden_files,
            StringResources.cfg_respect_nomedia};

    /** Per group: values, titles, icons, and 1 for the value in force. */
    public int[][][] getGroups() {
        // The sign is dropped, so a key and its negative tick the same row; with no keys sort is 0
        // and no row is ticked.
        int sort = AudioEffectSettings.sortKeys.length > 0 ? Math.abs(AudioEffectSettings.sortKeys[0]) : 0;
        // Must stay index-aligned with the six sort titles and six icons below.
        int[] sorts = {2, 4, 3, 64, 16, 8};
        int[] sortChecked = new int[sorts.length];
        for (int i = 0; i < sorts.length; ++i)
            sortChecked[i] = sorts[i] == sort ? 1 : 0;
        int box = DrawableIds.mxskin__check_box_button__light;
        // Each group is {values, titles, icons, checked}, all of one length. In the first two
        // groups exactly one entry is 1. A listView of 1 ticks the second choice; any other value
        // ticks the first.
        return new int[][][]{
                {{0, 1}, {StringResources.title_folder_list, StringResources.menu_all},
                        {DrawableIds.ic_remote_folder, DrawableIds.ic_file_movie},
                        {AudioEffectSettings.listView == 1 ? 0 : 1, AudioEffectSettings.listView == 1 ? 1 : 0}},
                {{0, 1}, {StringResources.display_way_menu_list_title, StringResources.display_way_menu_grid_title},
                        {DrawableIds.ic_row, DrawableIds.ic_grid},
                        {AudioEffectSettings.grid ? 0 : 1, AudioEffectSettings.grid ? 1 : 0}},
                {sorts, {StringResources.detail_title, StringResources.detail_date, StringResources.detail_size,
                        StringResources.detail_playtime, StringResources.detail_resolution, StringResources.detail_folder},
                        {box, box, box, box, box, box}, sortChecked},
        };
    }
}
