/*
 * Draws QR codes into square bitmaps. Content is encoded with the ZXing encoder into a module
 * matrix, each module is expanded into a block of pixels, and the result is scaled to fit inside
 * the margins. That scaled image is painted onto a bitmap of the requested size. The logo variant
 * builds such a bitmap first and then draws a scaled logo over its centre. Bad input or an
 * encoding failure returns the requested bitmap unpainted instead of throwing.
 */
package com.nortevio.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Hashtable;

public class QRCodeUtil {
    /**
     * 生成二维码
     *
     * @param url        二维码的url
     * @param image_size 二维码图片的大小
     * @param margin     边距大小，单位：px
     * @param logo       用于放置到二维码中间位置的图片
     * @return 二维码图片
     */
    public static Bitmap createQRCodeWithImage(String url, int image_size, int margin, Bitmap logo) {
        Bitmap bitmap = createQRCodeBitmap(url, image_size, margin);

        if (logo == null || logo.isRecycled()) return bitmap;

        // The logo's longer side is scaled to a quarter of the inner width. Size 400 and margin 20
        // give 360 / 4 = 90, so a 200x100 logo gets factor 0.45, becomes 90x45 and is drawn at
        // (155, 177) to centre it.
        float aspect = (image_size - margin * 2) / 4.0f / Math.max(logo.getWidth(), logo.getHeight());
        int imageWidth = (int) (logo.getWidth() * aspect);
        int imageHeight = (int) (logo.getHeight() * aspect);
        Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, imageWidth, imageHeight, false);
        // The passed logo is recycled here, so the caller must not draw or reuse it afterwards.
        logo.recycle();

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(scaledLogo, (image_size - imageWidth) / 2, (image_size - imageHeight) / 2, null);
        scaledLogo.recycle();

        return bitmap;
    }

    /**
     * 生成二维码
     *
     * @param content    二维码的源字符串
     * @param widthPix   二维码图片的大小
     * @param outerMargin  边距大小，单位：px
     * @return 二维码图片
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int outerMargin) {
        // Defaults to UTF-8, error correction level Q, and black modules on white.
        return createQRCodeBitmap(content, widthPix, outerMargin, "utf-8", ErrorCorrectionLevel.Q, Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码
     *
     * @param content    二维码的源字符串
     * @param widthPix   二维码图片的大小
     * @param characterSet  字符编码
     * @param errorCorrectionLevel  容错率（L、M、Q、H）其中 L = ~7% correction M = ~15% correction Q = ~25% correction H = ~30% correction
     * @param foregroundColor  二维码颜色
     * @param backgroundColor  背景颜色
     * @return 二维码图片
     */
    public static Bitmap createQRCodeBitmap (String content, int widthPix, int outerMargin,
                                             String characterSet, ErrorCorrectionLevel errorCorrectionLevel,
                                             int foregroundColor, int backgroundColor) {

        // Created before any check so that every early return still hands back a bitmap of the
        // requested size, left unpainted.
        Bitmap result = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.RGB_565);

        if (TextUtils.isEmpty(content)) return result;   //输入内容为空
        if (widthPix < 0) return result;    //二维码的宽度（或者高度）不能为负值
        if (outerMargin < 0) outerMargin = 0;   //边距不能为负值
        if (outerMargin * 2 >= widthPix) return result;  //边距太大导致二维码宽度（或高度）不够

        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        if (!TextUtils.isEmpty(characterSet)) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);  //字符编码
        }
        if (null != errorCorrectionLevel) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel.name());    //容错率
        }

        QRCode code = null;
        try {
            // The level is passed both directly and as a hint. A WriterException is printed and
            // leaves code null, which returns the unpainted bitmap.
            code = Encoder.encode(content, errorCorrectionLevel, hints);
        } catch (WriterException exception) {
            exception.printStackTrace();
        }

        if (null == code) return result;

        ByteMatrix byteMatrix = code.getMatrix();

        //去掉边距后二维码实际占用的尺寸
        int innerSize = widthPix - outerMargin * 2;

        //二维码图片宽度
        int qrWidth = byteMatrix.getWidth();
        //二维码图片高度
        int qrHeight = byteMatrix.getHeight();

        //修正后二维码每个小格子占用的像素大小
        int blockSize = Math.max(1, (int)Math.ceil(Math.min(innerSize / (float)qrWidth, innerSize / (float)qrHeight)));
        //根据修正后的像素块大小，重新计算二维码实际占用的尺寸
        qrWidth *= blockSize;
        // Rounding the block size up can overshoot the inner size. For 360 px and a 29-module code
        // the ratio is 12.41, so the block is 13 and the image 377 px wide; the scaling step below
        // shrinks it back to 360.
        qrHeight *= blockSize;

        //保存二维码放大前的信息
        BitMatrix bits = new BitMatrix(qrWidth, qrHeight);

        //二维码放大，每个小格子均填充blockSize个像素
        int outputLeft = 0;
        int outputTop = 0;
        // Each module equal to 1 fills a blockSize square at its scaled position; other cells stay
        // clear and become background.
        for (int inputY = 0; inputY < byteMatrix.getHeight(); ++inputY, outputTop += blockSize) {
            outputLeft = 0;
            for (int inputX = 0; inputX < byteMatrix.getWidth(); ++inputX, outputLeft += blockSize) {
                if (byteMatrix.get(inputX, inputY) == 1) bits.setRegion(outputLeft, outputTop, blockSize, blockSize);
            }
        }

        //将放大后的二维码转换为Bitmap对象
        Bitmap image = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.RGB_565);
        // Pixels are laid out row by row at index y * qrWidth + x, matching the stride passed to
        // setPixels.
        int[] pixels = new int[qrWidth * qrHeight];

        for (int y = 0; y < qrHeight; ++y) {
            for (int x = 0; x < qrWidth; ++x) {
                if (bits.get(x, y)) {
                    pixels[y * qrWidth + x] = foregroundColor;
                } else {
                    pixels[y * qrWidth + x] = backgroundColor;
                }
            }
        }
        //将Bitmap对象的宽和高设置为二维码原始的宽和高
        image.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);

        //如果原图像尺寸与期望的尺寸不符，进行缩放
        if (qrWidth != innerSize)
            image = Bitmap.createScaledBitmap(image, innerSize, innerSize, true);

        //在期望尺寸的画布上绘制放大的二维码
        Canvas canvas = new Canvas(result);
        // The canvas is filled with white rather than backgroundColor, so the margin stays white
        // whatever background is requested.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(image, outerMargin, outerMargin, null);

        return result;
    }
}
