package unnamed;

import java.util.ArrayList;

public class ColorPalette
{
    public static ArrayList<Integer> colors = new ArrayList<Integer>();

    /**
     * Every call fills a new list with the ten ids, stores it in the shared static field and returns it. The
     * values are android.R.color resource ids, not color ints.
     */
    public static ArrayList<Integer> getColors()
    {
        colors = new ArrayList<Integer>();
        colors.add(android.R.color.holo_blue_bright);
        colors.add(android.R.color.holo_blue_dark);
        colors.add(android.R.color.holo_blue_light);
        colors.add(android.R.color.holo_green_dark);
        colors.add(android.R.color.holo_green_light);
        colors.add(android.R.color.holo_orange_dark);
        colors.add(android.R.color.holo_orange_light);
        colors.add(android.R.color.holo_purple);
        colors.add(android.R.color.holo_red_dark);
        colors.add(android.R.color.holo_red_light);
        return colors;
    }
}
