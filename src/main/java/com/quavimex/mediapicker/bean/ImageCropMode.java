/*
 * Negative int codes for crop behaviour: one pair says whether the crop window follows the ratio,
 * the other whether the image fills the crop view.
 */
package com.quavimex.mediapicker.bean;

public class ImageCropMode {

    /**
     * 裁剪窗口跟随比例的改变而动
     */
    public static int CropViewScale_FULL = -5;
    /**
     * 裁剪窗口不随比例变化
     */
    public static int CropViewScale_FIT = -6;
    /**
     * 图片填充满裁剪控件的区域，可被裁剪
     */
    public static int ImageScale_FILL = -7;
    /**
     * 图片不能填充满裁剪控件的区域，会有缝隙
     */
    public static int ImageScale_GAP = -8;

}
