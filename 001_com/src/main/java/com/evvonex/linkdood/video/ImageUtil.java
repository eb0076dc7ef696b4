package com.evvonex.linkdood.video;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evvonex.avsdk.util.VideoLog;

import java.io.File;

/**
 * describe :图片加载工具
 */
public class ImageUtil {
    /**
     * BORDER_WIDTH is 0, so even the circle style draws no white border; RADIUS is the corner
     * radius for rounded styles.
     */
    private static final float BORDER_WIDTH = 0f;
    private static final float RADIUS = 20f;
    private static final boolean IS_CIRCLE = false;
    private static volatile ImageUtil instance;
    private final static String TAG = ImageUtil.class.getSimpleName();

    public enum ImageStyle {
        CIRCLE, // 圆形
        ROUNDED_RECTANGLE, // 圆角
        RECTANGLE, // 直角
    }

    /**
     * 加载需要模糊处理的图片
     *
     * @param view
     * @param pathID
     * @param brightness 亮度偏移，传0为原亮度
     * @param radiusValue 模糊半径
     * @param <E>
     */
    public static <E extends SimpleDraweeView>void loadBlurImage(E view, String pathID, float brightness,
                                                                 int radiusValue) {
        try {
            Uri uri = Uri.fromFile(new File(pathID));
            // The blur runs as a Fresco postprocessor on the decoded bitmap: 10 box-blur
            // iterations at the given radius.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(10, radiusValue)).build();
            // Passing the old controller lets Fresco reuse it rather than start fresh on every
            // load.
            DraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())).setImageRequest(request).build();
            view.setController(controller);
            // The matrix adds brightness to red, green and blue and leaves alpha alone. With
            // brightness -50, a channel of 200 becomes 150, and results are clamped to 0..255.
            ColorMatrix cMatrix = new ColorMatrix();
            cMatrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0,
                    1, 0 });
            // The filter is set on the view itself, so it stays on for any later image in this
            // view until it is replaced.
            view.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        } catch (Exception e) {
            // Any failure, a null view included, is only printed. Nothing is shown and the caller
            // is not told.
            e.printStackTrace();
        }
    }

    /**
     * 设置图片样式 //圆角, 圆形, 方形
     *
     * @param view 需要显示的view
     * @param style 需要显示的样式
     */
    public static <E extends SimpleDraweeView>void setHeadStyle(E view, ImageStyle style) {
        // A null style falls through to reset(), which restores the hierarchy defaults.
        if (ImageStyle.CIRCLE == style) {
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(RADIUS);
            roundingParams.setBorder(Color.WHITE, BORDER_WIDTH);
            // Round-as-circle makes the corner radius irrelevant.
            roundingParams.setRoundAsCircle(true);
            ((GenericDraweeHierarchy) view.getHierarchy()).setRoundingParams(roundingParams);
        } else if (ImageStyle.RECTANGLE == style) {
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(0);
            roundingParams.setBorder(Color.WHITE, 0);
            roundingParams.setRoundAsCircle(false);
            ((GenericDraweeHierarchy) view.getHierarchy()).setRoundingParams(roundingParams);

        } else if (ImageStyle.ROUNDED_RECTANGLE == style) {
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(RADIUS);
            roundingParams.setBorder(Color.WHITE, 0);
            roundingParams.setRoundAsCircle(false);
            ((GenericDraweeHierarchy) view.getHierarchy()).setRoundingParams(roundingParams);
        } else {
            ((GenericDraweeHierarchy) view.getHierarchy()).reset();
        }
    }

    /**
     * 以圆角样式加载头像文件
     *
     * @param view
     * @param defaultImage
     * @param filePath
     * @param <E>
     */
    public static <E extends SimpleDraweeView>void loadHead(E view, String filePath,
                                                                        int defaultImage) {
        // The rounded style is set on the hierarchy and stays there for later loads into this
        // view.
        setHeadStyle(view, ImageStyle.ROUNDED_RECTANGLE);
        loadFileDefault(view, filePath, defaultImage);
    }

    /**
     * 默认加载一个本地文件
     * @param view
     * @param pathID
     * @param defaultImage
     */
    public static <E extends SimpleDraweeView> void loadFileDefault(E view, String pathID, int defaultImage) {
        // A showSize of 0 loads the file without resize options.
        loadFileDefault(view,pathID,0,defaultImage);
    }

    /**
     * @param view         要加载的图片
     * @param pathID       图片的地址
     * @param showSize     需要展示的大小（传0，会以原图大小加载）
     * @param defaultImage 默认图片
     */
    public static <E extends SimpleDraweeView> void loadFileDefault(E view, String pathID, int showSize, int defaultImage) {
        // A null view makes this call do nothing.
        if (view != null) {
            try {
                // 0 and -1 mean no placeholder; any other value is used as a drawable resource id.
                if (view.getHierarchy() != null && 0 != defaultImage && -1 != defaultImage) {
                    view.getHierarchy().setPlaceholderImage(defaultImage);
                }
            } catch (Exception e){
                // A failure here is only logged, and the image still loads.
                VideoLog.i(TAG,"loadFileDefault view.getHierarchy().setPlaceholderImage" + e);
            }
            // With a null or empty path only the placeholder changes; the previous controller and
            // image stay.
            if (!TextUtils.isEmpty(pathID)) {
                Uri uri = Uri.fromFile(new File(pathID));
                ImageRequest request = null;
                // The resize target is square: showSize 200 decodes towards 200x200, which keeps
                // memory down for large files.
                if (showSize > 0){
                    request = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(showSize, showSize))
                            .setProgressiveRenderingEnabled(true)
                            .build();
                } else {
                    request = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setProgressiveRenderingEnabled(true)
                            .build();
                }
                // Auto-play starts animated images once they are loaded.
                DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                        .setUri(uri).setAutoPlayAnimations(true).setOldController(view.getController()).build();
                view.setController(controller);
            }
        }
    }
}
