package unnamed;

/**
 * Binding variable ids shared by the app's binding classes. Ids 0 to 13 are those that the
 * modules' DataBinderMapperImpl tables name; the others follow.
 */
public class BR {
    public static final int _all = 0;
    public static final int binding = 1;
    public static final int chooseLike = 2;
    public static final int comments = 3;
    public static final int isfood = 4;
    public static final int item = 5;
    public static final int likes = 6;
    public static final int list = 7;
    public static final int mContext = 8;
    public static final int oldItem = 9;
    public static final int open = 10;
    public static final int position = 11;
    public static final int select = 12;
    public static final int viewModel = 13;
    public static final int extraData = 14;
    public static final int headRes = 15;
    public static final int images = 16;
    public static final int isLast = 17;
    public static final int presenter = 18;
    public static final int prevItem = 19;
    public static final int recommendItem = 20;
    public static final int viewModule = 21;
    public static final int checked = 22;
}
