/*
 * Places receiver buttons on a 5x5 grid around a center cell. Each new name gets a random free
 * cell from one of four corner groups, taken in the turn 1, 3, 2, 4. initLayout fills the four
 * free-slot maps and adds fixed-size Space views that set the center cell and the spacing of row 0
 * and column 0. selectItem picks the group and advances the turn, and addButton removes the chosen
 * cell from that group's map and adds a clickable icon-and-text button there. selectedItems maps
 * each name to its cell so the same name is placed once, and new names are refused once 12 are
 * placed.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.Space;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import unnamed.ColorRes;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.FontRes;
import androidx.core.content.res.ResourcesCompat;

public class ReceiverDrawLayout extends GridLayout {
    public int itemSize;
    public int itemGap;
    public int nextGroup = 1;
    /**
     * Maps each placed name to its cell. Its size is the count checked against the limit of 12.
     */
    public HashMap<String, GridPosition> selectedItems = new HashMap<>();
    /**
     * Each freeSlots map uses only its keys, as the set of open cells in one group, and its values
     * stay null.
     */
    public HashMap<GridPosition, String> freeSlots1 = new HashMap<>();
    public HashMap<GridPosition, String> freeSlots2 = new HashMap<>();
    public HashMap<GridPosition, String> freeSlots3 = new HashMap<>();
    public HashMap<GridPosition, String> freeSlots4 = new HashMap<>();


    public ReceiverDrawLayout(Context context) {
        super(context);
        initLayout();
    }

    public ReceiverDrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ReceiverDrawLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Group 1 covers rows 0-2 and columns 0-1, group 2 rows 0-1 and columns 2-4, group 3 rows 3-4
     * and columns 0-2, and group 4 rows 2-4 and columns 3-4. Each group holds six cells, the
     * groups are disjoint, and none includes the center cell (2,2).
     */
    public void initLayout() {

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 2; j++) {
                this.freeSlots1.put(new GridPosition(i, j, 1), null);
            }
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 2; j < 5; j++) {
                this.freeSlots2.put(new GridPosition(i, j, 2), null);
            }
        }
        for (int i = 3; i < 5; i++) {
            for (int j = 0; j < 3; j++) {
                this.freeSlots3.put(new GridPosition(i, j, 3), null);
            }
        }
        for (int i = 2; i < 5; i++) {
            for (int j = 3; j < 5; j++) {
                this.freeSlots4.put(new GridPosition(i, j, 4), null);
            }
        }

        itemSize = (int) getResources().getDimension(DimenRes.dp_88);
        int dp16 = (int) getResources().getDimension(DimenRes.dp_16);

        int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // The gap splits what remains of the screen width, after two 16 dp margins and the center
        // item, into four columns. A 1080-pixel screen with 48-pixel margins and a 264-pixel item
        // gives (1080 - 96 - 264) / 4 = 180.
        itemGap = (width - (dp16 * 2) - itemSize) / 4;

        // The center cell (2,2) is reserved with a square spacer of itemSize.
        addSpacer(new LayoutParams(GridLayout.spec(2), GridLayout.spec(2)), itemSize);

        // The spacers in row 0 and column 0 give each remaining column a width, and each remaining
        // row a height, of itemGap, so the cells keep their size even when empty.
        for (int i = 0; i < 5; i++) {
            if (i != 2) {
                addSpacer(new LayoutParams(GridLayout.spec(0, 1), GridLayout.spec(i, 1)),
                        itemGap);
                addSpacer(new LayoutParams(GridLayout.spec(i, 1), GridLayout.spec(0, 1)),
                        itemGap);
            }
        }
    }

    public final void addSpacer(LayoutParams params, int size) {
        params.width = size;
        params.height = size;
        Space space = new Space(getContext());
        space.setLayoutParams(params);
        addView(space);
    }

    public final void addButton(HashMap<GridPosition, String> freeSlots, String icon, SelectionListener listener) {
        //从这些空闲的slot中随机选取一个
        Random random = new Random();
        int freeNumber = freeSlots.size();
        // An exhausted group adds nothing, and the name is not recorded in selectedItems.
        if (freeNumber == 0) {
            return;
        }

        // The map has no index, so the loop walks the entries up to the randomly chosen position
        // and removes that key. Breaking right after the removal keeps the iteration from going on
        // over the changed map.
        int targetIndex = random.nextInt(freeNumber);
        Map.Entry<GridPosition,String> selectedEntry = null;
        int index = 0;
        for (Map.Entry<GridPosition,String> entry : freeSlots.entrySet()) {
            selectedEntry = entry;
            if (index == targetIndex) {
                freeSlots.remove(entry.getKey());
                break;
            }
            index++;
        }

        if (selectedEntry != null) {
            GridPosition position = selectedEntry.getKey();
            selectedItems.put(icon, position);
            ImageTextButton button = new ImageTextButton(getContext());
            button.setText(icon);
            button.setTextColor(getResources().getColor(ColorRes.white));
            button.setGravity(Gravity.CENTER);
            button.drawableWidth = itemGap / 2;
            button.drawableHeight = itemGap / 2;
            button.setTypeface(ResourcesCompat.getFont(getContext(), FontRes.muli_semibold));
            int[] iconImags = {DrawableRes.group, DrawableRes.pink, DrawableRes.purple, DrawableRes.green};
            Random iconRandom = new Random();
            // The icon is picked at random from the four drawables, independently of the cell
            // choice.
            int iconRandomInt = iconRandom.nextInt(4);
            button.setDrawableTop(getResources().getDrawable(iconImags[iconRandomInt]));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReceiverClick(icon);
                }
            });
            Log.d("dd", "calculate-=-----------position.rowIndex:"+ position.row +"----position.rowIndecolomnIndexx:"+position.column
                    );
            // The button fills one cell: it is itemGap wide to match the spacer columns, and its
            // height comes from its content.
            LayoutParams params = new LayoutParams(GridLayout.spec(position.row, 1), GridLayout.spec(position.column, 1));
            params.width = itemGap;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            button.setLayoutParams(params);
            addView(button);
        }
    }


    /**
     * Synchronized so two callers cannot place buttons or advance nextGroup at the same time. A
     * name already placed returns true without adding anything, and once 12 names are placed new
     * ones return false.
     */
    public synchronized boolean selectItem(String icon, SelectionListener listener) {
        if (selectedItems.containsKey(icon)) {
            return true;
        }

        if (selectedItems.size() >= 12) {
            return false;
        }

        // Groups are taken in the turn 1, 3, 2, 4 and back to 1, so consecutive buttons land in
        // different groups.
        switch (nextGroup) {
            case 1:
                addButton(this.freeSlots1, icon, listener);
                nextGroup = 3;
                break;
            case 2:
                addButton(this.freeSlots2, icon, listener);
                nextGroup = 4;
                break;
            case 3:
                addButton(this.freeSlots3, icon, listener);
                nextGroup = 2;
                break;
            case 4:
                addButton(this.freeSlots4, icon, listener);
                nextGroup = 1;
                break;
        }

        return true;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface SelectionListener {
        void onReceiverClick(String ssid);
    }

    /**
     * A cell's identity is its row, column and group together, which lets cells serve as HashMap
     * keys in the slot maps.
     */
    public class GridPosition {
        public int row;
        public int column;
        public int group;

        public GridPosition(int row, int column, int group) {
            this.row = row;
            this.column = column;
            this.group = group;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof GridPosition) {
                GridPosition other = (GridPosition) obj;
                return other.row == row && other.column == column && other.group == group;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return this.row + this.column + this.group;
        }
    }
}
