/*
 * Builds a QR code bitmap with ZXing. Optional hints go to the writer, and the resulting module
 * matrix is painted pixel by pixel in the light color and in the dark color, or with dark pixels
 * taken from a pattern bitmap. An optional logo is then scaled and drawn over the center. Empty
 * content, a non-positive size or an encoding error returns null.
 */
package com.dalriren.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成（ZXing）
 */
public class QRCodeUtil {

    /**
     * @param character_set          字符集，如 "UTF-8"
     * @param error_correction_level 容错级别 L/M/Q/H
     * @param margin                 空白边距（模块数）
     * @param color_black            黑色块颜色；bitmap_black 不为空时由其像素代替
     * @param logoBitmap             中间的 logo，可为空
     * @param logoPercent            logo 宽度占二维码宽度的比例
     * @return 二维码图片；内容为空或编码失败时为 null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String character_set,
                                            String error_correction_level, String margin, int color_black,
                                            int color_white, @Nullable Bitmap logoBitmap, float logoPercent,
                                            @Nullable Bitmap bitmap_black) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Each hint is added only when its text is non-empty, so the writer's defaults apply
        // otherwise.
        if (!TextUtils.isEmpty(character_set)) {
            hints.put(EncodeHintType.CHARACTER_SET, character_set);
        }
        if (!TextUtils.isEmpty(error_correction_level)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, error_correction_level);
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // The pattern is stretched to the full code size without filtering, so a dark module at
        // (x, y) takes the pattern's pixel at the same spot.
        Bitmap black = bitmap_black == null ? null : Bitmap.createScaledBitmap(bitmap_black, width, height, false);
        // Row-major buffer: pixel (3, 2) in a 100-wide image sits at index 2 * 100 + 3 = 203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = black == null ? color_black : black.getPixel(x, y);
                } else {
                    pixels[y * width + x] = color_white;
                }
            }
        }
        // ARGB_8888 keeps any alpha carried in the given colors.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // A logo is drawn only when the fraction lies strictly between 0 and 1.
        if (logoBitmap != null && logoPercent > 0 && logoPercent < 1) {
            int logoWidth = (int) (width * logoPercent);
            // The height keeps the logo's aspect ratio. At width 400 and logoPercent 0.2 the logo
            // is 80 wide, so a 100×50 logo becomes 80×40; integer division truncates.
            int logoHeight = logoWidth * logoBitmap.getHeight() / logoBitmap.getWidth();
            Bitmap logo = Bitmap.createScaledBitmap(logoBitmap, logoWidth, logoHeight, true);
            // Centred by half the leftover space: (400 - 80) / 2 = 160 pixels on each axis for a
            // 400×400 code.
            new Canvas(bitmap).drawBitmap(logo, (width - logoWidth) / 2f, (height - logoHeight) / 2f, null);
        }
        return bitmap;
    }
}
