package unnamed;

/**
 * Styleable attribute arrays and their indexes, each set to the R.styleable field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class StyleableRes {
    public static final int[] TargetUserView = R.styleable.TargetUserView;
    public static final int TargetUserView_inner_color = R.styleable.TargetUserView_inner_color;
    public static final int TargetUserView_outer_color = R.styleable.TargetUserView_outer_color;
    public static final int TargetUserView_view_text = R.styleable.TargetUserView_view_text;
    public static final int TargetUserView_view_text_color = R.styleable.TargetUserView_view_text_color;
    public static final int TargetUserView_view_text_size = R.styleable.TargetUserView_view_text_size;
    public static final int[] ImageTextButton = R.styleable.ImageTextButton;
    public static final int ImageTextButton_topDrawable = R.styleable.ImageTextButton_topDrawable;
    public static final int ImageTextButton_drawableWidth = R.styleable.ImageTextButton_drawableWidth;
    public static final int ImageTextButton_drawableHeight = R.styleable.ImageTextButton_drawableHeight;
    public static final int[] PermissionAllowBtn = R.styleable.PermissionAllowBtn;
    public static final int PermissionAllowBtn_corner = R.styleable.PermissionAllowBtn_corner;
    public static final int PermissionAllowBtn_pressBgc = R.styleable.PermissionAllowBtn_pressBgc;
    public static final int PermissionAllowBtn_pressTxtColor = R.styleable.PermissionAllowBtn_pressTxtColor;
    public static final int PermissionAllowBtn_stroke = R.styleable.PermissionAllowBtn_stroke;
    public static final int[] AnimotorImage = R.styleable.AnimotorImage;
    public static final int AnimotorImage_bgColor = R.styleable.AnimotorImage_bgColor;
    public static final int[] CustomCircleProgressBar = R.styleable.CustomCircleProgressBar;
    public static final int CustomCircleProgressBar_circleRadio = R.styleable.CustomCircleProgressBar_circleRadio;
    public static final int CustomCircleProgressBar_hasInnerBmp = R.styleable.CustomCircleProgressBar_hasInnerBmp;
    public static final int CustomCircleProgressBar_innerBmp = R.styleable.CustomCircleProgressBar_innerBmp;
    public static final int CustomCircleProgressBar_progressBgColor = R.styleable.CustomCircleProgressBar_progressBgColor;
    public static final int CustomCircleProgressBar_progressBgStroke = R.styleable.CustomCircleProgressBar_progressBgStroke;
    public static final int CustomCircleProgressBar_progressColor = R.styleable.CustomCircleProgressBar_progressColor;
    public static final int CustomCircleProgressBar_progressEnd = R.styleable.CustomCircleProgressBar_progressEnd;
    public static final int CustomCircleProgressBar_progressStart = R.styleable.CustomCircleProgressBar_progressStart;
    public static final int CustomCircleProgressBar_progressStroke = R.styleable.CustomCircleProgressBar_progressStroke;
}
